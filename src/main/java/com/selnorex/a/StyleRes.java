/*
 * Named int constants, such as AppTheme and dialog, with no methods. As compile-time constants,
 * their values are inlined wherever they are read.
 */
package com.selnorex.a;

public final class StyleRes {
    public static final int AppBaseTheme = 2131296259;
    public static final int AppTheme = 2131296378;
    public static final int CustomDialog = 2131296429;
    public static final int CustomProgressDialog = 2131296430;
    public static final int Lan_FullScreen = 2131296431;
    public static final int activityAnimation = 2131296564;
    public static final int dialog = 2131296571;
}
