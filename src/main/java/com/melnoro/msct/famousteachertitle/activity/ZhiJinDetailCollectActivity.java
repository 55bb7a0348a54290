/*
 * Shows one 指津 item passed in the intent under "famousZhiJins", and lets the user collect or
 * uncollect it and post comments or replies through ZhiJinCommentController. onCreate reads the
 * user's ids from the GloableParams application object and starts two chained requests. The first,
 * for the attention status of the item's author, fills `status`. The second, for the item's own
 * state, fills `getStatusForThis`. Those two fields, plus whether the user is the item's author,
 * decide whether a comment or collect goes straight through or first passes LapsedFollowDialog.
 * Collect state is mirrored into famousZhiJin, GloableParams and the tv_ok label, and
 * `collectChanged` is handed back to the caller with result code 101.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.util.InputLimitHelper;
import com.melnoro.msct.famousteachertitle.view.CustomRelativeLayout;
import com.melnoro.msct.famousteachertitle.view.CustomRelativeLayout.OnKeyboardListener;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("HandlerLeak")
public class ZhiJinDetailCollectActivity extends BaseActivity {

	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(click = "tv_ok", id = R.id.tv_ok)
	TextView tv_ok;

	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	// 评论视图
	@ViewInject(id = R.id.lv_zhijin_comment)
	XListView myListView;

	@ViewInject(click = "rl_comment_zhijin", id = R.id.rl_comment_zhijin)
	RelativeLayout rl_comment_zhijin;

	@ViewInject(id = R.id.et_zhijin_comment)
	EditText et_zhijin_comment;

	/**
	 * 加载视图对象
	 */
	@ViewInject(id = R.id.ll_loading_black_zhijin)
	RelativeLayout ll_loading_black_zhijin;

	@ViewInject(id = R.id.loading_black_zhijin)
	ImageView loading_black_zhijin;

	@ViewInject(id = R.id.iv_loading)
	ImageView iv_loading;
	@ViewInject(id = R.id.buy)
	LinearLayout mBuyLayout;
	// 输入框默认提示及内容
	private String et_hint = "说些什么吧...";
	/**
	 * Holds the trimmed text of the latest submit; pinglun may prefix the reply hint to it before
	 * posting.
	 */
	private String et_zhijin = "";

	/**
	 * Must be present in the intent: onCreate calls getMid on it without a null check.
	 */
	FamousZhiJin famousZhiJin;
	GloableParams gloableParams;

	private com.melnoro.msct.famousteachertitle.account.ZhiJinCommentController commentZhiJinEngine;

	private FinalHttp finalHttp;

	/**
	 * 当前用户的ID
	 */
	private int umid;
	private int teacherId;
	private String subject;

	/**
	 * Starts at 1, so until the state request succeeds, actions are not routed through the dialog
	 * on this account; a server value of 0 makes both comment and collect show LapsedFollowDialog
	 * first, even for the author.
	 */
	int getStatusForThis = 1;

	/**
	 * Becomes true after any successful collect or cancel and is returned to the caller by
	 * ll_btn_back and onBackPressed.
	 */
	boolean collectChanged = false;

	/**
	 * Filled from the attention request; 2, 3 and 9 make non-authors confirm through a dialog,
	 * while the default 0 lets actions through.
	 */
	int status = 0;

	/**
	 * 收藏该指津
	 */
	private void addCollectVedio() {
		// No request is sent offline; the user only sees a toast and the label stays unchanged.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, "无网络，请检查您的网络连接");
			return;
		}

		subject = famousZhiJin.getSubject();

		String url = "http://service.example/service/home/hques/paperId?" + "mid=" + umid + "&"
				+ "paperId=" + famousZhiJin.getDisabuseId() + "&source=6"
				+ "&type=0" + "&subjectId=" + subject;

		DebugLog.log("指津收藏的url----》" + url);

		finalHttp.get(url, new AjaxCallBack<Object>() {
			public void onSuccess(Object t) {
				String returnData = (String) t;
				DebugLog.log("指津收藏的succss" + returnData);
				JSONObject jsonObject = JSONObject.parseObject(returnData);
				int successKey = jsonObject
						.getIntValue("successKey");
				// This endpoint reports success as 0, unlike the attention endpoint, which uses 2.
				// The same item object is written to GloableParams so that init, which prefers the
				// global copy, shows the new label later.
				if (successKey == 0) {
					if (!collectChanged) {
						collectChanged = true;
					}
					famousZhiJin.setIsCollect(1);
					gloableParams.setZhiJin(famousZhiJin);
					tv_ok.setText("取消收藏");
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				DebugLog.log("指津收藏的失败" + strMsg);
			}
		});

	}

	/**
	 * 取消收藏
	 */
	private void cancelCollectVedio() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, "无网络，请检查您的网络连接");
			return;
		}

		subject = famousZhiJin.getSubject();

		String url = "http://service.example/service/home/hques/removecoll?" + "mid=" + umid + "&"
				+ "paperId=" + famousZhiJin.getDisabuseId() + "&source=6"
				+ "&subjectId=" + subject;

		DebugLog.log("指津取消收藏的url----》" + url);

		finalHttp.get(url, new AjaxCallBack<Object>() {
			public void onSuccess(Object t) {
				String returnData = (String) t;
				DebugLog.log("指津取消收藏的succss" + returnData);
				JSONObject jsonObject = JSONObject.parseObject(returnData);
				int successKey = jsonObject
						.getIntValue("successKey");
				// Mirrors addCollectVedio: on success the item, the global copy and the label all
				// flip back to the uncollected state.
				if (successKey == 0) {
					collectChanged = true;
					famousZhiJin.setIsCollect(0);
					gloableParams.setZhiJin(famousZhiJin);
					tv_ok.setText("收藏");
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				DebugLog.log("取消指津收藏的失败" + strMsg);
			}
		});

	}

	private void editTextListen() {
		InputLimitHelper et = new InputLimitHelper();
		et.attachWatcher(et_zhijin_comment, this);
	}

	/**
	 * 得到关注的状态
	 * 
	 * @param tid
	 * @param mid
	 */
	private void getAttentionStatus(int tid, int mid) {
		// tid is the item author's mid and mid is the current user, as passed from onCreate.
		String url = "http://service.example/service/grzx/myServices/getServicesDetailList?" + "mid=" + mid + "&tid="
				+ tid;
		DebugLog.log("得到关注的状态--url--------------->" + url);
		FinalHttp fh = new FinalHttp();
		// The progress dialog is dismissed in both callbacks, so it cannot stay up after the
		// request ends.
		ProgressDialogHelper.show(this);
		fh.get(url, new AjaxCallBack<Object>() {
			public void onSuccess(Object t) {
				String result = (String) t;
				ProgressDialogHelper.dismiss();
				JSONObject jsonObject = JSONObject.parseObject(result);
				int successKey = jsonObject
						.getIntValue("successKey");
				if (successKey == 2) {
					JSONObject jbject = jsonObject.getJSONObject("data");
					// Only this branch changes `status`; on any other key it keeps its previous
					// value.
					status = jbject.getIntValue("status");

				} else {
					if (jsonObject.getString("errorMsg").equals(
							"error params")) {

						ToastUtil.showQuickToast(ZhiJinDetailCollectActivity.this, "参数错误");
					} else {
						DebugLog.log("失败"
								+ jsonObject.getString("errorMsg"));
					}
				}
				// Called on success and again in onFailure, so the item-state request always runs
				// after this one finishes and the two never overlap.
				getStatusForThis();
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				DebugLog.log("获取老师关注状态失败--strMsg-------------->" + strMsg);
				ProgressDialogHelper.dismiss();
				getStatusForThis();
			}
		});
	}

	/**
	 * 获取当前指津的状态
	 */
	final void getStatusForThis() {
		String url = "http://service.example/service/msct/solvingp/responseAllSolvingBySolvingIds?" + "solvingIds="
				+ famousZhiJin.getDisabuseId() + "&famousId="
				+ famousZhiJin.getMid() + "&mid=" + umid;
		DebugLog.log("得到当前指津的状态--url--------------->" + url);
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<Object>() {
			public void onSuccess(Object t) {
				JSONObject returnData = JSONObject.parseObject((String) t);
				int successKey = returnData
						.getIntValue("successKey");
				if (successKey == 0) {

					JSONObject datas = returnData.getJSONObject("datas");
					JSONArray statusArray = datas.getJSONArray("status");
					// Only the first element of the "status" array is read, since the request
					// names a single item id.
					getStatusForThis = statusArray.getJSONObject(0).getIntValue(
							"getStatusForThis");
				} else {
					ToastUtil.showQuickToast(ZhiJinDetailCollectActivity.this,
							returnData.getString("errorMsg") + "");
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				DebugLog.log("当前指津的状态失败----------->" + strMsg);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhi_jin_detail);
		famousZhiJin = (FamousZhiJin) getIntent().getSerializableExtra(
				"famousZhiJins");
		gloableParams = (GloableParams) getApplicationContext();
		finalHttp = FinalHttpHolder.getHttp();
		umid = gloableParams.getUserInfo().getMid();
		teacherId = gloableParams.getUserInfo().getTeacherId();
		init();
		editTextListen();

		// Starts the request chain; `status` and `getStatusForThis` keep their defaults until the
		// responses arrive.
		getAttentionStatus(famousZhiJin.getMid(), umid);
		et_zhijin_comment.setHint(et_hint);

		// 输入法隐藏且输入框为空时，恢复默认提示
		((CustomRelativeLayout) findViewById(R.id.parent_layout))
				.setOnKeyboardChangeListener(new OnKeyboardListener() {
					@Override
					public void onKeyboardStategy(boolean isShow) {
						if (!isShow) {
							if (et_zhijin_comment != null
									&& et_zhijin_comment.getText().length() == 0) {
								et_zhijin_comment.setHint(et_hint);
							}
						}
					}
				});
		// Built last, after the injected views exist; onDestroy unregisters this controller's
		// updateReceiver.
		commentZhiJinEngine = new com.melnoro.msct.famousteachertitle.account.ZhiJinCommentController(this, famousZhiJin,
				myListView, et_zhijin_comment, ll_loading_black_zhijin,loading_black_zhijin);

	}

	private void init() {

		rl_btn_list.setVisibility(View.GONE);
		tv_ok.setVisibility(View.VISIBLE);
		// The global copy wins over the intent copy because the collect callbacks update it; the
		// intent copy is used only when no global item is set.
		if (gloableParams.getZhiJin() != null) {
			tv_ok.setText(gloableParams.getZhiJin().getIsCollect() == 1 ? "取消收藏"
					: "收藏");
		} else {
			if (famousZhiJin != null) {
				tv_ok.setText(famousZhiJin.getIsCollect() == 1 ? "取消收藏" : "收藏");
			}
		}
		tv_title.setText("指津详情");
	}

	public void ll_btn_back(View v) {
		Intent intent = new Intent();
		intent.putExtra("collectChanged", collectChanged);
		// Same result code and extra as onBackPressed, so the caller sees the same outcome either
		// way.
		setResult(101, intent);
		finish();
	}

	// 评论
	public void rl_comment_zhijin(View v) {

		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(ZhiJinDetailCollectActivity.this, "无网络，请检查您的网络连接");
			return;
		}

		et_zhijin = et_zhijin_comment.getText().toString().trim();

		// Any hint other than the default et_hint is treated as a reply; only the empty-text
		// message differs between the two cases.
		String hintStr = et_zhijin_comment.getHint().toString().trim();

		DebugLog.log("et_hint----------------》" + hintStr);
		// 提示为默认内容时是评论，否则是回复
		if (et_hint.equals(hintStr)) {
			if ((StringUtils.isEmpty(et_zhijin)) || "".equals(et_zhijin)) {
				ToastUtil.showQuickToast(this, "请输入评论内容！");
				return;
			}
		} else {
			if ((StringUtils.isEmpty(et_zhijin)) || "".equals(et_zhijin)) {
				ToastUtil.showQuickToast(this, "请输入回复内容！");
				return;
			}
		}

		DebugLog.log("getStatusForThis--->" + getStatusForThis);

		// Order matters: item state 0 is checked before authorship, so even the author gets the
		// dialog; otherwise the author (by mid or teacherId) posts directly, and other users hit
		// the dialog only for status 2, 3 or 9.
		if (getStatusForThis == 0) {

			showDialogStatus();

		} else {
			if ((famousZhiJin.getMid() == umid)
					|| (teacherId == famousZhiJin.getMid())) {

				pinglun();
			} else {
				if ((status == 2) || (status == 3) || (status == 9)) {
					showDialog();
				} else {
					pinglun();
				}
			}
		}

	}

	private void showDialog() {
		// Constructing the dialog is the whole call; the override posts only when isOk is true, so
		// cancelling drops the comment but keeps the typed text.
		new LapsedFollowDialog(this, this) {

			@Override
			public void dialogCallBack(View v, boolean isOk) {
				if (isOk) {
					pinglun();
				}
			}
		};
	}

	private void showDialogStatus() {
		new LapsedFollowDialog(this, this) {

			@Override
			public void dialogCallBack(View v, boolean isOk) {
				if (isOk) {
					pinglun();
				}
			}
		};
	}

	private void showCollectDialog() {
		new LapsedFollowDialog(this, this) {

			@Override
			public void dialogCallBack(View v, boolean isOk) {
				if (isOk) {
					addCollectVedio();
				}
			}
		};
	}

	private void pinglun() {

		// The local variable shadows the field; `this.et_hint` below is the default prompt.
		String et_hint = et_zhijin_comment.getHint().toString().trim();

		if (!this.et_hint.equals(et_hint)) {
			// For a reply whose hint is "@A:" and text "ok", the posted text becomes "@A:ok";
			// plain comments post the text alone.
			et_zhijin = et_hint + et_zhijin;
		}

		commentZhiJinEngine.postComment(et_zhijin);

		KeyboardUtil.hideKeyboard(this, et_zhijin_comment);
	}

	/**
	 * 防止连续快速点击
	 */
	long[] mHits = new long[2];

	public void tv_ok(View v) {
		// Shifts the previous click into slot 0 and stores the current time in slot 1. With a
		// previous click at 1000 ms and now at 1300 ms, 1000 <= 800 fails and the toast shows; the
		// first click passes because slot 0 is 0.
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		if (mHits[0] <= SystemClock.uptimeMillis() - 500) {

			// Cancelling never needs confirmation; only adding a collect uses the same gating as
			// rl_comment_zhijin.
			if (famousZhiJin.getIsCollect() == 1) {
				cancelCollectVedio();
			} else {
				if (getStatusForThis == 0) {

					showCollectDialog();

				} else {

					if ((famousZhiJin.getMid() == umid)
							|| (teacherId == famousZhiJin.getMid())) {

						addCollectVedio();
					} else {

						if ((status == 2) || (status == 3) || (status == 9)) {
							showCollectDialog();

						} else {
							addCollectVedio();
						}
					}
				}
			}
		} else {
			ToastUtil.showQuickToast(ZhiJinDetailCollectActivity.this, "亲，点击太快了");
		}
	}

	@Override
	public void onBackPressed() {

		// Restores the default prompt when the box is a single empty line, before the result is
		// set and the activity finishes.
		if (et_zhijin_comment.getLineCount() == 1) {

			String contentStr = et_zhijin_comment.getText().toString().trim();

			if ("".equals(contentStr)) {
				et_zhijin_comment.setHint("说些什么吧...");
			}
		}

		Intent intent = new Intent();
		intent.putExtra("collectChanged", collectChanged);
		setResult(101, intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume below so the Umeng analytics SDK can time the page.
		MobclickAgent.onPause(ZhiJinDetailCollectActivity.this);
	}

	@Override
	protected void onResume() {
		DebugLog.log("onResume");
		super.onResume();
		MobclickAgent.onResume(ZhiJinDetailCollectActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the catch keeps that from crashing teardown.
		try {
			unregisterReceiver(commentZhiJinEngine.updateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Refills the application-wide fields from the keys written in onSaveInstanceState, since
		// the activity may be recreated in a new process where those fields are empty.
		gloableParams.setTeacherInfo((FamousTeacherInfo) savedInstanceState
				.getSerializable("famousTeacherInfo"));
		gloableParams.setCommentChanged(savedInstanceState.getInt("commentChanged"));
		gloableParams.setZhiJin((FamousZhiJin) savedInstanceState
				.getSerializable("famousZhiJin"));

		ArrayList parcels = savedInstanceState.getParcelableArrayList("list");
		gloableParams.setZhiJins((List) parcels.get(0));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		outState.putSerializable("famousTeacherInfo",
				gloableParams.getTeacherInfo());

		outState.putSerializable("famousZhiJin", gloableParams.getZhiJin());

		// The user info is wrapped in a one-element list so it can be stored with
		// putParcelableArrayList; the raw types are why the warnings are suppressed.
		ArrayList list = new ArrayList();
		list.add(gloableParams.getUserInfo());
		outState.putParcelableArrayList("list", list);

		outState.putInt("commentChanged", gloableParams.getCommentChanged());

		// The custom keys are put before super, which then adds the view hierarchy state to the
		// same bundle.
		super.onSaveInstanceState(outState);
	}

}
