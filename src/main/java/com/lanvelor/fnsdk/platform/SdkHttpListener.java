/*
 * Callbacks for SdkHttpTask.doGet; QihooUserInfoTask parses the onResponse string as JSON.
 */
package com.lanvelor.fnsdk.platform;

public interface SdkHttpListener {
	public void onResponse(String response);
	public void onCancelled();
}
