package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

import java.util.List;

/**
 * Grid of names (subjects or textbooks) with the cell at selectedIndex highlighted. The click
 * listeners move the highlight on the cells themselves.
 */
public class SubjectGridAdapter extends BaseAdapter {
	private Activity activity;
	private List<String> names;
	private int selectedIndex;

	public SubjectGridAdapter(Activity activity, List<String> names, int selectedIndex) {
		super();
		this.activity = activity;
		this.names = names;
		this.selectedIndex = selectedIndex;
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
		ReplyViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.adapter_subject_grid, null);
			holder = new ReplyViewHolder(this);
			holder.text = (TextView) convertView.findViewById(R.id.tv_subject_grid);
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}
		holder.text.setText(names.get(position));
		// Both backgrounds are set because a recycled cell keeps the one of its previous position.
		if (position == selectedIndex) {
			convertView.setBackgroundResource(R.drawable.textview_back_press);
		} else {
			convertView.setBackgroundResource(R.drawable.textview_back_nor);
		}
		return convertView;
	}
}
