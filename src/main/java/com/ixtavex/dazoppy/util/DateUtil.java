/*
 * Static helpers that turn epoch milliseconds into date strings, turn durations into clock
 * strings, parse date strings back into milliseconds, and compare stored or given times with the
 * current clock. Each formatter builds a new SimpleDateFormat on every call, so no formatter
 * object is shared between callers or threads. Patterns that pass no time zone use the device's
 * default zone and locale, so the same millis can print differently on different devices. The
 * three checks at the end read timestamps or day strings through PreferenceUtil and give
 * meaningful answers only after other code has stored those values.
 */
package com.ixtavex.dazoppy.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ixtavex.dazoppy.base.App;


import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * 1000*60*60*24*3 is 259,200,000, which still fits in an int, so the int arithmetic does not
     * overflow before it is widened to long.
     */
    private static final long THREE_DAYS_MILLIS = 1000 * 60 * 60 * 24 * 3;
    /**
     * 86,400,000 ms; daysUntil and isDailyCheckDue both divide or compare against this value.
     */
    private static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
    private static final long ONE_HOUR_MILLIS = 1000 * 60 * 60;


    /**
     * 格式化本地时间
     */
    public static String formatLocalDate(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("");
        String date = sdf.format(millis);
        return date;
    }

    public static String formatDateTimeSeconds(long mills) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(mills));
    }

    /**
     * 视频时长，传秒
     */
    public static String formatDurationSeconds(int duration) {
        // Zero and negative durations both give "00:00" rather than a negative clock.
        if (duration <= 0)
            return "00:00";
        String str;
        int m = duration / 60;
        // Under one hour the result is mm:ss, e.g. 125 s gives m=2, s=5 and so "02:05".
        if (m < 60) {
            int s = duration % 60;
            str = padTwoDigits(m) + ":" + padTwoDigits(s);
        } else {
            int h = m / 60;
            // Durations of 100 hours (360,000 s) or more return an empty string instead of a
            // three-digit hour field.
            if (h > 99)
                return "";
            m = m % 60;
            // The seconds are found by subtracting whole hours and minutes, e.g. 3725 s gives
            // m=62, h=1, m=2, s=3725-3600-120=5, so "01:02:05".
            int s = duration - h * 3600 - m * 60;
            str = padTwoDigits(h) + ":" + padTwoDigits(m) + ":" + padTwoDigits(s);
        }
        return str;
    }

    /**
     * 视频时长，传秒
     */
    public static String formatDurationSecondsLong(long duration) {
        // Same rules and output as formatDurationSeconds, but it takes a long so that very large
        // second counts do not overflow.
        if (duration <= 0)
            return "00:00";
        String str;
        long m = duration / 60;
        if (m < 60) {
            long s = duration % 60;
            str = padTwoDigitsLong(m) + ":" + padTwoDigitsLong(s);
        } else {
            long h = m / 60;
            if (h > 99)
                return "";
            m = m % 60;
            long s = duration - h * 3600 - m * 60;
            str = padTwoDigitsLong(h) + ":" + padTwoDigitsLong(m) + ":" + padTwoDigitsLong(s);
        }
        return str;
    }
    public static String padTwoDigits(int value) {
        // Only 0 to 9 get a leading zero; negatives and values of 10 or more are returned
        // unchanged, e.g. -3 gives "-3" and 123 gives "123".
        if (value >= 0 && value < 10) {
            return "0" + Integer.toString(value);
        } else {
            return "" + value;
        }
    }

    public static String padTwoDigitsLong(long value) {
        if (value >= 0L && value < 10L) {
            return "0" + Long.toString(value);
        } else {
            return "" + value;
        }
    }

    /**
     * 判断时间是否为近一个小时以内,传毫秒
     */
    public static boolean isWithinLastHour(long data) {
        long now = System.currentTimeMillis();
        // The bound is inclusive. A timestamp in the future makes the difference negative, so it
        // also returns true.
        if (now - data <= ONE_HOUR_MILLIS) {
            return true;
        }
        return false;
    }

    /**
     * 获取时分秒格式，传毫秒
     */
    @SuppressLint("DefaultLocale")
    public static String formatElapsedMillis(int millis) {
        // Integer division drops the sub-second remainder, e.g. 3,725,999 ms gives 3725 s, then
        // h=1, m=2, s=5.
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        minutes = minutes % 60;
        seconds = seconds % 60;
        String str;
        // A format with hours and three values is used only when at least one full hour has
        // passed; otherwise only minutes and seconds are passed.
        if (hours != 0)
            str = UiUtils.formatString("", hours, minutes, seconds);
        else {
            str = UiUtils.formatString("", minutes, seconds);
        }
        return str;
    }

    @SuppressLint("DefaultLocale")
    public static String formatElapsedMillisLong(long millis) {
        // Same split as formatElapsedMillis, but it takes a long so durations beyond about 24.8
        // days of millis do not overflow.
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        seconds = seconds % 60;
        String str;
        if (hours != 0)
            str = UiUtils.formatString("", hours, minutes, seconds);
        else {
            str = UiUtils.formatString("", minutes, seconds);
        }
        return str;
    }

    /**
     * 将 RFC 格式日期转换为 yyyy-MM-dd
     */
    public static String formatRfcDate(final String rssDate) {

        // Locale.US lets English day and month names parse whatever the device language is. The Z
        // field reads the offset that is written in the text itself.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.US);
        TimeZone myTimeZone = TimeZone.getTimeZone("-0500");
        simpleDateFormat.setTimeZone(myTimeZone);
        Date date = null;
        try {
            date = simpleDateFormat.parse(rssDate);
            long rssMillis = date.getTime();
            // The output formatter uses the device's default zone, so the printed day is the day
            // in that zone and not in the source offset.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            System.out.println();
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input gives an empty string rather than an exception.
            return "";
        }
        return simpleDateFormat.format(date);
    }

    /**
     * 返回两个时间戳相差的天数
     */
    public static int daysSince(final long mDataId) {
        long now = System.currentTimeMillis();
        // The division truncates toward zero, e.g. 36 hours ago gives 1. Timestamps in the future
        // give zero or a negative count.
        long absParse = now - mDataId;
        // 返回两个时间戳相差的时间（毫秒）
        long dd = absParse / 1000 / 60 / 60 / 24;// 相差天数
        return (int) dd;
    }

    /**
     * 时间戳返回月
     */
    public static String formatMonthDayYear(final long mData) {

        SimpleDateFormat s = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        return s.format(new Date(mData));
    }

    /**
     * 剩余天数
     */
    public static double daysUntil(final long mData) {
        // 剩余天数
        BigDecimal f = new BigDecimal(mData - System.currentTimeMillis());
        BigDecimal g = new BigDecimal(ONE_DAY_MILLIS);
        // The result keeps three decimals, rounded half-up, e.g. 36 hours ahead gives 1.5 and 6
        // hours ago gives -0.25.
        return f.divide(g, 3, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * 当前 UTC 时间
     */
    public static String currentUtcDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
        // Forcing UTC makes the output independent of the device's time zone.
        TimeZone myTimeZone = TimeZone.getTimeZone("UTC");
        simpleDateFormat.setTimeZone(myTimeZone);
        return simpleDateFormat.format(new Date());
    }

    /**
     * 将时间转换为时间戳
     */
    public static long parseDateTimeToMillis(String s) {
        // The parse uses the default zone and locale, so the same text maps to different millis in
        // different zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long mData;
        try {
            Date date = format.parse(s);
            mData = date.getTime();
        } catch (ParseException e) {
            // A parse failure returns 0, which callers cannot tell apart from the epoch itself.
            return 0;
        }
        return mData;
    }
    public static String formatMonthDay(final long mData) {
        SimpleDateFormat s = new SimpleDateFormat("MMM d", Locale.ENGLISH);
        return s.format(new Date(mData));
    }

    public static String formatIsoDate(final long mData) {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(new Date(mData));
    }
    public static long millisToHours(final long timeMilis) {
        // Truncates partial hours, e.g. 5,400,000 ms gives 1.
        return timeMilis / 1000 / 60 / 60;
    }

    public static long minutesToSeconds(final int time) {
        return time * 60;
    }

    public static long hoursToMillis(final int time) {
        // Example: 2 hours gives 7,200,000.
        return time * 60 * 60 * 1000;
    }

    public static long hoursToSeconds(final int time) {
        return time * 60 * 60;
    }

    public static long minutesToMillis(final int time) {
        return time * 60 * 1000;
    }

    public static String formatLocalDateFromMillis(final long timeMilis) {
        SimpleDateFormat sdf = new SimpleDateFormat("");
        String date = sdf.format(new Date(timeMilis));
        return date;
    }


    public static String formatShortLocalDate(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("");
        return sdf.format(new Date(millis));
    }

    public static String formatLocalDateOnly(long mills) {
        SimpleDateFormat sdf = new SimpleDateFormat("");
                return sdf.format(new Date(mills));
    }

    public static String formatUsDate(long millis) {
        // Month first, e.g. March 5 prints as 03/05/yyyy.
        String format = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millis));
    }
    /**
     * 返回月
     */

    public static String formatEnglishMonthDayYear(final long mData) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        return sdf.format(new Date(mData));
    }
    /**
     * 东八区时间
     */
    public static String formatGmt8Date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return format.format(new Date(millis));
    }
    public static long todayMillis() {
        // Both the formatting and the parsing run in the device's default zone, and the result is
        // whatever parseDateTimeToMillis returns for this text, including 0 on a parse failure.
        String s = formatIsoDate(System.currentTimeMillis());
        return parseDateTimeToMillis(s + "");
    }
    /**
     * 是否超过三天
     */
    public static boolean isThreeDayCheckDue() {
        // When nothing has been stored yet, the default 0 makes the difference equal to the
        // current time, so this returns true until a timestamp is saved.
        long storedMillis = PreferenceUtil.getLong2(App.getInstance(), PrefKeys.encodedString132, 0);
        if ((System.currentTimeMillis() - storedMillis) > THREE_DAYS_MILLIS) {
            return true;
        }
        return false;
    }

    /**
     * 是否超过一天
     */
    public static boolean isDailyCheckDue() {
        // Uses the same default-0 rule as the three-day check, with a strict greater-than against
        // one day.
        long storedMillis = PreferenceUtil.getLong2(App.getInstance(), PrefKeys.encodedString133, 0);
        return (System.currentTimeMillis() - storedMillis) > ONE_DAY_MILLIS;

    }

    /**
     * 判断日期是否已变化
     */
    public static boolean isDateChanged() {
        String storedDay = PreferenceUtil.getString2(App.getInstance(), PrefKeys.encodedString134, "0");
        String currentDay = formatLocalDateOnly(System.currentTimeMillis());
        // TextUtils.equals also handles null on either side, so a missing stored value can be
        // compared without a null check.
        return !TextUtils.equals(storedDay, currentDay);
    }

}
