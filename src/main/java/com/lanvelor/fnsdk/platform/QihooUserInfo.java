/*
 * Turns JSON into a user; any non-null result holds a non-empty id.
 */
package com.lanvelor.fnsdk.platform;

import org.json.JSONObject;

/**
 * A 360 user, as 360 (user_me) or the game's server gives it.
 */
public class QihooUserInfo {

	public String id;
	public String name;

	/**
	 * Returns null when the object holds no user id.
	 */
	public static QihooUserInfo parseUserInfo(JSONObject json) {
		// optString gives "" for a missing key, so a missing id and an empty one both end in null,
		// and a missing name becomes "".
		String id = json.optString("id");
		if (id.isEmpty()) {
			return null;
		}
		QihooUserInfo userInfo = new QihooUserInfo();
		userInfo.id = id;
		userInfo.name = json.optString("name");
		return userInfo;
	}

	/**
	 * Returns null when the text is not a JSON object holding a user.
	 */
	public static QihooUserInfo parseJson(String text) {
		// Any exception, such as text that is not a JSON object, yields null, just as a missing id
		// does.
		try {
			return parseUserInfo(new JSONObject(text));
		} catch (Exception e) {
			return null;
		}
	}
}
