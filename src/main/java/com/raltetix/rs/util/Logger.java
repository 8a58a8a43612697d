/*
 * Static wrappers that pass a tag and text to android.util.Log at info, error, debug, warn and
 * verbose levels. The Exception form of debug logs the exception's text together with its stack
 * trace.
 */
package com.raltetix.rs.util;

import android.util.Log;

/**
 * The app's log, written to the Android log.
 */
public final class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, Exception e) {
        Log.d(tag, e.toString(), e);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
