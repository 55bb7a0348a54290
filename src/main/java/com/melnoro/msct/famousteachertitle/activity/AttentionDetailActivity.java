/*
 * Shows the detail of one followed-teacher subscription, passed in as a serialized TradeDetail
 * extra. onCreate reads the record and its status, then asks TradeDetailEngine to fill the price
 * views, then init fills the teacher header, the payment label and a layout for that status. For
 * status 1 the teacher record is looked up in the local FinalDb or, if it is absent, requested
 * over HTTP. The renewal button opens AttentionTeacherActivity only once that record is held in
 * famousTeacherInfo. The retry view reruns the engine load when the network is up.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.TradeDetail;
import com.melnoro.msct.famousteachertitle.engine.TradeDetailEngine;
import com.melnoro.msct.famousteachertitle.util.DateUtil;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.melnoro.msct.famousteachertitle.view.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class AttentionDetailActivity extends BaseActivity {

	@ViewInject(id = R.id.tv_tea_name_attdetail)
	TextView tv_tea_name_attdetail;
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.tv_tea_pricebymonth_attdetail)
	TextView tv_tea_pricebymonth_attdetail;
	@ViewInject(id = R.id.tv_tea_school_attdetail)
	TextView tv_tea_school_attdetail;
	@ViewInject(id = R.id.iv_btn_list)
	ImageView iv_btn_list;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(id = R.id.iv_tea_logo_attdetail)
	RoundedImageView iv_tea_logo_attdetail;
	@ViewInject(id = R.id.rl_time_attdetail)
	RelativeLayout rl_time_attdetail;
	@ViewInject(id = R.id.rl_attention_time)
	RelativeLayout rl_attention_time;
	@ViewInject(id = R.id.tv_time_attdetail)
	TextView tv_time_attdetail;
	@ViewInject(id = R.id.tv_price)
	TextView tv_price;
	@ViewInject(click = "tv_sure", id = R.id.tv_sure)
	TextView tv_sure;
	@ViewInject(click = "click", id = R.id.tv_again)
	TextView tv_again;
	@ViewInject(id = R.id.tv_attention_state_ci)
	TextView tv_attention_state_ci;
	@ViewInject(id = R.id.tv_day)
	TextView tv_day;
	@ViewInject(id = R.id.tv_mode_select_ci)
	TextView tv_mode_select_ci;
	/**
	 * Opened lazily in init, and only for status 1.
	 */
	private FinalDb db;
	@ViewInject(id = R.id.rl_surplus)
	RelativeLayout rl_surplus;
	@ViewInject(id = R.id.tv_surplus_ci)
	TextView tv_surplus_ci;
	@ViewInject(id = R.id.tv_surplus)
	TextView tv_surplus;
	@ViewInject(id = R.id.tv_prompt)
	TextView tv_prompt;
	@ViewInject(click = "ll_nonet", id = R.id.ll_nonet)
	RelativeLayout ll_nonet;
	@ViewInject(id = R.id.sv_content)
	ScrollView sv_content;
	/**
	 * Copied from tradeDetail.getStatus(); init handles 1, 2, 3 and 9, and any other value leaves
	 * the status views as the layout defines them.
	 */
	private int state;
	TradeDetail tradeDetail;
	TradeDetailEngine engine;
	private final int ADDATTENTION = 1;
	/**
	 * Stays null until init finds a local row; tv_sure checks it to choose between fetching and
	 * navigating.
	 */
	FamousTeacherInfo famousTeacherInfo;

	@SuppressLint("SimpleDateFormat")
	private void init() {
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setText("关注详情");
		tv_tea_name_attdetail.setText(tradeDetail.gettName() + "");
		// The photo path from the record is relative and is appended to the service host; the
		// people drawable covers both loading and failure.
		Picasso.with(this).load("http://app.example" + tradeDetail.getPhotoPath())
				.placeholder(R.drawable.people).transform(new CropSquareTransformation())
				.error(R.drawable.people).into(iv_tea_logo_attdetail);
		String bussiness = tradeDetail.getBussiness();
		// The business text is appended straight after the school with no separator; when it is
		// empty only the school is shown.
		if (StringUtils.isEmpty(bussiness)) {
			tv_tea_school_attdetail.setText(tradeDetail.getSchool() + "");
		} else {
			tv_tea_school_attdetail.setText(tradeDetail.getSchool() + bussiness);
		}
		tv_price.setText(DateUtil.formatRange((tradeDetail.getStartTime()),
				(tradeDetail.getEndTime())));
		int paymentId = tradeDetail.getPaymentId();
		// Maps the payment id to a label: 1 to 3 are the online methods that initData also routes
		// to loadByOnlinePayment, and 4 is the coin payment. Ids 5 through 12 share one card
		// label, e.g. 7 shows the card label, and anything else falls to the generic label.
		if (paymentId == 1) {
			tv_mode_select_ci.setText("电脑端支付");
		} else if (paymentId == 2) {
			tv_mode_select_ci.setText("手机网页支付");
		} else if (paymentId == 3) {
			tv_mode_select_ci.setText("手机快捷支付");
		} else if (paymentId == 4) {
			tv_mode_select_ci.setText("好题币支付");
		} else if (paymentId == 5 || paymentId == 6 || paymentId == 7 || paymentId == 8
				|| paymentId == 9 || paymentId == 10 || paymentId == 11 || paymentId == 12) {
			tv_mode_select_ci.setText("学习卡");
		} else {
			tv_mode_select_ci.setText("其他支付方式");
		}
		if (state == 1) {
			if (db == null) {
				db = DbHelper.getDatabase(AttentionDetailActivity.this);
			}
			// The where clause is built by concatenation: column mid is matched against the
			// record's entity id and umid against its mid, and the first match is used.
			List<FamousTeacherInfo> findAllByWhere = db.findAllByWhere(FamousTeacherInfo.class,
					"mid=" + tradeDetail.getEntityId() + " and umid=" + tradeDetail.getMid());
			if (findAllByWhere != null && findAllByWhere.size() > 0) {
				famousTeacherInfo = findAllByWhere.get(0);
			} else {
				// No cached row, so the teacher is requested from the server instead;
				// famousTeacherInfo is still null at this point.
				getTeaInfo();
			}
			rl_surplus.setVisibility(View.VISIBLE);
			tv_attention_state_ci.setText(Html.fromHtml("<font  color='#52AE08'>正常</font>"));
			tv_time_attdetail.setText("截至日期：");
			// Clamps a negative remaining-day count, e.g. -3, to 0, so the label reads 0天 instead
			// of a negative number.
			if (tradeDetail.getSurplusDay() < 0) {
				tradeDetail.setSurplusDay(0);
			}
			tv_sure.setText("续费");
			int userStatus = tradeDetail.getUserStatus();// 用户是否能续费
			if (userStatus ==1) {
				tv_sure.setVisibility(View.VISIBLE);
			} else {
				tv_sure.setVisibility(View.GONE);//不能续费的
			}
			// Keeps the first ten characters of the end time, the date part of a date-time string;
			// a shorter string throws.
			tv_day.setText(tradeDetail.getEndTime().substring(0, 10));
			rl_attention_time.setVisibility(View.GONE);
			tv_surplus_ci.setText(tradeDetail.getSurplusDay() + "天");
			rl_btn_list.setVisibility(View.VISIBLE);
			iv_btn_list.setImageResource(R.drawable.xqing);
			// Only the status 1 layout shows the top-right button and wires it to
			// AttentionDetailClickListener.
			rl_btn_list.setOnClickListener(new AttentionDetailClickListener(
					AttentionDetailActivity.this));
		} else if (state == 2) {
			rl_btn_list.setVisibility(View.GONE);
			rl_surplus.setVisibility(View.GONE);
			tv_time_attdetail.setText("服务周期：");
			tv_attention_state_ci.setText("退款中");
			// Statuses 2, 3 and 9 show the service period as start~end, built from the first ten
			// characters of each time with dashes turned into dots.
			tv_day.setText(tradeDetail.getStartTime().substring(0, 10).replace("-", ".") + "~"
					+ tradeDetail.getEndTime().substring(0, 10).replace("-", "."));
			tv_sure.setVisibility(View.GONE);
			tv_prompt.setVisibility(View.VISIBLE);
		} else if (state == 3) {
			rl_btn_list.setVisibility(View.GONE);
			rl_surplus.setVisibility(View.GONE);
			tv_time_attdetail.setText("服务周期：");
			tv_attention_state_ci.setText("已取消关注");
			tv_day.setText(tradeDetail.getStartTime().substring(0, 10).replace("-", ".") + "~"
					+ tradeDetail.getEndTime().substring(0, 10).replace("-", "."));
			tv_sure.setVisibility(View.GONE);
			tv_prompt.setVisibility(View.VISIBLE);
		} else if (state == 9) {
			tv_time_attdetail.setText("服务周期：");
			rl_btn_list.setVisibility(View.GONE);
			rl_surplus.setVisibility(View.GONE);
			tv_day.setText(tradeDetail.getStartTime().substring(0, 10).replace("-", ".") + "~"
					+ tradeDetail.getEndTime().substring(0, 10).replace("-", "."));
			tv_attention_state_ci.setText("已过期");
			tv_sure.setVisibility(View.GONE);
		}
	}

	/**
	 * Creates a fresh engine on every call, so the retry path in click reloads from scratch; a
	 * null record skips the load.
	 */
	private void initData() {
		engine = new TradeDetailEngine(this);
		if (tradeDetail != null) {
			int paymentId = tradeDetail.getPaymentId();
			// Online payment ids 1 to 3 and every other id use separate engine loaders, and both
			// get the same views and status.
			if (paymentId == 1 || paymentId == 2 || paymentId == 3) {
				engine.loadByOnlinePayment(tradeDetail, tv_tea_pricebymonth_attdetail, tv_price,
						ll_nonet, sv_content, state);
			} else {
				engine.loadByOtherPayment(tradeDetail, tv_tea_pricebymonth_attdetail, tv_price,
						ll_nonet, sv_content, state);
			}
		}
	}

	/**
	 * Bound to the retry view through its ViewInject click attribute; without a network it only
	 * shows a toast.
	 */
	public void click(View v) {
		switch (v.getId()) {
		case R.id.tv_again:
			if (NetworkUtils.isNetworkAvailable(this)) {
				initData();
			} else {
				Toast.makeText(this, "无网络，请检查您的网络连接", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume so the analytics library can time the session on this
		// screen.
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Queries the service for the teacher by member id and entity id and hands the response to
	 * TeaInfoCallback. The FinalHttp client is created on first use and reused after that.
	 */
	public void getTeaInfo() {
		String url = "http://app.example/service/msct/home/queryTidsApi?mid=" + tradeDetail.getMid() + "&tids="
				+ tradeDetail.getEntityId();
		if (http == null) {
			http = new FinalHttp();
		}
		http.get(url, new TeaInfoCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention_detail);
		tradeDetail = (TradeDetail) getIntent().getSerializableExtra("tradeDetail");
		state = tradeDetail.getStatus();
		// The engine load starts before init fills the header, and both read the record and state
		// set just above.
		initData();
		init();
	}

	public void ll_btn_back(View v) {
		finish();
	}

	private FinalHttp http;

	/**
	 * With no teacher record yet, this only starts the fetch, so that tap does not open the
	 * renewal screen.
	 */
	public void tv_sure(View v) {
		if (famousTeacherInfo == null) {
			getTeaInfo();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, AttentionTeacherActivity.class);
			intent.putExtra("selectModeAttention", 1);
			// Passes the end time with its last two characters removed, in renewal mode 1, along
			// with the teacher id and the full teacher record.
			intent.putExtra("endTime", tradeDetail.getEndTime().substring(0, tradeDetail.getEndTime().length()-2));
			intent.putExtra("teacherId", famousTeacherInfo.getMid());
			intent.putExtra("famousTeacherInfo", famousTeacherInfo);
			startActivity(intent);
		}
	}

}
