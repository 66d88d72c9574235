/*
 * Maps names to fixed int values, one public static final field per name, with no methods or
 * state.
 */
package com.selnorex.a;

/**
 * A class that reads one of these values keeps its own copy, so changing a value here also means
 * recompiling every class that reads it.
 */
public final class DrawableRes {
    public static final int ic_action_search = 2130837687;
    public static final int ic_launcher = 2130837693;
    public static final int loadbackgroup = 2130837728;
    public static final int loadcancel = 2130837729;
    public static final int loadline = 2130837730;
    public static final int loadrefresh = 2130837731;
    public static final int tips_bg = 2130837830;
    public static final int tips_error = 2130837831;
    public static final int tips_smile = 2130837832;
    public static final int tips_success = 2130837833;
    public static final int tips_warning = 2130837834;
    /**
     * The toast_bg_ fields differ only by suffix, so mixing up green and greenb still compiles and
     * silently picks the other value.
     */
    public static final int toast_bg_blue = 2130837840;
    public static final int toast_bg_green = 2130837841;
    public static final int toast_bg_greenb = 2130837842;
    public static final int toast_bg_redb = 2130837843;
    public static final int toast_icon_alert = 2130837844;
    public static final int toast_icon_info = 2130837845;
    public static final int xlistview_arrow = 2130837849;
}
