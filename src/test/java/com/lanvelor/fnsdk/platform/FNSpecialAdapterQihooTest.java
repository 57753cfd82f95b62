/*
 * Checks FNSpecialAdapterQihoo once it is bound to an adapter that init has reached. Real-name
 * registration needs only the user id from logLoginFinish. The anti-addiction query and share need
 * the token that a finished login leaves.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter.QihooShareInfo;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FNSpecialAdapterQihooTest {

	private Activity activity;
	private FNAdapterQihoo adapter;
	private final FNSpecialAdapterQihoo special = new FNSpecialAdapterQihoo();
	private final Listeners got = new Listeners();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter = got.initedAdapter(activity);
		special.init(activity, adapter);
	}

	/**
	 * Login comes first and logLoginFinish second, so the token from the finished screen and the
	 * user id are both in place.
	 */
	private void logIn() {
		adapter.login(activity);
		Matrix.finishScreen(FNAdapterQihooTest.TOKEN_RESULT);
		adapter.logLoginFinish("u1");
	}

	private QihooShareInfo shareInfo() {
		QihooShareInfo info = new QihooShareInfo();
		info.title = "title";
		info.desc = "desc";
		info.bgImg = "";
		return info;
	}

	@Test
	public void realNameRegistrationPassesTheResultOn() {
		// The id from logLoginFinish goes out as qihoo_user_id. The raw result text is passed on
		// unchanged, and a null result arrives as "".
		adapter.logLoginFinish("u1");
		special.qihooRegRealName(activity, data -> got.calls.add("realName:" + data));
		assertEquals(260, FNAdapterQihooTest.functionCode());
		assertEquals("u1", Matrix.getLastIntent().getStringExtra("qihoo_user_id"));
		Matrix.finishScreen("{\"status\":1}");
		assertEquals("realName:{\"status\":1}", got.last());

		special.qihooRegRealName(activity, data -> got.calls.add("realName:" + data));
		Matrix.finishScreen(null);
		assertEquals("realName:", got.last());
	}

	@Test
	public void antiAddictionQueryReportsStatusErrorAndBadData() {
		logIn();
		// The status comes from content.ret[0].status. A non-zero error_code hands on error_msg
		// instead, and an empty ret list gives the fixed error text.
		String[][] cases = {
				{"{\"error_code\":0,\"content\":{\"ret\":[{\"status\":0}]}}", "0"},
				{"{\"error_code\":0,\"content\":{\"ret\":[{\"status\":1}]}}", "1"},
				{"{\"error_code\":0,\"content\":{\"ret\":[{\"status\":2}]}}", "2"},
				{"{\"error_code\":4010201,\"error_msg\":\"token expired\"}", "token expired"},
				{"{\"error_code\":0,\"content\":{\"ret\":[]}}", "查询出现异常"},
		};
		for (String[] c : cases) {
			special.qihooQueryAntiAddiction(activity, status -> got.calls.add("status:" + status));
			assertEquals(2052, FNAdapterQihooTest.functionCode());
			assertEquals("tok1", Matrix.getLastIntent().getStringExtra("access_token"));
			assertEquals("u1", Matrix.getLastIntent().getStringExtra("qihoo_user_id"));
			Matrix.finishScreen(c[0]);
			assertEquals(c[0], "status:" + c[1], got.last());
		}
	}

	@Test
	public void shareReportsSuccessOrFailure() {
		logIn();
		special.qihooShare(activity, shareInfo(), got.share());
		Intent intent = Matrix.getLastIntent();
		assertEquals(2069, FNAdapterQihooTest.functionCode());
		assertEquals("title", intent.getStringExtra("share_title"));
		// Success reports share_way, and failure reports errmsg.
		Matrix.finishScreen("{\"errno\":0,\"shared\":true,\"errmsg\":\"\",\"share_way\":\"weixin\"}");
		assertEquals("shareSuccess:weixin", got.last());

		special.qihooShare(activity, shareInfo(), got.share());
		Matrix.finishScreen("{\"errno\":1,\"shared\":false,\"errmsg\":\"closed\",\"share_way\":\"\"}");
		assertEquals("shareFailed:closed", got.last());
	}

	@Test
	public void queryAndShareNeedAToken() {
		Matrix.finishScreen(null);
		Intent before = Matrix.getLastIntent();
		int calls = got.calls.size();
		// Without a login there is no token, so neither call opens a screen and the last intent
		// stays the same; a result finished afterwards reaches no listener.
		special.qihooQueryAntiAddiction(activity, status -> got.calls.add("status:" + status));
		special.qihooShare(activity, shareInfo(), got.share());
		assertSame(before, Matrix.getLastIntent());
		Matrix.finishScreen("{\"error_code\":0,\"content\":{\"ret\":[{\"status\":0}]}}");
		assertEquals(calls, got.calls.size());
	}
}
