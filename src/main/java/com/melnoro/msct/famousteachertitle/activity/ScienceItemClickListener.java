/*
 * When a row of the science list is tapped, shows the check mark on that row only. It then returns
 * that row's item to the caller with result code 101 and closes the screen.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.R;

class ScienceItemClickListener implements AdapterView.OnItemClickListener {
	final ScienceActivity activity;

	ScienceItemClickListener(ScienceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position <= activity.lv_science.getCount()) {
			for (int i = 0; i < activity.lv_science.getCount(); i++) {
				if (i != position) {
					// getChildAt returns null for an index that has no child view, which is why
					// the check is needed.
					View v = activity.lv_science.getChildAt(i);
					if (v != null) {
						v.findViewById(R.id.iv_selected).setVisibility(View.INVISIBLE);
					}
				}
			}
			view.findViewById(R.id.iv_selected).setVisibility(View.VISIBLE);
		}

		Intent intent = new Intent();
		intent.putExtra("science", activity.itemList.get(position));
		activity.setResult(101, intent);
		activity.finish();
	}

}
