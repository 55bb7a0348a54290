/*
 * A list adapter that shows each purchased class's name and its validity date. Row views are
 * reused through a BuyClassViewHolder kept as the view's tag.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.BuyClassEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BuyClassAdapter extends BaseAdapter{
	
	private Context context;
	private List<BuyClassEntity> entities;

	public BuyClassAdapter(Context context,List<BuyClassEntity> entities) {
		this.context = context;
		this.entities = entities;
		
	}
	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BuyClassViewHolder viewHolder = null;
		
		// A row is inflated and its views are looked up only once; recycled rows get their holder
		// back from the tag.
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.activity_buyclass_item, null);
			viewHolder = new BuyClassViewHolder(this);
			viewHolder.validDate = (TextView) convertView.findViewById(R.id.tv_validdate);
			viewHolder.names = (TextView) convertView.findViewById(R.id.tv_names);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (BuyClassViewHolder) convertView.getTag();
		}
		
		String endTime = entities.get(position).getEndTime();
		BuyClassEntity classEntity = entities.get(position);
		// StringUtils.isEmpty is true for null and "", and both show 不详. A value of ten characters
		// or fewer is shown as it is, without the 有效期 prefix. A longer value keeps only its first
		// ten characters. Status 9 renders that text in red through an HTML font tag, while status
		// 1 and every other status show it plainly.
		if (!StringUtils.isEmpty(endTime)) {
			if (endTime.length() > 10) {
				if (1 == classEntity.getStatus()) {
					viewHolder.validDate.setText("有效期："+endTime.substring(0, 10));
				}else if (9 == classEntity.getStatus()) {
					String subString = endTime.substring(0, 10);
					viewHolder.validDate.setText(Html.fromHtml(" <font color='#f61616'>有效期："+subString+"</font>"));
				}else {
					viewHolder.validDate.setText("有效期："+endTime.substring(0, 10));
				}
			}else {
				viewHolder.validDate.setText(endTime);
			}

		}else {
			viewHolder.validDate.setText("不详");
		}
		
		viewHolder.names.setText(entities.get(position).getWkName());
		return convertView;
	}

}
