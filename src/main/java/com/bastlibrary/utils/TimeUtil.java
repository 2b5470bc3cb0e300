/*
 * Formats a millisecond string as a date plus time to the second, via DateUtil.
 */
package com.bastlibrary.utils;

/**
 * describe:时间工具，时间为毫秒字符串
 */
public class TimeUtil {

    /**
     * 日期加时间
     */
    public static String getFormatToday(String time) {
        return DateUtil.format(Long.parseLong(time), "yyyy-MM-dd HH:mm:ss");
    }
}
