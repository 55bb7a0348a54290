/*
 * Handles the JSON detail of a followed teacher. It parses the reply into a FamousTeacherInfo
 * stored on TeacherPaymentHelper, then fills the helper's date-range, month-count and price views.
 * Detail type 4 shows coin prices using the helper's monthly count; other types show yuan using
 * the helper's unit price. The rates shown are therefore whatever the monthly or teacher-info
 * callbacks last set. A reply that is empty or doesn't start with "{" only dismisses the progress
 * dialog.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.util.DateDiffUtil;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.text.DecimalFormat;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class TeacherDetailCallback extends AjaxCallBack{
	final TeacherPaymentHelper outer;
	private final TextView priceView;
	TeacherDetailCallback(TeacherPaymentHelper outer, TextView priceView){
		this.outer=outer;
		this.priceView=priceView;
	}
	public void handleTeacherDetail(String t){
		 super.onSuccess(t);
		 ProgressDialogHelper.dismiss(outer.progressDialog);
			if (StringUtils.isEmpty(t) || !t.startsWith("{")) {
				return;
			}
			outer.teacherInfo = JSON.parseObject(t, FamousTeacherInfo.class);
			DecimalFormat df = new DecimalFormat("0.00");
			String price = df.format(outer.teacherInfo.getPrice());

			String startTime = outer.teacherInfo.getStartTime();
			String endTime = outer.teacherInfo.getEndTime();
			// The month count comes from the start and end strings exactly as the server returned
			// them.
			int months = DateDiffUtil.monthsBetweenStrings(startTime, endTime);// 月数
			String countRange = "(" + outer.teacherInfo.getStartTime() + "~"
					+ outer.teacherInfo.getEndTime() + ")";
			// Every hyphen in the range text becomes a dot, so dates written with dashes are shown
			// with dots.
			outer.countView.setText(countRange.replaceAll("-", "."));
			outer.totalView.setText(months + "个月");
			// In coin mode the price is cast to int, dropping any fraction, so 12.9 shows 12. The
			// yuan branch keeps two decimals through the 0.00 format, so 12.5 shows ￥12.50.
			if (outer.teacherInfo.getDetailType() == 4) {// 以好题币计价
				priceView.setText(outer.getMonths() + " 好题币/月");
				outer.priceView.setText(((int) outer.teacherInfo.getPrice())
						+ " 好题币");
			} else {
				priceView.setText(outer.getUnitPrice() + " 元/月");
				outer.priceView.setText("￥" + price);

			}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProgressDialogHelper.dismiss(outer.progressDialog);
		ToastUtil.showQuickToast(outer.activity, "网络连接失败，请检查网络");
	}
	@Override
	public void onSuccess(Object t) {
		this.handleTeacherDetail((String)t);
	}
}
