/*
 * Stand-in for the app's backend: the calls tests make on the running stand-in server. They reach
 * the one instance in this JVM whatever class loader loaded the test (see StubServer.CONTROL).
 */
package stubserver;

import java.util.function.BiFunction;

public final class Backend {
	private Backend() {
	}

	public static void ensureStarted() {
		StubServer.ensureStarted();
	}

	/** The last SMS code issued to the phone (study-card activation or phone binding), or null. */
	public static String lastSmsCode(String phone) {
		return (String) call("lastSmsCode", phone);
	}

	/** The number (adCode / sdCode / tradeNo) of the last order the member created, or null. */
	public static String lastOrderNo(int mid) {
		return (String) call("lastOrderNo", mid);
	}

	/**
	 * Marks an order paid, as the payment service would confirm it, and applies what it bought
	 * (coins, flowers, a lesson, a paid follow). Only tests call this; nothing the app sends does.
	 */
	public static boolean markOrderPaid(String orderNo) {
		return (Boolean) call("markOrderPaid", orderNo);
	}

	/** A state table (users, relations, comments, orders, ...) as JSON text. */
	public static String table(String name) {
		return (String) call("table", name);
	}

	/** Serves files at that many bytes a second, as over a slow link (0: at full speed again). */
	public static void slowFiles(int bytesPerSecond) {
		call("slowFiles", bytesPerSecond);
	}

	/** Reloads the seed, dropping everything done since the start. */
	public static void reset() {
		call("reset");
	}

	@SuppressWarnings("unchecked")
	private static Object call(String op, Object... args) {
		StubServer.ensureStarted();
		return ((BiFunction<String, Object[], Object>) System.getProperties().get(StubServer.CONTROL)).apply(op, args);
	}
}
