/*
 * Handles the server response that fills the three-level chapter tree of the video textbook
 * screen. On success it hides the loading animation, parses the firstLayer, secondLayer and
 * thirdLayer arrays into the activity, then builds a VideoLayerPagerAdapter over them and wires it
 * to the pager and indicator. An empty body, a bare "{}" or a JSON error switches to the no-data
 * view; a network failure hides the pager and indicator and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;

class LayerDataCallback extends AjaxCallBack {
    final VedioTextBookActivity activity;

    LayerDataCallback(VedioTextBookActivity activity1)
    {
        super();
        activity = activity1;
    }

    public void handleResponse(String s)
    {
        // Pager and indicator are made visible before parsing, so on the no-data paths they stay
        // visible next to rl_no_data.
        activity.indicator.setVisibility(View.VISIBLE);
        activity.pager.setVisibility(View.VISIBLE);
        activity.rl_loading_anim.setVisibility(View.GONE);
        AnimationHelper.stopAnimation(activity.iv_loading_anim);
        // StringUtils.isEmpty treats both null and "" as empty, so a null body also takes this
        // branch.
        if (StringUtils.isEmpty(s) || "{}".equals(s)) {
            
            activity.rl_no_data.setVisibility(View.VISIBLE);
            activity.rl_video_book.setVisibility(View.GONE);
            activity.myListView.setVisibility(View.GONE);
        }
        else {
            try {
                JSONObject jsonobject = new JSONObject(s);
                // getString throws JSONException if any of the three keys is missing; since all
                // three are read before any list is assigned, the layer lists stay untouched and
                // the catch below shows the no-data view.
                String s1 = jsonobject.getString("firstLayer");
                String s2 = jsonobject.getString("secondLayer");
                String s3 = jsonobject.getString("thirdLayer");
                // The lists are assigned before the adapter is created because
                // VideoLayerPagerAdapter reads them through the activity on every call.
                activity.firstLayer = JSON.parseArray(s1, VedioSpecial.class);
                activity.secondLayer = JSON.parseArray(s2, VedioSpecial.class);
                activity.thirdLayer = JSON.parseArray(s3, VedioSpecial.class);
    
                // Errors while setting up the adapter are only logged: the layer data stays
                // assigned and the no-data view is not shown.
                try
                {
                    activity.fragmentPagerAdapter = new VideoLayerPagerAdapter(activity, activity.getSupportFragmentManager());
                    activity.pager.setAdapter(activity.fragmentPagerAdapter);
                    activity.indicator.setViewPager(activity.pager);
                    // PAGERNUMBER is the starting page; getItem and getPageTitle wrap positions by
                    // the size of firstLayer.
                    activity.pager.setCurrentItem(VedioTextBookActivity.PAGERNUMBER);
                    activity.indicator.notifyDataSetChanged();
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            } catch(JSONException e) {
                e.printStackTrace();
                activity.rl_no_data.setVisibility(View.VISIBLE);
                activity.rl_video_book.setVisibility(View.GONE);
                activity.myListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s)
    {
        // Loading state is cleared here as well, so the spinner does not keep running after a
        // failure.
        ToastUtil.showQuickToast(activity, "\u7F51\u7EDC\u9519\u8BEF");
        activity.indicator.setVisibility(View.GONE);
        activity.pager.setVisibility(View.GONE);
        activity.rl_loading_anim.setVisibility(View.GONE);
        activity.lines1.setVisibility(View.GONE);
        AnimationHelper.stopAnimation(activity.iv_loading_anim);
    }

    @Override
    public void onSuccess(Object obj)
    {
        // The response is cast to String, so the request must deliver a text body.
        handleResponse((String)obj);
    }
}
