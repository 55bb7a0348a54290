/*
 * Handles the server's reply to a bought-gifts page request and writes the outcome straight into
 * the fields of the MyBuyGiftList that created it. On success it stops the loading animation and
 * hides the progress layout. It then checks that the body is a JSON object whose "resultList"
 * holds a JSON array, parses that array into MyBuyGift items and hands them to showGifts; any
 * other body shows the empty layout. On failure it replaces the list with the error layout and
 * shows a network-failure toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.MyBuyGift;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class BuyGiftCallback extends AjaxCallBack {
	final MyBuyGiftList giftList;
	private final XListView listView;
	private final RelativeLayout errorLayout;

	BuyGiftCallback(MyBuyGiftList myBuyGiftList, XListView listView,
			RelativeLayout errorLayout) {
		super();
		giftList = myBuyGiftList;
		this.listView = listView;
		this.errorLayout = errorLayout;
	}

	/**
	 * Called from onSuccess with the raw body. Both shape checks look only at the first and last
	 * characters, so "{}" passes the object test and "[]" passes the array test.
	 */
	public void handleSuccess(String result) {
		super.onSuccess(result);
		AnimationHelper.stopLoadingAnimation(giftList.loadingImage);
		giftList.progressLayout.setVisibility(View.GONE);
		if (StringUtils.isEmpty(result) || !result.startsWith("{")
				|| !result.endsWith("}")) {
			giftList.showEmpty();
		} else {
			result = JSON.parseObject(result).get("resultList").toString();
			if (StringUtils.isEmpty(result) || !result.startsWith("[")
					|| !result.endsWith("]"))
				giftList.showEmpty();
			else {
				// Clearing the previous page does not affect buyGifts, because showGifts copied
				// its elements there with addAll.
				if (giftList.pageGifts.size() != 0) {
					giftList.pageGifts
							.clear();
				}
				giftList.pageGifts = JSON.parseArray(result, MyBuyGift.class);
				// Resetting loadingMore lets the next pull-up in BuyGiftLoadListener request
				// another page. This is the only place in this callback that resets it, and it
				// runs only after a page has parsed.
				giftList.loadingMore = false;
				giftList.showGifts(listView, giftList.pageGifts, errorLayout);
			}
		}
	}

	@Override
	public void onFailure(Throwable error, int errorNo, String detail) {
		super.onFailure(error, errorNo, detail);
		listView.setVisibility(View.GONE);
		AnimationHelper.stopLoadingAnimation(giftList.loadingImage);
		giftList.progressLayout.setVisibility(View.GONE);
		giftList.emptyLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		ToastUtil.showQuickToast(giftList.context,
				giftList.context.getString(R.string.net_failure));
	}

	/**
	 * afinal delivers the body as an Object, and the cast expects it to be a String.
	 */
	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}
}
