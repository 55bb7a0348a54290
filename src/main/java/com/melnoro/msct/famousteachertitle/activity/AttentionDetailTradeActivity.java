/*
 * Shows the trade history of one teacher subscription. onCreate builds the HTTP client, and init
 * reads the teacher fields from the launching Intent and requests the service detail list for that
 * member and teacher id, with TradeDetailCallback as the handler. initData fills the header and
 * binds the list, and it needs tradeDetails to be set before it runs.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.TradeItemAdapter;
import com.melnoro.msct.famousteachertitle.bean.TradeDetailItem;
import com.melnoro.msct.famousteachertitle.engine.TradeDetailEngine;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import net.tsz.afinal.FinalActivity;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.melnoro.msct.famousteachertitle.view.MyTextView;
import com.melnoro.msct.famousteachertitle.view.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class AttentionDetailTradeActivity extends BaseActivity {
	private int mid;
	private int entryid;
	@ViewInject(click = "iv_btn_back", id = R.id.iv_btn_back)
	MyTextView iv_btn_back;
	@ViewInject(id = R.id.tv_tea_name_jiaoyi)
	TextView tv_tea_name;
	@ViewInject(id = R.id.tv_tea_school_jiaoyi)
	TextView tv_tea_school;
	@ViewInject(id = R.id.tv_tea_pricebymonth_jiaoyi)
	TextView tv_tea_pricebymonth;
	@ViewInject(id = R.id.iv_teacherImg_trade_jiaoyi)
	RoundedImageView iv_tea_logo;
	@ViewInject(id = R.id.listView1)
	ListView listView1;
	private String name;
	@ViewInject(id = R.id.no_trade_detail)
	RelativeLayout no_trade_detail;

	@ViewInject(id = R.id.relativeLayout1)
	RelativeLayout relativeLayout;

	@ViewInject(id = R.id.linearLayout1)
	LinearLayout linearLayout1;
	@ViewInject(id = R.id.linearyout2)
	RelativeLayout linearLayout2;

	private String photopath;

	private String bshool;
	/**
	 * Null until assigned; initData reads its size, so it must be set first.
	 */
	List<TradeDetailItem> tradeDetails = null;
	private int paymentId;
	private int haoPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attentiondetailjiaoyi);
		http = new FinalHttp();
		init();
	}

	public void init() {
		// Binds the ViewInject fields to the layout set in onCreate, so this call must follow
		// setContentView.
		FinalActivity.initInjectedView(this);
		Intent intent = getIntent();
		// Missing mid or entityid extras default to 100; missing paymentId and haoPrice default to
		// 1.
		mid = intent.getIntExtra("mid", 100);
		entryid = intent.getIntExtra("entityid", 100);
		name = intent.getStringExtra("tname");
		photopath = intent.getStringExtra("photopath");
		bshool = intent.getStringExtra("bshool");
		paymentId = intent.getIntExtra("paymentId", 1);
		haoPrice = intent.getIntExtra("haoPrice", 1);
		String tradeUrl = "http://app.example/service/grzx/myServices/getServicesDetailList?mid=" + mid + "&tid="
				+ entryid;
		DebugLog.log("==-:entryid:" + entryid);
		// Uses the client created in onCreate; the response is handled by TradeDetailCallback.
		http.get(tradeUrl, new TradeDetailCallback(this));
	}

	public void initData() {
		// Payment ids 1 to 3 show the engine's fixed monthly price in yuan; any other id shows the
		// passed haoPrice in coins per month, e.g. 1 when that extra was absent.
		if (paymentId == 1 || paymentId == 2 || paymentId == 3) {
			tv_tea_pricebymonth.setText(TradeDetailEngine.MONTH_PRICE + "元/月");
		} else {
			tv_tea_pricebymonth.setText(haoPrice + " 好题币/月");
		}
		if (null == name) {
			tv_tea_name.setText("");
		} else {
			tv_tea_name.setText(name);
		}
		if (null == tv_tea_school) {
			tv_tea_school.setText("");
		} else {
			tv_tea_school.setText(bshool);
		}
		// An empty or null photo path sets the default drawable as the background instead of
		// loading a URL.
		if (StringUtils.isEmpty(photopath)) {
			iv_tea_logo.setBackgroundResource(R.drawable.people);
		} else {
			Picasso.with(this).load("http://app.example" + photopath)
					.placeholder(R.drawable.people)
					.transform(new CropSquareTransformation()).error(R.drawable.people)
					.into(iv_tea_logo);
		}
		// The adapter is attached only for a non-empty list, so an empty result leaves the list
		// without an adapter.
		if (tradeDetails.size() > 0) {
			TradeItemAdapter tradeItemAdapter = new TradeItemAdapter(tradeDetails, this);
			listView1.setAdapter(tradeItemAdapter);
		}
	}

	public void iv_btn_back(View view) {
		finish();
	}

	private FinalHttp http;

}
