/*
 * Verifies an access token through the game's own server. doRequest packs the token and app key
 * into JSON, URL-encodes it as the ext query parameter and issues a GET through SdkHttpTask. The
 * listener then gets the parsed QihooUserInfo, or null on cancellation. Each instance tracks one
 * request in mSdkHttpTask, and starting another cancels the previous one.
 */
package com.lanvelor.fnsdk.platform;

import android.content.Context;
import android.util.Log;

import com.lanvelor.fnsdk.core.entity.SsjjFNUser;

import java.net.URLEncoder;

import org.json.JSONObject;

public class QihooUserInfoTask {

	private static final String TAG="QihooUserInfoTask";
	public static String APP_SERVER_URL_GET_USER = "";//替换成游戏自己的服务器地址

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}

	private SdkHttpTask mSdkHttpTask;

	public void doRequest(Context context, String accessToken, String appKey,final QihooUserInfoListener listener) {
		String url = APP_SERVER_URL_GET_USER;
		JSONObject json = new JSONObject();
		// Errors from put are swallowed, leaving whatever keys were added before the failure.
		try {
			json.put("access_token", accessToken);
			json.put("appkey", appKey);
			json.put("action", "verify_token");
			json.put("fnpid",FNConfig.fn_platformId);//SSJJFN_SDK的平台ID
			json.put("fngid",FNConfig.fn_gameId);//SSJJFN_SDK的游戏ID
		} catch (Exception e) {
			
		}
		SsjjFNUser mUser=new SsjjFNUser();
		mUser.uid="";//平台账号(360信息同步给平台用)
		mUser.name="";//平台昵称(有就填)(360信息同步给平台用)
		mUser.ext=json.toString();
		// uid and name are empty, so only ext carries data. The query is appended to
		// APP_SERVER_URL_GET_USER, which must hold the server address first.
		url += "?";
		url += "name=" + URLEncoder.encode(mUser.name);
		url += "&uid=" + URLEncoder.encode(mUser.uid);
		url += "&ext=" + URLEncoder.encode(mUser.ext);
		if (mSdkHttpTask != null) {
			mSdkHttpTask.cancel(true);
		}
		final SdkHttpTask task = new SdkHttpTask(context);
		mSdkHttpTask = task;
		mSdkHttpTask.doGet(new SdkHttpListener() {
			@Override
			public void onResponse(String response) {
				QihooUserInfo userInfo = QihooUserInfo.parseJson(response);
				Log.d("ezLog", "response=" + response);
				listener.onGotUserInfo(userInfo);
				mSdkHttpTask = null;
			}

			@Override
			public void onCancelled() {
				listener.onGotUserInfo(null);
				// A task cancelled by a newer request leaves the newer one in place.
				if (mSdkHttpTask == task) {
					mSdkHttpTask = null;
				}
			}
		}, url);
	}

	public boolean doCancel() {
		// Returns the result of SdkHttpTask.cancel, or false when no request is tracked.
		if (mSdkHttpTask != null) {
			return mSdkHttpTask.cancel(true);
		}
		return false;
	}
}
