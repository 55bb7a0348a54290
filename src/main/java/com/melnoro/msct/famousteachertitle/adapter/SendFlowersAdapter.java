/*
 * Renders a fixed, non-clickable sequence of verse rows for the flower-sending screen from a
 * nine-entry text array. Each row is inflated fresh, and the array entry picks which of three
 * layouts shows: normal text, an image, or the closing line.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

public class SendFlowersAdapter extends BaseAdapter {
	
	Context context;
	/**
	 * The "image" entry marks the row that shows the image layout instead of text, and the final
	 * entry "送束" is the closing row.
	 */
	private String[] texts = new String[] {"老师，用人类最崇高的感情—","播种春天，播种理想，播种力量......","在讲堂上老师用粉笔耕耘，","用汗水浇灌，用心血滋润......","在微课堂老师用不断更新的微课来传播知识......","送给老师一束鲜花，","一个月内老师的微课想看就看~", "image","送束"};
	public SendFlowersAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return texts.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating a new row on every call means no visibility change made for one position can
		// leak into another.
		convertView = View.inflate(context, R.layout.item_sendflowers, null);
		TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		TextView text2 = (TextView) convertView.findViewById(R.id.text2);
		TextView text3 = (TextView) convertView.findViewById(R.id.text3);
		TextView leftText1 = (TextView) convertView.findViewById(R.id.leftText1);
		TextView leftText2 = (TextView) convertView.findViewById(R.id.leftText2);
		TextView leftText3 = (TextView) convertView.findViewById(R.id.leftText3);
		LinearLayout text_layout = (LinearLayout) convertView.findViewById(R.id.linear_text);
		RelativeLayout image_layout = (RelativeLayout) convertView.findViewById(R.id.rl_image);
		RelativeLayout last_layout = (RelativeLayout) convertView.findViewById(R.id.linear_last_text);
		//加载图片的时候
		if(texts[position].equals("image")){
			image_layout.setVisibility(View.VISIBLE);
			text_layout.setVisibility(View.GONE);
		}else{
			text_layout.setVisibility(View.VISIBLE);
			image_layout.setVisibility(View.GONE);
		}
		text1.setText(texts[position]);
		// The first row also shows 爱 in text2, completing the opening line.
		if(position == 0){
			text2.setText("爱");
			text2.setVisibility(View.VISIBLE);
		}
		// The last row (position 8) hides both other layouts and composes 送束, 鲜花 and 给你最爱的老师 in
		// the left texts.
		if(position == texts.length - 1){
			last_layout.setVisibility(View.VISIBLE);
			text_layout.setVisibility(View.GONE);
			image_layout.setVisibility(View.GONE);
			leftText1.setText(texts[position]);
			leftText2.setText("鲜花");
			leftText2.setVisibility(View.VISIBLE);
			leftText3.setText("给你最爱的老师");
			leftText3.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
}
