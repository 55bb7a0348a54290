// Stand-in for the Tencent QQ SDK (its own obfuscated name): the listener of a QQ call.
package com.tencent.tauth;

public interface b {
	/** complete; the answer is an org.json.JSONObject */
	void a(Object response);

	/** error */
	void a(d error);

	/** cancel */
	void a();
}
