/*
 * Wraps android.util.Log so that each level prints only while the static debugger flag is true.
 * AgConstant.initDebugMode sets this flag.
 */
package com.ag.open.utils;

import android.util.Log;

/**
 * 日志打印
 */
public class LogUtil {

    /**
     * Starts false, so nothing is logged until initDebugMode finds the YiLog entry.
     */
    public static boolean debugger = false;

    public static void debug(String tag, String message) {
        if (debugger) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (debugger) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (debugger) {
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (debugger) {
            Log.e(tag, message);
        }
    }
}
