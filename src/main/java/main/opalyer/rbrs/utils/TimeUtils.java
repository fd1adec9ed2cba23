/*
 * Gives the current time as milliseconds, as formatted strings, or as the year or quarter. Every
 * string method passes through milliseconds2String. The no-argument ones build a new
 * SimpleDateFormat in the default locale and time zone on each call, so they share no formatter
 * between calls.
 */
package main.opalyer.rbrs.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current time and date formatting.
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * The caller's format is used as given, including its time zone; one SimpleDateFormat must not
     * be used here from two threads at once.
     */
    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    public static String getCurTimeString(SimpleDateFormat format) {
        return milliseconds2String(getCurTimeMills(), format);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurTimeString() {
        return getCurTimeString(new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getFormatDate() {
        return getCurTimeString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The current quarter counted from 0: January to March gives 0, October to December 3.
     */
    public static int getQuarter() {
        // Calendar.MONTH counts from 0, so integer division by 3 gives 0 to 3: May is 4, which
        // gives 1.
        return Calendar.getInstance().get(Calendar.MONTH) / 3;
    }
}
