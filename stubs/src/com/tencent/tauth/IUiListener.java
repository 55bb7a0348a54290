// Stand-in for the Tencent QQ SDK: the listener of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
	/** The answer is an org.json.JSONObject. */
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
