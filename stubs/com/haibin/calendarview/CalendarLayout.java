// Stand-in for the calendar view library's CalendarLayout: a container of the CalendarView that tracks expanded state.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context) { this(context, null); }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    // is the calendar expanded
    public boolean isExpand() { return expanded; }

    // expands, showing the calendar
    public void expand() {
        expanded = true;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c instanceof CalendarView) c.setVisibility(VISIBLE);
        }
    }
}
