package com.melnoro.msct.famousteachertitle.util;

import android.os.AsyncTask;

/**
 * An AsyncTask that executeInParallel starts on the shared thread pool, so several tasks run at once
 * instead of one after another.
 */
public abstract class AsyncTaskBase<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> executeInParallel(Params... params) {
		return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
