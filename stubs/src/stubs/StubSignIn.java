// Stand-in control for the Weibo and QQ sign-in stand-ins (only tests call it): every sign-in completes
// with the identity read from System properties, unless a test has asked the next one to be
// cancelled or to fail.
package stubs;

import android.os.Handler;
import android.os.Looper;

public final class StubSignIn {

	public enum Result {
		COMPLETE, CANCEL, ERROR
	}

	private static Result next = Result.COMPLETE;

	private StubSignIn() {
	}

	/** Makes the next sign-in step (login, user info) answer with the given result. */
	public static synchronized void setNextResult(Result result) {
		next = result;
	}

	/** The result for the sign-in step being run now; it is used up. */
	public static synchronized Result takeResult() {
		Result result = next;
		next = Result.COMPLETE;
		return result;
	}

	/** A setting of the signed-in identity, e.g. "stub.qq.openid". */
	public static String setting(String key, String def) {
		return System.getProperty(key, def);
	}

	/** Runs r on the main thread, after the caller returns. */
	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
