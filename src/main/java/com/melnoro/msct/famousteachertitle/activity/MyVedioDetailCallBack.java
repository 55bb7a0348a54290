/*
 * Handles the reply to a video detail request for MyVedioDetailActivity. It parses the JSON
 * "vedio" and "exercise" arrays into the activity's fList, video and videoPreviews, copies the
 * collect flag from the video passed in, fills the count views and wires the praise button.
 * Success and failure both end by building the activity's VideoCommentView, so comments can load
 * even when the details do not.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.VideoPreview;
import com.melnoro.msct.famousteachertitle.account.VideoCommentView;
import com.melnoro.msct.famousteachertitle.util.CountFormatUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 视频详情
 *
 */
class MyVedioDetailCallBack extends AjaxCallBack {
	private final FamousVideo video;
	final MyVedioDetailActivity activity;

	MyVedioDetailCallBack(MyVedioDetailActivity activity, FamousVideo video) {
		this.activity = activity;
		this.video = video;
	}

	public void handleDetail(String result) {
		// Empty replies and the literal "[]" are skipped entirely, so nothing is updated and no
		// comment view is built on this path.
		if (!StringUtils.isEmpty(result) && !"[]".equals(result)) {
			try {
				JSONObject vedioInfo = new JSONObject(result);
				String vedio = vedioInfo.getString("vedio");
				String exercise = vedioInfo.getString("exercise");
				activity.fList = JSON.parseArray(vedio, FamousVideo.class);
				if (activity.fList != null && activity.fList.size() > 0) {
					activity.video = activity.fList.get(0);
					// 判断是否收藏
					activity.video.setHasCollect(video.getHasCollect());
				}
				activity.videoPreviews = JSON.parseArray(exercise, VideoPreview.class);
				if (activity.flag == 1) {
					activity.tv_num.setText("已有" + CountFormatUtil.formatCount(activity.video.getPlaycount(), "w")
							+ "人观看");
				}
				activity.tv_zan_count.setText("（" + activity.video.getPraisecount() + "）");
				// A hasPraise of 0 keeps the praise button active, and any other value shows the
				// praised image and disables the button.
				if ((activity.video.getHasPraise()) == 0) {
					activity.iv_zan_count.setBackgroundResource(R.drawable.hand_good_down);
				} else {
					activity.rl_zan_count.setEnabled(false);
					activity.iv_zan_count.setBackgroundResource(R.drawable.hand_good_up);
				}
				activity.rl_zan_count.setOnClickListener(new MyVedioPraiseClickListener(this));
				buildCommentView();
			} catch (Exception e) {
				e.printStackTrace();
				// After a parse or view error, the comment view is built only if none exists yet,
				// so one already built in the try block is kept.
				if (activity.commentVideoEngine == null) {
					buildCommentView();
				}
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		buildCommentView();
	}

	private void buildCommentView() {
		activity.commentVideoEngine = new VideoCommentView(activity, video.getVedio_id(), activity.myListView,
				activity.et_vedio_comments, activity.ll_loading_black_vedio, activity.loading_black_vedio,
				activity.videoPreviews, activity.needPay, activity.pageIndex);
	}

	@Override
	public void onSuccess(Object t) {
		handleDetail((String) t);
	}

}
