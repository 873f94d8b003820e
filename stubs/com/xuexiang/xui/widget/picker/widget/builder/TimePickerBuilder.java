// Stand-in for the UI library's TimePickerBuilder: collects the options of a TimePickerView.
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private String title;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // which fields show, in the order year, month, day, hour, minute, second (only year/month/day are supported)
    public TimePickerBuilder setType(boolean... type) {
        this.type = type;
        return this;
    }

    // dialog title
    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    // dialog mode; this stand-in always shows the picker as a dialog
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    // builds the picker
    public TimePickerView build() {
        return new TimePickerView(context, listener, type, title);
    }
}
