// Stand-in for the UI library's TitleBar: a horizontal bar with a back text, a title and right-hand text actions.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {

    public TitleBar(Context context, String title, View.OnClickListener onBack) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Color, height and text sizes are fixed numbers here, where XUI's TitleBar takes them
        // from theme attributes.
        setBackgroundColor(0xFF1976D2);
        setMinimumHeight(dp(48));
        // The back control is text only, without the arrow icon XUI's TitleBar shows on the left.
        TextView back = makeText("返回");
        back.setOnClickListener(onBack);
        addView(back);
        TextView titleView = makeText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setBackground(null);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    // adds a text action at the right end; a click calls action.performAction(view)
    public TitleBar addAction(TextAction action) {
        TextView tv = makeText(action.text);
        tv.setOnClickListener(action::performAction);
        addView(tv);
        return this;
    }

    private TextView makeText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(dp(48));
        tv.setPadding(dp(14), 0, dp(14), 0);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFF0D47A1));
        bg.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        tv.setBackground(bg);
        return tv;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    public static abstract class TextAction {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        // called when the action is clicked
        public abstract void performAction(View view);
    }
}
