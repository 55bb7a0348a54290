/*
 * Lists strings in a popup, drawing the selected one in a highlight colour and a separator line
 * under every row except the last. The selection is fixed once in the constructor by matching
 * filterType against the items.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PopupItemAdapter extends BaseAdapter {

	private int selectedIndex;
	private List<String> items;
	private Context context;

	public PopupItemAdapter(Context context,List<String> items, String filterType) {
		super();
		this.items = items;
		this.context = context;
		// selectedIndex stays 0 when filterType is null, empty or not found, so the first item is
		// highlighted; with duplicates the last match wins, e.g. items ["A","B","B"] and "B" give
		// 2.
		if(!StringUtils.isEmpty(filterType)){
			for(int i=0;i<items.size();i++){
				if(filterType.equals(items.get(i))){
					selectedIndex = i;
				}
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so colour and separator visibility are set explicitly on every
		// bind to overwrite the previous row's state.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.popuwindow_item, null);
		}
		TextView filterTypeText = (TextView) convertView.findViewById(R.id.tv_popu_title);
		ImageView lines = (ImageView) convertView.findViewById(R.id.lines);
		filterTypeText.setText(items.get(position));
		if(position == selectedIndex){
			filterTypeText.setTextColor(Color.parseColor("#68e3f9"));
		}else{
			filterTypeText.setTextColor(Color.parseColor("#ffffff"));
		}
		// Only the final row hides its separator line.
		if(position == items.size() - 1){
			lines.setVisibility(View.GONE);
		}else{
			lines.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
