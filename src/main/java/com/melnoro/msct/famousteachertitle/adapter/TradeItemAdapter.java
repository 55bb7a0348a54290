/*
 * Each row is bound from the TradeDetailItem at its position. Rows are inflated once and then
 * reused, and every text view is rewritten on each getView, so a recycled row shows none of its
 * old values. The list is kept by reference, so changes to it appear after notifyDataSetChanged.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.TradeDetailItem;

import java.util.List;

/**
 * Trade records of a subscription: what was bought, the service period, the price (in coins when
 * detailType is 4) and the payment time.
 */
public class TradeItemAdapter extends BaseAdapter {
	private List<TradeDetailItem> items;
	private Activity activity;

	public TradeItemAdapter(List<TradeDetailItem> items, Activity activity) {
		super();
		this.items = items;
		this.activity = activity;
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
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.adapter_trade_item, null);
		}
		TradeDetailItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.tv_trade_description)).setText(item.getDescription());
		((TextView) convertView.findViewById(R.id.tv_trade_period)).setText(
				item.getStartTime() + " ~ " + item.getEndTime());
		// A detailType of 4 shows accountPrice with the coin unit, and any other type shows price
		// with 元. For example, an accountPrice of 30 gives "30 好题币".
		String price = item.getDetailType() == 4 ? item.getAccountPrice() + " 好题币" : item.getPrice() + "元";
		((TextView) convertView.findViewById(R.id.tv_trade_price)).setText(price);
		((TextView) convertView.findViewById(R.id.tv_trade_pay_time)).setText(item.getPayTime());
		return convertView;
	}
}
