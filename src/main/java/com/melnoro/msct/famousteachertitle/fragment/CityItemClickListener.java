/*
 * Handles a tap in the area grid. It moves the pressed background from the previous cell to the
 * tapped one, updates the area label and the saved preference, and schedules a teacher reload.
 * Position 0 stands for the whole province, and position n picks areaList entry n-1.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

/**
 * 地区的监听
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final FindTeacherFragment page;

	CityItemClickListener(FindTeacherFragment cf) {
		page = cf;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int where,
			long id) {
		page.coverView.startAnimation(page.fadeInAnim);
		page.onClick(page.areaLayout);
		// Grid children are indexed from the first visible row, so the old selection's child is
		// selectedIndex minus the first visible position. For example, selectedIndex 7 with first
		// visible 4 gives child 3, and an off-screen index yields null.
		TextView beforeView = (TextView) page.areaGrid
				.getChildAt(page.areaAdapter.selectedIndex - parent.getFirstVisiblePosition());
		view.setBackgroundResource(R.drawable.textview_back_press);
		Log.d("mGridView", "where == " + where);
		Log.d("mGridView", "befor == " + page.areaAdapter.selectedIndex);
		if (page.areaAdapter.selectedIndex != where) {
			if (beforeView != null) {
				beforeView.setBackgroundResource(R.drawable.textview_back_nor);
				Log.d("mGridView", "now view get == " + beforeView + "--->"
						+ page.areaAdapter.selectedIndex);
			}
			// The adapter's stored view for the old index is reset as well, because the on-screen
			// child may be missing or recycled.
			TextView tv1 = page.areaAdapter.textViews.get(page.areaAdapter.selectedIndex);
			if (tv1 != null) {
				tv1.setBackgroundResource(R.drawable.textview_back_nor);
				Log.d("mGridView", "now view map == " + tv1 + "--->"
						+ page.areaAdapter.selectedIndex);
			}
			page.areaAdapter.selectedIndex = where;
			Log.d("mGridView", "now == " + page.areaAdapter.selectedIndex);
		}
		String areaName = "";
		// Stays 0 for position 0, so the request carries no area id.
		int id2 = 0;
		if (where == 0) {
			if (!TextUtils.isEmpty(page.provinceName)) {
				page.areaText.setText(page.provinceName);
			}
		} else {
			if (page.areaList != null && page.areaList.size() > 0) {
				id2 = page.areaList.get(where - 1).getId();
				areaName = page.areaList.get(where - 1).getName();
				if (!TextUtils.isEmpty(page.provinceName)
						&& !TextUtils.isEmpty(areaName)) {
					page.areaText.setText(page.provinceName + "-" + areaName);
				} else if (!TextUtils.isEmpty(page.provinceName)) {
					page.areaText.setText(page.provinceName);
					page.provinceText.setText(page.provinceName);
				}

			}
		}
		page.updateHabit(areaName, String.valueOf(id2), "city");
		Message msg = Message.obtain();
		msg.what = 1;
		// Builds subject#provinceId#areaId, the three-part form that LoadMessageHandler case 1
		// splits on '#'. For example, tapping position 2 sends the id of areaList.get(1).
		msg.obj = page.subject + "#" + page.provinceId + "#" + id2;
		page.handler.sendMessageDelayed(msg, 500);
	}
}
