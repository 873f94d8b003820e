/*
 * Static wrapper around one shared MMKV instance. The typed getters return the caller's default
 * when MMKV throws. remove deletes a key, and putValue picks the encode overload from the value's
 * runtime type. MMKV must be initialized before defaultMMKV is used, so init should be called
 * before any other method. getInstance falls back to creating the default instance on its own if
 * init has not stored one.
 */
package com.meldedex.jijiangongzi.utils;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

     /**
      * 封装MMKV方法的工具类
      */
     public final class MMKVUtils {
         /**
          * Throwing here stops an instance from being created even through reflection.
          */
         private MMKVUtils() {
             throw new UnsupportedOperationException("u can't instantiate me...");
         }

    /**
     * Set by init or by the first getInstance call. The field is not synchronized.
     */
    private static MMKV instance;

    /**
     * 以Boolean类型取出
     *
     * @param key      sp列名
     * @param defValue 以Boolean类型返回列值
     */
    public static boolean getBoolean(String key, boolean defValue) {
        // Any exception from MMKV, such as use before initialization, is printed, and defValue is
        // returned instead. getInt, getLong and getString follow the same pattern.
        try {
            return getInstance().getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * 以Int类型取出
     *
     * @param key      sp列名
     * @param defValue 以int类型返回列值
     */
    public static int getInt(String key, int defValue) {
        try {
            return getInstance().getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * 以Long类型取出
     *
     * @param key      sp列名
     * @param defValue 以Long类型返回列值
     */
    public static long getLong(String key, long defValue) {
        try {
            return getInstance().getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * 以String类型取出
     *
     * @param key      sp列名
     * @param defValue 以String类型返回列值
     */
    public static String getString(String key, String defValue) {
        try {
            return getInstance().getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * 获取MMKV的实例对象
     */
    public static MMKV getInstance() {
        // Lazy fallback for when init has not run. The call still depends on MMKV having been
        // initialized.
        if (instance == null) {
            instance = MMKV.defaultMMKV();
        }
        return instance;
    }

    /**
     * 初始化MMKV
     */
     public static void init(Context context) {
         // Uses the application context so that a passed Activity is not retained, then caches the
         // default instance.
         MMKV.initialize(context.getApplicationContext());
         instance = MMKV.defaultMMKV();
     }

    /**
     * 移除对应的sp
     */
    public static void remove(String key) {
        // remove is MMKV's SharedPreferences.Editor method, which is why apply is chained after
        // it.
        getInstance().remove(key).apply();
    }

    /**
     * 存入键值对
     */
    public static boolean putValue(String key, Object value) {
        // Types not listed below, such as Short or List, and null match none of the checks, so
        // nothing is stored and the method returns false.
        if (value instanceof Integer) {
            return getInstance().encode(key, (int) value);
        } else if (value instanceof Float) {
            return getInstance().encode(key, (float) value);
        } else if (value instanceof String) {
            return getInstance().encode(key, (String) value);
        } else if (value instanceof Boolean) {
            return getInstance().encode(key, (boolean) value);
        } else if (value instanceof Long) {
            return getInstance().encode(key, (long) value);
        } else if (value instanceof Double) {
            return getInstance().encode(key, (double) value);
        } else if (value instanceof Parcelable) {
            return getInstance().encode(key, (Parcelable) value);
        } else if (value instanceof byte[]) {
            return getInstance().encode(key, (byte[]) value);
        } else if (value instanceof Set) {
            // The cast is unchecked, so any Set passes this test; its elements must be Strings for
            // MMKV to encode them.
            return getInstance().encode(key, (Set<String>) value);
        } else {
            return false;
        }
    }
}
