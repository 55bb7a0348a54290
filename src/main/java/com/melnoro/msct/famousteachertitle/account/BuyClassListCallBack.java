/*
 * Parses one page of purchase records requested by BuyClassListManager.loadData. On success it
 * stops the loading animation and hides the progress layout. It then rebuilds pageResults from the
 * resultList array and calls setupList, which appends the page to the full list. A reply that is
 * not shaped like a JSON object holding an array ends in showEmpty.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.BuyClassEntity;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class BuyClassListCallBack extends AjaxCallBack {

	private final XListView listView;
	/**
	 * Holds the tip layout that loadData passes in, not the manager's empty layout.
	 */
	private final RelativeLayout emptyLayout;

	BuyClassListManager host;

	BuyClassListCallBack(BuyClassListManager host,XListView listView,RelativeLayout emptyLayout) {
		this.host = host;
		this.listView = listView; 
		this.emptyLayout = emptyLayout;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	public void handleResponse(String result) {
		super.onSuccess(result);
		AnimationHelper.stopAnimation(host.loadingImage);
		host.progressLayout.setVisibility(View.GONE);
		// Only a non-empty body that starts with "{" and ends with "}" is parsed; an empty string
		// or any other text shows the empty view.
		if(!StringUtils.isEmpty(result)&&result.startsWith("{")&&result.endsWith("}")){
			String arrays = JSON.parseObject(result).get("resultList").toString();
			if(!StringUtils.isEmpty(arrays)&&arrays.startsWith("[")&&arrays.endsWith("]")){
				// pageResults holds just the current page, so it is cleared before refilling;
				// buyClasses holds every page loaded so far.
				if(host.pageResults.size()!=0){
					host.pageResults.clear();
				}
				JSONArray array = JSON.parseArray(arrays);
				for (int i = 0; i < array.size(); i++) {
					JSONObject object = (JSONObject) array.get(i);
					int mid = object.getIntValue("mid");
					int entityId = object.getIntValue("entityId");
					int vedioId = object.getIntValue("vedioId");
			 		String endTime = (String) object.get("endTime");
					String payTime = (String) object.get("payTime");
					String tName = (String) object.get("tName");
					int status = object.getIntValue("status");
					int paymentId = object.getIntValue("paymentId");
					float payPrice = object.getFloatValue("payPrice");
					String wkName = (String) object.get("wkName");
					BuyClassEntity entity = new BuyClassEntity();
					entity.setMid(mid);
					entity.setEntityId(entityId);
					entity.setVedioId(vedioId);
					entity.setEndTime(endTime);
					entity.setPayTime(payTime);
					entity.settName(tName);
					entity.setStatus(status);
					entity.setPaymentId(paymentId);
					entity.setPayPrice(payPrice);
					entity.setWkName(wkName);
				host.pageResults.add(entity);
				}
				// Clears the flag that ListLoadMoreListener sets, so the next pull can request
				// another page.
				host.loadingMore = false;
				
				host.setupList(listView,host.pageResults,emptyLayout);

			}else{
			host.showEmpty();
		}

		}else{
			host.showEmpty();
		}
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		listView.setVisibility(View.GONE);
		AnimationHelper.stopAnimation(host.loadingImage);
		host.progressLayout.setVisibility(View.GONE);
		host.emptyLayout.setVisibility(View.GONE);
		// The empty prompt is hidden and the tip layout shown instead, so a failed load looks
		// different from an empty result.
		emptyLayout.setVisibility(View.VISIBLE);
		ToastUtil.showQuickToast(host.context, host.context.getString(R.string.net_failure));
		
	}
}
