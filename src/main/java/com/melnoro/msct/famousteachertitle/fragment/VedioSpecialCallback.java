/*
 * Handles the response to the request for a book's specials in a VideoFragment2. onSuccess passes
 * the body to loadVedioSpecials, which shows the content views, stops the loading animation,
 * parses the three layers of a JSON object into specials, recommendedVideos and allVideos, and
 * rebuilds the pager adapter and tab strip over them. An empty or non-object body shows the
 * no-data layout instead; onFailure hides the content views and shows a network toast.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class VedioSpecialCallback extends AjaxCallBack {
    final VideoFragment2 screen;

    VedioSpecialCallback(VideoFragment2 videofragment2) {
        super();
        screen = videofragment2;
    }

    public void loadVedioSpecials(String s) {
        // Views are reset first so that every path, including the empty-response return, ends with
        // loading hidden and the animation stopped.
        screen.dividerLine.setVisibility(View.VISIBLE);
        screen.tabStrip.setVisibility(View.VISIBLE);
        screen.viewPager.setVisibility(View.VISIBLE);
        screen.noDataLayout.setVisibility(View.GONE);
        screen.videoBookLayout.setVisibility(View.VISIBLE);
        screen.loadingLayout.setVisibility(View.GONE);
        AnimationHelper.stopLoading(screen.loadingAnim);
        if (StringUtils.isEmpty(s) || "{}".equals(s) || !s.startsWith("{")) {
            screen.noDataLayout.setVisibility(View.VISIBLE);
            screen.videoBookLayout.setVisibility(View.GONE);
            return;
        }
        try {
            JSONObject obj = new JSONObject(s);
            String first = obj.getString("firstLayer");
            String second = obj.getString("secondLayer");
            String third = obj.getString("thirdLayer");
            // A layer that is not a JSON array leaves the matching field at its previous value
            // rather than clearing it.
            if (first.startsWith("[")) {
                screen.specials = JSON.parseArray(first, VedioSpecial.class);
            }
            if (second.startsWith("[")) {
                screen.recommendedVideos = JSON.parseArray(second, VedioSpecial.class);
            }
            if (third.startsWith("[")) {
                screen.allVideos = JSON.parseArray(third, VedioSpecial.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        screen.specialPageAdapter = new VedioPagerAdapter(screen, screen.getChildFragmentManager());
        screen.specialPageAdapter.setCallback(screen.flyingAnim);
        screen.viewPager.setAdapter(screen.specialPageAdapter);
        screen.tabStrip.setViewPager(screen.viewPager);
        // pendingTabIndex is static, so the page selected here is shared by every VideoFragment2
        // instance.
        screen.tabStrip.setCurrentItem(VideoFragment2.pendingTabIndex);
        screen.viewPager.setCurrentItem(VideoFragment2.pendingTabIndex);
        screen.tabStrip.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        ToastUtil.showQuickToast(screen.activity.getApplicationContext(), R.string.net_failure);
        screen.tabStrip.setVisibility(View.GONE);
        screen.viewPager.setVisibility(View.GONE);
        screen.dividerLine.setVisibility(View.GONE);
        screen.videoBookLayout.setVisibility(View.GONE);
        screen.loadingLayout.setVisibility(View.GONE);
        AnimationHelper.stopLoading(screen.loadingAnim);
    }

    @Override
    public void onSuccess(Object obj) {
        loadVedioSpecials((String) obj);
    }
}
