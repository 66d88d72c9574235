/*
 * Two named int constants, beep and db, with no other members.
 */
package com.selnorex.a;

public final class RawRes {
    public static final int beep = 2131099648;
    public static final int db = 2131099650;
}
