/*
 * Fills the teacher-show fragment from the video-detail JSON response. handleVideoInfo parses it
 * with fastjson and reads the praise flag, the "vcr" featured entry, the "vedioList" videos and
 * the "picList" pictures. It writes them into fields shared with the fragment (praised,
 * currentVcr, vcrList, vcrAdapter) and updates the views. The praise and play-count callbacks
 * later read currentVcr. On failure it shows a network-failure toast and swaps the dialog layout
 * for the wifi layout.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VcrAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousShowVCR;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

/**
 * Callback that handles the teacher video detail response.
 */
class VideoDetailCallBack extends AjaxCallBack {
    final TeacherShowFragment fragment;

    VideoDetailCallBack(TeacherShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToastRes(fragment.context.getApplicationContext(), R.string.net_failure);
        fragment.wifiLayout.setVisibility(View.VISIBLE);
        fragment.dialogLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object t) {
        handleVideoInfo((String) t);
    }

    /**
     * The response is handled only if it is non-empty, starts with "{" and is not exactly "{}".
     * Otherwise only the content layout is made visible, and the dialog and wifi layouts are left
     * as they are.
     */
    public void handleVideoInfo(String response) {
        JSONObject jsonObject;
        if (!StringUtils.isEmpty(response) && response.startsWith("{")
                && !"{}".equals(response)) {
            jsonObject = JSON.parseObject(response);
            String vcrJson = jsonObject.getString("vcr");
            String vedioListJson = jsonObject.getString("vedioList");
            // This checks the raw text for the key; when it is absent, fragment.praised keeps its
            // earlier value.
            if (response.contains("hasPraise")) {
                fragment.praised = jsonObject.getInteger("hasPraise");
            }
            String picListJson = jsonObject.getString("picList");
            // Any nonzero praise flag, including one kept from an earlier response, switches the
            // button to the highlighted drawable.
            if (fragment.praised != 0) {
                try {
					fragment.vcrZanButton.setBackgroundDrawable(
							fragment.getActivity().getResources().getDrawable(R.drawable.hand_y));
				} catch (Exception e) {
				}
                fragment.vcrZanButton.invalidate();
            }
            // Only the first element of the vcr array becomes currentVcr. An empty or missing
            // array hides vcrLayout and leaves currentVcr unchanged.
            if (!StringUtils.isEmpty(vcrJson) && !"[]".equals(vcrJson)) {
                String vcrArray = jsonObject.getJSONArray("vcr").toString();
                fragment.currentVcr = JSON.parseArray(vcrArray, FamousShowVCR.class).get(0);
                fragment.vcrName.setText(fragment.currentVcr.getRname());
                fragment.vcrSession.setText(fragment.currentVcr.getVedioDescription());
                fragment.vcrCount.setText(fragment.currentVcr.getPlayCount() + "次");
                fragment.vcrZanCount.setText(" ( " + fragment.currentVcr.getPraiseCount() + " )");
                // The picture path from the server is appended to a fixed host. Picasso shows the
                // placeholder while loading and on error.
                String vpicUrl = "http://app.example" + fragment.currentVcr.getVpic();
                try {
                    Picasso.with(fragment.context.getApplicationContext())
                            .load(vpicUrl)
                            .placeholder(R.drawable.no_notice2)
                            .error(R.drawable.no_notice2)
                            .into(fragment.vcrImage);
                } catch (Exception e) {
                    // fall back to the placeholder image
                    fragment.vcrImage.setBackgroundResource(R.drawable.no_notice2);
                }
            } else {
                fragment.vcrLayout.setVisibility(View.GONE);
            }
            // The list is rebuilt on every response, so repeated responses do not pile up items.
            fragment.vcrList = new ArrayList<>();
            List<FamousShowVCR> picList = new ArrayList<>();
            if (!StringUtils.isEmpty(vedioListJson) && !"[]".equals(vedioListJson)) {
                String vedioArray = jsonObject.getJSONArray("vedioList").toString();
                fragment.vcrList = JSON.parseArray(vedioArray, FamousShowVCR.class);
            }
            if (!StringUtils.isEmpty(picListJson) && !"[]".equals(picListJson)) {
                picList = JSON.parseArray(picListJson, FamousShowVCR.class);
            }
            // When both lists are empty, only the video section is hidden, and an empty adapter is
            // still set below.
            if (fragment.vcrList.size() == 0 && picList.size() == 0) {
                fragment.videoLayout.setVisibility(View.GONE);
            }
            // Videos come first, then pictures. For example, 3 videos and 2 pictures give 5 grid
            // items, with the pictures at positions 3 and 4.
            fragment.vcrList.addAll(picList);
            fragment.vcrAdapter = new VcrAdapter(fragment.context.getApplicationContext(), fragment.vcrList);
            fragment.teacherShowGrid.setAdapter(fragment.vcrAdapter);
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.wifiLayout.setVisibility(View.GONE);
            fragment.dialogLayout.setVisibility(View.GONE);

        } else {
            fragment.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
