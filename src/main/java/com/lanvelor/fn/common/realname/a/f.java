/*
 * Stateless helpers between text and time values. Each call builds its own SimpleDateFormat, so no
 * formatter is shared between calls. Locale.US keeps the digits ASCII, and the device's default
 * time zone governs both parsing and formatting.
 */
package com.lanvelor.fn.common.realname.a;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The real-name module's dates, in the device's time zone.
 */
public class f {

    /**
     * Parses "yyyy-MM-dd HH:mm".
     */
    public static Date a(String dateTime) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(dateTime);
    }

    /**
     * Formats milliseconds as "yyyy-MM-dd".
     */
    public static String b(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * Formats seconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String c(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }
}
