/*
 * Loads the list of video topics for the video textbook screen. On success it hides the loading
 * animation, parses the body into activity.vedioSpecials, puts an added entry with id 0 at the
 * top, and binds a ChapterChildAdapter plus an item listener that returns the choice to the
 * caller. An empty or "{}" body shows the no-data view instead; a failure only stops the animation
 * and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.adapter.ChapterChildAdapter;
import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class VedioSpecialListCallback extends AjaxCallBack {
final VedioTextBookActivity activity;

VedioSpecialListCallback(VedioTextBookActivity activity1)
    {
        super();
        activity = activity1;
    }

    public void handleResponse(String s)
    {
        // The list is shown first and hidden again on the no-data path below.
        activity.myListView.setVisibility(View.VISIBLE);
        activity.rl_loading_anim.setVisibility(View.GONE);
        AnimationHelper.stopAnimation(activity.iv_loading_anim);
        if (StringUtils.isEmpty(s) || "{}".equals(s)) {
          
          activity.rl_no_data.setVisibility(View.VISIBLE);
          activity.rl_video_book.setVisibility(View.GONE);
          activity.myListView.setVisibility(View.GONE);
        }
        else {
          // Only an empty body or a bare "{}" is caught above; any other body is handed to
          // parseArray as it is.
          activity.vedioSpecials = JSON.parseArray(s,
              VedioSpecial.class);
          
          // 添加一个最新微课
          VedioSpecial vedioSpecial = new VedioSpecial();
          // Id 0 is the value VedioSpecialItemClickListener checks to return result code 1003, so
          // topics from the server are expected to have non-zero ids.
          vedioSpecial.setId(0);
          vedioSpecial.setName("最新微课");
          activity.vedioSpecials.add(0, vedioSpecial);
          
          // The adapter gets the current vedioSpecialId along with the list, which now holds one
          // more item than the server returned.
          activity.classRoomAdapter = new ChapterChildAdapter(activity,
              activity.vedioSpecials, activity.vedioSpecialId);
    
          activity.myListView.setAdapter(activity.classRoomAdapter);
    
          // 专题listview每个条目的监听
          activity.myListView
              .setOnItemClickListener(new VedioSpecialItemClickListener(this));
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s)
    {
        // Unlike LayerDataCallback, failure leaves the list and no-data views as they are.
        activity.rl_loading_anim.setVisibility(View.GONE);
        AnimationHelper.stopAnimation(activity.iv_loading_anim);
        ToastUtil.showQuickToast(activity, "\u7F51\u7EDC\u9519\u8BEF");
    }

    @Override
    public void onSuccess(Object obj)
    {
        handleResponse((String)obj);
    }
}
