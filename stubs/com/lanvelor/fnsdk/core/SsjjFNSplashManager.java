package com.lanvelor.fnsdk.core;

import android.app.Activity;

/**
 * Stand-in for the SDK core (the maker's, not served): its splash screen, which here only logs.
 */
public class SsjjFNSplashManager {

	public static void showSplash(Activity activity) {
		LogUtil.i("showSplash " + activity);
	}
}
