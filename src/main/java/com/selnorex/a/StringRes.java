/*
 * Named int constants with no methods or state. Names are used exactly as declared, including
 * mixed-case ones such as SQLite_EXCEPTION_unknown.
 */
package com.selnorex.a;

public final class StringRes {
    public static final int SQLite_EXCEPTION_unknown = 2131230733;
    public static final int SQLite_EXCEPTION_update_lose_set = 2131230734;
    /**
     * IdRes also declares action_settings, with a different value; the two are unrelated, and the
     * class qualifier selects the number.
     */
    public static final int action_settings = 2131230739;
    public static final int app_name = 2131230748;
    public static final int hello_world = 2131230784;
    public static final int login_btn_text = 2131230793;
    public static final int login_failed = 2131230794;
    public static final int login_loading = 2131230796;
    public static final int login_please_input_name = 2131230798;
    public static final int login_select_user = 2131230799;
    public static final int login_success = 2131230800;
    public static final int login_unkonwn_error = 2131230802;
    public static final int login_wrong_password = 2131230803;
    public static final int net_error_head = 2131230819;
    /**
     * The xlistview_ hint values and last_time are consecutive, but each is a separate constant
     * and none is derived from another.
     */
    public static final int xlistview_footer_hint_normal = 2131230884;
    public static final int xlistview_footer_hint_ready = 2131230885;
    public static final int xlistview_header_hint_loading = 2131230886;
    public static final int xlistview_header_hint_normal = 2131230887;
    public static final int xlistview_header_hint_ready = 2131230888;
    public static final int xlistview_header_last_time = 2131230889;
}
