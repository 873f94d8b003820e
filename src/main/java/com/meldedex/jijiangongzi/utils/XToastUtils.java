/*
 * Shows toasts through XUI's application context, so XUI.init must have run first, as MyApp does
 * at startup. Success toasts are short and errors long.
 */
package com.meldedex.jijiangongzi.utils;

import android.widget.Toast;

import com.xuexiang.xui.XUI;

public final class XToastUtils {
    public static void success(String message) {
        Toast.makeText(XUI.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void error(String message) {
        Toast.makeText(XUI.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
