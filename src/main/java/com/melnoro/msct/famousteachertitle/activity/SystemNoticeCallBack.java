/*
 * Loads system notices for SystemActivity. A successful reply hides the fragment_base view and
 * passes the notice list to showContent. A failure shows fragment_base, hides the empty-state,
 * list and single-notice views, and shows a network-failure toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Notice;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class SystemNoticeCallBack extends AjaxCallBack {
	
	private final SystemActivity activity;

	SystemNoticeCallBack(SystemActivity activity) {
		this.activity = activity;
	}

	public void handleNotices(String response) {
		super.onSuccess(response);
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
		activity.fragment_base.setVisibility(View.GONE);
		// An empty body or "[]" leaves activity.notices and the no-notice view's visibility
		// unchanged, so showContent receives whatever list the activity already held.
		if (!StringUtils.isEmpty(response) && !"[]".equals(response)) {
			activity.ll_no_notice.setVisibility(View.GONE);
			activity.notices = JSON.parseArray(response,
					Notice.class);
		}
		activity.showContent(activity.notices);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
		activity.ll_no_notice.setVisibility(View.GONE);
		activity.fragment_base.setVisibility(View.VISIBLE);
		activity.lv_notice_card.setVisibility(View.GONE);
		activity.sl_one_notice.setVisibility(View.GONE);
		ToastUtil.showQuickToast(activity, R.string.net_failure);
	}

	@Override
	public void onSuccess(Object t) {
		handleNotices((String) t);
	}

}
