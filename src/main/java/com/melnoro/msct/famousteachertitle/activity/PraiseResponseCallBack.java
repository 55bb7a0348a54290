/*
 * Handles the reply to a like request on a video in MyVedioDetailActivity. A body that parses to 1
 * shows the raised-hand icon and a count one above the video's praisecount. Any other body, an
 * empty body or a network failure re-enables clicks on rl_zan_count and shows a failure toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

class PraiseResponseCallBack extends AjaxCallBack {
    final MyVedioDetailActivity activity;
	private final FamousVideo video;
	PraiseResponseCallBack(MyVedioDetailActivity activity,FamousVideo video) {
		this.activity=activity;
		this.video = video;
	}
	public void handlePraiseResponse(String t) {
		if(!StringUtils.isEmpty(t)){
			if (NumberUtils.toInt(t, -1)==1) {
				//1成功
				activity.iv_zan_count.setBackgroundResource(R.drawable.hand_good_up);
				// The displayed count is praisecount+1, so 7 is shown as (8); the video object
				// itself is not changed here.
				activity.tv_zan_count.setText("（"+(video.getPraisecount()+1)+"）");
				ToastUtil.showQuickToast( activity.getApplicationContext(),  "点赞成功");
			}else{
				activity.rl_zan_count.setClickable(true);
				ToastUtil.showQuickToast( activity.getApplicationContext(),  "点赞失败");
				return;
			}
		}else{
			activity.rl_zan_count.setClickable(true);
			ToastUtil.showQuickToast( activity.getApplicationContext(),  "点赞失败");
			return;
		}
		
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		activity.rl_zan_count.setClickable(true);
		ToastUtil.showQuickToast( activity.getApplicationContext(),  R.string.net_failure);
	}
	@Override
	public void onSuccess(Object t) {
		handlePraiseResponse((String)t);
	}

}
