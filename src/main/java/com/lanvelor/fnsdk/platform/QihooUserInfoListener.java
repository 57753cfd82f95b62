/*
 * Receives QihooUserInfoTask's parsed result, or null after a cancellation.
 */
package com.lanvelor.fnsdk.platform;

public interface QihooUserInfoListener {
	public void onGotUserInfo(QihooUserInfo userInfo);
}
