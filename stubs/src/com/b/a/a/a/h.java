// Stand-in for commons-lang's StringUtils under the obfuscated name the app calls: hands on to
// org.apache.commons.lang3.StringUtils.
package com.b.a.a.a;

import org.apache.commons.lang3.StringUtils;

public final class h {

	private h() {
	}

	/** isEmpty */
	public static boolean a(CharSequence text) {
		return StringUtils.isEmpty(text);
	}
}
