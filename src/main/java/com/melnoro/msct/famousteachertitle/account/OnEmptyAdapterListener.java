/*
 * Switches the search screen to its empty state when the history adapter calls onClear.
 */
package com.melnoro.msct.famousteachertitle.account;

import com.melnoro.msct.famousteachertitle.adapter.OnHistoryClearListener;

class OnEmptyAdapterListener implements OnHistoryClearListener {
	final SearchController owner;

	OnEmptyAdapterListener(SearchController searchController) {
		this.owner = searchController;
	}


	@Override
	public void onClear() {
		owner.showEmpty();
	}

}
