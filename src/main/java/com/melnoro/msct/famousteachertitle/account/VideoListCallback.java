/*
 * Fills the suggestion list for SearchTextWatcher's requests. A JSON array of titles replaces the
 * controller's videoResults. An empty answer shows a single entry holding the typed keyword with
 * video id 0, so the user can still pick it and search. A failed request just hides the list.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.alibaba.fastjson.JSON;
import org.apache.commons.lang3.StringUtils;
import com.melnoro.msct.famousteachertitle.adapter.SearchVideoAdapter;
import com.melnoro.msct.famousteachertitle.bean.SearchVideo;

import net.tsz.afinal.http.AjaxCallBack;

class VideoListCallback extends AjaxCallBack {
	final SearchController owner;

	VideoListCallback(SearchController searchController) {
		this.owner = searchController;
	}

	@Override
	public void onSuccess(Object t) {
		parseVideos((String) t);
	}
	public void parseVideos(String result){
		// The reused selectedVideo becomes the only suggestion, carrying the current keyword and
		// user id.
		if (StringUtils.isEmpty(result) || "[]".equals(result)) {
			owner.videoResults.clear();
			owner.selectedVideo.setTitle(owner.keyword);
			owner.selectedVideo.setUmid(owner.mid);
			owner.selectedVideo.setVideoId(0);
			owner.videoResults.add(owner.selectedVideo);
			owner.suggestionList.setVisibility(View.VISIBLE);
			owner.searchAdapter = new SearchVideoAdapter(
					owner.context, owner.videoResults, 2);
			owner.suggestionList.setAdapter(owner.searchAdapter);
		} else {
			owner.videoResults = JSON.parseArray(result,
					SearchVideo.class);
			owner.suggestionList.setVisibility(View.VISIBLE);
			owner.searchAdapter = new SearchVideoAdapter(
					owner.context, owner.videoResults, 2);
			owner.suggestionList.setAdapter(owner.searchAdapter);
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		owner.suggestionList.setVisibility(View.GONE);
	}
}
