/*
 * Shows one teacher's profile, taken from a serializable famousTeacherInfo extra, in three
 * collapsible sections. onCreate reads that extra and umid, opens the local database, then starts
 * three independent asynchronous GETs. The profile text and follower count go straight into views.
 * The student list and the assistant are first written into local tables keyed by teacherId, then
 * read back and rendered by selectStudent and selectMingshizhuli. Offline or on failure, those two
 * sections render whatever the database already holds. Three boolean flags drive the section
 * headers, and expanding one header collapses the other two.
 */
package com.melnoro.msct.famousteachertitle.activity;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousStudent;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherAssistant;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.TeacherVo;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.melnoro.msct.famousteachertitle.view.MyListView;
import com.melnoro.msct.famousteachertitle.view.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 老师简介界面
 */
public class TeacherIntroActivity extends BaseActivity {
	/** 关注的人数 */
	@ViewInject(id = R.id.tv_number)
	TextView tv_number;
	/** 老师姓名 */
	@ViewInject(id = R.id.tv_teacher_name)
	TextView tv_teacher_name;
	/** 标题 */
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	/** 最右边的按钮 */
	@ViewInject(id = R.id.rl_btn_list, click = "rl_btn_list")
	RelativeLayout rl_btn_list;
	/** 老师头像 */
	@ViewInject(id = R.id.iv_teacher_logo)
	RoundedImageView iv_teacher_logo;

	/**
	 * Filled from the teacher record's getBussiness value in init.
	 */
	@ViewInject(id = R.id.tv_level)
	TextView tv_level;

	/**
	 * Local store shared by the student and assistant sections; rows are filtered with a teacherId
	 * clause built from the teacher's mid.
	 */
	FinalDb db;
	/**
	 * Reassigned both by the network parse in tianXiaTaoLi and by the database read in
	 * selectStudent; the adapter is built from the database read.
	 */
	List<FamousStudent> famousStudents;
	/** 学习院校 */
	@ViewInject(id = R.id.tv_school_name)
	TextView tv_school_name;

	@ViewInject(id = R.id.rl_personage)
	RelativeLayout rl_personage;
	/**
	 * Header of the personal-info section; a click toggles flag and the visibility of rl_info.
	 */
	@ViewInject(id = R.id.rl_personage_info, click = "rl_personage_info")
	RelativeLayout rl_personage_info;
	/** 个人信息 */
	@ViewInject(id = R.id.tv_personage)
	TextView tv_personage;
	/** 个人信息的内容详情 */
	@ViewInject(id = R.id.tv_personage_info)
	TextView tv_personage_info;
	/**
	 * Header of the student section; a click toggles flagTwo and the visibility of rl_info1.
	 */
	@ViewInject(id = R.id.rl_tianxiataoli, click = "rl_tianxiataoli")
	RelativeLayout rl_tianxiataoli;
	/** 天下桃李的内容介绍 */
	@ViewInject(id = R.id.tv_tianxiataoli_info)
	TextView tv_tianxiataoli_info;

	/**
	 * Lists the students read back from the database, and is hidden when that read returns an
	 * empty list.
	 */
	@ViewInject(id = R.id.lv_tianxiataoli)
	MyListView lv_tianxiataoli;

	/** 是否天下桃李界面的布局 */
	@ViewInject(id = R.id.rl_info1)
	RelativeLayout rl_info1;
	/** 是否个人信息界面的布局 */
	@ViewInject(id = R.id.rl_info)
	RelativeLayout rl_info;
	@ViewInject(id = R.id.ll_info)
	LinearLayout ll_info;

	/** 老师的个人简介 */
	@ViewInject(id = R.id.rl_personalOthers)
	RelativeLayout rl_personalOthers;
	/**
	 * Receives personalImageInfo from the profile response, or a placeholder text when that value
	 * is null or empty.
	 */
	@ViewInject(id = R.id.tv_personalOthers_info)
	TextView tv_personalOthers_info;

	/** 老师的成功史 */
	@ViewInject(id = R.id.rl_personalSuccess)
	RelativeLayout rl_personalSuccess;
	/**
	 * Receives studentPersonalImageInfo under the same placeholder rule.
	 */
	@ViewInject(id = R.id.tv_personalSuccess_info)
	TextView tv_personalSuccess_info;

