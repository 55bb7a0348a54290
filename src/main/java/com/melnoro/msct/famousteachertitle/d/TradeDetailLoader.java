/*
 * Requests the current user's trade records from the server by mid, turns the response body into
 * TradeDetailItem objects, and switches between the list and the empty layout. A progress dialog
 * covers the request, and both callbacks close it. The only state is the activity and the three
 * views passed to the constructor.
 */
package com.melnoro.msct.famousteachertitle.d;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.TradeItemAdapter;
import com.melnoro.msct.famousteachertitle.bean.TradeDetailItem;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

/**
 * Loads the signed-in user's trade records into the list as soon as it is created. No record shows
 * the empty layout with its picture; a failed load shows the layout without it, for the retry.
 */
public class TradeDetailLoader {
	private Activity activity;
	private ListView listView;
	private RelativeLayout emptyLayout;
	private ImageView emptyImage;

	/**
	 * The request starts inside the constructor, so every view must already be found and non-null
	 * before the loader is created.
	 */
	public TradeDetailLoader(Activity activity, ListView listView, RelativeLayout emptyLayout, ImageView emptyImage) {
		this.activity = activity;
		this.listView = listView;
		this.emptyLayout = emptyLayout;
		this.emptyImage = emptyImage;
		load();
	}

	private void load() {
		// The application must be GloableParams with a user already set, or this throws before any
		// request is sent.
		int mid = ((GloableParams) activity.getApplication()).getUserInfo().getMid();
		ProgressDialogHelper.show(activity);
		new FinalHttp().get("http://app.example/service/grzx/myServices/getServicesDetailList?mid=" + mid,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String body) {
						ProgressDialogHelper.dismiss();
						show(parse(body));
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						ProgressDialogHelper.dismiss();
						ToastUtil.showQuickToast(activity, R.string.net_failure);
						listView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						// The list is hidden too, so records from an earlier load are not left
						// showing.
						emptyImage.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * The records come as a bare array or under "data".
	 */
	private List<TradeDetailItem> parse(String body) {
		List<TradeDetailItem> items = new ArrayList<TradeDetailItem>();
		// A null, empty or otherwise-shaped body yields an empty list, which show treats like a
		// user with no records.
		if (!StringUtils.isEmpty(body) && body.startsWith("[")) {
			items.addAll(JSON.parseArray(body, TradeDetailItem.class));
		} else if (!StringUtils.isEmpty(body) && body.startsWith("{")) {
			// An object without a "data" array gives null here and also ends as an empty list.
			JSONArray data = JSON.parseObject(body).getJSONArray("data");
			if (data != null) {
				items.addAll(data.toJavaList(TradeDetailItem.class));
			}
		}
		return items;
	}

	private void show(List<TradeDetailItem> items) {
		boolean empty = items.isEmpty();
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		// Set visible on every success, so a picture hidden by an earlier failure comes back.
		emptyImage.setVisibility(View.VISIBLE);
		if (!empty) {
			listView.setAdapter(new TradeItemAdapter(items, activity));
		}
	}
}
