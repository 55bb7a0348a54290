/*
 * Opens the video list for a tapped third-level chapter. It looks the chapter up in the fragment's
 * childrenMap by group and child position, then passes its id and name, plus the fragment's school
 * book id, to FindVideoListActivity.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.melnoro.msct.famousteachertitle.activity.FindVideoListActivity;

class ChildClickListener implements ExpandableListView.OnChildClickListener{
	final VedioChapterFragment2 fragment;
	ChildClickListener(VedioChapterFragment2 fragment){
		this.fragment =fragment;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		int specialId = fragment.childrenMap.get(groupPosition)
				.get(childPosition).getId();
		Intent intent = new Intent(fragment.activity, FindVideoListActivity.class);
		intent.putExtra("schoolBookId", fragment.schoolBookId);
		intent.putExtra("specialId", specialId);
		intent.putExtra("specialName",fragment.childrenMap.get(groupPosition)
				.get(childPosition).getName());
		fragment.activity.startActivity(intent);
		// Returning false reports the click as not handled to the ExpandableListView.
		return false;
	}
}
