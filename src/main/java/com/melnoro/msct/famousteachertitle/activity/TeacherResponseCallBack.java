/*
 * Looks up a teacher for MyGiftTradeDetailActivity. If the server returns one, the teacher is
 * stored in the activity's params and the activity is replaced by SendFlowersActivity. An empty
 * body or "[]" means there is no such teacher, and only a toast is shown. A network failure
 * dismisses the progress dialog and shows a generic toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class TeacherResponseCallBack extends AjaxCallBack {
    final MyGiftTradeDetailActivity activity;
	TeacherResponseCallBack(MyGiftTradeDetailActivity activity) {
    	this.activity=activity;
    }
	public void handleTeacherResponse(String t) {
		super.onSuccess(t);
		ProgressDialogHelper.dismissProgressDialog(activity.mProgressDialog);
		if(!StringUtils.isEmpty(t) && !"[]".equals(t)){//获取到数据,说明老师存在
			//数据解析
			t=t.replaceAll("(?<=:)\\s*null(?=\\s*[,}\\]])","0");//把null值换成0
			// Removing the first and last characters unwraps a one-element array such as [{...}]
			// into the bare object that parseObject expects.
			t=t.substring(1,t.length()-1);
			FamousTeacher teacher=JSON.parseObject(t, FamousTeacher.class);
			((MyGiftTradeDetailActivity) activity).params.setTeacher(teacher);
			Intent intent = new Intent();
			intent.setClass(activity, SendFlowersActivity.class);
			intent.putExtra("videoOrSynopsis", 3);// 跳转到送礼物页面
			activity.startActivityForResult(intent, 1);
			activity.finish();
		}else{//老师不存在
			//取消进度框
			ProgressDialogHelper.dismissProgressDialog(activity.mProgressDialog);
			//提示老师不存在
			ToastUtil.showQuickToast(activity, "该老师不存在，请刷新后重试");
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			ProgressDialogHelper.dismissProgressDialog(activity.mProgressDialog);//提示进度框关闭
			
			ToastUtil.showQuickToast(activity, R.string.net_failure);

	   }

	@Override
	public void onSuccess(Object t) {
		handleTeacherResponse((String)t);
	}

}
