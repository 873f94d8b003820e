// Stand-in for the UI library's WidgetUtils: fills a Spinner with string items.
package com.xuexiang.xui.utils;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

public final class WidgetUtils {
    // sets a simple string adapter with the given items on the spinner
    public static void initSpinnerStyle(Spinner spinner, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
