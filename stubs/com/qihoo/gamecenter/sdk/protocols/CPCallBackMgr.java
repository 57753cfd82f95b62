package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

/**
 * Stand-in for the 360 game SDK's callback holder (the real SDK is not served).
 */
public class CPCallBackMgr {

	public interface MatrixCallBack {
		void execute(Context context, int callbackType, String data);
	}
}
