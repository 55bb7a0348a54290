/*
 * Opens the trade detail screen for a tapped row of the bought-gifts list, passing the gift and
 * the "mybuygift" title tag as intent extras.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.activity.MyGiftTradeDetailActivity;
import com.melnoro.msct.famousteachertitle.bean.MyBuyGift;

class BuyGiftItemClickListener implements AdapterView.OnItemClickListener {

	final MyBuyGiftList giftList;
	private final Context context;

	BuyGiftItemClickListener(MyBuyGiftList myBuyGiftList, Context context) {
		giftList = myBuyGiftList;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The intent is kept in the list's shared intent field.
		giftList.intent = new Intent(context, MyGiftTradeDetailActivity.class);
		giftList.intent.putExtra("titleName", "mybuygift");
		// The adapter position is reduced by one before buyGifts is indexed, so position 1 opens
		// buyGifts.get(0) and a tap at position 0 would ask for index -1.
		giftList.intent.putExtra("MyBuyGift", (MyBuyGift) giftList.buyGifts
				.get(position - 1));
		context.startActivity(giftList.intent);
	}
}
