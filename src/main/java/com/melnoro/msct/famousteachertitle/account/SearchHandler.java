/*
 * Runs delayed UI steps for SearchController: message 1 clears its refreshing flag and stops the
 * list spinners, and message 2 makes the search button clickable again. Any other code is ignored.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
	final SearchController owner;
	SearchHandler(SearchController searchController) {
		this.owner = searchController;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.refreshing = false;
			owner.stopListRefresh();
			break;
			
		case 2:
			owner.searchButton.setClickable(true);
			break;

		default:
			break;
		}
	}
}
