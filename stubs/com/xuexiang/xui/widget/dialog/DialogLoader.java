// Stand-in for the UI library's DialogLoader: shows confirm dialogs as platform AlertDialogs.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    private DialogLoader() {
    }

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    public Dialog showConfirmDialog(Context ctx, String title, String content,
                                    String positiveText, DialogInterface.OnClickListener onPositive,
                                    String negativeText, DialogInterface.OnClickListener onNegative) {
        return new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .show();
    }
}
