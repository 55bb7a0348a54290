/*
 * Saves and restores a Weibo access token's uid, token text and expiry time in one private
 * preferences file.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in the private "weibo_token" preferences.
 */
public class AccessTokenUtil {
	private static final String PREFERENCES_NAME = "weibo_token";

	public static void saveAccessToken(Context context, Oauth2AccessToken token) {
		// A null context or token saves nothing and reports no error.
		if (context == null || token == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putLong("expires_in", token.getExpiresTime());
		// commit writes synchronously; its success result is ignored.
		editor.commit();
	}

	public static Oauth2AccessToken getAccessToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		// Never null: unsaved values come back as empty text and an expiry of 0.
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(pref.getString("uid", ""));
		token.setToken(pref.getString("access_token", ""));
		token.setExpiresTime(pref.getLong("expires_in", 0));
		return token;
	}
}
