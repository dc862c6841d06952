/*
 * Static logging helpers that share the tag "mylog": p logs at error level, s logs at verbose
 * level, and ex logs a full stack trace at error level. Each helper catches exceptions thrown by
 * the logging call, so logging never interrupts the caller.
 */
package com.welvolia.sc_musicplayer.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 记录日志工具类
 *
 */
public class LogTool {

    static String tag = "mylog";


    public static void p(Object message) {
        try {
            // A null message is silently dropped here, whereas s logs the text "null".
            if (message != null)
                Log.e(tag, message.toString());
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    public static void s(Object message) {
        try {
            Log.v(tag, message + "");
        } catch (Exception e) {
        }
    }

    public static void ex(Throwable t) {
        // The stack trace is rendered into one string so that it goes out as a single log entry.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        t.printStackTrace(printWriter);

        try {
            Log.e(tag, stringWriter.toString());
        } catch (Exception e) {
        }
    }
}
