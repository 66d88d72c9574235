/*
 * Prints any object to standard output, gated by a static switch.
 */
package com.selnorex.pad.tool;

public class BaseLog
{
    // 日志开关
    private static boolean falg = true;


    /**
     * 输出信息方法
     *
     * @param information
     *            要输出的内容
     */
    public static void SystemPrint(Object information)
    {
        // The switch starts true and has no setter, so every call prints.
        if (falg)
        {
            System.out.println(information);
        }
    }
}
