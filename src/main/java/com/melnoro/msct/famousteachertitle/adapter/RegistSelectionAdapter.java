/*
 * Shows a list of strings as simple selection rows, one TextView per item.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

import java.util.List;

public class RegistSelectionAdapter extends BaseAdapter {
	
	private Context context;
	private List<String> items;
	
	public RegistSelectionAdapter(Context context,List<String> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so callers must read
		// the chosen string from their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and any recycled convertView is discarded.
		convertView = View.inflate(context, R.layout.regist_selection_item, null);
		TextView itemName = (TextView) convertView.findViewById(R.id.tv_item_name);
		itemName.setText(items.get(position));
		return convertView;
	}

}
