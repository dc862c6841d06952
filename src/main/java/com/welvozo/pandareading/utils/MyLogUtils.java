package com.welvozo.pandareading.utils;

import android.util.Log;

/**
 * android.util.Log 的封装。isDebug() 为 true 时输出日志，App 也据此打开 OkGo 的 BODY 日志。
 */
public class MyLogUtils {

    private static final String TAG = "MyLogUtils";

    /** On only where the setting pandareading.debug is "true"; the Maven runs set it. */
    public static boolean isDebug() {
        return Boolean.getBoolean("pandareading.debug");
    }

    public static void debug(String msg) {
        if (isDebug()) Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug()) Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        if (isDebug()) Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        if (isDebug()) Log.e(tag, String.valueOf(msg));
    }
}
