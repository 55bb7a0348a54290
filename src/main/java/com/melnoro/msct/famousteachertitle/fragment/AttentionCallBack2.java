/*
 * Handles the reply to MyFragment's attention-count request. On success it shows the returned text
 * in the attention label. On failure it closes the progress dialog and shows a network error
 * toast.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

class AttentionCallBack2 extends AjaxCallBack {
	
	final MyFragment fragment;
	
	AttentionCallBack2(MyFragment fragment){
		this.fragment = fragment;
	}
	
	public void showAttention(String result) {
		fragment.attentionText.setVisibility(View.VISIBLE);
		fragment.attentionText.setText("关注  "+result);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(fragment.progressDialog);
		ToastUtil.showQuickToast(fragment.getActivity(),
	            R.string.net_failure);
	}

	@Override
	public void onSuccess(Object t) {
		// The reply is cast to String, so the request must deliver text; the whole body is shown
		// as the count.
		showAttention((String) t);
	}

}
