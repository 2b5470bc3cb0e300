/*
 * Turns millisecond timestamps given as decimal strings into display text, using the device's
 * default time zone and locale; non-numeric input fails with NumberFormatException from
 * Long.parseLong.
 */
package com.bastlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * describe:日期工具，时间为毫秒字符串
 */
public class DateUtil {

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * 聊天时间：今天 HH:mm，昨天 "昨天 HH:mm"，更早为日期加时间
     */
    public static String getNewChatTime(String time) {
        long millis = Long.parseLong(time);
        String day = format(millis, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Days are compared as formatted strings, so the boundary is local midnight. Yesterday is
        // found by stepping the calendar back one day; any other day, future ones included, gets
        // the full date.
        if (day.equals(format(calendar.getTimeInMillis(), "yyyy-MM-dd"))) {
            return format(millis, "HH:mm");
        }
        calendar.add(Calendar.DATE, -1);
        if (day.equals(format(calendar.getTimeInMillis(), "yyyy-MM-dd"))) {
            return "昨天 " + format(millis, "HH:mm");
        }
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 日期
     */
    public static String changFormat(String time) {
        return format(Long.parseLong(time), "yyyy-MM-dd");
    }
}
