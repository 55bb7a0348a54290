/*
 * A plain adapter over a list of strings. getView inflates a row only when no recycled view is
 * passed in, writes the name at that position and sets the "more" marker from level. Item ids are
 * simply the positions.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

import java.util.List;

/**
 * Area names of AeraActivity. level 1 lists provinces, whose rows show that a city list follows;
 * level 2 lists the cities of one province.
 */
public class AreaAdapter extends BaseAdapter {
	private Activity activity;
	private List<String> names;
	/**
	 * Only the value 1 shows tv_area_more, and any other value hides it.
	 */
	private int level;

	public AreaAdapter(Activity activity, List<String> names, int level) {
		super();
		this.activity = activity;
		this.names = names;
		this.level = level;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.adapter_area_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_area_name)).setText(names.get(position));
		// The visibility is set on every call because a recycled row keeps the visibility from its
		// last use.
		convertView.findViewById(R.id.tv_area_more).setVisibility(level == 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
