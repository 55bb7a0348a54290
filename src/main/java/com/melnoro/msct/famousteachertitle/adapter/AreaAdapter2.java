/*
 * Lists areas behind a leading fixed "全部" entry, so positions are shifted by one against the areas
 * list: position 0 is that entry and position n shows area n-1. getView inflates a new row on
 * every call, gives the row at selectedIndex the pressed background, and records each row in
 * textViews by position, replacing any earlier row stored for that position.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Area;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaAdapter2 extends BaseAdapter {

	private Activity activity;
	private List<Area> areas;
	/**
	 * A list position, not an area index, so 0 selects the leading entry.
	 */
	public int selectedIndex = 0;
	public Map<Integer, TextView> textViews=new HashMap<>();

	public AreaAdapter2(Activity activity, List<Area> areas) {

		super();
		this.activity = activity;
		this.areas = areas;
	}

	@Override
	public int getCount() {

		// One extra row for the leading entry; an empty areas list still gives a count of 1.
		return areas.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		if (position == 0) {
			// The leading entry has no Area, so the boxed Integer 0 is returned and callers must
			// check the type.
			return 0;
		}
		return areas.get(position - 1);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) View.inflate(activity,
				R.layout.text_view_item, null);
		if (position == selectedIndex) {
			textView.setBackgroundResource(R.drawable.textview_back_press);
		}
		if (position == 0) {
			textView.setText("全部");
		} else {
			textView.setText(areas.get(position - 1).getName());
		}
		Log.d("tag", textView.hashCode()+"getView"+"--->"+position);
		// Keeps at most one view per position: a second getView for position 3 replaces the view
		// stored under 3.
		TextView textView1 = textViews.remove(position);
		if(textView1!=null){
			Log.d("tag", textView1.hashCode()+"remove"+"--->"+position);
		}
		textViews.put(position, textView);
		Log.d("tag", textViews.size()+"");
		return textView;
	}

}
