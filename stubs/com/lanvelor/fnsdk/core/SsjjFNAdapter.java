package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * Stand-in for the SDK core (the maker's, not served): the channel adapter that the core loads, with plain bodies.
 */
public abstract class SsjjFNAdapter {

	public static boolean isIn(String value, String... values) {
		for (String v : values) {
			if (v.equals(value)) {
				return true;
			}
		}
		return false;
	}

	public boolean isSurportFunc(String func) {
		return false;
	}

	public abstract void init(Activity activity, SsjjFNInitListener initListener);

	public abstract void login(Activity activity);

	public void exit(SsjjFNExitListener listener) {
	}

	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
	}

	public void switchUser(Activity activity) {
	}

	public void showBBS(Activity activity) {
	}

	public abstract void setUserListener(SsjjFNUserListener listener);

	public abstract void pay(Activity activity, SsjjFNProduct productInfo, SsjjFNPayListener listener);

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
	}

	public void hideFloatBar(Activity activity) {
	}

	public void showFloatBar(Activity activity) {
	}

	public void logLoginFinish(String userId) {
	}

	public void logSelectServer(String roleLevel, String userName, String serverId) {
	}

	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
	}

	public void logRoleLevel(String roleLevel, String serverId) {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
