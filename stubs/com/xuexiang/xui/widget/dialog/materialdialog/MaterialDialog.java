// Stand-in for the UI library's MaterialDialog: a code-built dialog with title, content, custom view and two buttons.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MaterialDialog extends android.app.Dialog {

    private MaterialDialog(Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(b.cancelable);
        int pad = dp(20);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, dp(8));
        if (b.title != null || b.iconRes != 0) {
            TextView title = text(b.title, 18, 0xFF212121);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setCompoundDrawablesWithIntrinsicBounds(b.iconRes, 0, 0, 0);
            title.setCompoundDrawablePadding(dp(8));
            root.addView(title);
        }
        if (b.content != null) {
            TextView content = text(b.content, 15, 0xFF424242);
            content.setPadding(0, dp(12), 0, 0);
            root.addView(content);
        }
        if (b.layoutRes != 0) {
            LayoutInflater inflater = LayoutInflater.from(b.context);
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(b.context);
                inflater.inflate(b.layoutRes, scroll, true);
                // Weight lets the scroll area shrink so the buttons stay on screen.
                root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            } else {
                root.addView(inflater.inflate(b.layoutRes, root, false));
            }
        }
        LinearLayout buttons = new LinearLayout(b.context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(12), 0, 0);
        // Only negative and positive buttons exist; the library's neutral button has no
        // counterpart here.
        addButton(buttons, b, b.negativeText, android.R.id.button2, b.onNegative, DialogAction.NEGATIVE);
        addButton(buttons, b, b.positiveText, android.R.id.button1, b.onPositive, DialogAction.POSITIVE);
        root.addView(buttons);
        setContentView(root);
    }

    private void addButton(LinearLayout row, Builder b, CharSequence label, int id, SingleButtonCallback cb, DialogAction which) {
        if (label == null) return;
        Button btn = new Button(b.context);
        // Buttons get the platform ids button1 and button2 rather than the library's own
        // md_buttonDefault ids.
        btn.setId(id);
        btn.setText(label);
        btn.setOnClickListener(v -> {
            if (cb != null) cb.onClick(this, which);
            if (b.autoDismiss) dismiss();
        });
        row.addView(btn);
    }

    private TextView text(CharSequence s, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        return tv;
    }

    private int dp(int v) {
        return Math.round(v * getContext().getResources().getDisplayMetrics().density);
    }

    public interface SingleButtonCallback {
        // called when a dialog button is clicked
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private int iconRes;
        private CharSequence title, content, positiveText, negativeText;
        private SingleButtonCallback onPositive, onNegative;
        private int layoutRes;
        private boolean wrapInScrollView;
        private boolean cancelable = true;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        // title icon drawable resource
        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        // title text
        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        // content text
        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        // positive button text
        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        // negative button text
        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        // positive button callback
        public Builder onPositive(SingleButtonCallback onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        // negative button callback
        public Builder onNegative(SingleButtonCallback onNegative) {
            this.onNegative = onNegative;
            return this;
        }

        // custom view layout, optionally wrapped in a ScrollView
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.layoutRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        // whether back / outside touch cancels the dialog
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        // whether a button click dismisses the dialog after its callback
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        // builds, shows and returns the dialog
        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
