/*
 * Runs when the clear-history row of SearchVideoAdapter is clicked: it deletes every stored
 * SearchVideo row, then notifies the adapter's OnHistoryClearListener if one is set.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.view.View;

import com.melnoro.msct.famousteachertitle.bean.SearchVideo;

class ClearHistoryClickListener implements View.OnClickListener
{
	final SearchVideoAdapter adapter;

	ClearHistoryClickListener(SearchVideoAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.db.deleteAll(SearchVideo.class);
		if (adapter.listener != null)
		{
			adapter.listener.onClear();
		}
	}
}
