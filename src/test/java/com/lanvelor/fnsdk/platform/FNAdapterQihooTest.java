/*
 * Checks FNAdapterQihoo against Matrix's test hooks. Each adapter call should hand Matrix an
 * intent carrying a function code, and Matrix.finishScreen answers the open screen with JSON. got
 * records every listener call as a string, and got.last() names the newest. setUp yields an
 * adapter that init has already reached, so each test starts with "init" recorded.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FNAdapterQihooTest {

	static final String TOKEN_RESULT = "{\"errno\":0,\"data\":{\"access_token\":\"tok1\"}}";

	private Activity activity;
	private FNAdapterQihoo adapter;
	private final Listeners got = new Listeners();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter = got.initedAdapter(activity);
	}

	/**
	 * Reads the function code of the last intent handed to Matrix, or 0 when that intent has none.
	 */
	static int functionCode() {
		return Matrix.getLastIntent().getIntExtra("function_code", 0);
	}

	/**
	 * The ext a login hands on is JSON holding the token from TOKEN_RESULT, the verify_token
	 * action, the SDK version, and both ids from FNConfigQihoo.
	 */
	static void assertTokenExt(String ext) throws Exception {
		JSONObject json = new JSONObject(ext);
		assertEquals("tok1", json.getString("access_token"));
		assertEquals("verify_token", json.getString("action"));
		assertEquals("2.1.14", json.getString("sdkVersion"));
		assertEquals(FNConfigQihoo.fn_platformId, json.getString("fnpid"));
		assertEquals(FNConfigQihoo.fn_gameId, json.getString("fngid"));
	}

	@Test
	public void appStartInitsThe360SdkWithTheApplication() {
		// The application under test is FNApplication, and Matrix is expected to hold that same
		// object as its context rather than an activity.
		assertTrue(RuntimeEnvironment.getApplication() instanceof FNApplication);
		assertSame(RuntimeEnvironment.getApplication(), Matrix.getAppContext());
	}

	@Test
	public void initSucceedsWhen360ReportsInitDone() {
		assertEquals(Arrays.asList("init"), got.calls);
	}

	@Test
	public void callbacksAfterInitLogInSwitchAndFail() throws Exception {
		// Callback 257 with a token logs the user in, and the same code with no data object fails
		// with the fixed text. Callback 258 is expected to open the screen with code 258, as
		// switchUser does.
		Matrix.fireCallback(257, TOKEN_RESULT);
		assertEquals("loginSucceed", got.last());
		assertTokenExt(got.ext);

		Matrix.fireCallback(257, "{\"errno\":0}");
		assertEquals("loginFailed:get access_token failed!", got.last());

		Matrix.fireCallback(258, "");
		assertEquals(258, functionCode());
	}

	@Test
	public void loginAnswersTokenCancelAndFailure() throws Exception {
		// login() opens the screen with code 257. Errno 0 with a token succeeds, errno -1 counts
		// as a cancel, and errno 0 without a token fails.
		adapter.login(activity);
		assertEquals(257, functionCode());
		Matrix.finishScreen(TOKEN_RESULT);
		assertEquals("loginSucceed", got.last());
		assertTokenExt(got.ext);

		adapter.login(activity);
		Matrix.finishScreen("{\"errno\":-1}");
		assertEquals("loginCancel", got.last());

		adapter.login(activity);
		Matrix.finishScreen("{\"errno\":0,\"data\":{}}");
		assertEquals("loginFailed:get access_token failed!", got.last());
	}

	@Test
	public void switchUserAnswersTokenCancelAndFailure() throws Exception {
		adapter.switchUser(activity);
		assertEquals(258, functionCode());
		Matrix.finishScreen(TOKEN_RESULT);
		assertEquals("switchUser", got.last());
		assertTokenExt(got.ext);

		adapter.switchUser(activity);
		Matrix.finishScreen("{\"errno\":-1}");
		assertEquals("loginCancel", got.last());

		// A switch that ends with errno 0 but no token calls no listener and only shows a toast.
		int before = got.calls.size();
		adapter.switchUser(activity);
		Matrix.finishScreen("{\"errno\":0}");
		assertEquals(before, got.calls.size());
		assertEquals("切换帐号失败", ShadowToast.getTextOfLatestToast());
	}

	private SsjjFNProduct product() {
		SsjjFNProduct product = new SsjjFNProduct();
		product.uid = "u9";
		product.serverId = "s1";
		product.price = "6";
		product.callbackInfo = "cb";
		product.productName = "gold";
		product.productId = "p1";
		product.roleName = "hero";
		product.roleId = "r1";
		return product;
	}

	@Test
	public void payOpensThe360PayScreenWithTheOrder() {
		adapter.login(activity);
		Matrix.finishScreen(TOKEN_RESULT);
		SsjjFNProduct product = product();
		adapter.pay(activity, product, got.pay());

		Intent intent = Matrix.getLastIntent();
		assertEquals(1025, functionCode());
		// callbackInfo is rewritten as digits, then "_", the uid, "SSJJ" and the old callbackInfo.
		// The digits are the order id, and the whole string becomes app_ext_1.
		assertTrue(product.callbackInfo, product.callbackInfo.matches("\\d+_u9SSJJcb"));
		String orderId = product.callbackInfo.split("_")[0];
		assertEquals(orderId, intent.getStringExtra("app_order_id"));
		assertEquals(product.callbackInfo, intent.getStringExtra("app_ext_1"));
		// With IS_FIXED true, a price of 6 becomes the amount "600", a hundred times the price;
		// the earlier login supplies tok1 as access_token.
		assertEquals("600", intent.getStringExtra("amount"));
		assertEquals("tok1", intent.getStringExtra("access_token"));
		assertEquals("u9", intent.getStringExtra("qihoo_user_id"));
		assertEquals(FNConfigQihoo.APP_SERVER_NOTIFY_URI, intent.getStringExtra("notify_uri"));

		Matrix.finishScreen("{\"error_code\":0}");
		assertEquals("paySucceed", got.last());
	}

	@Test
	public void payAmountIsZeroWhenNotFixed() {
		// IS_FIXED is static and shared, so the finally block restores it for the tests that
		// follow.
		FNConfigQihoo.IS_FIXED = false;
		try {
			adapter.pay(activity, product(), got.pay());
			assertEquals("0", Matrix.getLastIntent().getStringExtra("amount"));
		} finally {
			FNConfigQihoo.IS_FIXED = true;
		}
	}

	@Test
	public void payResultCodesReachTheListener() {
		// Error_code 1 and any unknown code fail with empty text, and -1 cancels. -2 passes
		// error_msg on, and 4010201 fails with a fixed token text.
		String[][] cases = {
				{"{\"error_code\":1}", "payFailed:"},
				{"{\"error_code\":-1}", "payCancel"},
				{"{\"error_code\":-2,\"error_msg\":\"bad card\"}", "payFailed:bad card"},
				{"{\"error_code\":4010201}", "payFailed:acess_token失效"},
				{"{\"error_code\":77}", "payFailed:"},
		};
		for (String[] c : cases) {
			adapter.pay(activity, product(), got.pay());
			Matrix.finishScreen(c[0]);
			assertEquals(c[0], c[1], got.last());
		}
		// Code 4009911 and an empty result must reach no listener at all.
		int before = got.calls.size();
		adapter.pay(activity, product(), got.pay());
		Matrix.finishScreen("{\"error_code\":4009911}");
		adapter.pay(activity, product(), got.pay());
		Matrix.finishScreen("");
		assertEquals(before, got.calls.size());
	}

	@Test
	public void exitDialogCancelsOnlyOnWhichZero() {
		adapter.showPlatformExitDialog(got.exitDialog());
		assertEquals(2050, functionCode());
		// Only which 0 cancels; a which of 2 or a missing which both count as exit.
		Matrix.finishScreen("{\"which\":0}");
		assertEquals("exitDialogCancel", got.last());

		adapter.showPlatformExitDialog(got.exitDialog());
		Matrix.finishScreen("{\"which\":2}");
		assertEquals("exitDialogExit", got.last());

		adapter.showPlatformExitDialog(got.exitDialog());
		Matrix.finishScreen("{}");
		assertEquals("exitDialogExit", got.last());
	}

	@Test
	public void exitSendsExitServerWithTheCachedRole() {
		// logEnterGame caches the role, so exit() can send exitServer with role r1 and zone 2, the
		// digits of "s2", before exitCompleted.
		adapter.logEnterGame("r1", "hero", "3", "s2", "two");
		adapter.exit(() -> got.calls.add("exitCompleted"));
		HashMap event = Matrix.getLastEvent();
		assertEquals("exitServer", event.get("type"));
		assertEquals("r1", event.get("roleid"));
		assertEquals(2, event.get("zoneid"));
		assertEquals("exitCompleted", got.last());
	}

	@Test
	public void roleStatisticsSendDigitsAndDefaults() {
		// Level and zone keep only their digits, so "Lv 12" gives 12 and "s3区" gives 3.
		adapter.logEnterGame("r1", "hero", "Lv 12", "s3区", "three");
		HashMap event = Matrix.getLastEvent();
		assertEquals("enterServer", event.get("type"));
		assertEquals(3, event.get("zoneid"));
		assertEquals(12, event.get("rolelevel"));
		assertEquals("three", event.get("zonename"));
		assertEquals("hero", event.get("rolename"));

		FNAdapterQihoo fresh = got.initedAdapter(activity);
		// On a fresh adapter, empty role values send zone 0 and the fixed none-text for the id and
		// names. The level 5 the test expects is the one passed to logSelectServer.
		fresh.logLoginFinish("u1");
		fresh.logSelectServer("5", "name", "s7");
		fresh.logCreateRole("", "", "", "");
		event = Matrix.getLastEvent();
		assertEquals("createRole", event.get("type"));
		assertEquals(0, event.get("zoneid"));
		assertEquals(5, event.get("rolelevel"));
		assertEquals("无", event.get("roleid"));
		assertEquals("无", event.get("rolename"));
		assertEquals("无", event.get("zonename"));

		// Text with no digits, such as "abc", gives level 0.
		fresh.logRoleLevel("abc", "s8");
		event = Matrix.getLastEvent();
		assertEquals("levelUp", event.get("type"));
		assertEquals(8, event.get("zoneid"));
		assertEquals(0, event.get("rolelevel"));
	}

	@Test
	public void forumOpensThe360Forum() {
		adapter.showBBS(activity);
		assertEquals(2049, functionCode());
		assertEquals("out_sdk", Matrix.getLastIntent().getStringExtra("page_from"));
	}

	@Test
	public void supportedFunctionsAndApis() {
		// The adapter answers the BBS, switch and exit-dialog functions. The real-name,
		// anti-addiction and share APIs belong to the special adapter, and neither claims the
		// other's.
		assertTrue(adapter.isSurportFunc(SsjjFNTag.FUNC_showBBS));
		assertTrue(adapter.isSurportFunc(SsjjFNTag.FUNC_switchUser));
		assertTrue(adapter.isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog));
		assertFalse(adapter.isSurportFunc(SsjjFNTag.API_qihooShare));

		FNSpecialAdapterQihoo special = new FNSpecialAdapterQihoo();
		assertTrue(special.isSurportApi(SsjjFNTag.API_qihooRegRealName));
		assertTrue(special.isSurportApi(SsjjFNTag.API_qihooQueryAntiAddiction));
		assertTrue(special.isSurportApi(SsjjFNTag.API_qihooShare));
		assertFalse(special.isSurportApi(SsjjFNTag.FUNC_showBBS));
	}

	@Test
	public void lifecycleIsForwardedTo360() {
		// Matrix keeps one shared call list, so it is cleared first. Each lifecycle call should be
		// forwarded once, in order, with the set-up activity, and onDestroy arrives as "destroy".
		List<Map.Entry<String, Activity>> calls = Matrix.getCalls();
		calls.clear();
		adapter.onStart();
		adapter.onRestart();
		adapter.onResume();
		adapter.onPause();
		adapter.onStop();
		adapter.onActivityResult(1, 2, new Intent());
		adapter.onNewIntent(new Intent());
		adapter.onDestroy();
		String[] expected = {"onStart", "onRestart", "onResume", "onPause", "onStop", "onActivityResult",
				"onNewIntent", "destroy"};
		assertEquals(expected.length, calls.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], calls.get(i).getKey());
			assertSame(activity, calls.get(i).getValue());
		}
	}
}
