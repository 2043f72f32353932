/*
 * Millisecond clock values: the current time, and the start of the current day in the default time
 * zone.
 */
package com.ralvevo.jalsalia.commons.utils;

import java.util.Calendar;

/**
 * Times in milliseconds.
 */
public class DateTransUtil {

    public static long getNow() {
        return System.currentTimeMillis();
    }

    /**
     * Today's 00:00:00.000 in the device's time zone.
     */
    public static long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY rather than HOUR, which in the afternoon would land on noon instead of
        // midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
