// Stand-in for the Tencent QQ SDK's auth object (its own obfuscated name): holds nothing.
package com.tencent.connect.b;

import android.content.Context;

public class t {

	/** createInstance */
	public static t a(String appId, Context context) {
		return new t();
	}

	/** logout */
	public void a(Context context) {
	}
}
