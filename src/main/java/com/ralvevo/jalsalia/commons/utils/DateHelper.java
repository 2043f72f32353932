/*
 * Converts between epoch timestamps (seconds or milliseconds), formatted date strings and Chinese
 * display labels. Most static methods take "now" as System.currentTimeMillis() plus the
 * millisecond offset from CommonsConfig.getServer_time(), so results follow the server-corrected
 * clock. Parsing helpers turn yyyy-MM-dd HH:mm(:ss) text into epoch milliseconds. Countdown
 * helpers turn the gap to a start or end time into text or milliseconds. Sale-label helpers pick a
 * today, tomorrow, day-after or plain month-day pattern by how many hours a time lies past local
 * midnight. Instances only wrap one Calendar, read back through now().
 */
package com.ralvevo.jalsalia.commons.utils;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {
    /**
     * Codes returned by getCurrentTimeDayOrNight (TIME_IN_DAY, TIME_IN_NIGHT) and by
     * getCurrentTimePeriod and getCurrentTimePeriod1 (TIME_DAY, TIME_NIGHT, TIME_MORNING).
     */
    public static final int TIME_IN_DAY = 1;
    public static final int TIME_IN_NIGHT = 2;
    public static final int TIME_DAY = 3;
    public static final int TIME_NIGHT = 4;
    public static final int TIME_MORNING = 5;
    /**
     * Input pattern parsed by getDiff, getLiveDuration and parseDateToPreHeatSellTime; it matches
     * the shared formatter below.
     */
    public static final String SELL_TIME_FROM = "yyyy-MM-dd HH:mm";
    /**
     * Chinese characters are not SimpleDateFormat pattern letters, so they are copied verbatim and
     * only the ASCII letters (MM, dd, HH, mm, ss) are replaced by date fields.
     */
    public static final String PRE_HEAT_SELL_TIME_1 = "MM月dd日 HH:mm 开售";
    public static final String PRE_HEAT_SELL_TIME_2 = "今天 HH:mm 开售";
    public static final String PRE_HEAT_SELL_TIME_3 = "明天 HH:mm 开售";
    public static final String PRE_HEAT_SELL_TIME_4 = "MM月dd日 开售";
    public static final String PRE_HEAT_SELL_TIME_6 = "后天 HH:mm 开售";
    public static final String PRE_HEAT_SELL_TIME_5 = "HH时mm分ss秒后 开售";
    public static final String PRIOR_SELL_TIME_1 = "今天 HH:mm 优先购";
    public static final String PRIOR_SELL_TIME_2 = "明天 HH:mm 优先购";
    public static final String PRIOR_SELL_TIME_3 = "后天 HH:mm 优先购";
    public static final String PRIOR_SELL_TIME_4 = "MM月dd日 HH:mm 优先购";


    /**
     * Shared formatters use the default time zone and locale at class load. SimpleDateFormat holds
     * mutable state while parsing or formatting, so the methods that use these instances lock on
     * them, as parseDateTimeToMillis(String) and parseTimeToDateFormat do.
     */
    static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    static final SimpleDateFormat formatterWithSeconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static final SimpleDateFormat MD_FORMATTER = new SimpleDateFormat("MM月dd日");
    static final SimpleDateFormat MD_TIME_FORMATTER = new SimpleDateFormat("MM月dd日 HH:mm");
    // 用于把时长拆分为时分秒（GMT，避免时区偏移）
    private static final GregorianCalendar mGregorianCalendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"), Locale.US);

    /**
     * Moment held by an instance, set once by a constructor and returned as a millisecond string
     * by now().
     */
    private Calendar mRightNow;

    /**
     * Takes an absolute epoch time in milliseconds as text; an empty or null string leaves the
     * current device time set by this(). A non-numeric string makes Long.valueOf throw
     * NumberFormatException out of the constructor.
     */
    public DateHelper(String timeInMillis) {
        this();
        if (!TextUtils.isEmpty(timeInMillis)) {
            mRightNow.setTimeInMillis(Long.valueOf(timeInMillis));
        }
    }

    /**
     * Starts from the device clock without the server offset.
     */
    public DateHelper() {
        mRightNow = Calendar.getInstance();
    }

    /**
     * The argument is an offset, not an absolute time: it is added to the current device time, so
     * 60000 stores one minute from now.
     */
    public DateHelper(long timeInMillis) {
        long time = System.currentTimeMillis() + timeInMillis;
        mRightNow = Calendar.getInstance();
        mRightNow.setTimeInMillis(time);
    }

    /**
     * Takes seconds and builds a label in the device time zone. Calendar.MONTH is zero-based,
     * hence the +1. Only the minute is zero-padded: 5 March at 09:05 gives "3月5日9:05". Returns
     * null only if an exception is caught.
     */
    public static String translateToTimeString(long seconds) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(seconds * 1000);
        String timeText = null;
        try {
            if (instance != null) {
                int month = instance.get(Calendar.MONTH) + 1;
                int date = instance.get(Calendar.DATE);
                int hour = instance.get(Calendar.HOUR_OF_DAY);
                String minute = getMinute(instance.get(Calendar.MINUTE) + "");
                timeText = month + "月" + date + "日" + hour + ":" + minute;
            }
        } catch (Exception e) {
            MyLog.error(DateHelper.class, e.getMessage());
        }
        return timeText;
    }

    /**
     * Left-pads a single-character string with "0" ("7" gives "07"); null and longer strings come
     * back unchanged.
     */
    public static String getMinute(String minuteStr) {
        if (minuteStr != null && minuteStr.length() == 1) {
            return "0" + minuteStr;
        }
        return minuteStr;
    }

    /**
     * Input is epoch seconds as text; it is scaled to milliseconds and printed as yyyy-MM-dd
     * HH:mm:ss. Long.parseLong throws on non-numeric or null input, and nothing here catches it.
     */
    public static CharSequence getOrderTime(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long time = Long.parseLong(s);
        time = time * 1000;

        return sdf.format(new Date(time));
    }

    /**
     * 获取虚拟订单的时间
     *
     * @param name
     * @return
     */
    public static long getVirtualOrderTime(String name) {
        // Returns 0 when the text cannot be parsed, so callers cannot tell a failure from the
        // epoch start.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long time = 0;
        try {
            time = sdf.parse(name).getTime();
        } catch (Exception e) {
            MyLog.error(DateHelper.class, "sdf parse error", e);
        }
        return time;
    }

    /**
     * 计算时间区别（之后）
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getDayCount(long startTime, long endTime) {
        StringBuffer sb = new StringBuffer();
        try {
            // Both bounds and "now" are in seconds here: the server-corrected millisecond clock is
            // divided by 1000.
            final long now = (System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time()) / 1000L;
            if (now < startTime) {
                //未开始
                return null;
            } else if (now > endTime) {
                //已结束
                return null;
            } else {
                //进行中：取time2与当前时间的时间差
                long time = endTime - now;

                // time / 86400 is already integer division on a long, so Math.floor changes
                // nothing. Example: 90061 seconds left gives day 1, then 3661 seconds, hour 1,
                // minute 1, but only "1天" is appended because the largest non-zero unit wins.
                int day = (int) Math.floor(time / 86400);
                time -= 86400 * day;
                int hour = (int) Math.floor(time / 3600);
                int minute = (int) Math.floor((time - hour * 3600) / 60);

                if (day > 0) {
                    sb.append(day + "天");
                } else if (hour > 0) {
                    sb.append(hour + "小时");
                } else if (minute > 0) {
                    sb.append(minute + "分");
                }
            }
        } catch (Exception e) {
            MyLog.error(DateHelper.class, e.getMessage());
        }
        // When fewer than 60 seconds remain, no unit is appended, so the method returns null just
        // as it does before the start or after the end.
        if (!"".equals(sb.toString())) {
            return sb.toString();
        }
        return null;
    }

    /**
     * Same time window as getDayCount, but each unit is computed from the whole remaining time and
     * the result falls through to seconds. Example: 5000 seconds left gives day 0, then hour 1, so
     * "1小时". 45 seconds gives "45秒", and now equal to endTime gives "0秒".
     */
    public static String getSimpleTimeCount(long startTime, long endTime) {

        try {
            long now = (System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time()) / 1000L;
            if (now < startTime) {
                return null;
            } else if (now > endTime) {
                return null;
            } else {
                long time = endTime - now;

                long day = time / 86400;
                if (day > 0) {
                    return day + "天";
                }

                long hour = time / 3600;
                if (hour > 0) {
                    return hour + "小时";
                }

                long minute = time / 60;
                if (minute > 0) {
                    return minute + "分钟";
                }

                return time + "秒";
            }

        } catch (Exception e) {
            MyLog.error(DateHelper.class, e.getMessage());

            return null;
        }
    }

    /**
     * 计算时间区别（之后）
     *
     * @param endStartTime
     * @param endTime
     * @return
     */
    public static long getTimeLeaving(String endStartTime, String endTime) {
        // Both arguments are epoch seconds as text. The result is -1 for unparsable input or
        // before the start, the remaining milliseconds while running, and 0 once now reaches the
        // end.
        long startLong = 0l;
        long endLong = 0l;
        try {
            startLong = Long.valueOf(endStartTime);
            endLong = Long.valueOf(endTime);
        } catch (NumberFormatException e) {
            return -1;
        }

        long now = (System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time()) / 1000L;
        if (now < startLong) {
            //未开始
            return -1;
        } else if (now < endLong) {
            //进行中：取time2与当前时间的时间差
            return (endLong - now) * 1000L;
        } else {
            return 0l;
        }
    }

    /**
     * 获得当前服务器时间
     *
     * @return 时间戳毫秒
     */
    public static long getNowTimemillis() {
        // The server offset is added to the device clock. The result is in milliseconds and is the
        // same "now" that the other methods compute inline.
        long nowTimeMillis = System.currentTimeMillis();
        long serverTime = nowTimeMillis + CommonsConfig.getInstance().getServer_time();
        return serverTime;
    }

    /**
     * 指定时间是否早于当前服务器时间
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static boolean isBeforeNow(String time) {
        // The parsed string is read in the device time zone and compared with the server-corrected
        // clock. Returns false on a parse failure, the same as for a time that is not earlier.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long nowTimeMillis = System.currentTimeMillis();
        long serverTime = nowTimeMillis + CommonsConfig.getInstance().getServer_time();
        try {
            date = format.parse(time);
            long beforeTime = date.getTime();
            return beforeTime < serverTime;
        } catch (ParseException e) {
            MyLog.error(DateHelper.class, e.getMessage());
            return false;
        }

    }

    /**
     * 给定时间戳（大于0）是否早于指定时间
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @param date late time
     * @return
     */
    public static boolean isBefore(String time, long date) {
        // True only when date is positive and strictly earlier than the parsed time. A
        // non-positive date or unparsable text gives false.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTime = null;

        boolean isBefor = false;
        try {
            dateTime = format.parse(time);
            long beforeTime = dateTime.getTime();
            if (date > 0 && date < beforeTime) {
                isBefor = true;
            }
        } catch (ParseException e) {
            MyLog.error(DateHelper.class, e.getMessage());
        }
        return isBefor;

    }

    /**
     * 校验当前时间是否在指定时间范围
     *
     * @param startTime 开始时间 yyyy-MM-dd HH:mm:ss
     * @param endTime   结束时间 yyyy-MM-dd HH:mm:ss
     * @return 是否在时间范围
     */
    public static boolean isInRangeTime(String startTime, String endTime) {
        // Both ends are inclusive. Any failure, including a null string or a bad format, leaves
        // result false.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean result = false;
        try {
            long nowTimeMillis = System.currentTimeMillis();
            long serverTime = nowTimeMillis + CommonsConfig.getInstance().getServer_time();
            long startDate = format.parse(startTime).getTime();
            long endDate = format.parse(endTime).getTime();

            if (startDate <= serverTime && serverTime <= endDate) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            MyLog.error(DateHelper.class, e.getMessage());
        }
        return result;
    }

    /**
     * 第一个时间是否晚于第二个时间
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @param late yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static boolean compareWith(String time, String late) {
        // Strictly later: equal times give false, and so does a failure to parse either string.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
            long beforeTime = date.getTime();
            long latetime = format.parse(late).getTime();
            return beforeTime > latetime;
        } catch (Exception e) {
            MyLog.error(DateHelper.class, e.getMessage());
            return false;
        }
    }

    /**
     * 指定时间是否晚于当前服务器时间
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static boolean isAfterNow(String time) {
        // Mirror of isBeforeNow with a strict "later than" test. Parse failure returns false.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long nowTimeMillis = System.currentTimeMillis();
        long serverTime = nowTimeMillis + CommonsConfig.getInstance().getServer_time();
        try {
            date = format.parse(time);
            long beforeTime = date.getTime();
            return beforeTime > serverTime;
        } catch (ParseException e) {
            MyLog.error(DateHelper.class, e.getMessage());
            return false;
        }

    }

    /**
     * 时间字符串转化为长整形
     *
     * @param date : yyyy-MM-dd HH:mm
     * @return
     */
    public static long parseDateTimeToMillis(String date) {
        // Null input (as SDKUtils.isNull reports it) and parse failures both return 0. The lock
        // keeps concurrent callers of the shared formatter from corrupting its internal state.
        if (SDKUtils.isNull(date))
            return 0l;

        try {
            synchronized (formatter) {
                return formatter.parse(date).getTime();
            }
        } catch (ParseException e) {
            MyLog.error(DateHelper.class, e.getMessage());
        }
        return 0l;
    }

    /**
     * 时间字符串按指定格式转化为长整形
     *
     * @param date 与 format 对应的时间字符串
     * @return
     */
    public static long parseDateTimeToMillis(SimpleDateFormat format, String date) {
        // The caller's formatter is used without a lock. Empty input and parse failures both
        // return 0.
        if (!SDKUtils.isNull(date)) {
            try {
                return format.parse(date).getTime();
            } catch (ParseException e) {
                MyLog.error(DateHelper.class, e.getMessage());
                return 0l;
            }
        }
        return 0l;
    }

    /**
     * 时间字符串转化为长整形
     *
     * @param date : yyyy-MM-dd HH:mm
     * @return
     */
    public static long parseDateTimeToDay(String date) {
        // Works exactly like parseDateTimeToMillis(String): the result is the full timestamp with
        // the time of day kept, not truncated to the day.
        if (SDKUtils.isNull(date))
            return 0l;

        try {
            synchronized (formatter) {
                return formatter.parse(date).getTime();
            }
        } catch (ParseException e) {
            MyLog.error(DateHelper.class, e.getMessage());
        }
        return 0l;
    }

    /**
     * 时间转化为时间字符串
     *
     * @return String : MM月dd日
     */
    public static String parseTimeToDateFormat(String seconds, boolean withTime) {
        // The input is epoch seconds as text. A non-numeric value makes Long.parseLong throw,
        // because this path has no try block. Null input yields an empty string.
        if (!SDKUtils.isNull(seconds)) {
            long millis = Long.parseLong(seconds) * 1000;

            if (withTime) {
                synchronized (MD_TIME_FORMATTER) {
                    return MD_TIME_FORMATTER.format(new Date(millis));
                }
            } else {
                synchronized (MD_FORMATTER) {
                    return MD_FORMATTER.format(new Date(millis));
                }
            }
        } else {
            return "";
        }
    }

    /**
     * 取时间差
     *
     * @param date : yyyy-MM-dd HH:mm
     * @return
     */
    public static long getDiff(String date) {
        // Positive when the parsed time lies ahead of the server-corrected clock, negative when it
        // has passed. A parse failure returns 0, the same as "exactly now".
        long diff = 0l;
        try {
            diff = new SimpleDateFormat(SELL_TIME_FROM).parse(date).getTime() - (System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time());
        } catch (ParseException e) {
            MyLog.error(DateHelper.class, e.getMessage());
        }
        return diff;
    }

    /**
     * 取时间差
     */
    public static long getToNowDiff(String date) {
        // The input is epoch seconds as text, converted through StringHelper.stringToLong. The
        // result is milliseconds until that moment, negative once it has passed.
        long diff = StringHelper.stringToLong(date) * 1000 - (System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time());
        return diff;
    }

    /**
     * Seconds elapsed since a yyyy-MM-dd HH:mm time, negative if the time is still ahead. Empty
     * input and parse failures return 0.
     */
    public static long getLiveDuration(String date) {
        if (TextUtils.isEmpty(date))
            return 0;
        long duration = 0l;
        try {
            long time = new SimpleDateFormat(SELL_TIME_FROM).parse(date).getTime();
            duration = (System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time() - time) / 1000;
        } catch (ParseException e) {
            MyLog.error(DateHelper.class, e.getMessage());
        }
        return duration;
    }

    /**
     * Same as getLiveDuration but the input is epoch seconds: milliseconds are formed, subtracted
     * from the server-corrected now, and the result is scaled back to seconds.
     */
    public static long getLiveDuration2(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        long time = StringHelper.stringToLong(date) * 1000;

        long duration = (System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time() - time) / 1000;
        return duration;
    }

    /**
     * 时间转化为预约开始时间
     *
     * @param timeStamp 时间戳毫秒
     * @return String : xxxx开售
     */
    public static String parseDateToPreHeatSellTimeInMillis(long timeStamp) {
        // Starts with the month-day-time label. Times more than 72 whole hours ahead keep it, and
        // times at or before now get the "today" label. Integer division truncates hours, so a gap
        // of 72 h 59 min still counts as 72 and goes on to the relative labels.
        String result = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(PRE_HEAT_SELL_TIME_1);
            result = format.format(timeStamp);

            long now = System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time();
            long timeDiff = timeStamp - now;
            if (timeDiff > 0) {
                // 如果超过72小时
                if ((int) (timeDiff / (1000 * 60 * 60)) > 72) {
                    return result;
                }
            } else {
                format.applyPattern(PRE_HEAT_SELL_TIME_2);
                result = format.format(new Date(timeStamp));
                return result;
            }
            // 获取当前时间的 时 分 秒
            Calendar cal = GregorianCalendar.getInstance();
            // Moves a copy of now to local midnight of the same day. roll() changes each field
            // without carrying into the date, so rolling the hour by minus itself sets it to 0
            // while keeping today's date.
            cal.setTimeZone(TimeZone.getDefault());
            cal.setTimeInMillis(now);

            // 把时分秒设为0
            cal.roll(Calendar.HOUR_OF_DAY, -cal.get(Calendar.HOUR_OF_DAY));
            cal.roll(Calendar.MINUTE, -cal.get(Calendar.MINUTE));
            cal.roll(Calendar.SECOND, -cal.get(Calendar.SECOND));
            // 现跟今天日期时分秒差
            long m = timeStamp - cal.getTimeInMillis();
            int hours = (int) (m / (1000 * 60 * 60));
            if (hours < 24) {
                format.applyPattern(PRE_HEAT_SELL_TIME_2);
                result = format.format(new Date(timeStamp));

            } else if (hours < 48) {
                format.applyPattern(PRE_HEAT_SELL_TIME_3);
                result = format.format(new Date(timeStamp));
            } else if (hours < 72) {
                format.applyPattern(PRE_HEAT_SELL_TIME_6);
                result = format.format(new Date(timeStamp));
            }
        } catch (Exception e) {
            MyLog.error(DateHelper.class, e.getMessage());
        }
        return result;
    }

    /**
     * 时间转化为预约开始时间
     *
     * @param date : yyyy-MM-dd HH:mm
     * @return String : xxxx开售
     */
    public static String parseDateToPreHeatSellTime(String date) {

        if (!SDKUtils.isNull(date)) {
            try {
                // The local formatter shadows the shared static one, so this parse needs no lock.
                SimpleDateFormat formatter = new SimpleDateFormat(SELL_TIME_FROM);
                return parseDateToPreHeatSellTimeInMillis(formatter.parse(date).getTime());
            } catch (ParseException e) {
                MyLog.error(DateHelper.class, e.getMessage());
            }
        }

        return "";
    }

    /**
     * 时间转化为优先购开始时间
     *
     * @param date 时间戳 (秒)
     * @return String : xxxx优先购
     */
    public static String parseDateToPriorSellTime(String date) {

        // The input is epoch seconds. Unlike the pre-heat label, a time at or before now keeps the
        // full month-day-time "优先购" label rather than switching to "today". A non-numeric string
        // makes parseLong throw.
        if (!SDKUtils.isNull(date)) {
            SimpleDateFormat formatter = new SimpleDateFormat();

            long timeStamp = Long.parseLong(date) * 1000;

            formatter.applyPattern(PRIOR_SELL_TIME_4);
            String result = formatter.format(timeStamp);
            long now = System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time();

            long timeDiff = timeStamp - now;
            if (timeDiff > 0) {
                // 如果超过72小时
                if ((int) (timeDiff / (1000 * 60 * 60)) > 72) {
                    return result;
                }
            } else {
                return result;
            }

            // 获取当前时间的 时 分 秒
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTimeZone(TimeZone.getDefault());
            cal.setTimeInMillis(now);

            // 把时分秒设为0
            cal.roll(Calendar.HOUR_OF_DAY, -cal.get(Calendar.HOUR_OF_DAY));
            cal.roll(Calendar.MINUTE, -cal.get(Calendar.MINUTE));
            cal.roll(Calendar.SECOND, -cal.get(Calendar.SECOND));

            // 现跟今天日期时分秒差
            long m = timeStamp - cal.getTimeInMillis();
            int hours = (int) (m / (1000 * 60 * 60));
            if (hours < 24) {

                formatter.applyPattern(PRIOR_SELL_TIME_1);
                result = formatter.format(timeStamp);

            } else if (hours < 48) {
                formatter.applyPattern(PRIOR_SELL_TIME_2);
                result = formatter.format(timeStamp);
            } else if (hours < 72) {
                formatter.applyPattern(PRIOR_SELL_TIME_3);
                result = formatter.format(timeStamp);
            }
            return result;

        }

        return "";
    }

    /**
     * @param seconds 时间戳 (秒)
     * @return String : 今天/明天开售
     */
    public static String parseDateToPreSellTime(String seconds) {

        // Same logic as parseDateToPriorSellTime but with the "开售" patterns. Past times keep the
        // month-day-time label, and times within the window get today, tomorrow or day-after.
        if (!SDKUtils.isNull(seconds)) {
            SimpleDateFormat formatter = new SimpleDateFormat();

            long timeStamp = Long.parseLong(seconds) * 1000;

            formatter.applyPattern(PRE_HEAT_SELL_TIME_1);
            String result = formatter.format(timeStamp);
            long now = System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time();

            long timeDiff = timeStamp - now;
            if (timeDiff > 0) {
                // 如果超过72小时
                if ((int) (timeDiff / (1000 * 60 * 60)) > 72) {
                    return result;
                }
            } else {
                return result;
            }

            // 获取当前时间的 时 分 秒
            Calendar cal = GregorianCalendar.getInstance();
            cal.setTimeZone(TimeZone.getDefault());
            cal.setTimeInMillis(now);

            // 把时分秒设为0
            cal.roll(Calendar.HOUR_OF_DAY, -cal.get(Calendar.HOUR_OF_DAY));
            cal.roll(Calendar.MINUTE, -cal.get(Calendar.MINUTE));
            cal.roll(Calendar.SECOND, -cal.get(Calendar.SECOND));

            // 现跟今天日期时分秒差
            long m = timeStamp - cal.getTimeInMillis();
            int hours = (int) (m / (1000 * 60 * 60));
            if (hours < 24) {

                formatter.applyPattern(PRE_HEAT_SELL_TIME_2);
                result = formatter.format(timeStamp);

            } else if (hours < 48) {
                formatter.applyPattern(PRE_HEAT_SELL_TIME_3);
                result = formatter.format(timeStamp);
            } else if (hours < 72) {
                formatter.applyPattern(PRE_HEAT_SELL_TIME_6);
                result = formatter.format(timeStamp);
            }
            return result;

        }

        return "";
    }


    //当前时间
    public String now() {
        // Milliseconds of the stored instant as a decimal string; it does not re-read the clock.
        return String.valueOf(mRightNow.getTimeInMillis());
    }

    /**
     * 时间转化为推荐页的开售时间
     *
     * @param sellTimeFrom 开售时间秒
     * @return String : xx月xx日 开售
     */
    public static String parseDateToSellForRecommend(String sellTimeFrom) {

        // The input is epoch seconds. Only month and day are shown, without the time of day.
        if (!SDKUtils.isNull(sellTimeFrom)) {
            SimpleDateFormat formatter = new SimpleDateFormat(PRE_HEAT_SELL_TIME_4);
            return formatter.format(new Date(Long.parseLong(sellTimeFrom) * 1000));
        }

        return "";
    }

    /**
     * @return String : 时分秒后
     */
    public static String parseDateToSellForFavor(long diff) {
        // diff is a duration in milliseconds. Hours come straight from the division, so they can
        // exceed 23, while minutes and seconds come from the shared GMT calendar, whose fields
        // equal the duration's remainder with no zone shift. Example: 3,723,000 ms gives
        // "01时02分03秒后 开售". Under one hour, the hour part is omitted.
        mGregorianCalendar.setTimeInMillis(diff);
        int hour = (int) (diff / (1000 * 60 * 60));
        int minute = mGregorianCalendar.get(Calendar.MINUTE);
        int second = mGregorianCalendar.get(Calendar.SECOND);
        if (hour > 0)
            return getHourText(hour) + getMinuteText(minute) + getSecondText(second) + "后 开售";
        else
            return getMinuteText(minute) + getSecondText(second) + "后 开售";
    }

    /**
     * Zero-pads values below 10 to two digits. Larger values print in full, so 120 hours stays
     * "120时".
     */
    private static String getHourText(int hour) {
        return hour > 9 ? hour + "时" : "0" + hour + "时";
    }

    private static String getMinuteText(int minute) {
        return minute > 9 ? minute + "分" : "0" + minute + "分";
    }

    private static String getSecondText(int second) {
        return second > 9 ? second + "秒" : "0" + second + "秒";
    }

    /**
     * 把long时间转化成指定格式的String时间
     */
    public static String transferLongToDate(String dateFormat, long millSec) {
        // The second argument is in seconds: it is multiplied by 1000 before formatting with the
        // caller's pattern.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec * 1000);
        return format.format(date);
    }

    /**
     * 获取当天时间是白天还是晚上
     */
    public static int getCurrentTimeDayOrNight() {
        // Reads the local hour of the server-corrected clock. Hours 8 to 19 count as day, and
        // every other hour as night.
        long dateTime = System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time();
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        cal.setTimeInMillis(dateTime);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 8 && hour < 20) {
            return TIME_IN_DAY;
        } else if (hour >= 8 && hour < 20) {
            return TIME_IN_DAY;
        }
        return TIME_IN_NIGHT;
    }

    /**
     * 获取当前时间的变量值
     */
    public static int getCurrentTimePeriod() {
        long dateTime = System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time();
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        cal.setTimeInMillis(dateTime);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Hours 9 to 20 give TIME_DAY, 21 to 23 give TIME_NIGHT, and 0 to 8 give TIME_MORNING.
        if (hour >= 9 && hour < 21) {
            return TIME_DAY;
        } else if (hour >= 21 && hour < 24) {
            return TIME_NIGHT;
        }
        return TIME_MORNING;
    }


    /**
     * 获取当前时间的变量值
     */
    public static int getCurrentTimePeriod1() {
        long dateTime = System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time();
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        cal.setTimeInMillis(dateTime);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Same split as getCurrentTimePeriod with different bounds: 10 to 19 is day, 20 to 23 is
        // night, and 0 to 9 is morning.
        if (hour >= 10 && hour < 20) {
            return TIME_DAY;
        } else if (hour >= 20 && hour < 24) {
            return TIME_NIGHT;
        }
        return TIME_MORNING;
    }

    /**
     * 时间是否在两个时间之间
     *
     * @param startTime 18:25:00
     * @param endTime   19:33:45
     * @return
     */
    public static boolean isCurrentTimeBetween(String startTime, String endTime) {
        boolean isBetween = false;
        long dateTime = System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time();

        // Attaches today's local date, taken from the server-corrected clock, to each HH:mm:ss
        // bound. Both ends are exclusive. A parse failure turns a bound into 0. A range that
        // passes midnight, such as 23:00:00 to 01:00:00, has its end before its start on the same
        // date and so gives false.
        String yyMMDD = getYYYYMMDD(dateTime);
        long startTimeMill = parseDateTimeToMillis(formatterWithSeconds, yyMMDD + " " + startTime);
        long endTimeMill = parseDateTimeToMillis(formatterWithSeconds, yyMMDD + " " + endTime);
        if (dateTime > startTimeMill && dateTime < endTimeMill) {
            isBetween = true;
        }
        return isBetween;
    }

    public static boolean isCurrentTimeBetweenByHHmm(String startTime, String endTime) {
        boolean isBetween = false;
        long dateTime = System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time();

        String yyMMDD = getYYYYMMDD(dateTime);
        // Same test with HH:mm bounds through the shared minute-precision formatter.
        long startTimeMill = parseDateTimeToMillis(formatter, yyMMDD + " " + startTime);
        long endTimeMill = parseDateTimeToMillis(formatter, yyMMDD + " " + endTime);
        if (dateTime > startTimeMill && dateTime < endTimeMill) {
            isBetween = true;
        }
        return isBetween;
    }

    public static String getYYYYMMDD(long millSec) {
        // Local calendar date of a millisecond timestamp. isCurrentTimeBetween uses it to build
        // today's bounds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(millSec);
        return format.format(date);
    }

    public static String getYYYYMMDDHHMMSS(long millSec) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(millSec);
        return format.format(date);
    }

    /**
     * 指定时间是否早于当前服务器时间
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static boolean isBeforeNowBySeriveTime(String time) {
        // Same as isBeforeNow; new Date().getTime() reads the same device clock as
        // System.currentTimeMillis().
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long nowTimeMillis = new Date().getTime();
        long serverTime = nowTimeMillis + CommonsConfig.getInstance().getServer_time();
        try {
            date = format.parse(time);
            long beforeTime = date.getTime();
            return beforeTime < serverTime;
        } catch (ParseException e) {
            MyLog.error(DateHelper.class, e.getMessage());
            return false;
        }
    }

    /**
     * 指定时间 是否小于服务器时间  时间戳秒
     *
     * @param time 时间戳 (秒)
     * @return
     */
    public static boolean isOutDateBySeriveTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long nowTimeMillis = new Date().getTime();
        long serverTime = nowTimeMillis + CommonsConfig.getInstance().getServer_time();
        // The input is epoch seconds. Reaching the server-corrected now exactly already counts as
        // out of date. A non-numeric string makes parseLong throw.
        long timestamp = Long.parseLong(time) * 1000;
        return timestamp <= serverTime;
    }

    /**
     * 传过来的是服务器设置的时间，转换成与现在时间的时间戳
     */
    public static long getTimeStamp(long time) {
        // Milliseconds elapsed since time on the server-corrected clock; the result is negative
        // when time is in the future.
        long timeStamp = (System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time() - time);
        return timeStamp;
    }

    /**
     * @param end 截止时间戳,单位：秒
     * @return 距离当前时间毫秒
     */
    public static long getRestTimeFromNowToEndTime(String end) {
        // Milliseconds from the server-corrected now until an end given in seconds, negative once
        // it has passed. Unparsable input returns 0.
        long now = System.currentTimeMillis() + CommonsConfig.getInstance().getServer_time();
        long time = 0;
        try {
            time = Long.parseLong(end) * 1000 - now;
        } catch (Exception e) {
            MyLog.error(DateHelper.class, "getRestTimeFromNowToEndTime", e);
            return 0;
        }
        return time;
    }

    /**
     * 获取从现在时间开始，到指定时间点的倒计时时间戳
     *
     * @param callTime
     * @param string
     * @return
     */
    public static long paresTimeFromTime(long callTime, String string) {
        long timeStamp = 0L;
        // Formatting to HH:mm:ss and parsing back drops the date, so both values become times of
        // day on the epoch date and their difference is a time-of-day gap. If the target is not
        // later, a day is added. Example: call at 23:00:00 and target 01:30:00 gives 5,400,000 +
        // 86,400,000 − 82,800,000 = 9,000,000 ms. An equal time gives a full 24 hours, and a parse
        // failure gives 0.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String date = format.format(new Date(callTime));
        try {
            long destDate = format.parse(string).getTime();
            long nowDate = format.parse(date).getTime();
            if (destDate > nowDate) {
                timeStamp = destDate - nowDate;
            } else {
                timeStamp = destDate + 24 * 60 * 60 * 1000 - nowDate;
            }
        } catch (Exception e) {
            timeStamp = 0L;
        }
        return timeStamp;
    }

    /**
     * 一组数据中，计算出一个最小的时间倒计时标签
     *
     * @param callTime
     * @param timelist
     * @return
     */
    public static long computeMinTimeDelayFromNow(long callTime, List<String> timelist) {
        // 0 marks "nothing found yet", and delays of 0 from parse failures are skipped. The result
        // is the smallest positive delay, or 0 for a null or empty list or when every entry fails.
        long minDelay = 0;
        if (timelist != null && timelist.isEmpty() == false) {
            for (int i = 0; i < timelist.size(); i++) {
                long currentDelay = paresTimeFromTime(callTime, timelist.get(i));


                if (currentDelay > 0) {
                    if (minDelay == 0) {
                        minDelay = currentDelay;
                    } else {
                        if (currentDelay < minDelay) {
                            minDelay = currentDelay;
                        }
                    }
                }
            }
        }
        return minDelay;
    }

    /**
     * @param time :时间戳，
     * @return : 刚刚、2小时前、1分钟前、1秒前 或 yyyy-MM-dd
     */
    public static String getInterval(long time) {
        //距离当前时间
        long mies = new Date(System.currentTimeMillis()).getTime() - new Date(time).getTime();

        // Uses the device clock without the server offset. Checks run in this order: under 10
        // seconds, then 1 to 23 hours, then 1 to 59 minutes, then 10 to 59 seconds. Example:
        // 90,000 ms gives 0 hours, then 1 minute, so "1分钟前".
        String timeStr = null;

        long current = mies / 1000;
        if (current < 10 && current >= 0) {
            timeStr = "刚刚";
            return timeStr;
        }

        current = mies / (1000 * 60 * 60);
        if (current < 24 && current > 0) {
            timeStr = (int) current + "小时前";
            return timeStr;
        }

        current = mies / (1000 * 60);
        if (current < 60 && current > 0) {
            timeStr = (int) ((mies % (1000 * 60 * 60)) / (1000 * 60)) + "分钟前";
            return timeStr;
        }

        current = mies / 1000;
        if (current < 60 && current > 0) {
            timeStr = (int) ((mies % (1000 * 60)) / 1000) + "秒前";
            return timeStr;
        }
        // Future times fall through every positive check and are shown as "刚刚". Example: −5000 ms
        // gives −5 seconds and 0 hours and minutes, so it reaches this branch.
        if (mies < 0) {
            timeStr = "刚刚";
            return timeStr;
        }
        // A gap of 24 hours or more falls through to the plain local date of the timestamp.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        timeStr = sf.format(new Date(time));
        return timeStr;
    }

    /**
     * 把秒时间 转换成 指定的 格式
     */
    public static String parseTimeWithFormat(String seconds, SimpleDateFormat formatter) {
        // The input is epoch seconds. The caller's formatter is used without a lock, and a
        // non-numeric string makes parseLong throw.
        if (!SDKUtils.isNull(seconds)) {
            long millis = Long.parseLong(seconds) * 1000;
            return formatter.format(new Date(millis));
        } else {
            return "";
        }
    }
}
