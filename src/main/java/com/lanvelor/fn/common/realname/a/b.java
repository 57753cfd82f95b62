/*
 * Static pass-throughs to android.util.Log; the tag and message reach the log unchanged, whatever
 * the build type.
 */
package com.lanvelor.fn.common.realname.a;

import android.util.Log;

/**
 * The real-name module's log: a() at debug level, b() at info level.
 */
public class b {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }
}
