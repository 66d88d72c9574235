/*
 * Holds a set of names as public static final int constants, with no methods or state. Like the
 * other classes in this package, the values are compile-time constants. Any class that reads them
 * keeps its own copy of the number, so that class must be recompiled whenever a value here
 * changes.
 */
package com.selnorex.a;

public final class IdRes {
    public static final int COMMON_CUSTOM_NAVBAR = 2131623974;
    public static final int COMMON_CUSTOM_STATUSBAR = 2131623975;
    public static final int COMMON_DIALOG = 2131623976;
    public static final int COMMON_ERROR_MESSAGE_VIEW = 2131623977;
    public static final int COMMON_INFORMATION_VIEW = 2131623978;
    public static final int COMMON_INFO_AREA = 2131623979;
    public static final int COMMON_PROGRESS_BAR = 2131623980;
    /**
     * The LOGIN_ values run consecutively from LOGIN_BUTTON to LOGIN_USERCACHE_SELECTUSER, as the
     * COMMON_ ones do before them. Nothing here enforces that, so no value should be computed from
     * another.
     */
    public static final int LOGIN_BUTTON = 2131623981;
    public static final int LOGIN_NAME_FIELD = 2131623982;
    public static final int LOGIN_PASSWORD_FIELD = 2131623983;
    public static final int LOGIN_USERCACHE_DROPDOWN = 2131623984;
    public static final int LOGIN_USERCACHE_LISTVIEW = 2131623985;
    public static final int LOGIN_USERCACHE_POPUP = 2131623986;
    public static final int LOGIN_USERCACHE_REMOVEBUTTON = 2131623987;
    public static final int LOGIN_USERCACHE_SELECTUSER = 2131623988;
    /**
     * StringRes also declares the name action_settings, with a different value, so the class
     * qualifier decides which number a caller gets.
     */
    public static final int action_settings = 2131624642;
    public static final int activity_dialog_listview = 2131624138;
    public static final int activity_dialog_listview_item = 2131624139;
    /**
     * Values in this class are not in numeric order; action_settings above is larger than every
     * entry after it. Code must therefore not assume any ordering or contiguous range.
     */
    public static final int auto_focus = 2131623993;
    public static final int decode = 2131623994;
    public static final int decode_failed = 2131623995;
    public static final int decode_succeeded = 2131623996;
    public static final int encode_failed = 2131623997;
    public static final int encode_succeeded = 2131623998;
    public static final int imageView = 2131624467;
    public static final int img_cancel = 2131624507;
    public static final int img_ling = 2131624506;
    public static final int img_load = 2131624505;
    public static final int launch_product_query = 2131624000;
    public static final int preview_view = 2131624096;
    public static final int progressBar1 = 2131624358;
    public static final int quit = 2131624004;
    public static final int restart_preview = 2131624005;
    public static final int return_scan_result = 2131624006;
    public static final int search_book_contents_failed = 2131624007;
    public static final int search_book_contents_succeeded = 2131624008;
    public static final int text = 2131624547;
    public static final int textView1 = 2131624359;
    public static final int tips_icon = 2131624621;
    public static final int tips_loading_msg = 2131624623;
    public static final int tips_msg = 2131624622;
    public static final int toast_layout_alert = 2131624594;
    public static final int toast_layout_message = 2131624595;
    public static final int tv_msg = 2131624504;
    public static final int txtResult = 2131624098;
    public static final int viewfinder_view = 2131624097;
    /**
     * The xlistview_ names are declared alphabetically but their values are not. For example, the
     * footer progressbar value falls between the footer content and footer hint values.
     */
    public static final int xlistview_footer_content = 2131624624;
    public static final int xlistview_footer_hint_textview = 2131624626;
    public static final int xlistview_footer_progressbar = 2131624625;
    public static final int xlistview_header_arrow = 2131624631;
    public static final int xlistview_header_content = 2131624627;
    public static final int xlistview_header_hint_textview = 2131624629;
    public static final int xlistview_header_progressbar = 2131624632;
    public static final int xlistview_header_text = 2131624628;
    public static final int xlistview_header_time = 2131624630;
}
