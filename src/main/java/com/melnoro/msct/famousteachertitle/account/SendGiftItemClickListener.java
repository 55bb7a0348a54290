/*
 * Opens the trade detail screen for a tapped sent-gift row, passing the gift and the "mysendgift"
 * title tag and waiting for a result.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.activity.MyGiftTradeDetailActivity;
import com.melnoro.msct.famousteachertitle.bean.MySendGift;

class SendGiftItemClickListener implements AdapterView.OnItemClickListener {

	final MySendGiftList giftList;
	private final Context context;

	SendGiftItemClickListener(MySendGiftList mySendGiftList, Context context) {
		giftList = mySendGiftList;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stores the intent in the list's shared field. The context must be an Activity, because
		// it is cast to one to call startActivityForResult with request code 584.
		giftList.intent = new Intent(context, MyGiftTradeDetailActivity.class);
		giftList.intent.putExtra("titleName", "mysendgift");
		// Position 1 maps to sendGifts.get(0), because the position is reduced by one before the
		// lookup.
		giftList.intent.putExtra("MySendGift",
				(MySendGift) giftList.sendGifts.get(position - 1));
		((Activity) context).startActivityForResult(giftList.intent, 584);
	}
}
