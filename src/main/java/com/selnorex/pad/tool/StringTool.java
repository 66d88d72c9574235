/*
 * Cuts pieces out of timestamps shaped "yyyy-MM-ddTHH:mm..." by splitting on "T" and taking fixed
 * substrings. Null or empty input returns an empty string. Other input without a "T", or with
 * fewer than five time characters, throws an index exception in every method except the date-only
 * one.
 */
package com.selnorex.pad.tool;

/**
 * 截取日期时间字符串（yyyy-MM-ddTHH:mm...）中的内容
 *
 */
public class StringTool {

    /**
     * HH:mm
     *
     * @param content
     * @return
     */
    public static String getStringhhmm(String content) {
        String contenTime = "";
        if (content != null) {
            if (content.length() > 0) {
                // Keeps the first five characters after the T, so a time part of "09:30:12" gives
                // "09:30".
                contenTime = content != null ? content.length() > 0 ? content.split("T")[1].substring(0, 5) : "" : "";
            }
        }
        return contenTime;
    }

    /**
     * MM-dd 换行 HH:mm
     */
    public static String getStringyymm(String content) {
        String timeString = "";
        if (content != null) {
            if (content.length() > 0) {
                String strings[] = content != null ? content.length() > 0 ? content.split("T") : null : null;
                // Characters 5 to 9 of "yyyy-MM-dd" are "MM-dd". The result is those characters, a
                // newline, then "HH:mm".
                timeString = strings[0].substring(5, 10) + "\n" + strings[1].substring(0, 5);
            }
        }

        return timeString;
    }

    /**
     * yyyy-MM-dd 换行 HH:mm
     */
    public static String getStringSub(String date) {
        String newTime = "";
        if (date != null) {
            if (date.length() > 0) {
                if (date != null) {
                    if (date.length() > 0) {
                        String strings[] = date.split("T");
                        // Keeps the whole date part, then a newline, then "HH:mm" of the time
                        // part.
                        newTime = strings[0] + "\n" + strings[1].substring(0, 5);
                    }
                }
            }
        }
        return newTime;
    }

    public static String getStringhhmm_hhmm(String date) {
        String newTime = "";
        if (date != null) {
            if (date.length() > 0) {
                if (date != null) {
                    if (date.length() > 0) {
                        String strings[] = date.split("T");
                        // Drops the four-digit year and its dash, giving "MM-dd HH:mm" on one
                        // line.
                        newTime = strings[0].substring(5, strings[0].length()) + " " + strings[1].substring(0, 5);
                    }
                }
            }
        }
        return newTime;
    }

    public static String getStringSubhhmm(String date) {
        String newTime = "";
        if (date != null) {
            if (date.length() > 0) {
                if (date != null) {
                    if (date.length() > 0) {
                        String strings[] = date.split("T");
                        // Same as the newline version but joined by a space: "yyyy-MM-dd HH:mm".
                        newTime = strings[0] + " " + strings[1].substring(0, 5);
                    }
                }
            }
        }
        return newTime;
    }

    /**
     * yyyy-MM-dd
     */
    public static String getStringSubtime(String date) {
        String newTime = "";
        if (date != null) {
            if (date.length() > 0) {
                if (date != null) {
                    if (date.length() > 0) {
                        // Only the first piece is used, so input with no T at all is returned
                        // unchanged instead of throwing.
                        String strings[] = date.split("T");
                        newTime = strings[0];
                    }
                }
            }
        }
        return newTime;
    }

}
