// Stand-in control for the Alipay stand-in (only tests call it): every payment answers unpaid unless a
// test has set the next one to succeed.
package stubs;

public final class StubPayment {

	private static boolean nextPaid;

	private StubPayment() {
	}

	/** Makes the next payment (only that one) succeed. */
	public static synchronized void setNextPaymentPaid() {
		nextPaid = true;
	}

	/** Whether the payment being made now succeeds; the setting is used up. */
	public static synchronized boolean takePaid() {
		boolean paid = nextPaid;
		nextPaid = false;
		return paid;
	}
}
