// Stand-in for the UI library's XUI: keeps the application context for later lookups.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {
    private static Context sContext;

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        return sContext;
    }
}