	/** 老师的教学经验 */
	@ViewInject(id = R.id.rl_personalExperience)
	RelativeLayout rl_personalExperience;
	/**
	 * Starts with a fixed heading, then each non-empty experience field from the profile response
	 * is appended to it.
	 */
	@ViewInject(id = R.id.tv_personalExperience_info)
	TextView tv_personalExperience_info;

	/** 图标 */
	@ViewInject(id = R.id.iv_jiantou)
	ImageView iv_jiantou;
	/**
	 * Arrow icon of the assistant section header.
	 */
	@ViewInject(id = R.id.iv_jiantou3)
	ImageView iv_jiantou3;

	/** 确定按钮 */
	@ViewInject(click = "tv_ok", id = R.id.tv_ok)
	TextView tv_ok;

	/** 学校名称 */
	@ViewInject(id = R.id.tv_schoolName)
	TextView tv_schoolName;
	/** 毕业高中 */
	@ViewInject(id = R.id.tv_middleSchool)
	TextView tv_middleSchool;
	/** 助理头像 */
	@ViewInject(id = R.id.iv_zhuli_icon)
	RoundedImageView iv_zhuli_icon;

	/**
	 * Shows the assistant's stressInfo rendered as HTML.
	 */
	@ViewInject(id = R.id.tv_my_relative_zhuli)
	TextView tv_my_relative_zhuli;

	/** 中间的介绍和导师的背景介绍 */
	@ViewInject(id = R.id.rl_my_relative_middle)
	RelativeLayout rl_my_relative_middle;
	/**
	 * Shows the assistant's middleInfo rendered as HTML.
	 */
	@ViewInject(id = R.id.tv_relative_middle)
	TextView tv_relative_middle;

	/**
	 * Assistant detail block; shown only when the database holds an assistant row for this
	 * teacher.
	 */
	@ViewInject(id = R.id.my_relative_zhuli)
	LinearLayout my_relative_zhuli;

	/** 最外面的布局 */
	@ViewInject(id = R.id.sv_intro_teacher)
	ScrollView sv_intro_teacher;
	/**
	 * 高考成绩
	 */
	@ViewInject(id = R.id.tv_score)
	TextView tv_score;
	/** 返回按钮 */
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	/**
	 * Container of tv_my_relative_zhuli; hidden when stressInfo is null or empty.
	 */
	@ViewInject(id = R.id.rl_my_relative)
	RelativeLayout rl_my_relative;

	/**
	 * Arrow icon of the student section header.
	 */
	@ViewInject(id = R.id.iv_jiantou2)
	ImageView iv_jiantou2;

	/** 名师助理内容的布局 */
	@ViewInject(id = R.id.rl_info2)
	RelativeLayout rl_info2;

	/**
	 * Header of the assistant section; a click toggles flagThree and the visibility of rl_info2.
	 */
	@ViewInject(id = R.id.rl_mingshizhuli, click = "rl_mingshizhuli")
	RelativeLayout rl_mingshizhuli;

	/** 暂无名师助理时显示的布局 */
	@ViewInject(id = R.id.rl_mingshizhuli_info)
	RelativeLayout rl_mingshizhuli_info;

	@ViewInject(id = R.id.rl_main_intro)
	RelativeLayout rl_main_intro;
	/** 助理姓名 */
	@ViewInject(id = R.id.tv_zhulititle)
	TextView tv_zhulititle;

	/**
	 * The personal-info state has the opposite meaning to the other two flags: true means rl_info
	 * is collapsed and false means it is shown.
	 */
	private boolean flag = false;

	/**
	 * True while the student section rl_info1 is expanded.
	 */
	private boolean flagTwo = false;
	/**
	 * True while the assistant section rl_info2 is expanded.
	 */
	private boolean flagThree = false;

	/**
	 * init dereferences this right away, so the starting intent must carry the extra, or onCreate
	 * ends with a NullPointerException.
	 */
	private FamousTeacherInfo famousTeacherInfo;

