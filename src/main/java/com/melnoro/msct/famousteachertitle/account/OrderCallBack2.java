/*
 * Handles the order reply from HaotibiRecharge.createOrder. After closing the progress dialog, it
 * parses a JSON order and starts payment through PayHelper with the order's description, real
 * price and ad code, plus a notify URL built from AppConstants.baseUrl. The payment outcome
 * reaches HaotibiRecharge.handler, which is a PayResultHandler2.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.AppConstants;
import com.melnoro.msct.famousteachertitle.bean.HaotibiOrder;
import com.melnoro.msct.famousteachertitle.pay.PayHelper;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class OrderCallBack2 extends AjaxCallBack {
	OrderCallBack2(HaotibiRecharge haotibirecharge) {
		super();
		this.outerClass = haotibirecharge;
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		super.onFailure(throwable, i, s);
		ProgressDialogHelper.dismiss(outerClass.progressDialog);
		ToastUtil.showQuickToast(outerClass.activity,
				"生成订单失败，请检查网络");
	}

	public void onOrderLoaded(String s) {
		super.onSuccess(s);
		ProgressDialogHelper.dismiss(outerClass.progressDialog);
		// Only a reply that starts with "{" is parsed. A null or empty reply, the text "null", or
		// anything else shows the failure toast.
		if (StringUtils.isEmpty(s) || "null".equals(s)
				|| !s.startsWith("{")) {
			ToastUtil.showQuickToast(outerClass.activity,
					"生成订单失败，请检查网络");
		} else {
			HaotibiOrder haotibiorder = JSON.parseObject(s, com.melnoro.msct.famousteachertitle.bean.HaotibiOrder.class);
			// Each order field becomes a string through StringBuilder, so a null field is passed
			// as the text "null".
			PayHelper.pay(
					outerClass.activity,
					"充值好题币",
					outerClass.handler,
					(new StringBuilder())
							.append(haotibiorder.getDescription())
							.toString(),
					(new StringBuilder()).append(
							haotibiorder.getRealPrice()).toString(),
					(new StringBuilder())
							.append(haotibiorder.getAdCode())
							.toString(),
					(new StringBuilder(
							AppConstants.baseUrl))
							.append("/service/grzx/sjpay/notity/alipaySjKjhtb")
							.toString());
		}
	}

	@Override
	public void onSuccess(Object obj) {
		onOrderLoaded((String) obj);
	}

	final HaotibiRecharge outerClass;
}
