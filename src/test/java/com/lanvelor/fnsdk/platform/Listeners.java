/*
 * A test helper that records each callback from the plug-in as a string in one list, in the order
 * the calls arrive. It covers the user listener it implements and the pay, exit-dialog and share
 * listeners it hands out. initedAdapter wires a new FNAdapterQihoo to it and starts init. Tests
 * then read calls, or last(), to check which outcome came and in what order.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Records, in order, every listener call that the plug-in makes.
 */
class Listeners implements SsjjFNUserListener {

	/**
	 * All listeners from this object write here, so the order holds across kinds. A message
	 * follows a colon, e.g. onLoginFailed("timeout") adds "loginFailed:timeout".
	 */
	final List<String> calls = new ArrayList<>();
	/**
	 * Null until a login or switch arrives; each of these overwrites it.
	 */
	String ext;

	/** The SDK core's part: an adapter that reports to this, inited on the activity. */
	FNAdapterQihoo initedAdapter(Activity activity) {
		FNAdapterQihoo adapter = new FNAdapterQihoo();
		// Set before init, so the adapter already holds this listener when init runs.
		adapter.setUserListener(this);
		adapter.init(activity, () -> calls.add("init"));
		return adapter;
	}

	String last() {
		// Gives null on an empty list rather than throwing.
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	public void onLoginSucceed(SsjjFNUser user) {
		// A null user throws NullPointerException here, before anything is recorded.
		ext = user.ext;
		calls.add("loginSucceed");
	}

	public void onLoginFailed(String msg) {
		calls.add("loginFailed:" + msg);
	}

	public void onLoginCancel() {
		calls.add("loginCancel");
	}

	public void onSwitchUser(SsjjFNUser user) {
		ext = user.ext;
		calls.add("switchUser");
	}

	SsjjFNPayListener pay() {
		return new SsjjFNPayListener() {
			public void onSucceed() {
				calls.add("paySucceed");
			}

			public void onFailed(String msg) {
				calls.add("payFailed:" + msg);
			}

			public void onCancel() {
				calls.add("payCancel");
			}
		};
	}

	SsjjFNExitDialogListener exitDialog() {
		return new SsjjFNExitDialogListener() {
			public void onCancel() {
				calls.add("exitDialogCancel");
			}

			public void onExit() {
				calls.add("exitDialogExit");
			}
		};
	}

	SsjjFNSpecialAdapter.QihooShareListener share() {
		return new SsjjFNSpecialAdapter.QihooShareListener() {
			public void onSuccess(String shareWay) {
				calls.add("shareSuccess:" + shareWay);
			}

			public void onFailed(String errmsg) {
				calls.add("shareFailed:" + errmsg);
			}
		};
	}
}
