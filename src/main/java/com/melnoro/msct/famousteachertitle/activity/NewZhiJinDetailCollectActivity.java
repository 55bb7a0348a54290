/*
 * Shows one famous teacher's guidance item with its comment list, lets the user post comments or
 * replies, and toggles the item's favourite state. onCreate reads the item from the intent and the
 * user's mid from the application object. It then hands the list, input box and loading views to
 * ZhiJinCommentController, which loads and posts comments. The send button runs rl_comment_zhijin,
 * which checks the input and calls pinglun; the title-bar button runs tv_ok, which chooses add or
 * remove favourite from getIsCollect. Both back paths go through finishForResultCollect, so the
 * caller receives the item, the comment count and the isOperation flag.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.ZhiJinCommentController;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.InputLimitHelper;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.CustomRelativeLayout;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

/**
 * 名师在线指津页面
 */
public class NewZhiJinDetailCollectActivity extends BaseActivity {

	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.loading_black_zhijin)
	ImageView loading_black_zhijin;
	@ViewInject(id = R.id.tv_again)
	TextView tv_again;
	@ViewInject(id = R.id.et_zhijin_comment)
	EditText et_zhijin_comment;

	@ViewInject(click = "rl_comment_zhijin", id = R.id.rl_comment_zhijin)
	RelativeLayout rl_comment_zhijin;

	@ViewInject(id = R.id.ll_loading_black_zhijin)
	RelativeLayout ll_loading_black_zhijin;
	@ViewInject(id = R.id.ll_nonet)
	RelativeLayout ll_nonet;

	@ViewInject(id = R.id.buy)
	LinearLayout mBuyLayout;

	@ViewInject(click = "tv_ok", id = R.id.tv_ok)
	TextView tv_ok;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(id = R.id.lv_zhijin_comment)
	XListView myListView;
	private GloableParams gloableParams;

	private ZhiJinCommentController commentZhiJinEngine;
	FamousZhiJin famousZhiJin;
	private FinalHttp finalHttp;
	private int umid;
	ProgressDialog mProgressDialog;
	/**
	 * Default hint; pinglun and rl_comment_zhijin compare the current hint with it to tell a plain
	 * comment from a reply.
	 */
	private String et_hint = "说些什么吧...";
	/**
	 * Text to send; rl_comment_zhijin fills it from the input box and pinglun may prefix it before
	 * posting.
	 */
	private String et_zhijin = "";
	boolean isOperation = false;

	/**
	 * Starts at the item's comment count in onCreate and is returned to the caller on exit.
	 */
	private int recordCommentSum = 0;

	private void addCollectVedio() {// 添加收藏
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, getResources().getString(R.string.no_net));
		} else {
			// Only the add request carries type=0; both requests identify the item by
			// getDisabuseId and its subject, with source fixed at 6.
			String url = "http://api.example/service/home/hques/paperId?mid=" + umid + "&paperId=" + famousZhiJin.getDisabuseId() + "&source=6&type=0&subjectId=" + famousZhiJin.getSubject();
			finalHttp.get(url, new CollectActivityCollectCallBack(NewZhiJinDetailCollectActivity.this));
		}

	}

	private void cancelCollectVedio() {// 取消收藏
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, getResources().getString(R.string.no_net));
		} else {
			String url = "http://api.example/service/home/hques/removecoll?mid=" + umid + "&paperId=" + famousZhiJin.getDisabuseId() + "&source=6&subjectId=" + famousZhiJin.getSubject();
			finalHttp.get(url, new CollectActivityUncollectCallBack(NewZhiJinDetailCollectActivity.this));
		}

	}

	private void editTextListen() {
		InputLimitHelper inputHelper = new InputLimitHelper();
		inputHelper.attachWatcher(et_zhijin_comment, this);
	}

	/**
	 * Result code 2 with three extras; both the toolbar back button and the system back key end
	 * here, so the caller gets the current item state either way.
	 */
	private void finishForResultCollect() {
		Intent intent = new Intent();
		intent.putExtra("famousZhiJin", famousZhiJin);
		intent.putExtra("recordCommentSum", recordCommentSum);
		intent.putExtra("isOperation", isOperation);
		setResult(2, intent);
		finish();
	}

	private void init() {
		rl_btn_list.setVisibility(View.GONE);
		tv_ok.setVisibility(View.VISIBLE);
		tv_title.setText("指津详情");
		if (famousZhiJin != null) {
			tv_ok.setText(famousZhiJin.getIsCollect() == 1 ? "取消收藏" : "收藏");
		}

	}

	private void pinglun() {

		String hint = et_zhijin_comment.getHint().toString().trim();
		if (!et_hint.equals(hint)) {
			// 回复评论时在内容前加上被回复人
			String regex = "回复 ";
			if (hint.contains(regex)) {
				// Assumes the hint starts with the 3-character prefix "回复 " and ends with one
				// trailing character: hint "回复 abc：" (length 7) gives substring(3, 6) = "abc", so
				// the posted text is the grey-font name block followed by the typed text.
				String pre = "回复 <font color='#A5A5A5'>" + hint.substring(3, (hint.length() - 1)) + "</font>：";
				et_zhijin = pre + et_zhijin;
			}
		}

		commentZhiJinEngine.postComment(et_zhijin);
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_zhijin_comment);

	}

	public void ll_btn_back(View v) {
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_zhijin_comment);
		finishForResultCollect();

	}

	@Override
	public void onBackPressed() {
		// Only a blank single-line box has its hint reset; super.onBackPressed is not called, so
		// closing is left to finishForResultCollect.
		if ((et_zhijin_comment.getLineCount() == 1) && ("".equals(et_zhijin_comment.getText().toString().trim()))) {
			et_zhijin_comment.setHint("说些什么吧...");
		}
		finishForResultCollect();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_zhi_jin_detail);
		famousZhiJin = (FamousZhiJin) getIntent().getSerializableExtra("famousZhiJins");
		// The intent must carry the item under "famousZhiJins", since its comment count is read
		// here.
		recordCommentSum = famousZhiJin.getCommentNum();
		gloableParams = (GloableParams) getApplicationContext();
		finalHttp = FinalHttpHolder.getHttp();
		// Needs a logged-in user in GloableParams, because the mid used in every favourite request
		// comes from getUserInfo.
		umid = gloableParams.getUserInfo().getMid();
		init();
		editTextListen();
		et_zhijin_comment.setHint(et_hint);
		CustomRelativeLayout parent_layout = (CustomRelativeLayout) this.findViewById(R.id.parent_layout);
		parent_layout.setOnKeyboardChangeListener(new ZhiJinCollectKeyboardListener(this));
		et_zhijin_comment.addTextChangedListener(new ZhiJinCollectCommentWatcher(this));

		// Built last, once the views and the item are ready; pinglun posts through it and
		// onDestroy unregisters its receiver.
		commentZhiJinEngine = new ZhiJinCommentController(this, famousZhiJin, myListView, et_zhijin_comment, ll_loading_black_zhijin, loading_black_zhijin);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver was never registered, so the failure is caught
		// and only printed.
		try {
			unregisterReceiver(commentZhiJinEngine.updateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Replaces the field after onCreate has run; the controller keeps the object it was given
		// when it was built.
		famousZhiJin = (FamousZhiJin) savedInstanceState.getSerializable("famousZhiJin");

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("famousZhiJin", famousZhiJin);
		super.onSaveInstanceState(outState);
	}

	public void rl_comment_zhijin(View v) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, getResources().getString(R.string.no_net));
		} else {

			et_zhijin = et_zhijin_comment.getText().toString().trim();
			String hint = et_zhijin_comment.getHint().toString().trim();
			// The hint decides the wording of the empty-input message: the default hint means a
			// new comment, anything else means a reply.
			if (et_hint.equals(hint)) {
				if ((StringUtils.isEmpty(et_zhijin)) || ("".equals(et_zhijin))) {
					ToastUtil.showQuickToast(this, "请输入评论内容！");
					return;
				}
			} else {
				if ((StringUtils.isEmpty(et_zhijin)) || ("".equals(et_zhijin))) {
					ToastUtil.showQuickToast(this, "请输入回复内容！");
					return;
				}
			}
			// While the no-network panel is showing, the post is refused until the page is
			// refreshed.
			if (ll_nonet.getVisibility() == View.VISIBLE) {
				ToastUtil.showQuickToast(this, "请刷新界面");
			} else {
				pinglun();
			}
		}
	}

	/**
	 * 最近两次点击的时间，用于过滤快速重复点击
	 */
	long[] mHits = new long[2];

	public void tv_ok(View v) {
		// Shifts the older click time to the left and stores the newest at the end, so mHits[0]
		// holds the previous click.
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		// Acts only if the previous click was at least 500 ms ago: clicks at 1000 and 1300 ms give
		// 1000 > 800, so the second click is ignored.
		if (mHits[0] <= (SystemClock.uptimeMillis() - 500)) {
			if (famousZhiJin.getIsCollect() == 1) {
				cancelCollectVedio();
			} else {
				addCollectVedio();
			}
		}
	}

}
