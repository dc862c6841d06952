/*
 * Reads and writes boolean settings in one private SharedPreferences file whose name is held in a
 * static field, so every call after init uses the same file.
 */
package com.welvozo.pandareading.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储，文件名由 App 启动时 init 传入（"pandaReading"）。
 */
public class CacheUtils {

    /**
     * Until init runs, this default name is used.
     */
    private static String spName = "pandaReading";

    public static void init(Context context, String name) {
        // Only the name is kept; the context argument is not used here.
        spName = name;
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static void saveCacheBoolean(String key, Context context, boolean value) {
        // apply commits the edit in memory at once and writes it to disk asynchronously, so no
        // result is reported.
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getCacheBoolean(String key, Context context, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
