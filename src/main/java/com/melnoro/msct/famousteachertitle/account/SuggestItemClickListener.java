/*
 * Runs a search for a tapped suggestion. It blocks the search button and stops with a toast when
 * offline. Otherwise it takes the suggestion's title, cut to 27 characters, as keyword and saves
 * it to history. It then writes the title into the field without triggering a new suggestion
 * request and loads the first page as a fresh search.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class SuggestItemClickListener implements OnItemClickListener {
	final SearchController owner;

	SuggestItemClickListener(SearchController searchController) {
		this.owner = searchController;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The button stays disabled until TeacherListCallback posts message 2; the offline path
		// re-enables it here.
		owner.searchButton.setClickable(false);
		if (!NetworkUtils.isAvailable(owner.context.getApplicationContext())) {
			ToastUtil.showQuickToast(owner.context.getApplicationContext(), R.string.no_net);
			owner.searchButton.setClickable(true);
			return;
		}
		owner.selectedVideo = owner.videoResults.get(position);
		owner.keyword = owner.selectedVideo.getTitle();
		if(owner.keyword.length() > 27) {
			owner.keyword = owner.keyword.substring(0, 27);
		}
		owner.saveVideo(owner.keyword, owner.selectedVideo);

		// Cleared so that the text change made by setText below skips requestSuggestions.
		owner.skipWatch = false;
		owner.searchInput.setText(owner.keyword);
		owner.searchInput.setSelection(owner.keyword.length());
		KeyboardUtil.hideKeyboard(owner.context.getApplicationContext(), owner.searchInput);
		owner.historyList.setVisibility(View.GONE);
		owner.pageNo = 0;
		owner.listView.setPullLoadEnable(false);
		owner.loadVideos(true);
	}

}
