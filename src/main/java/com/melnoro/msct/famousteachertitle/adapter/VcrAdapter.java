/*
 * Grid adapter for FamousShowVCR items; each cell shows a title and a cover image loaded by
 * Picasso. When an item has a vpic, that path forms the cover URL and the badge is shown.
 * Otherwise the item's path is used and the badge is hidden. Cells are recycled through
 * VcrViewHolder in the view tag.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousShowVCR;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VcrAdapter extends BaseAdapter {

	Context context;
	List<FamousShowVCR> vcrs;

	public VcrAdapter(Context context, List<FamousShowVCR> vcrs) {
		super();
		this.context = context;
		this.vcrs = vcrs;
	}

	@Override
	public int getCount() {
		return vcrs.size();
	}

	@Override
	public Object getItem(int position) {
		return vcrs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VcrViewHolder holder;
		if (convertView == null) {
			holder = new VcrViewHolder(this);
			convertView = View.inflate(context,
					R.layout.famous_video_gridview_item, null);

			holder.coverView = (ImageView) convertView
					.findViewById(R.id.vcrIv);
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.titleTv);
			convertView.setTag(holder);
		} else {
			holder = (VcrViewHolder) convertView.getTag();
		}
		holder.titleView.setText(vcrs.get(position).getRname());

		String url;
		// Both branches set the badge visibility, so a recycled cell never keeps the previous
		// item's badge. An empty vpic string is not null and still takes this branch.
		if (vcrs.get(position).getVpic() != null) {
			url = "http://media.example" + vcrs.get(position).getVpic();
			holder.badgeView.setVisibility(View.VISIBLE);
		} else {
			holder.badgeView.setVisibility(View.GONE);
			url = "http://media.example" + vcrs.get(position).getPath();
		}

		try {
			// The placeholder and the error image are the same drawable, so a failed load looks
			// like one still in progress.
			Picasso.with(context.getApplicationContext()).load(url).placeholder(R.drawable.no_notice2).error(R.drawable.no_notice2).into(holder.coverView);
		} catch (Exception e) {
			holder.coverView.setBackgroundResource(R.drawable.no_notice2);
		}
		return convertView;
	}

}
