/*
 * Reads a video's detail response for NewVedioDetailActivity, fills the praise and play counters,
 * then creates the comment view. parseDetail stores the whole "vedio" array in
 * activity.famousVideos. It makes the first entry activity.video, keeping the requested video's
 * collect flag, and stores the "exercise" array as videoPreviews. Request failure and every parse
 * exception still end in buildCommentView. An empty or "[]" body returns without creating it.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.VideoPreview;
import com.melnoro.msct.famousteachertitle.account.VideoCommentView;
import com.melnoro.msct.famousteachertitle.util.CountFormatUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class VideoDetailCallBack extends AjaxCallBack {
    final NewVedioDetailActivity activity;
    /**
     * This is the video the request was made for; it supplies the collect flag and the comment id.
     */
    private final FamousVideo video;

    VideoDetailCallBack(NewVedioDetailActivity activity, FamousVideo video) {
        this.activity = activity;
        this.video = video;
    }

    public void parseDetail(String result) {
        // Returning here skips buildCommentView, so no comment view exists for an empty or "[]"
        // body.
        if (StringUtils.isEmpty(result) || "[]".equals(result)) return;
        try {
            // A missing "vedio" or "exercise" key throws here; the stack trace is printed and
            // the comment view is built as on failure.
            JSONObject jsonObject = new JSONObject(result);
            String vedioStr = jsonObject.getString("vedio");
            String exerciseStr = jsonObject.getString("exercise");
            try {
                // The full parsed list is kept on the activity, not only its first entry, and may
                // be null or empty.
                activity.famousVideos = JSON.parseArray(vedioStr, FamousVideo.class);
                if (activity.famousVideos != null && activity.famousVideos.size() > 0) {
                    activity.video = activity.famousVideos.get(0);
                    // The server copy replaces the activity's video, so the collect flag is
                    // carried over from the requested video.
                    activity.video.setHasCollect(video.getHasCollect());
                }
                List<VideoPreview> parseJSONArray = JSON.parseArray(exerciseStr, VideoPreview.class);
                activity.videoPreviews = parseJSONArray;
                // The counters read activity.video, which is the parsed copy only when the "vedio"
                // array had an entry.
                activity.tv_zan_count.setText("（" + activity.video.getPraisecount() + "）");
                activity.tv_play_count.setText("（" + CountFormatUtil.formatCount(activity.video.getPlaycount(), "w") + "）");
                if (activity.video.getHasPraise() == 0) {
                    activity.iv_zan_count.setBackgroundResource(R.drawable.hand_good_down);
                } else {
                    // A non-zero praise flag disables the area so the listener below gets no
                    // further clicks, and the icon shows the filled hand.
                    activity.rl_zan_count.setEnabled(false);
                    activity.iv_zan_count.setBackgroundResource(R.drawable.hand_good_up);
                }
                activity.rl_zan_count.setOnClickListener(new DetailPraiseClickListener(this));
                buildCommentView();
            } catch (Exception e) {
                e.printStackTrace();
                buildCommentView();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            buildCommentView();
        }
    }

    private void buildCommentView() {
        // The id comes from the requested video. videoPreviews may hold an older value if parsing
        // failed before it was assigned. The last two arguments, false and 0, are passed to
        // VideoCommentView as they stand.
        activity.commentVideoEngine = new VideoCommentView(activity, video.getVedio_id(),
                activity.myListView, activity.et_vedio_comments,
                activity.ll_loading_black_vedio, activity.loading_black_vedio,
                activity.videoPreviews, false, 0);
    }

    /**
     * 失败
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // A failed request still creates the comment view, using the activity's current previews.
        buildCommentView();
    }

    /**
     * 成功
     */
    @Override
    public void onSuccess(Object data) {
        // The body is cast to String, so any other payload type throws ClassCastException before
        // parsing.
        String result = (String) data;
        parseDetail(result);
    }
}
