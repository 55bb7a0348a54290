// Stand-in for the Tencent QQ SDK's user-info call: answers, on the
// main thread, the profile of the signed-in openid from System properties ("stub.qq.nickname",
// "stub.qq.gender", ...).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.StubSignIn;

public class UserInfo {

	private final String openId;

	public UserInfo(Context context, QQToken token) {
		this.openId = token == null ? null : token.getOpenId();
	}

	public void getUserInfo(final IUiListener listener) {
		final StubSignIn.Result result = StubSignIn.takeResult();
		StubSignIn.post(new Runnable() {
			public void run() {
				if (result == StubSignIn.Result.CANCEL) {
					listener.onCancel();
				} else if (result == StubSignIn.Result.ERROR || openId == null) {
					listener.onError(new UiError(-1, "get_user_info failed"));
				} else {
					// Only these keys are set; the real get_user_info answer also has msg, further
					// avatar sizes such as figureurl_qq_2, and VIP flags.
					JSONObject info = new JSONObject();
					try {
						info.put("ret", 0);
						info.put("nickname", StubSignIn.setting("stub.qq.nickname", "QQ user"));
						info.put("gender", StubSignIn.setting("stub.qq.gender", "男"));
						info.put("figureurl_qq_1", StubSignIn.setting("stub.qq.figureurl", ""));
						info.put("province", StubSignIn.setting("stub.qq.province", ""));
						info.put("city", StubSignIn.setting("stub.qq.city", ""));
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
					listener.onComplete(info);
				}
			}
		});
	}
}
