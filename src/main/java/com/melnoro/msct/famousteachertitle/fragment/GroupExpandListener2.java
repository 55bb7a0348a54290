/*
 * Group-expand listener for the chapter list; it keeps the fragment reference and takes no action
 * when a group expands.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.widget.ExpandableListView;

class GroupExpandListener2 implements ExpandableListView.OnGroupExpandListener{
	final VedioChapterFragment2 fragment;
	GroupExpandListener2(VedioChapterFragment2 fragment){
		this.fragment = fragment;
	}
	@Override
	public void onGroupExpand(int groupPosition) {
	}
}
