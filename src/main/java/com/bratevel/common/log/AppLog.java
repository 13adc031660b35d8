/*
 * Writes info, error and debug messages to the Android log under one shared tag, prefixing each
 * with the caller's source; nothing is written while the static flag stays false.
 */
package com.bratevel.common.log;

import android.util.Log;

public final class AppLog {

    private static boolean enabled = false; 
    private static String tag = "mg";

    public static void info(String source, String message) {
        if (enabled)
            Log.i(tag, source + ":   " + message);
    }

    public static void error(String source, String message) {
        if (enabled)
            Log.e(tag, source + ":   " + message);
    }

    public static void debug(String source, String message) {
        if (enabled)
            Log.d(tag, source + ":   " + message);
    }
}
