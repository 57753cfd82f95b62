package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;

/**
 * Stand-in for the SDK core (the maker's, not served): its event log and order service. Events are logged; an order id is made here, in
 * place of the core's server, and handed on before getOrderId returns.
 */
public class SsjjFNLogManager {

	private static final SsjjFNLogManager instance = new SsjjFNLogManager();
	private long lastOrderId = System.currentTimeMillis();

	public static SsjjFNLogManager getInstance() {
		return instance;
	}

	public void logAppOpen(Activity activity) {
		LogUtil.i("logAppOpen " + activity);
	}

	public void logBeforeLogin() {
		LogUtil.i("logBeforeLogin");
	}

	public void logLoginFinish(String uid) {
		LogUtil.i("logLoginFinish uid=" + uid);
	}

	public void logSelectServer(String roleLevel, String uid, String userName, String serverId) {
		LogUtil.i("logSelectServer level=" + roleLevel + " uid=" + uid + " name=" + userName + " server=" + serverId);
	}

	public void logCreateRole(String roleName, String uid, String serverId) {
		LogUtil.i("logCreateRole role=" + roleName + " uid=" + uid + " server=" + serverId);
	}

	public void logRoleLevel(String roleLevel, String uid, String serverId) {
		LogUtil.i("logRoleLevel level=" + roleLevel + " uid=" + uid + " server=" + serverId);
	}

	public synchronized void getOrderId(String uid, String serverId, String price, String callbackInfo, SsjjFNOrderListener listener) {
		LogUtil.i("getOrderId uid=" + uid + " server=" + serverId + " price=" + price + " cb=" + callbackInfo);
		Bundle values = new Bundle();
		values.putString("orderId", String.valueOf(++lastOrderId));
		listener.onCompleted(values);
	}
}
