/*
 * Connects the generic adapter contract to the 360 game-center SDK through its Matrix entry
 * points. init registers one Matrix callback that dispatches on a numeric callback type. Login,
 * account switch, quit dialog, forum and payment each build an Intent for ContainerActivity,
 * tagged with a function_code, and hand it to Matrix along with a result callback. A successful
 * login or switch becomes an SsjjFNUser whose ext JSON carries the access token, and that token is
 * cached for later payments. Role and server values from the log methods are cached in fields and
 * reported through Matrix.statEventInfo. mActivity is overwritten by most entry points, and every
 * lifecycle forward passes whichever activity was stored last.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNSplashManager;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FNAdapterQihoo extends SsjjFNAdapter {
	/**
	 * Tag for the Log.d calls in the login and pay callbacks.
	 */
	private static final String TAG = "fnsdk360";
	protected static final String RESPONSE_TYPE_CODE = "code";

	/**
	 * Set only by logLoginFinish and passed to the log manager by logSelectServer, logCreateRole
	 * and logRoleLevel; it stays null until logLoginFinish runs.
	 */
	protected String mUid;
	// 当前用户的access_token
	protected String mAccessToken = null;
	/**
	 * Replaced by init, login, pay, switchUser, showBBS and the float-bar methods. Read by the
	 * quit dialog, the stat upload, the switch-failure toast and every lifecycle forward.
	 */
	private Activity mActivity;
	/**
	 * Receives results from three paths: the 257 branch of init's Matrix callback, doSdkLogin, and
	 * mAccountSwitchCallback.
	 */
	private SsjjFNUserListener mUserListener;
	/**
	 * Replaced on each showPlatformExitDialog call, so the quit callback reaches the listener from
	 * the latest call.
	 */
	private SsjjFNExitDialogListener mExitDialogListener;
	/**
	 * Written by the order listener as "<orderId>_<uid>" and prefixed onto callbackInfo in pay.
	 */
	private String mFNSDKOrderId;

	/**
	 * These four values become the "type" entry of the stat map built in doSdkGetUserInfoByCP.
	 */
	private String type_enterServer = "enterServer";
	private String type_levelUp = "levelUp";
	private String type_createRole = "createRole";
	private String type_exitServer = "exitServer";

	/**
	 * The cached role and server values are never cleared, so each upload reuses the last values
	 * seen; for example, exit after logEnterGame reports that same role and server.
	 */
	private String mServerId = null;
	private String mServerName = null;
	private String mRoleId = null;
	private String mRoleName = null;
	private String mRoleLevel = null;

	/**
	 * Copies the 360 ids into the shared FNConfig, so the fnpid and fngid sent in the login
	 * payload come from FNConfigQihoo.
	 */
	FNAdapterQihoo() {
		FNConfig.fn_gameId = FNConfigQihoo.fn_gameId;
		FNConfig.fn_platformId = FNConfigQihoo.fn_platformId;
		FNConfig.fn_platformTag = FNConfigQihoo.fn_platformTag;
	}

	@Override
	public boolean isSurportFunc(String func) {
		// Answers true only for the forum, switch-user and platform exit-dialog tags, and false
		// for every other function.
		return isIn(func, SsjjFNTag.FUNC_showBBS, SsjjFNTag.FUNC_switchUser,
				SsjjFNTag.FUNC_showPlatformExitDialog);
	}

	@Override
	public void init(final Activity activity, final SsjjFNInitListener initListener) {
		// Stored before the runnable is posted, so lifecycle forwards and the stat upload already
		// have an activity.
		mActivity = activity;
		SsjjFNLogManager.getInstance().logAppOpen(activity);

		// SDK初始化并显示闪屏(active创建后执行此方法)
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The splash is shown before Matrix.setActivity, and both run on the UI thread.
				SsjjFNSplashManager.showSplash(activity);
				Matrix.setActivity(activity, new CPCallBackMgr.MatrixCallBack() {
					@Override
					public void execute(Context context, int callbackType, String data) {
						/**
						 * 258：切换账号
						 * 2092：初始化回调， 257：登录回调， 2093：实名制回调
						 * **/
						if (callbackType == 258) {//切换账号
							// A switch started by the platform reuses the switchUser flow, so its
							// result arrives through mAccountSwitchCallback.
							doSdkSwitchAccount(activity, FNConfigQihoo.IS_LANDSCAPE);

						} else if (callbackType == 2092) {// 初始化回调
							// Success is reported only when Matrix sends 2092; this code has no
							// failure path for init.
							if (initListener != null) {
								initListener.onSucceed();
							}

						} else if (callbackType == 257) {// 360登录游戏
							// Handled like doSdkLogin's callback, but with null checks on
							// mUserListener; a failed parse leaves mAccessToken null.
							mAccessToken = parseAccessTokenFromLoginResult(data);
							if (!TextUtils.isEmpty(mAccessToken)) {
								// The payload becomes ext, holding access_token, action
								// "verify_token", sdkVersion "2.1.14", fnpid and fngid; a
								// JSONException is only printed, and the fields put before it stay
								// in place.
								JSONObject json = new JSONObject();
								try {
									json.put("access_token", mAccessToken);
									json.put("action", "verify_token");
									json.put("sdkVersion", "2.1.14");
									json.put("fnpid", FNConfig.fn_platformId);
									json.put("fngid", FNConfig.fn_gameId);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								SsjjFNUser mUser = new SsjjFNUser();
								// uid and name are left empty, so the token inside ext is the only
								// identity this user object carries.
								mUser.uid = "";
								mUser.name = "";
								mUser.ext = json.toString();
								if (mUserListener != null) {
									mUserListener.onLoginSucceed(mUser);
								}

							} else {
								if (mUserListener != null) {
									mUserListener.onLoginFailed("get access_token failed!");
								}

							}

						} else if (callbackType == 2093) {// 收到登录后实名制处理完后的回调
							// 2093 is only logged and no listener is called.
							LogUtil.i("cp收到登录后实名制处理完后的回调：" + data);
						}
					}
				}, false);
			}
		});
	}

	@Override
	public void login(final Activity activity) {
		this.mActivity = activity;
		// Logs the pre-login step on the calling thread, then opens the login screen on the UI
		// thread; the result arrives in doSdkLogin's callback.
		SsjjFNLogManager.getInstance().logBeforeLogin();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				doSdkLogin(activity, FNConfigQihoo.IS_LANDSCAPE);
			}
		});

	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		// Uploads an exitServer stat with the cached role values, then calls onCompleted right
		// away without waiting on Matrix.
		doSdkGetUserInfoByCP(type_exitServer);
		if (listener != null) {
			listener.onCompleted();
		}

	}

	@Override
	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		// Must be stored before doSdkQuit, because the quit callback reads this field rather than
		// a parameter.
		this.mExitDialogListener = listener;
		// Uses the stored mActivity, because this method takes no activity of its own.
		doSdkQuit(mActivity, FNConfigQihoo.IS_LANDSCAPE);
	}

	@Override
	public void switchUser(Activity activity) {
		this.mActivity = activity;
		// The outcome arrives in mAccountSwitchCallback as onSwitchUser or onLoginCancel, or as a
		// toast when no token is found.
		doSdkSwitchAccount(activity, FNConfigQihoo.IS_LANDSCAPE);
	}

	@Override
	public void showBBS(Activity activity) {
		this.mActivity = activity;
		doSdkBBS(activity, FNConfigQihoo.IS_LANDSCAPE);
	}

	@Override
	public void setUserListener(SsjjFNUserListener listener) {
		this.mUserListener = listener;
	}

	@Override
	public void pay(final Activity activity, final SsjjFNProduct productInfo, final SsjjFNPayListener listener) {
		this.mActivity = activity;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 调用聚合下单接口
				SsjjFNLogManager.getInstance().getOrderId(productInfo.uid, productInfo.serverId,
						productInfo.price, productInfo.callbackInfo,
						new SsjjFNOrderListener() {
							@Override
							public void onException(SsjjFNException e) {
								Log.d("mFNSDKOrderId", e.getMessage());
							}

							@Override
							public void onCompleted(Bundle values) {
								// For example, orderId "1001" and uid "42" give "1001_42".
								mFNSDKOrderId = values.getString("orderId") + "_" + productInfo.uid;
							}
						});

				// Modifies the caller's product in place, e.g. "1001_42" and "x" give
				// "1001_42SSJJx"; getQihooPay later splits on "_" and sends "1001" as the app
				// order id.
				productInfo.callbackInfo = mFNSDKOrderId + "SSJJ" + productInfo.callbackInfo;

				// IS_FIXED decides whether product.price or "0" becomes the charged amount.
				doSdkPay(activity, productInfo, FNConfigQihoo.IS_LANDSCAPE, FNConfigQihoo.IS_FIXED, listener);
			}
		});
	}

	/**
	 * 角色ID、角色名、角色等级、区服ID、区服名称
	 */
	@Override
	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		// All five values are cached before the enterServer upload, which reads them from the
		// fields.
		this.mRoleId = roleId;
		this.mRoleName = roleName;
		this.mRoleLevel = roleLevel;
		this.mServerId = serverId;
		this.mServerName = serverName;
		doSdkGetUserInfoByCP(type_enterServer);
	}

	@Override
	public void hideFloatBar(Activity activity) {
		// Only records the activity; no float bar is shown or hidden here.
		this.mActivity = activity;
	}

	@Override
	public void showFloatBar(Activity activity) {
		// Only records the activity; no float bar is shown or hidden here.
		this.mActivity = activity;
	}

	@Override
	public void logLoginFinish(String userId) {
		mUid = userId;
		SsjjFNLogManager.getInstance().logLoginFinish(userId);
	}

	@Override
	public void logSelectServer(String roleLevel, String userName, String serverId) {
		// Updates the cached level and server, but unlike logRoleLevel sends no stat to 360.
		this.mRoleLevel = roleLevel;
		this.mServerId = serverId;
		SsjjFNLogManager.getInstance().logSelectServer(roleLevel, mUid, userName, serverId);
	}

	/**
	 * 上传创建角色信息，参数分别是：角色ID，角色名，服务器id，服务器名称
	 */
	@Override
	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		this.mRoleId = roleId;
		this.mRoleName = roleName;
		this.mServerId = serverId;
		this.mServerName = serverName;
		// The log manager gets roleName, mUid and serverId, while the 360 upload below reads every
		// cached field.
		SsjjFNLogManager.getInstance().logCreateRole(roleName, mUid, serverId);
		// 调用360上传数据接口
		doSdkGetUserInfoByCP(type_createRole);
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
		this.mRoleLevel = roleLevel;
		this.mServerId = serverId;
		SsjjFNLogManager.getInstance().logRoleLevel(roleLevel, mUid, serverId);
		// 调用360上传数据接口
		doSdkGetUserInfoByCP(type_levelUp);
	}

	/**
	 * function_code 257 matches the login callback type that init's Matrix callback handles; close
	 * icon, offline support and backgrounds come from FNConfigQihoo, and auto-login options are
	 * fixed to false.
	 */
	private Intent getLoginIntent(Activity activity, boolean isLandScape) {
		Intent it = new Intent(activity, ContainerActivity.class);
		// 界面相关参数，360闪屏的横竖屏，请与您的主Activity保持一致，避免切换造成的不必要的Activity重建
		it.putExtra("screen_orientation", isLandScape); // 横竖屏参数，必传项
		/** true为横屏；false为竖屏。 360SDK默认为竖屏**/
		it.putExtra("function_code", 257);
		it.putExtra("login_show_close_icon", FNConfigQihoo.IS_LOGIN_SHOW_CLOSE_ICON);
		it.putExtra("support_offline", FNConfigQihoo.IS_SUPPORT_OFFLINE);
		// 此参数仅对离线登录生效，如果support_offline为false，该参数不管设置什么值都不影响登录界面
		it.putExtra("show_autologin_switch", FNConfigQihoo.IS_SHOW_AUTOLOGIN_SWITCH);
		it.putExtra("hide_wellcom", FNConfigQihoo.IS_HIDE_WELLCOME);
		it.putExtra("ui_background_pictrue", FNConfigQihoo.UI_BACKGROUND_PICTRUE); // 背景
		// 高度超出手机的话，可以截取一段
		it.putExtra("ui_background_picture_in_assets",
				FNConfigQihoo.UI_BACKGROUND_PICTURE_IN_ASSERTS); // 同上，配置assets目录的背景图
		/** 使用SDK界面自动登录*/
		it.putExtra("autologin_noui", false);
		/** 有界面自动登录失败后，是否显示登录窗口。*/
		it.putExtra("show_dlg_on_failed_autologin", false);
	
		it.putExtra("social_share_debug", false);
		return it;
	}

	/**
	 * 判断是否是登录界面上点击了 "关闭"
	 *
	 * @param loginRes
	 * @return
	 */
	private boolean isCancelLogin(String loginRes) {
		try {
			JSONObject jo = new JSONObject(loginRes);
			// optInt falls back to -1, so a result without errno also counts as a cancel; text
			// that cannot be parsed returns false, and the caller then goes on to token parsing.
			int errno = jo.optInt("errno", -1);
			if (-1 == errno) {
				return true;
			}
		} catch (Exception e) {

		} // 根据"接入360SDK 接口说明"，点击了登录界面的关闭，errno为-1
		return false;
	}

	/**
	 * 从登录结果中获取当前用户信息
	 *
	 * @param loginRes
	 * @return
	 */
	private QihooUserInfo parseUserInfoFromLoginResult(String loginRes) {
		// Walks data.user_login_res.data.accessinfo.user_me; if any level is missing or is not an
		// object, it returns null.
		try {
			JSONObject jsonRes = new JSONObject(loginRes).getJSONObject("data");
			JSONObject joUserLoginRes = jsonRes.getJSONObject("user_login_res");
			JSONObject joUserData = joUserLoginRes.getJSONObject("data");
			JSONObject joAccessInfo = joUserData.getJSONObject("accessinfo");
			JSONObject joUserMe = joAccessInfo.getJSONObject("user_me");
			return QihooUserInfo.parseUserInfo(joUserMe);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 从登录结果中获取当前用户的access_token
	 *
	 * @param loginRes
	 * @return
	 */
	private String parseAccessTokenFromLoginResult(String loginRes) {
		// Returns data.access_token, or null when the text or the key is missing, and callers
		// treat null as a failed login.
		try {
			JSONObject jsonRes = new JSONObject(loginRes).getJSONObject("data");
			return jsonRes.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected void doSdkLogin(Activity activity, boolean isLandScape) {
		Intent intent = getLoginIntent(activity, isLandScape);
		Matrix.execute(activity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				// A cancel goes to onLoginCancel; every other result is treated as a login
				// attempt.
				if (isCancelLogin(data)) {
					mUserListener.onLoginCancel();
				} else {
					// 登录结果中含有access_token，不写入日志
					Log.d(TAG, "mLoginCallback");
					// Overwrites the cached token, with null when parsing fails, and getQihooPay
					// reads this same field.
					mAccessToken = parseAccessTokenFromLoginResult(data);
					if (!TextUtils.isEmpty(mAccessToken)) {
						JSONObject json = new JSONObject();
						try {
							json.put("access_token", mAccessToken);
							json.put("action", "verify_token");
							json.put("sdkVersion", "2.1.14");
							json.put("fnpid", FNConfig.fn_platformId);
							json.put("fngid", FNConfig.fn_gameId);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						SsjjFNUser mUser = new SsjjFNUser();
						mUser.uid = "";
						mUser.name = "";
						mUser.ext = json.toString();
						// Builds the same payload as the 257 branch in init: uid and name are
						// empty, and the token is in ext.
						mUserListener.onLoginSucceed(mUser);

					} else {
						mUserListener.onLoginFailed("get access_token failed!");
					}

				}
			}
		});
	}

	/**
	 * <p style="color:red;">函数功能：生成打开360退出界面的Intent。
	 */
	private Intent getQuitIntent(Activity activity, boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		// function_code 2050 selects the quit screen, which shares the background settings with
		// the login screen.
		bundle.putInt("function_code", 2050);
		bundle.putString("ui_background_pictrue", FNConfigQihoo.UI_BACKGROUND_PICTRUE);
		bundle.putString("ui_background_picture_in_assets",
				FNConfigQihoo.UI_BACKGROUND_PICTURE_IN_ASSERTS);

		// 呼叫360SDK接口
		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		return it;
	}

	/**
	 * 上传角色信息接口
	 *
	 * @描述: type:枚举(登录enterServer)(升级levelUp)(创建createRole)(登出exitServer)
	 */
	protected void doSdkGetUserInfoByCP(String type) {
		// The numeric fields default to 0 and the text fields to "无" when the cached value is null
		// or empty.
		int serverIdF = 0;
		String serverNameF = null;
		String roleIDF = null;
		String roleNameF = null;
		int roleLevelF = 0;

		if (TextUtils.isEmpty(mServerId)) {
			serverIdF = 0;
		} else {
			// Digits are extracted from free text, e.g. a server id of "S12" becomes zone 12.
			serverIdF = parseNumber(mServerId);
		}

		if (TextUtils.isEmpty(mServerName)) {
			serverNameF = "无";
		} else {
			serverNameF = mServerName;
		}

		if (TextUtils.isEmpty(mRoleId)) {
			roleIDF = "无";
		} else {
			roleIDF = mRoleId;
		}

		if (TextUtils.isEmpty(mRoleName)) {
			roleNameF = "无";
		} else {
			roleNameF = mRoleName;
		}

		if (TextUtils.isEmpty(mRoleLevel)) {
			roleLevelF = 0;
		} else {
			roleLevelF = parseNumber(mRoleLevel);
		}

		// Only type, zone and role fields vary; profession, power, vip, party and friend fields
		// are always 0 or "无".
		HashMap map = new HashMap();
		map.put("type", type);// 登录(升级)(创建角色)(登出)
		map.put("zoneid", serverIdF);// 区服ID
		map.put("zonename", serverNameF);// 区服名称
		map.put("roleid", roleIDF);// 角色ID
		map.put("rolename", roleNameF);// 角色名
		map.put("rolelevel", roleLevelF);// 角色等级
		map.put("professionid", 0);// 角色职业id
		map.put("profession", "无");// 角色职业
		map.put("gender", "无");// 角色性别
		map.put("professionroleid", 0);// 职业角色id
		map.put("professionrolename", "无");// 职业角色名
		map.put("power", 0);// 角色战力
		map.put("vip", 0);// 角色VIP
		map.put("partyid", 0);
		map.put("partyname", "无");
		map.put("partyroleid", 0);
		map.put("partyrolename", "无");
		map.put("firendlist", "无");

		// The upload is skipped when no activity has been stored yet by init or another entry
		// point.
		if (mActivity != null) {
			Matrix.statEventInfo(this.mActivity.getApplicationContext(), map);
		}
	}

	// 提取字符串中的数字并转为整数，无法转换时返回0
	private int parseNumber(String text) {
		// Keeps every digit in order and drops everything else, so "A-1b2" gives 12 and "-5" gives
		// 5. With no digits, Integer.valueOf("") throws and the method returns 0; a digit run too
		// long for an int also returns 0.
		int number = 0;
		if (text != null) {
			text = text.trim();
			String digits = "";
			if (!TextUtils.isEmpty(text)) {
				for (int i = 0; i < text.length(); i++) {
					if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
						digits += text.charAt(i);
					}

				}

				try {
					number = Integer.valueOf(digits);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return number;

	}

	/**
	 * <p>
	 * 函数功能：打开360退出界面。
	 *
	 * @param activity
	 * @param isLandScape
	 *            横竖屏，true为横屏；false为竖屏。
	 */
	protected void doSdkQuit(Activity activity, boolean isLandScape) {
		Intent intent = getQuitIntent(activity, isLandScape);

		Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				// 退出回调返回实例
				try {
					JSONObject jsonRes = new JSONObject(data);
					// which 0 calls onCancel; any other value, including the missing-key default
					// of -1, calls onExit; text that cannot be parsed calls neither listener
					// method.
					int which = jsonRes.optInt("which", -1);
					switch (which) {
					case 0: {
						mExitDialogListener.onCancel();
					}
						break;
					default: {
						mExitDialogListener.onExit();
					}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private Intent getSwitchAccountIntent(Activity activity, boolean isLandScape) {
		Intent it = new Intent(activity, ContainerActivity.class);
		// ，请与您的主Activity保持一致，避免切换造成的不必要的Activity重建
		it.putExtra("screen_orientation", isLandScape); // 横竖屏参数，必传项
		/** true为横屏；false为竖屏。 **/
		it.putExtra("function_code", 258);
		it.putExtra("login_show_close_icon", FNConfigQihoo.IS_LOGIN_SHOW_CLOSE_ICON);
		it.putExtra("support_offline", FNConfigQihoo.IS_SUPPORT_OFFLINE);
		it.putExtra("hide_wellcom", FNConfigQihoo.IS_HIDE_WELLCOME);
		it.putExtra("ui_background_pictrue", FNConfigQihoo.UI_BACKGROUND_PICTRUE);
		it.putExtra("ui_background_picture_in_assets", FNConfigQihoo.UI_BACKGROUND_PICTURE_IN_ASSERTS);
		it.putExtra("social_share_debug", FNConfigQihoo.IS_SOCIAL_SHARE_DEBUG);
		return it;
	}

	/**
	 * <p style="color:red;">函数功能：执行切换账号的操作，切换结果在mAccountSwitchCallback中处理。
	 */
	protected void doSdkSwitchAccount(Activity activity, boolean isLandScape) {
		Intent it = getSwitchAccountIntent(activity, isLandScape);
		Matrix.invokeActivity(activity, it, mAccountSwitchCallback);
	}

	/**
	 * 切换账号的回调，在此执行游戏切换账号的逻辑
	 */
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// Same cancel test and token parsing as login, but success calls onSwitchUser instead
			// of onLoginSucceed.
			if (isCancelLogin(data)) {
				mUserListener.onLoginCancel();
			} else {
				mAccessToken = parseAccessTokenFromLoginResult(data);
				if (!TextUtils.isEmpty(mAccessToken)) {
					JSONObject json = new JSONObject();
					try {
						json.put("access_token", mAccessToken);
						json.put("action", "verify_token");
						json.put("sdkVersion", "2.1.14");
						json.put("fnpid", FNConfig.fn_platformId);
						json.put("fngid", FNConfig.fn_gameId);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					SsjjFNUser mUser = new SsjjFNUser();
					mUser.uid = "";
					mUser.name = "";
					mUser.ext = json.toString();
					if (mUserListener != null) {
						mUserListener.onSwitchUser(mUser);
					}

				} else {
					// A missing token only shows a toast on mActivity, and the user listener is
					// not told.
					Toast.makeText(mActivity, "切换帐号失败", Toast.LENGTH_LONG).show();
				}

			}
		}
	};

	private Intent getBBSIntent(Activity activity, boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		// function_code 2049 with page_from "out_sdk" selects the forum screen.
		bundle.putInt("function_code", 2049);
		bundle.putString("page_from", "out_sdk");

		// 呼叫360SDK接口
		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		return it;
	}

	/**
	 * <p style="color:red;">函数功能：进入360论坛。
	 */
	protected void doSdkBBS(Activity activity, boolean isLandScape) {
		Intent intent = getBBSIntent(activity, isLandScape);
		// Passes a null callback, so no result from the forum comes back to this adapter.
		Matrix.invokeActivity(activity, intent, null);
	}

	private QihooPayInfo getQihooPay(SsjjFNProduct product, String moneyAmount) {
		// 根据运营需求，设置各种参数，一下参数为样例参数，请根据实际需求设置
		String access_token = this.mAccessToken;
		String qihoo_userid = product.uid;// 360的UID
		// moneyAmount为支付的人民币价格，单位为元
		QihooPayInfo qihooPayInfo = new QihooPayInfo();
		qihooPayInfo.setAccessToken(access_token);
		qihooPayInfo.setQihooUserId(qihoo_userid);

		// moneyAmount is read as whole yuan and multiplied by 100 into fen, so "6" gives "600";
		// null or "" gives 0.
		int moneyAmountInt = 0;
		if (moneyAmount != null && !"".equals(moneyAmount)) {
			moneyAmountInt = Integer.valueOf(moneyAmount);
		}

		// 聚合上行====元；360====分
		moneyAmountInt = moneyAmountInt * 100;
		qihooPayInfo.setMoneyAmount(moneyAmountInt + "");
		qihooPayInfo.setExchangeRate(FNConfigQihoo.PAY_EXCHANGE_RATE);
		qihooPayInfo.setProductName(product.productName);
		qihooPayInfo.setProductId(product.productId);
		qihooPayInfo.setNotifyUri(FNConfigQihoo.APP_SERVER_NOTIFY_URI);
		qihooPayInfo.setAppName(FNConfigQihoo.APP_NAME); // 游戏的名称
		qihooPayInfo.setAppUserName(product.roleName);
		qihooPayInfo.setAppUserId(product.roleId);
		// appExt1 gets the full prefixed callbackInfo, while app_order_id below keeps only the
		// text before the first "_".
		qihooPayInfo.setAppExt1(product.callbackInfo);
		String orderId = product.callbackInfo;

		if (orderId != null && !"".equals(orderId)) {
			// For example, "1001_42SSJJx" splits into "1001" and "42SSJJx", and "1001" becomes the
			// order id; with no "_" the whole string is used.
			String[] dataArr = orderId.split("_");
			orderId = dataArr[0];
			qihooPayInfo.setAppOrderId(orderId);
		}

		return qihooPayInfo;
	}

	private QihooPayInfo getQihooPayInfo(SsjjFNProduct product, boolean isFixed) {
		QihooPayInfo qihooPayInfo = null;

		// A non-fixed product always sends "0", which becomes amount "0".
		if (isFixed) {
			qihooPayInfo = getQihooPay(product, product.price);
		} else {
			qihooPayInfo = getQihooPay(product, "0");
		}
		return qihooPayInfo;
	}

	protected Intent getPayIntent(Activity activity, boolean isLandScape, QihooPayInfo qihooPayInfo) {
		// Copies each QihooPayInfo field into a Bundle key, and function_code 1025 selects the
		// payment screen.
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("access_token", qihooPayInfo.getAccessToken());
		bundle.putString("qihoo_user_id", qihooPayInfo.getQihooUserId());
		bundle.putString("amount", qihooPayInfo.getMoneyAmount());
		bundle.putString("rate", qihooPayInfo.getExchangeRate());
		bundle.putString("product_name", qihooPayInfo.getProductName());
		bundle.putString("product_id", qihooPayInfo.getProductId());
		bundle.putString("notify_uri", qihooPayInfo.getNotifyUri());
		bundle.putString("app_name", qihooPayInfo.getAppName());
		bundle.putString("app_user_name", qihooPayInfo.getAppUserName());
		bundle.putString("app_user_id", qihooPayInfo.getAppUserId());
		bundle.putString("app_ext_1", qihooPayInfo.getAppExt1());
		bundle.putString("app_ext_2", qihooPayInfo.getAppExt2());
		bundle.putString("app_order_id", qihooPayInfo.getAppOrderId());
		bundle.putInt("function_code", 1025);
		// 呼叫360SDK接口
		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		return it;
	}

	protected void doSdkPay(Activity activity, SsjjFNProduct productInfo, boolean isLandScape, boolean isFixed,
			final SsjjFNPayListener listener) {
		QihooPayInfo qihooPayInfo = getQihooPayInfo(productInfo, isFixed);
		Intent intent = getPayIntent(activity, isLandScape, qihooPayInfo);
		Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				// Empty data or text that cannot be parsed reaches no listener method. Codes 0,
				// -1, 1 and -2 map to onSucceed, onCancel and onFailed (with error_msg for -2).
				// 4009911 is ignored, 4010201 fails with a fixed message, and any other code fails
				// with "".
				Log.d(TAG, "mPayCallback, data is " + data);
				JSONObject jsonRes;
				if (!TextUtils.isEmpty(data)) {
					try {
						jsonRes = new JSONObject(data);
						// error_code 状态码： 0 支付成功， -1
						// 支付取消， 1 支付失败， -2 支付出错，附带error_msg
						int error_code = jsonRes.optInt("error_code");
						switch (error_code) {
						case 0: {
							listener.onSucceed();
						}
							break;
						case 1: {
							listener.onFailed("");
						}
							break;
						case -1: {
							listener.onCancel();
						}
							break;
						case -2: {
							String error_msg = jsonRes.optString("error_msg");
							listener.onFailed(error_msg);
						}
							break;
						case 4009911:
							// 不做处理
							break;
						case 4010201: {
							String errorMsg = "acess_token失效";
							listener.onFailed(errorMsg);
						}
							break;
						default: {
							listener.onFailed("");
						}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	/*
	 * onStart
	 * Called when the activity is becoming visible to the user.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Each lifecycle forward passes the activity stored last, which is null if no entry point
		// has run yet.
		Matrix.onStart(mActivity);
	}

	/*
	 * onRestart
	 * Called after your activity has been stopped, prior to it being started again.
	 * Always followed by onStart()
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		Matrix.onRestart(mActivity);
	}

	/*
	 * onResume
	 * Called after onRestoreInstanceState, onRestart, or onPause,
	 * for your activity to start interacting with the user.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Matrix.onResume(mActivity);
	}

	/*
	 * onPause
	 * Called when the system is about to start resuming another activity.
	 * This method is typically used to commit unsaved changes to persistent data,
	 * stop animations and other things that may be consuming CPU, and so on.
	 * It should do whatever it does very quickly,
	 * because the next activity will not be resumed until it returns.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Matrix.onPause(mActivity); // 用于360SDK例行统计
	}

	/*
	 * onStop
	 * Called when the activity is no longer visible to the user,
	 * because another activity has been resumed and is covering this one.
	 * This may happen because a new activity is being started, an existing one is being brought in front of this one,
	 * or this one is being destroyed.
	 */
	@Override
	public void onStop() {
		super.onStop();
		Matrix.onStop(mActivity);
	}

	/*
	 * onDestroy
	 * Called before the activity is destroyed. This is the final call that the activity will receive.
	 * It could be called either because the activity is finishing (someone called finish() on it),
	 * or because the system is temporarily destroying this instance of the activity to save space.
	 * You can distinguish between these two scenarios with the isFinishing() method.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Always passes true, so destroying the activity also calls Matrix.destroy.
		this.onDemoActivityDestroy(true);
	}

	/*
	 * onActivityResult
	 * Called when an activity you launched exits, giving you the requestCode you started it with,
	 * the resultCode it returned, and any additional data from it. The resultCode will be RESULT_CANCELED
	 * if the activity explicitly returned that, didn't return any result,
	 * or crashed during its operation.
	 * 应用启动的第三方Activity在结束时会触发此方法，我们通过requestCode，resultCode和data来判断该如何处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result unfiltered, using the stored activity rather than the one that
		// received it.
		Matrix.onActivityResult(mActivity, requestCode, resultCode, data);
	}

	/*
	 * onNewIntent
	 * This is called for activities that set launchMode to "singleTop" in their package, or if a client used
	 * the FLAG_ACTIVITY_SINGLE_TOP flag when calling startActivity(Intent). In either case, when the activity is re-launched while at the top of the activity stack instead of a new instance of the activity being started,
	 * onNewIntent() will be called on the existing instance with the Intent that was used to re-launch it.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		/** 当Activity的启动模式为"singleTop模式" 请在此方法中，将Intent传入SDK，否则SDK无法获取到Intent数据**/
	    Matrix.onNewIntent(mActivity,intent);
		
	}

	/*
	 * onSaveInstanceState
	 * Called to retrieve per-instance state from an activity before being killed
	 * so that the state can be restored in onCreate() or onRestoreInstanceState() (the Bundle populated by this method will be passed to both).
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/*
	 * onDemoActivityDestroy
	 * Demo Activity销毁时调用的一些资源释放方法
	 */
	private void onDemoActivityDestroy(boolean releaseSdk) {
		// releaseSdk is true only from onDestroy, and false would skip Matrix.destroy.
		if (releaseSdk) {
			Matrix.destroy(this.mActivity);
		}

	}
}
