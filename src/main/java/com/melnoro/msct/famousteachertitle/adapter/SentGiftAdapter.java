/*
 * Lists gifts the user has sent, one row per MySendGift, reusing rows through a SentGiftViewHolder
 * tag. getView sets the name and builds the validity line from getEndTime and getStatus. It then
 * shows the flower count and loads the avatar with Picasso after prefixing the image host to the
 * photo path.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.MySendGift;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的礼物-送出的礼物
 * 
 */
public class SentGiftAdapter extends BaseAdapter {

	private Context context;
	private List<MySendGift> gifts;

	public SentGiftAdapter(Context context, List<MySendGift> gifts) {
		super();
		this.context = context;
		this.gifts = gifts;
	}

	@Override
	public int getCount() {

		return gifts.size();
	}

	@Override
	public Object getItem(int position) {

		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SentGiftViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_mygiftsend_item, null);
			holder = new SentGiftViewHolder(this);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.iv_teacherImg);
			holder.buyTime = (TextView) convertView
					.findViewById(R.id.tv_buytime);
			holder.flowersNum = (TextView) convertView
					.findViewById(R.id.tv_flowersnum);
			holder.names = (TextView) convertView.findViewById(R.id.tv_names);
			holder.validDate = (TextView) convertView
					.findViewById(R.id.tv_validdate);
			convertView.setTag(holder);
		} else {
			holder = (SentGiftViewHolder) convertView.getTag();
		}
		holder.names.setText(gifts.get(position).getTName());
		// Reset first so a recycled row that was shown red for status 9 starts from the plain
		// label.
		holder.validDate.setText("有效期: ");
		String time = gifts.get(position).getEndTime();
		if (!StringUtils.isEmpty(time)) {
			// Over 10 characters, only the first 10 are shown after the "截止" prefix, so a
			// 19-character time keeps its first 10; status 9 shows both texts red through
			// Html.fromHtml, while other statuses stay plain. Ten characters or fewer are shown as
			// they are, without the prefix.
			if(time.length() > 10){
				if (1 == gifts.get(position).getStatus()) {
					holder.validDate.setText("有效期: ");
					holder.buyTime.setText("截止" + time.substring(0, 10));
				} else if (9 == gifts.get(position).getStatus()) {
					String cutime = time.substring(0, 10);
					holder.buyTime.setText(Html
							.fromHtml(" <font color='#f61616'>  " + "截止" + cutime
									+ "</font>"));
					holder.validDate.setText(Html
							.fromHtml(" <font color='#f61616'> " + "有效期: "
									+ "</font>"));
				} else {
					holder.buyTime.setText("截止" + time.substring(0, 10));
				}
			}else{
				holder.buyTime.setText(time);
			}
			
		} else {
			// A null or empty end time shows a fixed placeholder text.
			holder.buyTime.setText("不详");
		}

		// Appending "" turns the int into text instead of a string resource id.
		holder.flowersNum.setText(gifts.get(position).getFlowerNum() + "");
		// The image host is prepended to every photo path with no check of its content.
		String url = "http://images.example"
				+ gifts.get(position).getPhtoPath();
		// Falls back to the people drawable as background if building the Picasso request throws.
		try {
			Picasso.with(context).load(url).placeholder(R.drawable.people)
					.transform(new CropSquareTransformation())
					.error(R.drawable.people).into(holder.avatar);
		} catch (Exception e) {
			holder.avatar.setBackgroundResource(R.drawable.people);
		}
		return convertView;
	}
}
