/*
 * Supplies rows for a list of grade labels, each row showing the label and a check-mark image.
 * getView inflates a fresh row on every call and decides the check mark from the list size, the
 * mode and the selected index passed to the constructor. No setter changes these values, so
 * showing a new selection needs a new adapter.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

import java.util.List;

public class GradeAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> grades;
	private int selectedIndex;
	private int mode;

	public GradeAdapter(Context mContext, List<String> grades, int mode, int selectedIndex) {
		super();
		this.mContext = mContext;
		this.grades = grades;
		this.mode = mode;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return grades.size();
	}

	@Override
	public Object getItem(int position) {
		return grades.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = View.inflate(mContext, R.layout.activity_grade_item, null);
		TextView tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
		ImageView iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
		tv_item_name.setText(grades.get(position));
		// The check mark depends on the list size. Lists of 7, 9 or 10 labels consult mode, and
		// mode 1 hides every mark. Otherwise the mark shows only on the row whose position equals
		// selectedIndex. Example: 9 labels, mode 0, selectedIndex 3 marks row 3 alone.
		switch (grades.size()) {
		case 7:
			if (mode == 1) {
				iv_selected.setVisibility(View.GONE);
			} else {
				if (position == selectedIndex && selectedIndex < 8) {
					iv_selected.setVisibility(View.VISIBLE);
				} else {
					iv_selected.setVisibility(View.GONE);
				}
			}
			break;
		case 9:
			if (mode == 1) {
				iv_selected.setVisibility(View.GONE);
			} else {
				if (position == selectedIndex && selectedIndex < 10) {
					iv_selected.setVisibility(View.VISIBLE);
				} else {
					iv_selected.setVisibility(View.GONE);
				}
			}
			break;
		case 10:
			if (mode == 1) {
				iv_selected.setVisibility(View.GONE);
			} else {
				if (position == selectedIndex && selectedIndex < 11) {
					iv_selected.setVisibility(View.VISIBLE);
				} else {
					iv_selected.setVisibility(View.GONE);
				}
			}
			break;
		// A two-item list ignores mode. Any other size never sets visibility, so the image keeps
		// whatever the inflated layout gives it.
		case 2:
			if (position == selectedIndex) {
				iv_selected.setVisibility(View.VISIBLE);
			} else {
				iv_selected.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

		return convertView;
	}

}
