// Stand-in for the Tencent QQ SDK: the error a QQ call reports.
package com.tencent.tauth;

public class UiError {

	public final int errorCode;
	public final String errorMessage;

	public UiError(int code, String message) {
		this.errorCode = code;
		this.errorMessage = message;
	}
}
