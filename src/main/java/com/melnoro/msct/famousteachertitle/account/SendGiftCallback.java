/*
 * Handles the server's reply to a sent-gifts page request and updates the MySendGiftList that
 * issued it. On success it stops the loading animation and hides the progress layout. It then
 * extracts the "resultList" array from the JSON object, parses it into MySendGift items and passes
 * them to showGifts; a body of the wrong shape shows the empty layout. On failure it hides the
 * list and empty layout, shows the error layout and shows a network-failure toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.MySendGift;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class SendGiftCallback extends AjaxCallBack {
	final MySendGiftList giftList;
	private final XListView listView;
	private final RelativeLayout errorLayout;

	SendGiftCallback(MySendGiftList mySendGiftList, XListView listView,
			RelativeLayout errorLayout) {
		super();
		giftList = mySendGiftList;
		this.listView = listView;
		this.errorLayout = errorLayout;
	}

	/**
	 * Only the first and last characters are checked before fastjson parses the text; for example,
	 * "{}" passes this test.
	 */
	public void handleSuccess(String result) {
		super.onSuccess(result);
		AnimationHelper.stopLoadingAnimation(giftList.loadingImage);
		giftList.progressLayout.setVisibility(View.GONE);
		if (StringUtils.isEmpty(result) || !result.startsWith("{")
				|| !result.endsWith("}")) {
			giftList.showEmpty();
		} else {
			// String.valueOf turns a missing "resultList" into the text "null", which fails the
			// bracket test below and leads to the empty layout.
			result = String.valueOf(JSON.parseObject(result).get("resultList"));
			if (StringUtils.isEmpty(result) || !result.startsWith("[")
					|| !result.endsWith("]")) {
				giftList.showEmpty();
			} else {
				// The old page is cleared before being replaced; sendGifts already holds copies of
				// its elements from the earlier addAll in showGifts.
				if (giftList.pageGifts != null
						&& giftList.pageGifts.size() != 0) {
					giftList.pageGifts.clear();
				}
				giftList.pageGifts = JSON.parseArray(result, MySendGift.class);
				// Reset only after a page parses, which lets SendGiftLoadListener start the next
				// request.
				giftList.loadingMore = false;
				DebugLog.log("==- daxiao"+giftList.sendGifts.size()+"x::d"+giftList.pageGifts.size());
				giftList.showGifts(listView, giftList.pageGifts, errorLayout);
			}
		}
	}

	@Override
	public void onFailure(Throwable error, int errorNo, String detail) {
		super.onFailure(error, errorNo, detail);
		AnimationHelper.stopLoadingAnimation(giftList.loadingImage);
		giftList.progressLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		giftList.emptyLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		ToastUtil.showQuickToast(giftList.context,
				giftList.context.getString(R.string.net_failure));
	}

	/**
	 * afinal passes the body as an Object, and the cast expects it to be a String.
	 */
	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}
}
