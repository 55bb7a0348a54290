/*
 * Shows the user's purchased gifts, one row per MyBuyGift. getView reuses recycled rows through a
 * BuyGiftViewHolder kept as the row's tag, so the child views are looked up only when a row is
 * first inflated; the avatar, name, time and flower count are then written from the item at that
 * position.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.MyBuyGift;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的礼物-我购买的礼物
 * 
 */
public class BuyGiftAdapter extends BaseAdapter {

	private Context context;
	private List<MyBuyGift> gifts;
	
	public BuyGiftAdapter(Context context,
			List<MyBuyGift> gifts) {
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
		BuyGiftViewHolder holder; 
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_mygiftbuy_item, null);
			holder = new BuyGiftViewHolder(this);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.iv_teacherImg);
			holder.buyTime = (TextView) convertView
					.findViewById(R.id.tv_buytime);
			holder.flowersNum = (TextView) convertView
					.findViewById(R.id.tv_flowersnum);
			holder.names = (TextView) convertView.findViewById(R.id.tv_names);
			convertView.setTag(holder);
		} else {
			holder = (BuyGiftViewHolder) convertView.getTag();
		}
		// The avatar is the same fixed drawable for every item.
		holder.avatar.setImageResource(R.drawable.buyflowerpic);
		int buyType = gifts.get(position).getBuyType();//购 买类型 1好题币,2鲜花
		// Only types 1 and 2 set the name; for any other value a recycled row keeps the text it
		// last showed.
		if(buyType==1){
			holder.names.setText("好题币");
		}else if(buyType==2){
			holder.names.setText("鲜花 ");
		}
		
		String time = gifts.get(position).getCreat_time();
		if(!StringUtils.isEmpty(time)){
			// Keeps only the first 19 characters, so a 21-character value is cut to its first 19.
			if(time.length() > 19){
				time = time.substring(0, 19);
			}
			holder.buyTime.setText(time);
			
		}else{
			// A null or empty time shows a fixed placeholder text.
			holder.buyTime.setText("不详");
		}
		int flowerNum = gifts.get(position).getFlowerNum();
		// Appending "" turns the int into text; setText(int) would treat it as a string resource
		// id.
		holder.flowersNum.setText(flowerNum + "");
		
		return convertView;
	}

	

}
