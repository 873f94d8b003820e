package com.meldedex.jijiangongzi.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Number and date helpers. Dates are stored and queried as "yyyy-MM-dd" text.
 */
public class MyUtil {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Rounds half up to two decimals, as money is shown: 2.345 gives 2.35.
     */
    public static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The number without superfluous zeros: "10.0" gives "10" and "2.50" gives "2.5".
     */
    public static String formatNumber(String number) {
        return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
    }

    public static String formatNumber(double number) {
        return formatNumber(String.valueOf(number));
    }

    /**
     * Cuts the text to maxLength characters and marks the cut with "…".
     */
    public static String limitLength(String text, int maxLength) {
        return text.length() <= maxLength ? text : text.substring(0, maxLength) + "…";
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Parses a "yyyy-MM-dd" date with a "HH:mm:ss" time.
     */
    public static Calendar parseCalendar(String date, String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date + " " + time, DATE_PATTERN + " HH:mm:ss"));
        return calendar;
    }

    /**
     * The first day of the current month.
     */
    public static String getDefaultStartDate() {
        return getMonthStartDate(new Date());
    }

    /**
     * The last day of the current month.
     */
    public static String getDefaultEndDate() {
        return getMonthEndDate(new Date());
    }

    public static String getMonthStartDate(Date date) {
        return formatDayOfMonth(date, 1);
    }

    public static String getMonthEndDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return formatDayOfMonth(date, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static String formatDayOfMonth(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return formatDate(calendar.getTimeInMillis());
    }

    /**
     * Two digits at least: 9 gives "09".
     */
    public static String padZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * The epoch milliseconds of an unpadded "yyyy-M-d" date at a "HH:mm" time.
     */
    public static long dateTimeToMillis(String date, String time) {
        return parse(date + " " + time, "yyyy-M-d HH:mm").getTime();
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + text, e);
        }
    }
}
