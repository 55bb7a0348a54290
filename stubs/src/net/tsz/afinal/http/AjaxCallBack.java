// Stand-in for afinal's AjaxCallBack, written from the app's callers: FinalHttp calls these on
// the main thread; every method does nothing unless overridden.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	private boolean progress = true;
	private int rate = 1000;

	/** Turns onLoading on or off and sets how often (ms) it is called. */
	public AjaxCallBack<T> progress(boolean progress, int rate) {
		this.progress = progress;
		this.rate = rate;
		return this;
	}

	boolean isProgress() {
		return progress;
	}

	int getRate() {
		return rate;
	}

	public void onStart() {
	}

	/** count: total bytes (-1 when unknown); current: bytes so far. */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** The form FinalHttp calls; it reaches the two-argument form. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		onFailure(t, strMsg);
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
