/*
 * Holds named int constants; as static final compile-time constants, their values are copied into
 * every class that reads them.
 */
package com.selnorex.a;

public final class AnimRes {
    public static final int push_down_in = 2131034129;
    public static final int push_down_out = 2131034130;
    public static final int push_up_in = 2131034131;
    public static final int push_up_out = 2131034132;
    public static final int refresh = 2131034133;
}
