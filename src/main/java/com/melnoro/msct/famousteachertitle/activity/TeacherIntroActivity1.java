/*
 * Shows a famous teacher's profile page. The header is filled at once from the FamousTeacherInfo
 * passed in the intent, while the expandable list below waits on a chain of three GET requests.
 * teacherIntro starts the loading overlay and fetches the teacher record, mingShiZhuLi then
 * fetches the assistant record, and tianXiaTaoLi fetches the student list. Each response is merged
 * with the matching FinalDb row and saved, so stored rows serve when the network is missing or a
 * request fails, and selectStudent builds the list from them. Each branch of the chain ends in
 * updateEnd, which reveals the list and removes the overlay.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousStudent;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherAssistant;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.util.TeacherIntroMerger;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.melnoro.msct.famousteachertitle.view.MyExpandableListView;
import com.melnoro.msct.famousteachertitle.view.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 名师简介
 * */
public class TeacherIntroActivity1 extends BaseActivity {
	@ViewInject(id = R.id.ll_btn_back, click = "ll_btn_back")
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.elv_addQuestion)
	MyExpandableListView elv_addQuestion;

	@ViewInject(id = R.id.iv_teacher_logo)
	RoundedImageView iv_teacher_logo;// 头像
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.tv_level)
	TextView tv_level;
	@ViewInject(id = R.id.tv_teacher_name)
	TextView tv_teacher_name;
	@ViewInject(id = R.id.tv_number)
	TextView tv_number;
	@ViewInject(id = R.id.tv_ok, click = "tv_ok")
	TextView tv_ok;// 关注

	@ViewInject(id = R.id.rl_btn_list, click = "rl_btn_list")
	RelativeLayout rl_btn_list;

	@ViewInject(id = R.id.loading_black_zhijin)
	ImageView loading_black_zhijin;
	@ViewInject(id = R.id.ll_loading_black_zhijin)
	RelativeLayout ll_loading_black_zhijin;

	@ViewInject(id = R.id.sv_intro_teacher)
	ScrollView sv_intro_teacher;
	/**
	 * One shared client from FinalHttpHolder serves all three requests in the chain.
	 */
	private FinalHttp finalHttp = FinalHttpHolder.getHttp();// 联网

	@ViewInject(id = R.id.tv_school_name)
	TextView tv_school_name;// 学校
	/**
	 * Rebuilt in selectStudent each time the chain finishes, from famousStudMap, faTeacherInfo and
	 * famousTeacherAssistant.
	 */
	private com.melnoro.msct.famousteachertitle.a.TeacherIntroExpandableAdapter expandableAdapter;// 一级适配器
	/**
	 * Only key "0" is ever filled, with the stored students for this teacher; when none are stored
	 * it stays empty, and the adapter gets the map either way.
	 */
	private Map<String, List<FamousStudent>> famousStudMap = new HashMap<String, List<FamousStudent>>();// 名师弟子分模块后的名单

	FinalDb db;// 数据库操作
	List<FamousStudent> fs;// 名师弟子
	FamousTeacherAssistant famousTeacherAssistant;// 名师助理
	/**
	 * famousTeacherInfo starts as the intent extra and is replaced by the merged server record in
	 * teacherIntro; faTeacherInfo holds the assistant record built in mingShiZhuLi, or the stored
	 * row when that step fails.
	 */
	FamousTeacherInfo famousTeacherInfo, faTeacherInfo;
	/**
	 * Defaults to 0 when the launching intent has no "umid" extra; it is sent as the mid parameter
	 * of the teacher request.
	 */
	private int umid;// 用户id

	/* 动画 */
	private void animationUtils() {
		// The list stays hidden behind the overlay until updateEnd shows it again.
		elv_addQuestion.setVisibility(View.GONE);// 隐藏掉
		ll_loading_black_zhijin.setVisibility(View.VISIBLE);// 显示背景
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.wrongtitle_icon_loading);
		// A linear interpolator keeps the spinner turning at a constant speed instead of easing in
		// and out.
		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);
		loading_black_zhijin.startAnimation(animation);
	}

	public void ll_btn_back(View v) {
		finishActivity();
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}

	private void finishActivity() {
		TeacherIntroActivity1.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_intro1);
		// This extra must be present, because init and every request read its mid; without it they
		// throw a NullPointerException.
		famousTeacherInfo = (FamousTeacherInfo) getIntent()
				.getSerializableExtra("famousTeacherInfo"); // 获取传值名师信息对象
		umid = getIntent().getIntExtra("umid", 0);

		// db must be set before init, since the request callbacks read and write it.
		db = DbHelper.getDatabase(this);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Posting defers the scroll until the pending layout has run, so the page opens at its
		// top.
		sv_intro_teacher.post(new Runnable() {
			@Override
			public void run() {// scroll
				sv_intro_teacher.scrollTo(0, 0);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/* 控件加载 */
	private void init() {
		// Starts the loading chain; the header below is filled from the intent extra now, and the
		// follow text and count are refreshed when the teacher response arrives.
		teacherIntro(famousTeacherInfo.getMid(), tv_number);

		tv_title.setText("简介");
		tv_teacher_name.setText(famousTeacherInfo.getTname());
		rl_btn_list.setVisibility(View.GONE);
		// 设置图片
		String teacherPhotoUrl = "http://app.example"
				+ famousTeacherInfo.getPhotoPath();
		Picasso.with(this).load(teacherPhotoUrl)
				.placeholder(R.drawable.people)
				.transform(new CropSquareTransformation())
				.error(R.drawable.people).into(iv_teacher_logo);

		tv_level.setText(famousTeacherInfo.getBussiness());// 业务
		tv_school_name.setText(famousTeacherInfo.getSchool());
	}

	/* 获取名师助理 */
	final void mingShiZhuLi() {
		// Offline, the list is built from stored rows and the overlay is removed at once, with no
		// assistant lookup.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, R.string.no_net);
			selectStudent();
			updateEnd();
		} else {
			String url = "http://app.example"
					+ "/service/msct/teacherInfo/getFamousTeacherAssistant?teacherMid="
					+ famousTeacherInfo.getMid();
			finalHttp.get(url, new AjaxCallBack<Object>() {
				@SuppressWarnings("static-access")
				@Override
				public void onSuccess(Object t) {
					try {
						String data = t.toString();
						JSONObject jo = new JSONObject(new JSONTokener(data));
						// The flag is read with getString, so both a JSON boolean true and the
						// string "true" pass.
						if (jo.getString("success").equals("true")) {
							List<FamousTeacherInfo> saved = db.findAllByWhere(
									FamousTeacherInfo.class, "teacherId="
											+ famousTeacherInfo.getMid());
							// First stored row for this teacher, or null when there is none; it is
							// both the merge base and the fallback if parsing "data" fails.
							FamousTeacherInfo savedInfo = saved != null
									&& saved.size() > 0 ? saved.get(0) : null;
							try {
								// Only the first element of "data" is used; an empty array throws
								// here, and the stored row is kept instead.
								JSONArray ja = jo.getJSONArray("data");
								String info = ja.get(0).toString();
								JSONObject datas = new JSONObject(info);
								faTeacherInfo = TeacherIntroMerger.newInstance()
										.getFamousTeacherAssistant(savedInfo,
												datas.toString());
								// Tagging the row with the teacher's mid lets later lookups by
								// teacherId find it.
								faTeacherInfo
										.setTeacherId(famousTeacherInfo
												.getMid());
								db.save(faTeacherInfo);
							} catch (Exception e) {
								faTeacherInfo = savedInfo;
							}
						}
						// 名师弟子
						tianXiaTaoLi();
					} catch (Exception e) {
						e.printStackTrace();
						tianXiaTaoLi();
					}

					super.onSuccess(t);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					// On failure the stored row, if any, stands in for the assistant, and the list
					// is built without fetching students.
					List<FamousTeacherInfo> saved = db.findAllByWhere(
							FamousTeacherInfo.class,
							"teacherId=" + famousTeacherInfo.getMid());
					faTeacherInfo = saved != null && saved.size() > 0 ? saved
							.get(0) : null;
					selectStudent();
					updateEnd();
					super.onFailure(t, strMsg);
				}
			});
		}
	}

	/* 名师弟子 */
	final void selectStudent() {
		// Reads only from the database, so the list reflects whatever tianXiaTaoLi saved just
		// before.
		fs = db.findAllByWhere(FamousStudent.class,
				"teacherId=" + famousTeacherInfo.getMid());
		if (fs != null && fs.size() > 0) {
			famousStudMap.put("0", fs);
		}
		expandableAdapter = new com.melnoro.msct.famousteachertitle.a.TeacherIntroExpandableAdapter(
				TeacherIntroActivity1.this, famousStudMap, faTeacherInfo,
				famousTeacherAssistant, elv_addQuestion);
		elv_addQuestion.setAdapter(expandableAdapter);
		// Group 0 is opened at once, and the group indicator icon is removed next.
		elv_addQuestion.expandGroup(0);
		elv_addQuestion.setGroupIndicator(null);// 去掉伸缩图标
		sv_intro_teacher.post(new Runnable() {
			@Override
			public void run() {// scroll
				sv_intro_teacher.scrollTo(0, 0);
			}
		});
	}

	/* 请求名师简介 */
	private void teacherIntro(int teacherMid, final TextView tv_shares) {
		// The overlay starts first, so the list stays hidden for the whole chain.
		animationUtils();// 动画进入
		if (!NetworkUtils.isNetworkAvailable(this)) {// 如果网络不可用
			// Offline, the teacher and assistant requests are skipped; tianXiaTaoLi sees the same
			// missing network and builds the list from stored rows.
			tianXiaTaoLi();
		} else {
			String urlStr = "http://app.example"
					+ "/service/msct/teacherInfo/getTeacherVo?teacherMid="// 名师信息
					+ teacherMid + "&mid=" + umid;
			finalHttp.get(urlStr, new AjaxCallBack<Object>() {
				@Override
				public void onSuccess(Object t) {
					try {
						String data = t.toString();
						JSONObject jo = new JSONObject(new JSONTokener(data));
						// When the flag is true, the stored row is merged with the server data and
						// saved, then used for the follow button text and the count in tv_shares.
						if (jo.getString("success").equals("true")) {
							JSONObject temp = new JSONObject(jo
									.getString("data"));
							List<FamousTeacherInfo> saved = db.findAllByWhere(
									FamousTeacherInfo.class, "teacherId="
											+ famousTeacherInfo.getMid());
							famousTeacherInfo = TeacherIntroMerger.newInstance()
									.getFamousTeacherInfo(
											saved != null && saved.size() > 0 ? saved
													.get(0) : null,
											temp.toString());
							famousTeacherInfo.setTeacherId(famousTeacherInfo
									.getMid());
							db.save(famousTeacherInfo);
							// Any value other than 0 is shown as followed.
							if (famousTeacherInfo.getIsAttention() == 0) {// 0 未关注，1 已关注
								tv_ok.setText("关注");
							} else {
								tv_ok.setText("已关注");
							}
							tv_shares.setText(String.valueOf(famousTeacherInfo
									.getNumber()));
						}
						// Also reached when the flag is false, and the catch below repeats it, so
						// the assistant request follows in both cases.
						mingShiZhuLi();// 名师助理
						super.onSuccess(t);
					} catch (Exception e) {
						e.printStackTrace();
						mingShiZhuLi();// 名师助理
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					// A connection error goes straight to the student request; any other failure
					// still tries the assistant first.
					if (strMsg != null
							&& strMsg.contains("failed to connect to")) {
						tianXiaTaoLi();
					} else {
						mingShiZhuLi();// 名师助理
					}
				}
			});
		}
	}

	/* 天下桃李 */
	final void tianXiaTaoLi() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, R.string.no_net);
			selectStudent();
			updateEnd();
		} else {
			String url = "http://app.example"
					+ "/service/msct/teacherInfo/quesFamousStudent?teacherMid="
					+ famousTeacherInfo.getMid();
			finalHttp.get(url, new AjaxCallBack<Object>() {
				@SuppressWarnings("static-access")
				@Override
				public void onSuccess(Object t) {
					try {
						String data = t.toString();
						JSONObject jo = new JSONObject(new JSONTokener(data));
						// When the flag is true, all stored students for this teacher are deleted
						// and each element of "data" is saved as a new row. An exception stops
						// this refresh part way, and the list then uses whatever is stored.
						if (jo.getString("success").equals("true")) {
							try {
								JSONArray ja = jo.getJSONArray("data");
								List<FamousStudent> saved = db.findAllByWhere(
										FamousStudent.class, "teacherId="
												+ famousTeacherInfo.getMid());
								FamousStudent savedStudent = saved != null
										&& saved.size() > 0 ? saved.get(0)
										: null;
								// Old rows are deleted before saving, so a student missing from
								// the response disappears locally.
								for (FamousStudent oldStudent : saved) {
									db.delete(oldStudent);
								}
								for (int j = 0; j < ja.length(); j++) {
									db.save(TeacherIntroMerger.newInstance().famousStudent(
											null, ja.get(j).toString()));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Runs after any parse result and builds the list from the database.
						selectStudent();// 名师弟子
						updateEnd();
					} catch (Exception e) {
						// Only the overlay is removed here; selectStudent is not reached, so no
						// new adapter is set.
						updateEnd();
					}
					super.onSuccess(t);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					selectStudent();
					updateEnd();
					super.onFailure(t, strMsg);
				}
			});
		}
	}

	/* 加载结束 */
	final void updateEnd() {
		// The scroll is reset again because the list becoming visible changes the layout height.
		elv_addQuestion.setVisibility(View.VISIBLE);// 显示
		sv_intro_teacher.post(new Runnable() {
			@Override
			public void run() {// scroll
				sv_intro_teacher.scrollTo(0, 0);
			}
		});
		loading_black_zhijin.clearAnimation();
		ll_loading_black_zhijin.setVisibility(View.GONE);// 隐藏背景
	}

	/* 关注 */
	public void tv_ok(View view) {
		// Opens the follow screen in mode 2 with request code 200, passing both the whole teacher
		// record and its mid.
		Intent intent2 = new Intent();
		intent2.setClass(this, AttentionTeacherActivity.class);
		intent2.putExtra("selectModeAttention", 2);
		intent2.putExtra("famousTeacherInfo", famousTeacherInfo);
		intent2.putExtra("teacherId", famousTeacherInfo.getMid());
		startActivityForResult(intent2, 200);
	}
}
