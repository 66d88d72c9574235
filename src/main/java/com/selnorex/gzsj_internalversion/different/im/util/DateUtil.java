/*
 * Date helpers for the chat lists: the header text of a message time, whether two messages are
 * close enough in time (within 5 minutes) to share one header, whether two times fall on the same
 * day, and parsing with a pattern ("yyyy-MM-dd HH:mm:ss" when the pattern is null).
 */
package com.selnorex.gzsj_internalversion.different.im.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static boolean isCloseInTime(long time1, long time2) {
        return Math.abs(time1 - time2) < 5 * 60 * 1000L;
    }

    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        return day.format(new Date(time1)).equals(day.format(new Date(time2)));
    }

    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
