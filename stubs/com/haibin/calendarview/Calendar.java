// Stand-in for the calendar view library's Calendar: a plain date + scheme (marker) model.
package com.haibin.calendarview;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.List;

public class Calendar {
    private int year, month, day, schemeColor;
    private String scheme;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public void addScheme(Scheme s) { schemes.add(s); }

    /** Chinese lunar date text, e.g. "冬月初八". */
    public String getLunar() {
        Lunar l = Solar.fromYmd(year, month, day).getLunar();
        return l.getMonthInChinese() + "月" + l.getDayInChinese();
    }

    /** Date key "yyyyMMdd", independent of scheme and colour. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }

    public static final class Scheme {
        public Scheme() { }
    }
}
