// Stand-in for the Sina Weibo SDK's sign-in: it completes with the uid in the System property
// "stub.weibo.uid" (default 1000000001), unless a test asked stubs.StubSignIn for a cancel or an
// error; the answer comes on the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import stubs.StubSignIn;

public class SsoHandler {

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
	}

	public void authorize(final WeiboAuthListener listener) {
		final StubSignIn.Result result = StubSignIn.takeResult();
		StubSignIn.post(new Runnable() {
			public void run() {
				if (result == StubSignIn.Result.CANCEL) {
					listener.onCancel();
				} else if (result == StubSignIn.Result.ERROR) {
					listener.onWeiboException(new WeiboException("sign-in failed"));
				} else {
					String uid = StubSignIn.setting("stub.weibo.uid", "1000000001");
					Bundle values = new Bundle();
					values.putString("uid", uid);
					values.putString("access_token", "token-" + uid);
					values.putString("expires_in", "86400");
					listener.onComplete(values);
				}
			}
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
