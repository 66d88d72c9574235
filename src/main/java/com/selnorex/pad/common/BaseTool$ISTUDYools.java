/*
 * Holds one static method that ignores its argument and always returns an empty string.
 */
package com.selnorex.pad.common;

final class BaseTool$ISTUDYools
{
    public static Object istudyTools(Object obj)
    {
        return "";
    }
}
