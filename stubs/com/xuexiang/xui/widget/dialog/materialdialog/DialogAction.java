// Stand-in for the UI library's DialogAction: which dialog button was pressed.
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
