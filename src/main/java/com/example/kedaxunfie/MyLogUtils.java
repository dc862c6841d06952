/*
 * Writes debug lines to logcat, under a fixed tag or a caller-given one.
 */
package com.example.kedaxunfie;

import android.util.Log;

/**
 * 评测模块自己的日志封装（android.util.Log）。
 */
public class MyLogUtils {

    private static final String TAG = "kedaxunfei";

    public static void debug(String msg) {
        // A null message logs as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
