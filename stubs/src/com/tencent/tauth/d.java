// Stand-in for the Tencent QQ SDK (its own obfuscated name): the error a QQ call reports.
package com.tencent.tauth;

public class d {

	public final int a;
	public final String b;

	public d(int code, String message) {
		this.a = code;
		this.b = message;
	}
}
