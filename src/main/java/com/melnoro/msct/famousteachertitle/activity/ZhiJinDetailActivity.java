/*
 * Shows one answer thread (a zhijin) with its comments, and lets the user post a comment or reply
 * and add the thread to or remove it from their collection. onCreate reads the thread and a flag
 * telling whether the screen was opened from the collection. It takes the user and teacher from
 * the GloableParams application object, then asks the server whether the thread still exists
 * (getStatusForThis) and, for collection entries, whether it is collected (getAttentionStatus).
 * The answers land in getStatusForThis, status and the thread's isCollect value, and the send and
 * collect handlers read these fields to choose between acting, prompting the user to follow the
 * teacher, or reporting a deleted thread. Comment loading and posting go through
 * ZhiJinCommentController, and collection changes are announced by broadcast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.util.InputLimitHelper;
import com.melnoro.msct.famousteachertitle.view.AlertDialog;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指津详情
 * */
@SuppressLint("HandlerLeak")
public class ZhiJinDetailActivity extends BaseActivity {
	@ViewInject(id = R.id.ll_btn_back, click = "ll_btn_back")
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.tv_rep)
	TextView tv_reply;

	@ViewInject(id = R.id.tv_ok, click = "tv_ok")
	TextView tv_ok;

	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(id = R.id.lv_zhijin_comment)
	XListView myListView;

	@ViewInject(id = R.id.et_zhijin_comment)
	EditText et_zhijin_comment;// 评论编辑框

	@ViewInject(id = R.id.rl_comment_zhijin, click = "rl_comment_zhijin")
	RelativeLayout rl_comment_zhijin;// 发送评论
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.ll_loading_black_zhijin)
	RelativeLayout ll_loading_black_zhijin;
	@ViewInject(id = R.id.loading_black_zhijin)
	ImageView loading_black_zhijin;
	@ViewInject(id = R.id.iv_loading)
	ImageView iv_loading;
	/**
	 * Read from the intent only when the screen was not opened from the collection; otherwise it
	 * stays null.
	 */
	FamousTeacherInfo famousTeacherInfo;
	FamousZhiJin famousZhiJin;// 指津对象
	/**
	 * Posts comments, drives the comment list and loading views, and holds the broadcast receiver
	 * that onDestroy unregisters.
	 */
	private com.melnoro.msct.famousteachertitle.account.ZhiJinCommentController commentZhiJinEngine;// 指津评论功能引擎
	GloableParams gloableParams;
	private String userPhoto;// 用户头像
	private FinalHttp finalHttp = FinalHttpHolder.getHttp();// 请求网络框架
	/**
	 * Subject id sent with the collect and uncollect requests; it comes from the thread when
	 * opened from the collection, otherwise from the teacher record.
	 */
	private String subject;
	/**
	 * The user's own teacherId; when it equals the thread's mid, the user may post and collect
	 * without the follow check.
	 */
	private int teacherId;
	FinalDb db;// 数据库操作
	int umid;
	/**
	 * True when opened from the collection; it decides whether the permission checks use the
	 * server status or the teacher's follow flag.
	 */
	boolean isCollect;
	@ViewInject(id = R.id.buy)
	LinearLayout mBuyLayout;// 指津标题回答layout的id

	private final int KEYCODE = KeyEvent.KEYCODE_DEL;// 按下的是删除按钮

	/**
	 * Starts at 1 and is set to 0 only when the status request returns an empty list; a failed
	 * request sets it back to 1, so sending and collecting stay allowed.
	 */
	int getStatusForThis = 1;// 为0时表示此指津已删除
	private String et_zhijin = "";
	/**
	 * Status of the first record from the status request; for a non-owner opened from the
	 * collection, the values 2, 3 and 9 lead to the follow prompt instead of the action.
	 */
	int status = 0;
	/**
	 * Times of the last two collect clicks, oldest first; tv_ok uses them to drop clicks less than
	 * 500 ms apart.
	 */
	long[] mHits = new long[2];// 防止连续点击

	@Override
	public void onBackPressed() {
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhi_jin_detail);
		famousZhiJin = (FamousZhiJin) getIntent().getSerializableExtra(
				"famousZhiJins"); // 获取传值指津对象
		isCollect = getIntent().getBooleanExtra("isCollect", false); // 是否从收藏进入
		gloableParams = (GloableParams) this.getApplicationContext();
		if (!isCollect) {
			famousTeacherInfo = (FamousTeacherInfo) getIntent()
					.getSerializableExtra("famousTeacherInfo"); // 获取传值名师信息对象
			// The teacher is stored globally only when none is set, so an earlier global teacher
			// wins over this extra; the send check reads the global one.
			if (gloableParams.getTeacherInfo() == null) {
				gloableParams.setTeacherInfo(famousTeacherInfo);
			}
		}
		// User info must already be on the application object; its photo, mid and teacherId are
		// read once here.
		userPhoto = gloableParams.getUserInfo().getPhotoPath();
		db = DbHelper.getDatabase(this);
		umid = gloableParams.getUserInfo().getMid();
		teacherId = gloableParams.getUserInfo().getTeacherId();
		init();
		editTextListen();
		// Only collection entries ask the server for the collect state; other entries rely on the
		// flag inside the passed thread.
		if (isCollect) {
			getAttentionStatus(famousZhiJin.getMid(), umid);
		}
		getStatusForThis();

		// 软键盘监听
		et_zhijin_comment.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				return false;
			}
		});

		// Built last, once the views are injected, with the thread and the views it updates.
		commentZhiJinEngine = new com.melnoro.msct.famousteachertitle.account.ZhiJinCommentController(
				this, famousZhiJin, myListView, et_zhijin_comment, ll_loading_black_zhijin,
				loading_black_zhijin);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
		// the catch lets destruction finish.
		try {
			unregisterReceiver(commentZhiJinEngine.updateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Copies the values back into the application object under the same keys that
		// onSaveInstanceState wrote.
		gloableParams.setTeacherInfo((FamousTeacherInfo) savedInstanceState
				.getSerializable("famousTeacherInfo"));
		gloableParams.setCommentChanged(savedInstanceState.getInt("commentChanged"));
		gloableParams.setZhiJin((FamousZhiJin) savedInstanceState
				.getSerializable("famousZhiJin"));
		ArrayList familist = savedInstanceState
				.getParcelableArrayList("list");
		gloableParams.setZhiJins((List) familist.get(0));
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("famousTeacherInfo",
				gloableParams.getTeacherInfo());
		outState.putSerializable("famousZhiJin",
				gloableParams.getZhiJin());
		// The user info goes into a one-element list stored under "list".
		ArrayList familist = new ArrayList();
		familist.add(gloableParams.getUserInfo());
		outState.putParcelableArrayList("list", familist);
		outState.putInt("commentChanged", gloableParams.getCommentChanged());
		super.onSaveInstanceState(outState);
	}

	public void ll_btn_back(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void init() {
		rl_btn_list.setVisibility(View.GONE);
		tv_ok.setVisibility(View.VISIBLE);
		// The global thread comes first because collect changes made on this screen are written to
		// it; the extra is used only when no global thread is set.
		if (gloableParams.getZhiJin() != null) {// 判断是否为空
			tv_ok.setText(gloableParams
					.getZhiJin().getIsCollect() == 1 ? "取消收藏"
					: "收藏");
		} else if (famousZhiJin != null) {
			tv_ok.setText(famousZhiJin.getIsCollect() == 1 ? "取消收藏"
					: "收藏");
		}
		tv_title.setText("指津详情");
	}

	/* 获取此指津的状态 */
	final void getStatusForThis() {
		// Asks for this thread's records; an empty data array marks it as deleted.
		String urlStr = "http://app.example"
				+ "/service/msct/solvingp/responseAllSolvingBySolvingIds?solvingIds="
				+ famousZhiJin.getDisabuseId() + "&" + "famousId="
				+ famousZhiJin.getMid() + "&" + "mid=" + umid;
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.get(urlStr, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				String data = t.toString();
				try {
					JSONObject jsonObject = new JSONObject(data);
					if (jsonObject.getBoolean("success")) {
						String lista = jsonObject.getString("data");
						JSONArray jslist2 = new JSONArray(lista);
						// A non-empty result keeps the first record's status and shows the answer
						// layout; an empty result hides the layout and sets getStatusForThis to 0.
						if (jslist2.length() > 0) {
							status = new JSONObject(jslist2.get(0).toString())
									.getInt("status");
							mBuyLayout.setVisibility(View.VISIBLE);
						} else {
							mBuyLayout.setVisibility(View.GONE);
							getStatusForThis = 0;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON hides the layout but does not mark the thread as deleted.
					mBuyLayout.setVisibility(View.GONE);
				}

			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				getStatusForThis = 1;
			}
		});
	}

	/* 弹出对话框 */
	private void showDialog() {
		new AlertDialog(this) {
			@Override
			public void onClickLeft() {
				// The left button opens the follow screen and passes famousTeacherInfo, the
				// teacher record taken from the intent.
				Intent intent2 = new Intent();// 跳转界面
				intent2.setClass(ZhiJinDetailActivity.this,
						AttentionTeacherActivity.class);
				intent2.putExtra("addCollectVedio", 1);
				intent2.putExtra("famousTeacherInfo", famousTeacherInfo);
				intent2.putExtra("mFid", 1);
				startActivity(intent2);
				this.dismiss();
			}

			@Override
			public void onClickRight() {
				this.dismiss();
			}
		}.setDialog("噢   您还没有关注 此 名 师 ，立即关注？", "", "确定", "取消");

	}

	/* 弹出对话框 */
	private void showDialogDai() {
		new AlertDialog(this) {
			@Override
			public void onClickLeft() {

				// The parent is tried as three container types in turn. Any exception moves on to
				// the next type, and each calls jump2JianZhenIntro on the embedded
				// TeacherDetailActivity. The third attempt has no catch, so a failure there
				// propagates.
				try {
					((TeacherDetailActivity) ((TeacherQuestionsDetailActivityPro) ZhiJinDetailActivity.this.getParent()).
							getLocalActivityManager()
							.getActivity("TeacherDetailActivity")).
					jump2JianZhenIntro(famousTeacherInfo);
				} catch (Exception e) {
					try {
						((TeacherDetailActivity) ((ExpandDetailActivityPro) ZhiJinDetailActivity.this
								.getParent()).getLocalActivityManager()
								.getActivity("TeacherDetailActivity"))
								.jump2JianZhenIntro(famousTeacherInfo);
					} catch (Exception e1) {
						((TeacherDetailActivity) ((AttentionTeacherActivityPro) ZhiJinDetailActivity.this
								.getParent()).getLocalActivityManager()
								.getActivity("TeacherDetailActivity"))
								.jump2JianZhenIntro(famousTeacherInfo);
					}
				}
				this.dismiss();
			}

			@Override
			public void onClickRight() {
				this.dismiss();
			}
		}.setDialog("主题已终结，您还不是此名师代为关注的学生，无法回复。", "", "查看订购服务", "我知道了");

	}

	/* 弹出对话框 */
	private void showDialogStatus() {
		new AlertDialog(this) {
			@Override
			public void onClickLeft() {
				this.dismiss();
			}

			@Override
			public void onClickRight() {
				this.dismiss();
			}
		}.setDialog("此条指津已经删除!", "", "", "确定");
	}

	/* 发送评论 */
	public void rl_comment_zhijin(View v) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, R.string.no_net);
		} else {
			// The trimmed input is kept in a field so pinglun can prefix it.
			et_zhijin = et_zhijin_comment.getText().toString().trim();

			String rep = tv_reply.getText().toString().trim();
			// Empty input is refused in both branches; only the toast wording depends on whether
			// tv_reply holds text.
			if (StringUtils.isEmpty(rep) || "".equals(rep)) {
				if (StringUtils.isEmpty(et_zhijin) || "".equals(et_zhijin)) {
					ToastUtil.showQuickToast(this, "请输入评论内容！");
					return;
				}
			} else {
				if (StringUtils.isEmpty(et_zhijin) || "".equals(et_zhijin)) {
					ToastUtil.showQuickToast(this, "请输入回复内容！");
					return;
				}
			}
			// For a deleted thread, the dialog reports it and nothing is sent.
			if (getStatusForThis == 0) {
				showDialogStatus();
			} else {
				if (isCollect) {// 是否为收藏过来的，true是
					// From the collection, the thread's author, matched by mid or teacherId, may
					// always post; others are blocked only for status 2, 3 or 9.
					if (famousZhiJin.getMid() == umid
							|| teacherId == famousZhiJin.getMid()) {
						pinglun();
					} else {
						if (status == 2 || status == 3 || status == 9) {
							showDialog();
						} else {
							pinglun();
						}
					}
				} else {
					// 不是收藏过来的,只需判断这个名师
					if (gloableParams.getTeacherInfo()
							.getIsAttention() == 0
							&& umid != gloableParams.getTeacherInfo().getMid()
							&& teacherId != gloableParams.getTeacherInfo()
									.getMid()) {
						// Reached when the global teacher is not followed and matches neither the
						// user's mid nor teacherId; a teacher with mtype 6 gets the service
						// dialog, any other the follow prompt.
						if (gloableParams.getTeacherInfo()
								.getMtype() == 6) {
							showDialogDai();
						} else {
							showDialog();
						}

					} else {
						pinglun();
					}
				}
			}

		}
	}

	/* 评论 */
	private void pinglun() {
		String repStr = tv_reply.getText().toString().trim();
		// The reply prefix from tv_reply goes before the typed text, so a prefix "@A " and input
		// "hi" are posted as "@A hi".
		String comment = "".equals(repStr) ? "" : repStr;
		et_zhijin = comment + et_zhijin;
		commentZhiJinEngine.postComment(et_zhijin);// 评论
		// 强制隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden after the text has been handed to the controller.
		imm.hideSoftInputFromWindow(et_zhijin_comment.getWindowToken(), 0);
	}

	private void editTextListen() {
		// Attaches InputLimitHelper's text watcher to the comment box.
		InputLimitHelper edit = new InputLimitHelper();
		edit.attachWatcher(et_zhijin_comment, this);
	}

	/* 获取关注状态 */
	private void getAttentionStatus(int fid, int mid) {
		String urlStr = "http://app.example"
				+ "/service/grzx/myServices/getServicesDetailList?mid=" + mid
				+ "&tid=" + fid;
		FinalHttp finalHttp = new FinalHttp();
		// Both callbacks dismiss the progress dialog first.
		ProgressDialogHelper.show(this);
		finalHttp.get(urlStr, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				ProgressDialogHelper.dismiss();
				try {
					String jsonStr = t.toString();
					JSONObject json = new JSONObject(jsonStr);
					boolean succ = json.getBoolean("success");
					if (succ) {
						JSONArray lista = (JSONArray) json.opt("data");
						if (lista.length() > 0) {// 有长度说明收藏过，否则没有
							tv_ok.setText("取消收藏");
							famousZhiJin.setIsCollect(1);
						} else {
							tv_ok.setText("收藏");
							famousZhiJin.setIsCollect(0);
						}
					} else {
						// A false success flag is treated as not collected.
						tv_ok.setText("收藏");
						famousZhiJin.setIsCollect(0);
					}
					// 取消动画
					loading_black_zhijin.clearAnimation();
					ll_loading_black_zhijin.setVisibility(View.GONE);// 隐藏背景
				} catch (JSONException e) {
					e.printStackTrace();
					// 取消动画
					loading_black_zhijin.clearAnimation();
					ll_loading_black_zhijin.setVisibility(View.GONE);// 隐藏背景
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				ProgressDialogHelper.dismiss();
				// 取消动画
				loading_black_zhijin.clearAnimation();
				ll_loading_black_zhijin.setVisibility(View.GONE);// 隐藏背景

				// On failure the collect state is unknown, and the button is hidden.
				tv_ok.setVisibility(View.GONE);

			}
		});
	}

	/* 收藏或取消收藏 */
	public void tv_ok(View view) {
		// The older time shifts left and this click is recorded last, so mHits[0] holds the
		// previous click. With a previous click at 1000 ms and this one at 1300 ms, 1000 > 800, so
		// the click is dropped with a toast. At 1600 ms, 1000 ≤ 1100, and the click proceeds.
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		if (mHits[0] <= SystemClock.uptimeMillis() - 500) {
			// Removing a collected thread skips every permission check; only adding is gated.
			if (famousZhiJin.getIsCollect() == 1) {
				cancelCollectVedio();
			} else {
				if (getStatusForThis == 0) {
					showDialogStatus();
				} else {
					if (isCollect) {// 是否为收藏过来的，true是
						if (famousZhiJin.getMid() == umid
								|| teacherId == famousZhiJin.getMid()) {
							addCollectVedio();
						} else {
							if (status == 2 || status == 3 || status == 9) {
								showDialog();
							} else {
								addCollectVedio();
							}
						}
					} else {// 不是收藏过来的,只需判断这个名师是否已经关注了
						// Here the intent's teacher record decides, while the send check reads the
						// global teacher; the user's own thread skips the follow prompt.
						if (famousTeacherInfo.getIsAttention() == 0) {
							if (famousZhiJin.getMid() == umid
									|| teacherId == famousZhiJin.getMid()) {
								addCollectVedio();
							} else {
								if (gloableParams.getTeacherInfo()
										.getMtype() == 6) {
									showDialogDai();
								} else {
									showDialog();
								}
							}
						} else {
							addCollectVedio();
						}
					}
				}
			}
		} else {
			ToastUtil.showQuickToast(this, "亲，点击太快了");
		}

	}

	/* 添加收藏 */
	private void addCollectVedio() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, R.string.no_net);
		} else {
			if (isCollect) {
				subject = famousZhiJin.getSubject();
			} else {
				subject = famousTeacherInfo.getSubject();
			}
			// The user's mid, the thread's disabuseId and the subject are sent, with source=6 and
			// type=0 fixed.
			String url = "http://app.example"
					+ "/service/home/hques/paperId?mid=" + umid + "&paperId="
					+ famousZhiJin.getDisabuseId() + "&" + "source=6&" + "type="
					+ 0 + "&" + "subjectId=" + subject;
			finalHttp.get(url, new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable t, String strMsg) {
					ToastUtil.showQuickToast(ZhiJinDetailActivity.this, "收藏失败！");

				}

				@Override
				public void onSuccess(Object t) {
					try {
						JSONObject jo = new JSONObject(t.toString());
						if (jo.getString("success").equals("true")) {
							ToastUtil.showQuickToast(ZhiJinDetailActivity.this, "收藏成功！");
							tv_ok.setText("取消收藏");
							famousZhiJin.setIsCollect(1);
							// The updated thread is written to the global object, so a later init
							// shows the new state.
							gloableParams.setZhiJin(famousZhiJin);
							sendBroadcast(new Intent(
									MyCollectionActivityReplace.ACTION_NAME));// 发送广播，收藏列表里面要刷新
							// This return skips super.onSuccess on the success path only.
							return;
						} else {
							ToastUtil.showQuickToast(ZhiJinDetailActivity.this, "收藏失败！");
						}
					} catch (JSONException e) {
						ToastUtil.showQuickToast(ZhiJinDetailActivity.this, "收藏失败！");
						e.printStackTrace();
					}
					super.onSuccess(t);
				}
			});
		}
	}

	/* 取消收藏 */
	private void cancelCollectVedio() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, R.string.no_net);
		} else {
			if (isCollect) {
				subject = famousZhiJin.getSubject();
			} else {
				subject = famousTeacherInfo.getSubject();
			}
			String urlStr = "http://app.example"
					+ "/service/home/hques/removecoll?mid=" + umid + "&paperId="
					+ famousZhiJin.getDisabuseId() + "&source=6&subjectId="
					+ subject;
			finalHttp.get(urlStr, new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable t, String strMsg) {
					ToastUtil.showQuickToast(ZhiJinDetailActivity.this, "取消收藏失败！");
				}

				@Override
				public void onSuccess(Object t) {
					try {
						JSONObject jsonObject = new JSONObject(t.toString());
						if (jsonObject.getBoolean("success")) {

							if (gloableParams.getZhiJins() != null) {
								// The thread is removed from the shared collection list, when one
								// is held, before the broadcast.
								gloableParams.getZhiJins().remove(famousZhiJin);
							}
							ToastUtil.showQuickToast(ZhiJinDetailActivity.this, "取消收藏成功！");
							tv_ok.setText("收藏");
							famousZhiJin.setIsCollect(0);
							gloableParams.setZhiJin(famousZhiJin);// 重新赋值isCollect结果，返回后刷新ListView
							sendBroadcast(new Intent(
									MyCollectionActivityReplace.ACTION_NAME));// 发送广播，收藏列表里面要刷新去除
						} else {
							ToastUtil.showQuickToast(ZhiJinDetailActivity.this, "取消收藏失败！");
						}
					} catch (JSONException e) {
						ToastUtil.showQuickToast(ZhiJinDetailActivity.this, "取消收藏失败！");
						e.printStackTrace();
					}
					super.onSuccess(t);
				}
			});
		}
	}

}
