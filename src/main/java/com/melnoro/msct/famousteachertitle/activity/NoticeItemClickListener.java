/*
 * Opens NoticeItemActivity for the tapped row of SystemActivity's notice list. The notice at the
 * same position is passed as a Serializable extra under the key "notice".
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	private final SystemActivity activity;

	NoticeItemClickListener(SystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, NoticeItemActivity.class);
		intent.putExtra("notice", (Serializable) activity.notices.get(position));
		activity.startActivity(intent);
	}

}
