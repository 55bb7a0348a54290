// Stand-in for the Sina Weibo SDK's users/show call: answers, on the main thread, the profile of
// the signed-in uid, its screen name from the System property "stub.weibo.screen_name".
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.StubSignIn;

public class UsersAPI {

	private final Oauth2AccessToken token;

	public UsersAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void show(final long uid, final RequestListener listener) {
		final StubSignIn.Result result = StubSignIn.takeResult();
		StubSignIn.post(new Runnable() {
			public void run() {
				if (result != StubSignIn.Result.COMPLETE || token == null) {
					listener.onWeiboException(new WeiboException("users/show failed"));
					return;
				}
				try {
					// Only these fields are filled; the real users/show answer also carries many
					// others, such as the description and follower counts.
					JSONObject user = new JSONObject();
					user.put("id", uid);
					user.put("idstr", String.valueOf(uid));
					user.put("screen_name", StubSignIn.setting("stub.weibo.screen_name", "weibo user"));
					user.put("gender", StubSignIn.setting("stub.weibo.gender", "m"));
					user.put("profile_image_url", StubSignIn.setting("stub.weibo.profile_image_url", ""));
					user.put("province", StubSignIn.setting("stub.weibo.province", ""));
					user.put("city", StubSignIn.setting("stub.weibo.city", ""));
					user.put("location", StubSignIn.setting("stub.weibo.location", ""));
					user.put("url", "");
					listener.onComplete(user.toString());
				} catch (JSONException e) {
					listener.onWeiboException(new WeiboException(e.getMessage()));
				}
			}
		});
	}
}
