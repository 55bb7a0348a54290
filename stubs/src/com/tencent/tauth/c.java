// Stand-in for the Tencent QQ SDK's sign-in (its own obfuscated name): login completes with the
// openid in the System property "stub.qq.openid" (default qq-openid-1) unless a test asked
// stubs.StubSignIn for a cancel or an error; answers come on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.b.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.StubSignIn;

public class c {

	private final QQToken token = new QQToken();

	/** createInstance */
	public static c a(String appId, Context context) {
		return new c();
	}

	/** isSessionValid */
	public boolean a() {
		return token.getOpenId() != null;
	}

	/** login */
	public void a(Activity activity, String scope, final b listener) {
		final StubSignIn.Result result = StubSignIn.takeResult();
		StubSignIn.post(new Runnable() {
			public void run() {
				if (result == StubSignIn.Result.CANCEL) {
					listener.a();
				} else if (result == StubSignIn.Result.ERROR) {
					listener.a(new d(-1, "login failed"));
				} else {
					String openId = StubSignIn.setting("stub.qq.openid", "qq-openid-1");
					token.setOpenId(openId);
					JSONObject response = new JSONObject();
					try {
						response.put("ret", 0);
						response.put("openid", openId);
						response.put("access_token", "token-" + openId);
						response.put("expires_in", 7776000);
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
					listener.a(response);
				}
			}
		});
	}

	/** logout */
	public void a(Context context) {
		token.setOpenId(null);
	}

	/** getQQToken */
	public QQToken c() {
		return token;
	}
}