	/**
	 * Client taken from a holder; all three requests of this screen go through it.
	 */
	private FinalHttp finalHttp = com.melnoro.msct.famousteachertitle.util.FinalHttpHolder.getHttp();

	/**
	 * Set from the first database row in selectMingshizhuli; stays null while no assistant is
	 * stored.
	 */
	FamousTeacherAssistant famousTeacherAssistant;

	/**
	 * Sent as the mid parameter of the profile request; it is 0 when the intent has no umid.
	 */
	private int umid;

	/**
	 * Recreated on each selectStudent call that takes the list branch.
	 */
	com.melnoro.msct.famousteachertitle.a.TeacherStudentAdapter adapter;

	int isSeven = 0;

	int isCancel = 0;

	/**
	 * Display copies of the assistant's fields. Each is the getter's value converted to a string,
	 * with the literal text null replaced by a single space.
	 */
	private String schoolName = "";
	private String universityYear = "";
	private String niversitySecialty = "";
	private String middleSchool = "";
	private String middleYear = "";
	private String middleSubject = "";

	/**
	 * The header back button and the system back key both end the screen through finishActivity.
	 */
	public void ll_btn_back(View v) {
		finishActivity();
	}

	private void finishActivity() {
		this.finish();
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_teacher_intro);
		famousTeacherInfo = (FamousTeacherInfo) getIntent()
				.getSerializableExtra("famousTeacherInfo");
		umid = getIntent().getIntExtra("umid", 0);
		// The database must be open before the calls below, because their callbacks and offline
		// branches read and write it.
		db = com.melnoro.msct.famousteachertitle.util.DbHelper.getDatabase(TeacherIntroActivity.this);
		// init runs first to fill the header views and start the profile request. Each of the two
		// calls after it sends its own request, and the responses can arrive in any order because
		// they touch separate views and tables.
		init();
		tianXiaTaoLi();
		mingShiZhuLi();
	}

	/** 初始化 */
	private void init() {
		// Starts the asynchronous profile request; the follower count and section texts are filled
		// later in its callback.
		teacherIntro(famousTeacherInfo.getMid(), tv_number);

		tv_title.setText("简介");
		tv_teacher_name.setText(famousTeacherInfo.getTname());
		rl_btn_list.setVisibility(View.GONE);
		// The record's photo path is appended to the server base. Picasso shows the people
		// drawable while loading and on error, and squares the image before it goes into the
		// rounded view.
		String photoPath = "http://server.example"
				+ famousTeacherInfo.getPhotoPath();
		Picasso
				.with(this)
				.load(photoPath)
				.placeholder(R.drawable.people)
				.transform(
						new CropSquareTransformation())
				.error(R.drawable.people).into(iv_teacher_logo);

		tv_level.setText(famousTeacherInfo.getBussiness());
		tv_school_name.setText(famousTeacherInfo.getSchool());
		lv_tianxiataoli.setVerticalScrollBarEnabled(true);
	}

	/** 名师助理 */
	private void mingShiZhuLi() {
		// Offline, no request is sent and the section falls back to the stored assistant.
		if (com.melnoro.msct.famousteachertitle.util.NetworkUtils.isNetworkAvailable(this)) {
			String path = "http://server.example/service/msct/teacherInfo/getFamousTeacherAssistant?teacherMid="
					+ famousTeacherInfo.getMid();
			finalHttp.get(path, new AjaxCallBack<Object>() {
				public void onSuccess(Object t) {
					String result = t.toString();
					try {
						Gson gson = new Gson();
						// Gson returns null for a body of null, and that case is handled as "no
						// assistant".
						FamousTeacherAssistant famousTeacherAssistants = gson
								.fromJson(result, FamousTeacherAssistant.class);
						if (famousTeacherAssistants == null) {
							// 删除本地已有的数据
							List<FamousTeacherAssistant> famousTeacherAssistantsTwo = db
									.findAllByWhere(
											FamousTeacherAssistant.class,
											"teacherId="
													+ famousTeacherInfo
															.getMid());
							// Only the first stored row is deleted; selectMingshizhuli then shows
							// whatever still remains for this teacher.
							if (famousTeacherAssistantsTwo != null
									&& famousTeacherAssistantsTwo.size() != 0) {
								db.delete(famousTeacherAssistantsTwo.get(0));
							}
							selectMingshizhuli();
							Toast.makeText(TeacherIntroActivity.this,
									"请重试或先选择老师", Toast.LENGTH_SHORT).show();
						} else {
							// The new row is added to the table and then read back for display;
							// the display uses the first row the query returns.
							db.save(famousTeacherAssistants);
							selectMingshizhuli();
						}
					} catch (Exception e) {
						// A parse or database error clears every stored assistant for this
						// teacher, so the section falls to the no-assistant layout.
						db.deleteByWhere(FamousTeacherAssistant.class,
								"teacherId=" + famousTeacherInfo.getMid());
						selectMingshizhuli();
						e.printStackTrace();
					}
				}

				// A failed request leaves the table untouched and renders the stored assistant.
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					selectMingshizhuli();
				}
			});
		} else {
			Toast.makeText(this, "\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5",
					Toast.LENGTH_SHORT).show();
			selectMingshizhuli();
		}
	}

	/** 查询名师助理 */
	final void selectMingshizhuli() {
		// Reads back the rows for the teacher's mid. An empty result shows rl_mingshizhuli_info
		// and hides the detail block.
		List<FamousTeacherAssistant> famousTeacherAssistants = db.findAllByWhere(
				FamousTeacherAssistant.class,
				"teacherId=" + famousTeacherInfo.getMid());
		if (famousTeacherAssistants.size() == 0) {
			rl_mingshizhuli_info.setVisibility(View.VISIBLE);
			my_relative_zhuli.setVisibility(View.GONE);
		} else {
			rl_mingshizhuli_info.setVisibility(View.GONE);
			my_relative_zhuli.setVisibility(View.VISIBLE);
			famousTeacherAssistant = famousTeacherAssistants.get(0);

			tv_zhulititle.setText(famousTeacherAssistant.getName());
			tv_score.setText("高考成绩：" + famousTeacherAssistant.getScore());
			// 大学 学校名称 年份 专业

			schoolName = famousTeacherAssistant.getSchoolName() + "";
			// Adding an empty string turns a null getter result into the text null, which becomes
			// a space. A missing field therefore still leaves the two-space separators in place in
			// the line built below.
			if ("null".equals(schoolName)) {
				schoolName = " ";
			}
			niversitySecialty = famousTeacherAssistant.getUniversitySecialty()
					+ "";
			if ("null".equals(niversitySecialty)) {
				niversitySecialty = " ";
			}
			universityYear = famousTeacherAssistant.getUniversityYear() + "";
			if ("null".equals(universityYear)) {
				universityYear = " ";
			}
			tv_schoolName.setText("就读大学：" + schoolName + "  " + universityYear
					+ "  " + niversitySecialty);
			middleSubject = famousTeacherAssistant.getMiddleSubject() + "";

			if ("null".equals(middleSubject)) {
				middleSubject = " ";
			}

			middleSchool = famousTeacherAssistant.getMiddleSchool() + "";
			if ("null".equals(middleSchool)) {
				middleSchool = " ";
			}

			middleYear = famousTeacherAssistant.getMiddleYear() + "";
			if ("null".equals(middleYear)) {
				middleYear = " ";
			}

			tv_middleSchool.setText("毕业高中：" + middleSchool + "  " + middleYear
					+ "  " + middleSubject);

			// The assistant photo is loaded the same way as the teacher photo in init.
			String photoPath = "http://server.example"
					+ famousTeacherAssistant.getPicPath();
			Picasso
					.with(this)
					.load(photoPath)
					.placeholder(R.drawable.people)
					.transform(
							new CropSquareTransformation())
					.error(R.drawable.people).into(iv_zhuli_icon);

			// A null or empty middleInfo hides its block. Otherwise the HTML is rendered after
			// seven leading spaces that serve as an indent.
			if (famousTeacherAssistant.getMiddleInfo() == null
					|| "".equals(famousTeacherAssistant.getMiddleInfo())) {
				rl_my_relative_middle.setVisibility(View.GONE);
			} else {
				rl_my_relative_middle.setVisibility(View.VISIBLE);
				tv_relative_middle.setText("       "
						+ Html.fromHtml(famousTeacherAssistant.getMiddleInfo()));
			}

			// stressInfo follows the same rule with rl_my_relative.
			if (famousTeacherAssistant.getStressInfo() == null
					|| "".equals(famousTeacherAssistant.getStressInfo())) {
				rl_my_relative.setVisibility(View.GONE);
			} else {
				rl_my_relative.setVisibility(View.VISIBLE);
				tv_my_relative_zhuli.setText("       "
						+ Html.fromHtml(famousTeacherAssistant.getStressInfo()));
			}

		}
	}

	/** 天下桃李查询 */
	final void selectStudent() {
		// Reloads this teacher's students from the database; the network callbacks call this after
		// they rewrite the table.
		famousStudents = db.findAllByWhere(FamousStudent.class, "teacherId="
				+ famousTeacherInfo.getMid());
		// The empty layout is chosen only for a non-null, empty list; a null result takes the else
		// branch and reaches the adapter as null.
		if (famousStudents != null && famousStudents.size() == 0) {
			tv_tianxiataoli_info.setVisibility(View.VISIBLE);
			lv_tianxiataoli.setVisibility(View.GONE);
		} else {
			tv_tianxiataoli_info.setVisibility(View.GONE);
			lv_tianxiataoli.setVisibility(View.VISIBLE);
			adapter = new com.melnoro.msct.famousteachertitle.a.TeacherStudentAdapter(
					TeacherIntroActivity.this, famousStudents);
			lv_tianxiataoli.setAdapter(adapter);
		}
	}

	/** 老师简介获取 */
	private void teacherIntro(int teacherMid, final TextView textView) {
		// Offline, the personal-info placeholder and a zero follower count are set at once and no
		// request is made.
		if (com.melnoro.msct.famousteachertitle.util.NetworkUtils.isNetworkAvailable(this)) {
			// umid goes out as mid next to the teacher's id.
			String path = "http://server.example/service/msct/teacherInfo/getTeacherVo?teacherMid="
					+ teacherMid + "&mid=" + umid;
			finalHttp.get(path, new AjaxCallBack<Object>() {
				@Override
				public void onSuccess(Object t) {
					String result = t.toString();
					try {
						System.out.println("=====>teacherIntro:" + result);
						Gson gson = new Gson();
						TeacherVo teacherVo = gson.fromJson(result,
								TeacherVo.class);
						// Scale is shown as the follower count; for example, 12 is displayed as 12
						// 位同学关注.
						textView.setText(teacherVo.getScale() + " 位同学关注");
						// Each profile text falls back to a fixed placeholder when null or empty;
						// otherwise it is rendered from HTML with a seven-space indent.
						if (teacherVo.getBriefInfo() == null
								|| "".equals(teacherVo.getBriefInfo())) {
							tv_personage_info.setText("暂无个人信息");
						} else {
							tv_personage_info.setText("       "
									+ Html.fromHtml(teacherVo.getBriefInfo()));
						}

						if (teacherVo.getPersonalImageInfo() == null
								|| "".equals(teacherVo.getPersonalImageInfo())) {
							tv_personalOthers_info.setText("暂无个人简介");
						} else {
							tv_personalOthers_info.setText("       "
									+ Html.fromHtml(teacherVo
											.getPersonalImageInfo()));
						}

						if (teacherVo.getStudentPersonalImageInfo() == null
								|| "".equals(teacherVo
										.getStudentPersonalImageInfo())) {
							tv_personalSuccess_info.setText("暂无成功史");
						} else {
							tv_personalSuccess_info
									.setText("       "
											+ Html.fromHtml(teacherVo
													.getStudentPersonalImageInfo()));
						}

						// setText resets the text to its heading on every response, so appends
						// never pile up across calls. The seven fields below are appended in
						// order, each followed by a newline, and null or empty fields are skipped.
						// The first field lands on the heading's line: one field A gives 教育经验等A
						// followed by a newline.
						tv_personalExperience_info.setText("教育经验等");
						if (teacherVo.getUnivercityYearInfo() == null
								|| "".equals(teacherVo.getUnivercityYearInfo())) {

						} else {
							String content = teacherVo.getUnivercityYearInfo();
							if (!"".equals(content)) {
								tv_personalExperience_info.append(content);
								tv_personalExperience_info.append("\n");
							}
						}
						if (teacherVo.getUnivercitySubjectInfo() == null
								|| "".equals(teacherVo
										.getUnivercitySubjectInfo())) {

						} else {
							String content = teacherVo
									.getUnivercitySubjectInfo();
							if (!"".equals(content)) {
								tv_personalExperience_info.append(content);
								tv_personalExperience_info.append("\n");
							}
						}
						if (teacherVo.getUnivercityTimesInfo() == null
								|| "".equals(teacherVo.getUnivercityTimesInfo())) {

						} else {
							String content = teacherVo.getUnivercityTimesInfo();
							if (!"".equals(content)) {
								tv_personalExperience_info.append(content);
								tv_personalExperience_info.append("\n");
							}
						}
						if (teacherVo.getMiddleEduInfo() == null
								|| "".equals(teacherVo.getMiddleEduInfo())) {

						} else {
							String content = teacherVo.getMiddleEduInfo();
							if (!"".equals(content)) {
								tv_personalExperience_info.append(content);
								tv_personalExperience_info.append("\n");
							}
						}

						if (teacherVo.getSchoolEvidenceInfo() == null
								|| "".equals(teacherVo.getSchoolEvidenceInfo())) {
						} else {
							String content = teacherVo.getSchoolEvidenceInfo();
							if (!"".equals(content)) {
								tv_personalExperience_info.append(content);
								tv_personalExperience_info.append("\n");
							}
						}

						if (teacherVo.getSchoolHonorInfo() == null
								|| "".equals(teacherVo.getSchoolHonorInfo())) {

						} else {
							String content = teacherVo.getSchoolHonorInfo();
							if (!"".equals(content)) {
								tv_personalExperience_info.append(content);
								tv_personalExperience_info.append("\n");
							}
						}

						if (teacherVo.getSoftawareInfo() == null
								|| "".equals(teacherVo.getSoftawareInfo())) {

						} else {
							String content = teacherVo.getSoftawareInfo();
							if (!"".equals(content)) {
								tv_personalExperience_info.append(content);
								tv_personalExperience_info.append("\n");
							}
						}
					} catch (Exception e) {
						// A parse error, or a null parse result that fails at the first setText,
						// stops filling at that point; views already set keep their new text.
						e.printStackTrace();
					}
				}

				// On failure, the follower count and profile texts keep whatever the layout
				// defines.
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {

				}

			});
		} else {
			tv_personage_info.setText("暂无个人信息");
			textView.setText("0 位同学关注");
		}
	}

	/** 天下桃李 */
	private void tianXiaTaoLi() {
		// Offline, a toast with R.string.no_net is shown and the stored students are rendered.
		if (com.melnoro.msct.famousteachertitle.util.NetworkUtils.isNetworkAvailable(this)) {
			String path = "http://server.example/service/msct/teacherInfo/quesFamousStudent?teacherMid="
					+ famousTeacherInfo.getMid();

			finalHttp.get(path, new AjaxCallBack<Object>() {
				@Override
				public void onSuccess(Object t) {
					String result = t.toString();
					try {
						// A body of exactly null takes the else branch, which deletes this
						// teacher's stored students.
						if (!"null".equals(result)) {
							Gson gson = new Gson();
							java.lang.reflect.Type type = new TypeToken<ArrayList<FamousStudent>>() {
							}.getType();
							// An empty parsed list deletes this teacher's rows one by one and
							// returns early. A body that parses to null throws at size() and ends
							// in the catch, which also clears the rows.
							famousStudents = gson.fromJson(result, type);
							if (famousStudents.size() == 0) {
								// 删除本地已有的数据
								List<FamousStudent> famousStudentsTwo = db.findAllByWhere(
										FamousStudent.class,
										"teacherId="
												+ famousTeacherInfo.getMid());
								if (famousStudentsTwo != null
										&& famousStudentsTwo.size() != 0) {
									for (int i = 0; i < famousStudentsTwo.size(); i++) {
										db.delete(famousStudentsTwo.get(i));
									}
								}
								selectStudent();
								return;
							}
							// Old rows are deleted before the new list is saved, so on success the
							// table holds only the latest list for this teacher.
							List<FamousStudent> saved = db.findAllByWhere(
									FamousStudent.class, "teacherId="
											+ famousTeacherInfo.getMid());
							for (FamousStudent oldStudent : saved) {
								db.delete(oldStudent);
							}
							for (int i = 0; i < famousStudents.size(); i++) {
								// 保存到数据库
								db.save(famousStudents.get(i));
							}
							selectStudent();
						} else {
							db.deleteByWhere(FamousStudent.class, "teacherId="
									+ famousTeacherInfo.getMid());
							selectStudent();
						}
					} catch (Exception e) {
						db.deleteByWhere(FamousStudent.class, "teacherId="
								+ famousTeacherInfo.getMid());
						selectStudent();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					// A failed request keeps the stored students and shows them.
					selectStudent();
				}

			});

		} else {
			com.melnoro.msct.famousteachertitle.util.ToastUtil.showQuickToast(this,
					R.string.no_net);
			selectStudent();
		}
	}

	/**
	 * The pause and resume hooks report this page to the analytics agent.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** 个人信息 */
	public void rl_personage_info(View v) {
		// Toggling to true collapses this section. Toggling to false expands it and collapses the
		// other two by resetting their flags, arrows and layouts.
		flag = !flag;
		if (flag) {
			iv_jiantou.setBackgroundResource(R.drawable.addjian_nor);
			rl_info.setVisibility(View.GONE);
		} else {
			iv_jiantou.setBackgroundResource(R.drawable.addjian_press);
			rl_info.setVisibility(View.VISIBLE);
			flagTwo = false;
			iv_jiantou2.setBackgroundResource(R.drawable.addjian_nor);
			rl_info1.setVisibility(View.GONE);

			flagThree = false;
			iv_jiantou3.setBackgroundResource(R.drawable.addjian_nor);
			rl_info2.setVisibility(View.GONE);
		}
	}

	/** 天下桃李 */
	public void rl_tianxiataoli(View v) {
		flagTwo = !flagTwo;
		if (flagTwo) {
			iv_jiantou2.setBackgroundResource(R.drawable.addjian_press);
			rl_info1.setVisibility(View.VISIBLE);

			// Setting flag to true marks the personal-info section as collapsed, in line with that
			// flag's opposite meaning.
			flag = true;
			iv_jiantou.setBackgroundResource(R.drawable.addjian_nor);
			rl_info.setVisibility(View.GONE);
			flagThree = false;
			iv_jiantou3.setBackgroundResource(R.drawable.addjian_nor);
			rl_info2.setVisibility(View.GONE);
		} else {
			iv_jiantou2.setBackgroundResource(R.drawable.addjian_nor);
			rl_info1.setVisibility(View.GONE);

		}
	}

	/** 名师助理 */
	public void rl_mingshizhuli(View v) {
		flagThree = !flagThree;
		if (flagThree) {
			iv_jiantou3.setBackgroundResource(R.drawable.addjian_press);
			rl_info2.setVisibility(View.VISIBLE);

			flag = true;
			iv_jiantou.setBackgroundResource(R.drawable.addjian_nor);
			rl_info.setVisibility(View.GONE);
			flagTwo = false;
			iv_jiantou2.setBackgroundResource(R.drawable.addjian_nor);
			rl_info1.setVisibility(View.GONE);
		} else {
			iv_jiantou3.setBackgroundResource(R.drawable.addjian_nor);
			rl_info2.setVisibility(View.GONE);

		}
	}

	/** 确定按钮 */
	public void tv_ok(View v) {
		// Opens AttentionTeacherActivity in mode 2 with this teacher's record and id; the result
		// comes back under request code 200.
		Intent intent = new Intent();
		intent.setClass(this, AttentionTeacherActivity.class);
		intent.putExtra("selectModeAttention", 2);
		intent.putExtra("famousTeacherInfo", famousTeacherInfo);
		intent.putExtra("teacherId", famousTeacherInfo.getMid());
		startActivityForResult(intent, 200);
	}

}
