/*
 * Shows a screen that either subscribes the user to a teacher for a chosen number of months or
 * cancels that subscription. The intent extra selectModeAttention picks the mode, and 2 means
 * cancel. onCreate reads the teacher, the teacherId and the end time, and derives a start date
 * from them. init then gives the price views to a TeacherPaymentHelper, which loads the monthly
 * and account prices. initView switches the layout by mode and either fills in the teacher's
 * details or fetches them. The click handlers update currentMonth and selectedPayState and
 * recompute the shown total from the helper's prices.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.TeacherPaymentHelper;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.melnoro.msct.famousteachertitle.view.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Calendar;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class AttentionTeacherActivity extends BaseActivity {

	@ViewInject(id = R.id.pay_checkstand, click = "pay_checkstand")
	RelativeLayout pay_checkstand;
	@ViewInject(id = R.id.rb_suggest_checkstand)
	ImageView rb_suggest_checkstand;
	@ViewInject(id = R.id.pay_checkstand_web, click = "pay_checkstand_web")
	RelativeLayout pay_checkstand_web;
	@ViewInject(id = R.id.rb_suggest_web)
	ImageView rb_suggest_web;

	@ViewInject(id = R.id.rl_mode_select, click = "rl_mode_select")
	RelativeLayout rl_mode_select;
	@ViewInject(id = R.id.tv_mode_select)
	TextView tv_mode_select;
	@ViewInject(id = R.id.tv_please_select)
	TextView tv_please_select;

	@ViewInject(id = R.id.iv_tea_logo)
	RoundedImageView iv_tea_logo;
	@ViewInject(id = R.id.tv_tea_name)
	TextView tv_tea_name;
	@ViewInject(id = R.id.tv_tea_school)
	TextView tv_tea_school;
	@ViewInject(id = R.id.tv_tea_pricebymonth)
	TextView tv_tea_pricebymonth;

	@ViewInject(id = R.id.rl_add_month, click = "rl_add_month")
	RelativeLayout rl_add_month;
	@ViewInject(id = R.id.tv_month)
	TextView tv_month;
	@ViewInject(id = R.id.tv_day)
	TextView tv_day;
	@ViewInject(id = R.id.rl_reduce_month, click = "rl_reduce_month")
	RelativeLayout rl_reduce_month;

	@ViewInject(id = R.id.tv_price)
	TextView tv_price;
	@ViewInject(id = R.id.tv_price_yu)
	TextView tv_price_yu;

	@ViewInject(id = R.id.tv_sure, click = "tv_sure")
	TextView tv_sure;

	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.iv_btn_list)
	ImageView iv_btn_list;
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	@ViewInject(id = R.id.rl_time_cancel)
	RelativeLayout rl_time_cancel;

	@ViewInject(id = R.id.rl_time)
	RelativeLayout rl_time;

	@ViewInject(id = R.id.tv_explain)
	TextView tv_explain;
	@ViewInject(id = R.id.tv_attention_cancel)
	TextView tv_attention_cancel;

	@ViewInject(id = R.id.tv_month_cancel)
	TextView tv_month_cancel;
	@ViewInject(id = R.id.tv_day_cancel)
	TextView tv_day_cancel;

	@ViewInject(id = R.id.rl_frame)
	RelativeLayout rl_frame;
	@ViewInject(click = "ll_nonet", id = R.id.ll_nonet)
	LinearLayout ll_nonet;
	@ViewInject(id = R.id.sv_content)
	ScrollView sv_content;
	@ViewInject(id = R.id.tv_web_link)
	TextView tv_web_link;

	@ViewInject(id = R.id.pay_checkstand_hao, click = "pay_checkstand_hao")
	RelativeLayout pay_checkstand_hao;
	@ViewInject(id = R.id.rb_suggest_hao)
	ImageView rb_suggest_hao;
	@ViewInject(id = R.id.ll_haotibi_yue)
	LinearLayout ll_haotibi_yue;
	@ViewInject(id = R.id.rl_mode_pay)
	RelativeLayout rl_mode_pay;

	/**
	 * Start date for every engine.formatDateRange call. It comes from endTime when that extra is
	 * present, otherwise from today, and the month is 1-based.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	int mid;
	int selectModeAttention;// 2为取消关注，其他为增加关注
	/**
	 * These are request codes for startActivityForResult in rl_mode_select. onActivityResult
	 * branches on the result codes 100 and 200, which happen to equal these two values.
	 */
	public static int PAYCENTER_STAND = 100;
	public static int ADDORCANCELATTENTION = 200;

	FamousTeacherInfo teacher;
	String endTime;
	private FinalHttp http;
	private DecimalFormat df2;
	private int teacherId;
	/**
	 * 1 is the coin (好题币) mode that initView highlights by default. pay_checkstand sets 2 and
	 * pay_checkstand_web sets 3, and any value other than 1 makes the month handlers show a money
	 * total.
	 */
	int selectedPayState = 1;
	/**
	 * Kept between 1 and 99 by rl_reduce_month and rl_add_month.
	 */
	int currentMonth = 1;
	ProgressDialog mProgressDialog;
	TeacherPaymentHelper engine;// 存储有关支付的数据
	/**
	 * The reason last returned by CancelAttentionReasonActivity is kept here so it can be sent
	 * back in the next time the picker opens.
	 */
	String cancelReasonTitle = "";
	String cancelReasonContent = "";
	private int cancelReasonId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attentionteacher);
		// params is assigned in BaseActivity.onCreate, so this read must follow super.onCreate.
		mid = params.getUserInfo().getMid();
		Intent intent = getIntent();
		teacher = (FamousTeacherInfo) intent
				.getSerializableExtra("famousTeacherInfo");
		teacherId = intent.getIntExtra("teacherId", 0);

		endTime = intent.getStringExtra("endTime");

		// With an end time, its first ten characters are split on "-" into year, month and day.
		// This needs at least ten characters and three parts. A month field "07" loses its leading
		// zero and parses to 7, while "12" parses directly.
		if (!StringUtils.isEmpty(endTime)) {
			params.setTeacherInfo(teacher);
			String s = endTime.substring(0, 10);
			String[] split = s.split("-");
			mYear = Integer.parseInt(split[0]);

			String mmth = split[1];
			if (mmth.startsWith("0")) {
				mMonth = Integer.parseInt(mmth.substring(1, 2));
			} else {
				mMonth = Integer.parseInt(mmth);
			}

			String md = split[2];
			if (md.startsWith("0")) {
				mDay = Integer.parseInt(md.substring(1, 2));
			} else {
				mDay = Integer.parseInt(md);
			}

		} else {
			// Calendar.MONTH counts from 0, hence the +1 to match the 1-based month parsed above.
			Calendar calendar = Calendar.getInstance();
			mYear = calendar.get(Calendar.YEAR);
			mMonth = calendar.get(Calendar.MONTH) + 1;
			mDay = calendar.get(Calendar.DAY_OF_MONTH);

		}

		// Read before init and initView because both branch on it.
		selectModeAttention = intent.getIntExtra("selectModeAttention", 0);
		init();
		initView();

	}

	private void getTeacherInfo() {
		// The FinalHttp client is created lazily and shared with tv_sure.
		if (http == null) {
			http = new FinalHttp();
		}
		String url = "http://service.example/service/msct/teacherInfo/getTeacherVo"
				+ "?teacherMid=" + teacherId + "&mid=" + mid;

		// Only reached from initView when no serialized teacher was passed. The response is
		// handled by TeacherInfoCallBack, which receives this activity.
		http.get(url, new TeacherInfoCallBack(this));

	}

	private void init() {
		// The helper keeps these views and the prices it loads; every handler below reads
		// getUnitPrice, unitPrice or getMonths from it.
		engine = new TeacherPaymentHelper(this, tv_price, tv_month,
				tv_day_cancel, tv_month_cancel);// 支付相关

		df2 = new DecimalFormat("0.00");

		// Uses one month, matching currentMonth's starting value.
		tv_day.setText(engine.formatDateRange(1, mYear, mMonth, mDay));
		// The teacher's mid is used when the serialized object exists; otherwise the teacherId
		// extra is used, which defaults to 0.
		if (teacher != null) {
			engine.loadTeachPrice(tv_tea_pricebymonth, ll_nonet, sv_content,
					selectModeAttention, teacher.getMid(), mid, tv_price_yu);// 加载老师每个月的价格
			engine.loadTeachAccountPrice(ll_nonet, sv_content,
					selectModeAttention, teacher.getMid(), mid,
					tv_tea_pricebymonth, tv_price_yu);
		} else {
			engine.loadTeachPrice(tv_tea_pricebymonth, ll_nonet, sv_content,
					selectModeAttention, teacherId, mid, tv_price_yu);// 加载老师每个月的价格
			engine.loadTeachAccountPrice(ll_nonet, sv_content,
					selectModeAttention, teacherId, mid, tv_tea_pricebymonth,
					tv_price_yu);
		}

	}

	private void initView() {
		// Cancel mode hides the month picker and payment rows and shows the refund and reason rows
		// instead.
		if (selectModeAttention == 2) {// 取消关注
			tv_title.setText("取消关注");
			rl_time.setVisibility(View.GONE);
			rl_time_cancel.setVisibility(View.VISIBLE);
			tv_web_link.setVisibility(View.GONE);
			tv_explain.setText(R.string.cancel_attention);
			tv_explain.setTextColor(Color.RED);
			tv_attention_cancel.setText("退款金额：");
			tv_mode_select.setText("取消理由：");
			rl_mode_select.setVisibility(View.VISIBLE);
			rl_mode_pay.setVisibility(View.GONE);
			ll_haotibi_yue.setVisibility(View.GONE);
		} else {// 其他属于增加关注，默认
			// Highlights the coin option so the UI agrees with selectedPayState starting at 1.
			rb_suggest_hao.setBackgroundResource(R.drawable.haotibi2);
			ll_haotibi_yue.setVisibility(View.VISIBLE);
			rl_mode_pay.setVisibility(View.VISIBLE);
			rl_mode_select.setVisibility(View.GONE);
			tv_title.setText("关注名师");
			rl_time.setVisibility(View.VISIBLE);
			rl_time_cancel.setVisibility(View.GONE);
			tv_web_link.setVisibility(View.VISIBLE);
			tv_explain.setText(R.string.attention_tea_agree);
			tv_explain.setTextColor(Color.parseColor("#AFAEAD"));
			tv_attention_cancel.setText("        应付：");
			tv_mode_select.setText("支付方式：");
			tv_web_link
					.setText(Html
							.fromHtml("<font color=#43BAEF><a href='"
									+ "http://service.example"
									+ "/html/msct/sjfwtk.html'>《示例名师讲题会员服务条款》</a>"));

			// Without LinkMovementMethod the anchor in the terms text would render but not respond
			// to taps.
			tv_web_link.setMovementMethod(LinkMovementMethod.getInstance());
		}

		iv_btn_list.setVisibility(View.GONE);

		// With no teacher object, the header is filled from the network instead of from the
		// intent.
		if (teacher == null) {
			getTeacherInfo();
		} else {
			tv_tea_name.setText(teacher.getTname() + "");
			// If Picasso throws while setting up the request, the default avatar is set as the
			// background instead.
			try {
				Picasso.with(this)
						.load("http://service.example" + teacher.getPhotoPath())
						.placeholder(R.drawable.people)
						.transform(new CropSquareTransformation())
						.error(R.drawable.people).into(iv_tea_logo);

			} catch (Exception e) {
				iv_tea_logo.setBackgroundResource(R.drawable.people);
			}
			String bussiness = teacher.getBussiness();
			if (StringUtils.isEmpty(bussiness)) {
				tv_tea_school.setText(teacher.getSchool() + "");
			} else {
				// The school and business strings are joined with no separator.
				tv_tea_school.setText(teacher.getSchool() + "" + bussiness);
			}
		}
	}

	public void ll_btn_back(View v) {
		finish();
	}

	/**
	 * Retry after a network failure. This uses teacher.getMid() when a teacher object exists, and
	 * otherwise falls back to teacherId, as init does.
	 */
	public void ll_nonet(View v) {
		int tid = teacher != null ? teacher.getMid() : teacherId;
		engine.loadTeachPrice(tv_tea_pricebymonth, ll_nonet, sv_content,
				selectModeAttention, tid, mid, tv_price_yu);// 加载老师每个月的价格
		engine.loadTeachAccountPrice(ll_nonet, sv_content, selectModeAttention,
				tid, mid, tv_tea_pricebymonth, tv_price_yu);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the label changes here; mode 1 shows the checkout name and any other value shows
		// the web-payment name, while selectedPayState is left unchanged.
		if (resultCode == 100) {// 选择的支付方式
			int mode = data.getIntExtra("mode", 0);
			String msg;
			if (mode == 1) {
				msg = "支付收银台";
			} else {
				msg = "支付宝网页支付";
			}
			tv_please_select.setText(msg);
		} else if (resultCode == 200) {
			cancelReasonContent = data.getStringExtra("cancelReasonContent");
			cancelReasonTitle = data.getStringExtra("cancelReasonTitle");
			cancelReasonId = data.getIntExtra("cancelReasonId", 0);
			// The reason title is preferred, then its content, and the "请选择" prompt is shown when
			// both are empty.
			if (!StringUtils.isEmpty(cancelReasonTitle)) {
				tv_please_select.setText(cancelReasonTitle);
			} else if (!StringUtils.isEmpty(cancelReasonContent)) {
				tv_please_select.setText(cancelReasonContent);
			} else {
				tv_please_select.setText("请选择");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so analytics records when this screen is visible.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void pay_checkstand(View v) {// 支付收银台
		// The haotibi2 drawable marks the selected option and haotibi1 the unselected ones; the
		// coin balance row only applies to coin mode.
		ll_haotibi_yue.setVisibility(View.GONE);
		rb_suggest_hao.setBackgroundResource(R.drawable.haotibi1);
		rb_suggest_checkstand.setBackgroundResource(R.drawable.haotibi2);
		rb_suggest_web.setBackgroundResource(R.drawable.haotibi1);

		selectedPayState = 2;
		tv_tea_pricebymonth.setText(engine.getUnitPrice() + " 元/月");
		DecimalFormat df = new DecimalFormat("0.00");// 保留两位小数
		// The total is the unit price times the month count, with two decimals, so 10 per month
		// for 3 months shows "￥30.00".
		String total = df.format(engine.getUnitPrice() * currentMonth);
		tv_price.setText("￥" + total);
	}

	public void pay_checkstand_web(View v) {// 支付宝网页支付
		ll_haotibi_yue.setVisibility(View.GONE);
		rb_suggest_hao.setBackgroundResource(R.drawable.haotibi1);
		rb_suggest_checkstand.setBackgroundResource(R.drawable.haotibi1);
		rb_suggest_web.setBackgroundResource(R.drawable.haotibi2);

		// Same as pay_checkstand except that state 3 selects web payment.
		selectedPayState = 3;
		tv_tea_pricebymonth.setText(engine.getUnitPrice() + " 元/月");
		DecimalFormat df = new DecimalFormat("0.00");// 保留两位小数
		String total = df.format(engine.getUnitPrice() * currentMonth);
		tv_price.setText("￥" + total);

	}

	public void pay_checkstand_hao(View v) {// 好题币支付

		// Coin totals are whole numbers, so 30 coins per month for 2 months shows "60 好题币".
		selectedPayState = 1;
		rb_suggest_hao.setBackgroundResource(R.drawable.haotibi2);
		rb_suggest_checkstand.setBackgroundResource(R.drawable.haotibi1);
		rb_suggest_web.setBackgroundResource(R.drawable.haotibi1);
		ll_haotibi_yue.setVisibility(View.VISIBLE);

		tv_tea_pricebymonth.setText(engine.getMonths() + " 好题币/月");
		tv_price.setText((engine.getMonths() * currentMonth) + " 好题币");

	}

	public void rl_add_month(View v) {
		// A tap at 99 only shows the toast and changes nothing.
		if (currentMonth == 99) {
			ToastUtil.showQuickToast(this, "不能多于99个月");
		} else {
			currentMonth++;
			tv_month.setText(currentMonth + "个月");
			// The money total here reads the unitPrice field, whereas the payment-mode handlers
			// use getUnitPrice().
			if (selectedPayState != 1) {// 钱
				String total = df2.format(engine.unitPrice * currentMonth);
				tv_price.setText("￥" + total);
			} else {// 好题币
				int total = engine.getMonths() * currentMonth;
				tv_price.setText(total + " 好题币");
			}
			// The range is recomputed from the fixed start date with the new month count.
			tv_day.setText(engine.formatDateRange(currentMonth, mYear, mMonth,
					mDay));
		}
	}

	public void rl_reduce_month(View v) {
		// The floor is 1; from 2 months one tap gives 1, and the next tap only shows the toast.
		if (currentMonth == 1) {
			ToastUtil.showQuickToast(this, "不能少于1个月");
		} else {
			currentMonth--;
			tv_month.setText(currentMonth + "个月");
			if (selectedPayState != 1) {// 钱
				String total = df2.format(engine.unitPrice * currentMonth);
				tv_price.setText("￥" + total);
			} else {// 好题币
				int total = engine.getMonths() * currentMonth;
				tv_price.setText(total + " 好题币");
			}
			tv_day.setText(engine.formatDateRange(currentMonth, mYear, mMonth,
					mDay));
		}

	}

	public void rl_mode_select(View v) {
		// The current reason is passed in so the picker can show it as already chosen.
		if (selectModeAttention == 2) {// 选择取消关注的理由
			Intent intent = new Intent(this, CancelAttentionReasonActivity.class);
			intent.putExtra("cancelReasonContent", cancelReasonContent);
			intent.putExtra("cancelReasonTitle", cancelReasonTitle);
			intent.putExtra("cancelReasonId", cancelReasonId);
			startActivityForResult(intent, ADDORCANCELATTENTION);
		} else {
			Intent intent = new Intent(this, PayCenterActivity.class);
			startActivityForResult(intent, PAYCENTER_STAND);
		}

	}

	public void tv_sure(View v) {
		// The button is disabled and restyled before the request so repeated taps cannot start
		// duplicate requests.
		tv_sure.setClickable(false);// 不可以点击
		tv_sure.setBackgroundResource(R.drawable.redbutton_bg_2);// 变换背景图片
		if (http == null) {
			http = new FinalHttp();
		}
		// The dialog is kept in a field rather than a local so it stays reachable after this
		// method returns.
		mProgressDialog = ProgressDialogHelper.showProgressDialog(this);
		// 重新请求老师信息
		String url = "http://service.example/service/msct/teacherInfo/getTeacherVo"
				+ "?teacherMid=" + teacher.getMid() + "&mid=" + mid;

		// The URL reads teacher.getMid(), so this path needs teacher to be non-null. The response
		// goes to AttentionCallBack, which is given this activity.
		http.get(url, new AttentionCallBack(this));
	}

}
