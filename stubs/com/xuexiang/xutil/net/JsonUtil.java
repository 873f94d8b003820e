// Stand-in for the utility library's JsonUtil: hands on to Gson.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
