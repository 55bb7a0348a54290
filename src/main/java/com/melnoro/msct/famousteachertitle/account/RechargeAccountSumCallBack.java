/*
 * Fetches the coin balance for RechargePresenter. The progress dialog opens in onStart and is
 * dismissed on either outcome. A JSON reply is parsed as AccountSum into presenter.accountSum and
 * accountSumView.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.AccountSum;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class RechargeAccountSumCallBack extends AjaxCallBack<String> {
	final RechargePresenter presenter;

	RechargeAccountSumCallBack(RechargePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onStart() {
		ProgressDialogHelper.showLoading(presenter.activity);
	}

	@Override
	public void onSuccess(String t) {
		ProgressDialogHelper.dismiss(presenter.progressDialog);
		super.onSuccess(t);
		// "{}" and an empty body both count as a balance of 0, set in both the field and the view.
		if ("{}".equals(t) || StringUtils.isEmpty(t)) {
			presenter.accountSumView.setText("0");
			presenter.accountSum = 0;
		} else {
			AccountSum sum = JSON.parseObject(t,
					AccountSum.class);
			presenter.accountSum = sum.getAccountSum();
			presenter.accountSumView.setText(presenter.accountSum + "");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(presenter.progressDialog);
		ToastUtil.showQuickToast(presenter.activity, R.string.net_failure);
		// Only the text is reset; presenter.accountSum keeps its previous value.
		presenter.accountSumView.setText("0");
	}
}
