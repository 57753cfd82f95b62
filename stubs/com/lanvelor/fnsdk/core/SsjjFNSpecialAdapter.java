package com.lanvelor.fnsdk.core;

import android.app.Activity;

/**
 * Stand-in for the SDK core (the maker's, not served): the channel's special calls, with the types they hand on.
 */
public abstract class SsjjFNSpecialAdapter {

	public static class QihooShareInfo {
		public String title;
		public String desc;
		public String picture;
		public String icon;
		public String bgImg;
		public boolean isLandScape;
	}

	public interface QihooShareListener {
		void onSuccess(String shareWay);

		void onFailed(String errmsg);
	}

	public interface QihooRegRealNameListener {
		void onCompleted(String data);
	}

	public interface QihooQueryAntiAddictionListener {
		void onCompleted(String status);
	}

	public abstract void init(Activity activity, SsjjFNAdapter adapter);

	public boolean isSurportApi(String apiTag) {
		return false;
	}

	public void qihooRegRealName(Activity activity, QihooRegRealNameListener listener) {
	}

	public void qihooQueryAntiAddiction(Activity activity, QihooQueryAntiAddictionListener listener) {
	}

	public void qihooShare(Activity activity, QihooShareInfo info, QihooShareListener listener) {
	}

	protected boolean isIn(String value, String... values) {
		return SsjjFNAdapter.isIn(value, values);
	}
}
