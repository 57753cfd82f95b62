package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the 360 game SDK's entry point (the real SDK, with its sign-in, billing and share
 * screens, is not served). It keeps what the plug-in hands it: the callback of setActivity, which
 * it answers with 2092 (init done), the Intent and callback of the screen last opened, the last
 * statistics event and the lifecycle calls. No screen answers by itself: only a test, the example
 * or a try answers it, through {@link #finishScreen(String)} and {@link #fireCallback(int, String)}.
 * So a pay screen stays unpaid unless such a call answers it.
 */
public class Matrix {

	public static final int CALLBACK_INIT_DONE = 2092;

	private static Context appContext;
	private static CPCallBackMgr.MatrixCallBack matrixCallBack;
	private static Intent screenIntent;
	private static IDispatcherCallback screenCallback;
	private static HashMap lastEvent;
	private static final List<Map.Entry<String, Activity>> calls = new ArrayList<>();

	public static void initInApplication(Context context) {
		appContext = context;
	}

	public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callBack, boolean debug) {
		matrixCallBack = callBack;
		callBack.execute(activity, CALLBACK_INIT_DONE, "");
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		screenIntent = intent;
		screenCallback = callback;
	}

	public static void statEventInfo(Context context, HashMap event) {
		lastEvent = event;
	}

	public static void onStart(Activity activity) {
		record("onStart", activity);
	}

	public static void onRestart(Activity activity) {
		record("onRestart", activity);
	}

	public static void onResume(Activity activity) {
		record("onResume", activity);
	}

	public static void onPause(Activity activity) {
		record("onPause", activity);
	}

	public static void onStop(Activity activity) {
		record("onStop", activity);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		record("onActivityResult", activity);
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		record("onNewIntent", activity);
	}

	public static void destroy(Activity activity) {
		record("destroy", activity);
	}

	private static void record(String call, Activity activity) {
		calls.add(new AbstractMap.SimpleEntry<>(call, activity));
	}

	// For tests, the example and tries only.

	public static Context getAppContext() {
		return appContext;
	}

	public static Intent getLastIntent() {
		return screenIntent;
	}

	public static HashMap getLastEvent() {
		return lastEvent;
	}

	public static List<Map.Entry<String, Activity>> getCalls() {
		return calls;
	}

	/** The user closes the open screen with this result; a screen opened without a callback answers nothing. */
	public static void finishScreen(String result) {
		IDispatcherCallback callback = screenCallback;
		screenCallback = null;
		if (callback != null) {
			callback.onFinished(result);
		}
	}

	/** The SDK calls the game back through the callback kept by setActivity. */
	public static void fireCallback(int callbackType, String data) {
		matrixCallBack.execute(appContext, callbackType, data);
	}
}
