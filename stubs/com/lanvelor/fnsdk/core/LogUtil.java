package com.lanvelor.fnsdk.core;

import android.util.Log;

/**
 * Stand-in for the SDK core (the maker's, not served): its log.
 */
public class LogUtil {

	public static void i(String msg) {
		Log.i("fnsdk", msg);
	}
}
