// Stand-in for the UI library's TitleUtils: puts a TitleBar at the top of a vertical root layout.
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

public final class TitleUtils {
    // creates a TitleBar with the title and back listener and adds it at index 0 of root
    public static TitleBar addTitleBarDynamic(ViewGroup root, String title, View.OnClickListener onBack) {
        TitleBar bar = new TitleBar(root.getContext(), title, onBack);
        root.addView(bar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }
}
