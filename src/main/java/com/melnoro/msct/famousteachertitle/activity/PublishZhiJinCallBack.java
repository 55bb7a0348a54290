/*
 * Handles the reply to publishing a ZhiJin entry from PublishZhiJinActivity. A reply counts as
 * success only when it parses to a non-empty JSON array. Its first FamousZhiJin gets the umid
 * supplied at construction and is posted to activity.handler as the message object. Any other
 * reply, and any network failure, shows a retry toast. The progress dialog shown in onStart is
 * dismissed on every path.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Message;
import android.view.View;

import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class PublishZhiJinCallBack extends AjaxCallBack {
	
	final PublishZhiJinActivity activity;
	/**
	 * The umid is not taken from the reply; it is written onto the parsed entry before that entry
	 * is handed on.
	 */
	private final int umid ;
	

	PublishZhiJinCallBack(PublishZhiJinActivity activity, int umid) {
		this.activity = activity;
		this.umid = umid;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleResponse((String)t);
	}
	
	public void handleResponse(String response) {
		// These checks reject text that is not an array before parsing, so "[]", "{}" and "0" all
		// reach the failure toast.
		if (!StringUtils.isEmpty(response)
				&& response.startsWith("[")
				&& !response.equals("[]")) {
			List<FamousZhiJin> content = JSON.parseArray(response, FamousZhiJin.class);
			// An array holding only whitespace, such as "[ ]", passes the prefix checks and is
			// caught here when it parses to zero elements.
			if(content != null && content.size() > 0) {
				// Only the first element is used, and any further entries in the array are
				// ignored.
				FamousZhiJin famousZhiInfo = JSON.parseArray(response, FamousZhiJin.class).get(0);
				activity.rl_frame.setVisibility(View.VISIBLE);
				ToastUtil.showQuickToast(activity, "发布成功");
				Message message = activity.handler.obtainMessage();
				famousZhiInfo.setUmid(umid);
				message.obj = famousZhiInfo;
				activity.handler.sendMessage(message);

			}else 
				{
				ToastUtil.showQuickToast(activity, "发布失败，请重试");
				}
		} else {
			ToastUtil.showQuickToast(activity, "发布失败，请重试");
		}
		// This dismiss runs after every branch above, whether the publish succeeded or not.
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
	}
	
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showQuickToast(activity, "网络连接错误，请检查网络连接");
		ProgressDialogHelper.dismiss(activity.mProgressDialog);
	}
	
	@Override
	public void onStart() {
		ProgressDialogHelper.show(activity);
	}
}
