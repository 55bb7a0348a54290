/*
 * Handles the reply to a praise request. A reply of 1 shows the praised image, the count plus one
 * and a success toast. Any other reply, an empty reply or a network failure makes the praise row
 * clickable again and shows a failure toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 点赞后回调
 *
 */
class NewVedioPraiseCallBack extends AjaxCallBack {
	private final FamousVideo video;
	final NewVedioDetailActivity activity;

	NewVedioPraiseCallBack(NewVedioDetailActivity activity, FamousVideo video) {
		this.activity = activity;
		this.video = video;
	}

	public void handlePraiseResult(String result) {
		if (!StringUtils.isEmpty(result)) {
			// 更新view
			int flag = NumberUtils.toInt(result, -1);
			if (flag == 1) {
				activity.iv_zan_count.setBackgroundResource(R.drawable.hand_good_up);// 点赞成功后更换成为已点赞的图片
				// The shown count is the video's praisecount plus one, and the stored praisecount
				// is left unchanged here.
				activity.tv_zan_count.setText("（" + (video.getPraisecount() + 1) + "）");
				ToastUtil.showQuickToast(activity, "点赞成功");
			} else {
				activity.rl_zan_count.setClickable(true);
				ToastUtil.showQuickToast(activity, "点赞失败");
			}
		}else {
			activity.rl_zan_count.setClickable(true);
			ToastUtil.showQuickToast(activity, "点赞失败");
		}
	}

	@Override
	public void onSuccess(Object t) {
		handlePraiseResult((String) t);
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		activity.rl_zan_count.setClickable(true);
		ToastUtil.showQuickToast(activity, R.string.net_failure);
	}

}
