/*
 * Decides from the server's record of a teacher what a follow or unfollow action in
 * AttentionTeacherActivity may do next. An empty reply, or a rule that blocks the action, closes
 * the progress dialog and shows a toast. An allowed action goes to the activity's engine, for a
 * balance payment, a third-party payment or a cancellation, or it opens
 * PayForAttentionByWebActivity. A selectModeAttention of 1 takes the follow path; any other value
 * takes the unfollow checks.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class AttentionCallBack extends AjaxCallBack {
	
	private final AttentionTeacherActivity activity;

	AttentionCallBack(AttentionTeacherActivity activity) {
		this.activity = activity;
	}
	
	public void handleAttentionResponse(String response) {
		super.onSuccess(response);
		// The confirm button is made clickable and restyled before the reply is examined, so every
		// success branch leaves it usable, whether or not the action is blocked.
		activity.tv_sure.setClickable(true);
		activity.tv_sure.setBackgroundResource(R.drawable.redbutton_bg);
		if (StringUtils.isEmpty(response)) {
			activity.mProgressDialog.dismiss();
			ToastUtil.showQuickToast(activity, "该老师不存在，请刷新后重试");
		} else {
			FamousTeacherInfo data = JSON.parseObject(response, FamousTeacherInfo.class);
			
			int myServStatus = data.getMyServicesStatus();
			// Only an mtype of 3 lets either path go ahead; any other value ends in the toast at
			// the bottom of this method.
			if (data.getMtype() == 3) {
				int isInvite = data.getStatus();
				if (activity.selectModeAttention == 1) {
					// A follow is refused when status is 0 and the user's service status is
					// nonzero; payment is only considered after this check passes.
					if (isInvite == 0 && myServStatus != 0) {
						activity.mProgressDialog.dismiss();
						ToastUtil.showQuickToast(activity, "取消关注名师3个月内不能再次关注该名师呦！");
					} else if (activity.selectedPayState == 1) {// 如果用余额支付
						int balance = activity.engine.getMonthPrice();
						// Example: a month price of 30 and a currentMonth of 3 give a totalPrice
						// of 90. A userCent of 89 takes the insufficient-balance branch; a
						// userCent of 90 or more goes on to payByBalance.
						int totalPrice = balance * activity.currentMonth;
						int userCent = activity.engine.getUserCent();
						if (userCent < totalPrice) {
							activity.mProgressDialog.dismiss();
							activity.engine.handleInsufficientBalance();
							ToastUtil.showQuickToast(activity, "好题币不足");
						} else {
							// A null or empty endTime becomes an empty string before payByBalance
							// receives it.
							if(StringUtils.isEmpty(activity.endTime)){
								activity.endTime = "";
							}
							activity.engine.payByBalance(data,activity.currentMonth,activity.endTime,totalPrice);
						}
					} else if (activity.selectedPayState == 2) {
						// Modes 2 and 3 pass endTime unchanged. Mode 3 prices with engine.unitPrice
						// rather than getMonthPrice, and String.valueOf turns a null end time into
						// "null".
						activity.engine.payByThirdParty(activity.teacher,activity.currentMonth,activity.endTime);
					} else if (activity.selectedPayState == 3) {
						activity.mProgressDialog.dismiss();
						Intent intent = new Intent(activity,
								PayForAttentionByWebActivity.class);
						intent.putExtra("price", String
								.valueOf(activity.engine.unitPrice * activity.currentMonth));
						intent.putExtra("month", String
								.valueOf(activity.currentMonth));
						intent.putExtra("endTime", String.valueOf(activity.endTime));
						intent.putExtra("teacher", activity.teacher);
						activity.startActivity(intent);
					}
				} else if (isInvite == 1 && myServStatus != 0) {
					activity.mProgressDialog.dismiss();
					ToastUtil.showQuickToast(activity, "已经关注7天的老师不能取消关注");
				} else if (data.getIsCancel() != 0) {
					activity.mProgressDialog.dismiss();
					ToastUtil.showQuickToast(activity, "您已取消过该名师不能再次取消关注");
				} else {
					// Appending an empty string turns a null reason title or content into the text
					// "null" instead of passing null.
					activity.engine.cancelAttention(activity.cancelReasonTitle+"",activity.cancelReasonContent+"", activity.teacher.getMid(), activity.mid,activity.tv_tea_pricebymonth);
				}
			} else {
				activity.mProgressDialog.dismiss();
				ToastUtil.showQuickToast(activity, "此名师是受邀请的名师不能添加关注！");
			}
		}
	}

	/**
	 * The confirm button is restored here just as on success, so a failed request does not leave
	 * it disabled.
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.tv_sure.setClickable(true);
		activity.tv_sure.setBackgroundResource(R.drawable.redbutton_bg);
		activity.mProgressDialog.dismiss();
		ToastUtil.showQuickToast(activity, R.string.net_failure);
	}

	@Override
	public void onSuccess(Object t) {
		handleAttentionResponse((String) t);
	}
}
