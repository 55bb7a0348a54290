/*
 * Receives the reply to the course request posted by DownloadTask.requestCourse; success and
 * failure both go to the afinal base callback, and the success payload is cast to String.
 */
package com.melnoro.msct.famousteachertitle.download;

import net.tsz.afinal.http.AjaxCallBack;

class CourseRequestCallback extends AjaxCallBack {

	public CourseRequestCallback(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		"0".equals(response);
	}

	final DownloadTask task ;
}
