// Stand-in for the UI library's MultiLineEditText: a multi-line text input.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

public class MultiLineEditText extends AppCompatEditText {

    public MultiLineEditText(Context context) {
        super(context);
        init();
    }

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Here the widget is the edit box itself, with none of the character counter XUI shows.
     */
    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setSingleLine(false);
        setMinLines(3);
        setGravity(Gravity.TOP | Gravity.START);
    }

    public void setContentText(String text) {
        setText(text);
    }

    public String getContentText() {
        return getText() == null ? "" : getText().toString();
    }
}
