/*
 * Receives the reply to reportDownloadCount's GET; success, cast to String, and failure both go
 * straight to the afinal base callback.
 */
package com.melnoro.msct.famousteachertitle.download;

import net.tsz.afinal.http.AjaxCallBack;

class HitCountCallback extends AjaxCallBack {

	public HitCountCallback(VideoDownloader outer) {
		this.owner = outer;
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
	}

	final VideoDownloader owner;
}
