/*
 * Initialises the XUI UI library and the MMKV key-value store when the application process starts.
 */
package com.meldedex.jijiangongzi;

import android.app.Application;

import com.meldedex.jijiangongzi.utils.MMKVUtils;
import com.xuexiang.xui.XUI;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        XUI.init(this);
        MMKVUtils.init(this);
    }
}
