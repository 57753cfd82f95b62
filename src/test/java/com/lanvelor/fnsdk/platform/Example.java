/*
 * Drives one login end to end and prints the outcome instead of asserting it. The adapter's init
 * comes before the special adapter's init, which takes the adapter. login() opens the login
 * screen, and Matrix.finishScreen answers it with errno 0 and a token; the listener reports this
 * as onLoginSucceed with the ext text.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the SDK core's part (init, login) and answers the stand-in's 360 login screen as
 * a user would. Run with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void loginWithQihoo() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FNAdapterQihoo adapter = new FNAdapterQihoo();
		FNSpecialAdapterQihoo special = new FNSpecialAdapterQihoo();
		adapter.setUserListener(new SsjjFNUserListener() {
			public void onLoginSucceed(SsjjFNUser user) {
				System.out.println("onLoginSucceed ext=" + user.ext);
			}

			public void onLoginFailed(String msg) {
				System.out.println("onLoginFailed " + msg);
			}

			public void onLoginCancel() {
				System.out.println("onLoginCancel");
			}

			public void onSwitchUser(SsjjFNUser user) {
				System.out.println("onSwitchUser ext=" + user.ext);
			}
		});
		adapter.init(activity, () -> System.out.println("init succeeded"));
		special.init(activity, adapter);
		adapter.login(activity);
		Matrix.finishScreen("{\"errno\":0,\"data\":{\"access_token\":\"example-token\"}}");
	}
}
