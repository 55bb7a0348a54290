package com.melnoro.msct.famousteachertitle.util;

import java.lang.ref.WeakReference;

/**
 * Holds its target weakly: when the target is gone before the task runs, the work is skipped.
 */
public abstract class WeakTargetAsyncTask<Params, Progress, Result, Target> extends
		AsyncTaskBase<Params, Progress, Result> {
	private final WeakReference<Target> targetRef;

	public WeakTargetAsyncTask(Target target) {
		targetRef = new WeakReference<Target>(target);
	}

	@Override
	protected final Result doInBackground(Params... params) {
		Target target = targetRef.get();
		if (target == null) {
			return null;
		}
		return doInBackgroundOnTarget(target, params);
	}

	protected abstract Result doInBackgroundOnTarget(Target target, Params... params);
}
