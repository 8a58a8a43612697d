/*
 * Formats the current local time to the millisecond as a bracketed log prefix ending in a space.
 */
package com.raltetix.rs.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for the log.
 */
public final class TimeUtils {

    public static String timestamp() {
        return new SimpleDateFormat("[HH:mm:ss.SSS] ", Locale.US).format(new Date());
    }
}
