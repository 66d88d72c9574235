/*
 * Groups named int constants with no methods or state. The names are case-sensitive and must be
 * used exactly as declared here.
 */
package com.selnorex.a;

public final class LayoutRes {
    public static final int activity_barcode = 2130968610;
    public static final int activity_dialog = 2130968619;
    public static final int activity_dialog_item = 2130968620;
    public static final int activity_main = 2130968635;
    public static final int check_version_dialog = 2130968667;
    public static final int load = 2130968718;
    public static final int toast_custom_alert = 2130968762;
    public static final int toast_custom_message = 2130968763;
    public static final int view_tips = 2130968769;
    public static final int view_tips_loading = 2130968770;
    /**
     * The footer and header values are adjacent, but each is an independent constant.
     */
    public static final int xlistview_footer = 2130968771;
    public static final int xlistview_header = 2130968772;
}
