/*
 * Click listener that loadFirstPage attaches to the attention list rows. Its constructor keeps no
 * reference to the loader, and onItemClick takes no action.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.AdapterView;

class AttentionItemClickListener implements
		AdapterView.OnItemClickListener {
	AttentionItemClickListener(AttentionListLoader attentionListLoader) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
