/*
 * Handles the reply to TeacherPaymentHelper's order request. After closing the progress dialog, it
 * parses the Order and starts payment through PayHelper with the order's description and code, a
 * total of unitPrice times amount, and a notify address under AppConstants.baseUrl. A failed
 * request, or a reply that is not a JSON object, only shows a toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.AppConstants;
import com.melnoro.msct.famousteachertitle.bean.Order;
import com.melnoro.msct.famousteachertitle.pay.PayHelper;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class TeacherOrderCallback extends AjaxCallBack{
	final TeacherPaymentHelper outer;
	private final int amount;
	TeacherOrderCallback(TeacherPaymentHelper outer, int amount){
		this.outer=outer;
		this.amount=amount;
	}
	public void handleOrderResult(String t){
		 super.onSuccess(t);
		 ProgressDialogHelper.dismiss(outer.progressDialog);
			// Only a body starting with "{" is parsed; an empty body, null or the literal "null"
			// stops here, so JSON.parseObject never gets a non-object.
			if (StringUtils.isEmpty(t) || "null".equals(t) || !t.startsWith("{")) {
				ToastUtil.showQuickToast(outer.activity, "生成订单失败，请检查网络");
				return;
			}
			Order order = JSON.parseObject(t, Order.class);
			// The total comes from this helper, not from the order: unitPrice 5 times amount 3
			// gives 15, passed as a string.
			PayHelper.pay(outer.activity, "关注名师", outer.handler, order.getDescription() + "",
					outer.unitPrice * amount + "", order.getSdCode() + "", AppConstants.baseUrl
							+ "/service/grzx/sjpay/notity/alipaySjKj");
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(outer.progressDialog);
		ToastUtil.showQuickToast(outer.activity, "生成订单失败，请检查网络");
	}
	@Override
	public void onSuccess(Object t) {
		this.handleOrderResult((String)t);
	}
}
