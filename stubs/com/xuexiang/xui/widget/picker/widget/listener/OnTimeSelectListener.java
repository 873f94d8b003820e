// Stand-in for the UI library's OnTimeSelectListener: receives the date confirmed in a TimePickerView.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    // called with the chosen date and the picker view when the user confirms
    void onTimeSelected(Date date, View v);
}
