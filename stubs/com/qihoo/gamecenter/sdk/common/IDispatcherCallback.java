package com.qihoo.gamecenter.sdk.common;

/**
 * Stand-in for the 360 game SDK's screen result callback (the real SDK is not served).
 */
public interface IDispatcherCallback {
	void onFinished(String data);
}
