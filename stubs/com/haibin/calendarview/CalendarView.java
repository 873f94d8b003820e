// Stand-in for the calendar view library's CalendarView: a month grid / year grid with date selection and per-date schemes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final LocalDate today = LocalDate.now();
    private int shownYear, shownMonth, selYear, selMonth, selDay;
    private boolean yearMode, fixMode;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private final TextView title;
    private final LinearLayout body;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shownYear = selYear = today.getYear();
        shownMonth = selMonth = today.getMonthValue();
        selDay = today.getDayOfMonth();
        LinearLayout header = new LinearLayout(context);
        TextView prev = cell(header, "<");
        title = cell(header, "");
        TextView next = cell(header, ">");
        prev.setOnClickListener(v -> step(-1));
        next.setOnClickListener(v -> step(1));
        addView(header);
        body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        addView(body);
        redraw();
    }

    public int getCurYear() { return today.getYear(); }
    public int getCurMonth() { return today.getMonthValue(); }
    public int getCurDay() { return today.getDayOfMonth(); }

    public void setFixMode() { fixMode = true; redraw(); }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { selectListener = l; }

    public void setOnYearChangeListener(OnYearChangeListener l) { yearListener = l; }

    // show the year view (12 months) of the given year
    public void showYearSelectLayout(int year) {
        yearMode = true;
        showYear(year);
        redraw();
    }

    // add or replace the scheme for c's date and redraw
    public void addSchemeDate(Calendar c) { schemes.put(c.toString(), c); redraw(); }

    // remove the scheme for c's date and redraw
    public void removeSchemeDate(Calendar c) { schemes.remove(c.toString()); redraw(); }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        for (Calendar c : map.values()) schemes.put(c.toString(), c);
        redraw();
    }

    private void showYear(int year) {
        boolean changed = year != shownYear;
        shownYear = year;
        if (changed && yearListener != null) yearListener.onYearChange(year);
    }

    private void step(int d) {
        if (yearMode) {
            showYear(shownYear + d);
        } else {
            int m = shownMonth + d, y = shownYear;
            if (m < 1) { m = 12; y--; } else if (m > 12) { m = 1; y++; }
            shownMonth = m;
            showYear(y);
        }
        redraw();
    }

    private TextView cell(LinearLayout row, CharSequence text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(4, 12, 4, 12);
        row.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return t;
    }

    private LinearLayout row() {
        LinearLayout r = new LinearLayout(getContext());
        body.addView(r, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return r;
    }

    /**
     * Every day and month is built as a separate TextView with a "yyyy-MM-dd" or "yyyy-MM" content
     * description so tests can find and click it. The library's own CalendarView instead draws its
     * month and year views on a canvas.
     */
    private void redraw() {
        body.removeAllViews();
        if (yearMode) {
            title.setText(shownYear + "年");
            for (int i = 0; i < 3; i++) {
                LinearLayout r = row();
                for (int j = 1; j <= 4; j++) {
                    int m = i * 4 + j;
                    TextView t = cell(r, m + "月");
                    t.setContentDescription(String.format(Locale.US, "%04d-%02d", shownYear, m));
                    t.setOnClickListener(v -> { yearMode = false; shownMonth = m; redraw(); });
                }
            }
            return;
        }
        title.setText(shownYear + "年" + shownMonth + "月");
        LinearLayout head = row();
        for (char c : "日一二三四五六".toCharArray()) cell(head, String.valueOf(c));
        LocalDate first = LocalDate.of(shownYear, shownMonth, 1);
        int offset = first.getDayOfWeek().getValue() % 7, days = first.lengthOfMonth();
        int rows = fixMode ? 6 : (offset + days + 6) / 7;
        for (int i = 0; i < rows; i++) {
            LinearLayout r = row();
            for (int j = 0; j < 7; j++) {
                int d = i * 7 + j - offset + 1;
                if (d < 1 || d > days) { cell(r, ""); continue; }
                dayCell(r, d);
            }
        }
    }

    private void dayCell(LinearLayout r, int d) {
        int y = shownYear, m = shownMonth;
        Calendar key = new Calendar();
        key.setYear(y); key.setMonth(m); key.setDay(d);
        Calendar s = schemes.get(key.toString());
        CharSequence text = String.valueOf(d);
        if (s != null && s.getScheme() != null && !s.getScheme().isEmpty()) {
            String num = d + "\n";
            SpannableString sp = new SpannableString(num + s.getScheme());
            sp.setSpan(new ForegroundColorSpan(s.getSchemeColor()), num.length(), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new RelativeSizeSpan(0.75f), num.length(), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = sp;
        }
        TextView t = cell(r, text);
        t.setContentDescription(String.format(Locale.US, "%04d-%02d-%02d", y, m, d));
        if (y == today.getYear() && m == today.getMonthValue() && d == today.getDayOfMonth()) t.setTypeface(Typeface.DEFAULT_BOLD);
        if (y == selYear && m == selMonth && d == selDay) t.setBackgroundColor(0xFFDCEBFA);
        // Selection changes only on a click, and the listener then always gets isClick true.
        // Paging months with < and > leaves the selection alone and calls no select callback.
        t.setOnClickListener(v -> {
            selYear = y; selMonth = m; selDay = d;
            redraw();
            Calendar c = new Calendar();
            c.setYear(y); c.setMonth(m); c.setDay(d);
            if (selectListener != null) selectListener.onCalendarSelect(c, true);
        });
    }
}
