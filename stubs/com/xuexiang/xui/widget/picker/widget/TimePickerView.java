// Stand-in for the UI library's TimePickerView: a dialog with year / month / day NumberPickers.
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String title;
    // The last confirmed date; starts on today.
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.title = title;
    }

    // shows the picker dialog
    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // This stub reads only the year, month and day entries of type, so hour, minute and second
        // never show; the library's picker adds a wheel for each of those fields set true.
        NumberPicker year = picker(row, 0, "year", 1970, 2100, selected.get(Calendar.YEAR));
        NumberPicker month = picker(row, 1, "month", 1, 12, selected.get(Calendar.MONTH) + 1);
        NumberPicker day = picker(row, 2, "day", 1, 31, selected.get(Calendar.DAY_OF_MONTH));
        Runnable clampDay = () -> {
            if (day != null) day.setMaxValue(daysIn(value(year, Calendar.YEAR), value(month, Calendar.MONTH)));
        };
        clampDay.run();
        NumberPicker.OnValueChangeListener onChange = (p, o, n) -> clampDay.run();
        if (year != null) year.setOnValueChangedListener(onChange);
        if (month != null) month.setOnValueChangedListener(onChange);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setPositiveButton("确定", (d, w) -> {
                    int y = value(year, Calendar.YEAR), m = value(month, Calendar.MONTH);
                    int dd = Math.min(day != null ? day.getValue() : selected.get(Calendar.DAY_OF_MONTH), daysIn(y, m));
                    selected.set(y, m - 1, dd);
                    listener.onTimeSelected(selected.getTime(), row);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker picker(LinearLayout row, int index, String desc, int min, int max, int value) {
        if (type.length <= index || !type[index]) return null;
        NumberPicker p = new NumberPicker(context);
        p.setContentDescription(desc);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        row.addView(p);
        return p;
    }

    // Picker value, or the last confirmed one when the field is hidden; months are 1-based.
    private int value(NumberPicker p, int field) {
        return p != null ? p.getValue() : selected.get(field) + (field == Calendar.MONTH ? 1 : 0);
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
