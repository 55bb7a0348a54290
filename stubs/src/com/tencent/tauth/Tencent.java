// Stand-in for the Tencent QQ SDK's sign-in: login completes with the
// openid in the System property "stub.qq.openid" (default qq-openid-1) unless a test asked
// stubs.StubSignIn for a cancel or an error; answers come on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.StubSignIn;

public class Tencent {

	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSessionValid() {
		return token.getOpenId() != null;
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		final StubSignIn.Result result = StubSignIn.takeResult();
		StubSignIn.post(new Runnable() {
			public void run() {
				if (result == StubSignIn.Result.CANCEL) {
					listener.onCancel();
				} else if (result == StubSignIn.Result.ERROR) {
					listener.onError(new UiError(-1, "login failed"));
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
					listener.onComplete(response);
				}
			}
		});
	}

	public void logout(Context context) {
		token.setOpenId(null);
	}

	public QQToken getQQToken() {
		return token;
	}
}
