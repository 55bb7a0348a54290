/*
 * Edits the user's profile: name, school, area, grade, school phase and subject. onCreate reads
 * the stored user fields from the application object, shows or hides rows by user type, then loads
 * the profile from the server through SetDetailLoadCallBack. The fields gradeId, education,
 * subject and setListIndex are shared working state. The getCodeId and getSubjectCodeId mappers
 * fill them from the label shown on screen, and they are filled again when a picker returns to
 * onActivityResult. cacheUser saves a snapshot of the loaded profile, and hasChanged compares the
 * current screen against that snapshot. Taps on the grade and subject rows turn into delayed
 * messages for GradeHandler.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

public class SetDetailActivity extends BaseActivity {
	Intent intent;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.iv_mainupordown)
	ImageView iv_mainupordown;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(id = R.id.et_school)
	EditText et_school;
	@ViewInject(id = R.id.et_uname)
	EditText et_username;
	@ViewInject(id = R.id.tv_ok, click = "tv_ok")
	TextView tv_ok;
	@ViewInject(id = R.id.tv_province)
	TextView tv_province;
	@ViewInject(id = R.id.ll_btn_back, click = "ll_btn_back")
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.rl_setgrade, click = "rl_setgrade")
	RelativeLayout rl_setgrade;
	@ViewInject(id = R.id.rl_setadress, click = "rl_setadress")
	RelativeLayout rl_setadress;
	@ViewInject(id = R.id.tv_schoolVersion)
	TextView tv_schoolVersion;
	@ViewInject(id = R.id.rl_phase_of_studying, click = "rl_phase_of_studying")
	RelativeLayout rl_phase_of_studying;
	@ViewInject(id = R.id.tv_grade)
	TextView tv_grade;
	@ViewInject(id = R.id.tv_subject2)
	TextView tv_subject;
	@ViewInject(id = R.id.tv_subjects)
	TextView tv_subjects;
	@ViewInject(id = R.id.rl_teach_subject, click = "rl_teach_subject")
	RelativeLayout rl_teach_subject;
	@ViewInject(id = R.id.iv_subjectline)
	ImageView iv_subjectline;
	@ViewInject(id = R.id.iv_lastLine)
	ImageView iv_lastLine;
	ProgressDialog mProgressDialog;
	GloableParams params;
	User user;
	FinalDb db;
	private String lastName;
	private String lastProvince;
	private String lastGrade;
	private String lastSchool;
	private String lastEducation;
	/**
	 * Public, and reset to 0 when the screen is left through the back button or the back key.
	 */
	public int provinceId = 0;
	public int cityId = 0;
	private String lastSubject;
	int wenorli;
	public String provinceStr = "";
	public String cityStr = "";
	int type;
	/**
	 * Filled from getIsThirdUser.
	 */
	int isThreadLogin = 0;
	int mid;
	String school;
	int gradeId;
	int education;
	String subject;
	/**
	 * 年级选项
	 */
	public static final int GRADE_REQUEST_CODE = 100;
	/**
	 * 学科选项
	 */
	public static final int SCIENCE_REQUEST_CODE = 101;
	// 中小学版本选择
	public static final int SCHOOLVERSION_REQUEST_CODE = 102;
	/**
	 * Its branch in onActivityResult reads the chosen subject from the "grade" extra.
	 */
	public static final int SUBJECT_REQUEST_CODE = 103;
	/**
	 * 初始化控件
	 */
	private void init() {
		isThreadLogin = params.getUserInfo().getIsThirdUser();
		education = params.getUserInfo().getEducation();
		mid = params.getUserInfo().getMid();
		type = params.getUserInfo().getType();
		provinceId = params.getUserInfo().getProvince();
		cityId = params.getUserInfo().getCity();
		school = params.getUserInfo().getSchool();
		gradeId = params.getUserInfo().getGradeId();
		subject = params.getUserInfo().getSubjectId();
		wenorli = params.getUserInfo().getScience();
		// Types 3, 6 and 7 get the teacher layout: the save button is hidden, the phase and
		// subject rows are shown and the grade row is hidden.
		if (type == 3 || type==6||type==7) {// 教师界面
			tv_ok.setVisibility(View.GONE);
			rl_phase_of_studying.setVisibility(View.VISIBLE);
			rl_setgrade.setVisibility(View.GONE);
			rl_teach_subject.setVisibility(View.VISIBLE);
			iv_subjectline.setVisibility(View.GONE);
			iv_lastLine.setVisibility(View.VISIBLE);
		} else if (type == 2 || type == 4|| type == 5) {// 班主任界面
			tv_ok.setVisibility(View.VISIBLE);
			rl_setgrade.setVisibility(View.GONE);
			rl_phase_of_studying.setVisibility(View.VISIBLE);
			rl_teach_subject.setVisibility(View.VISIBLE);
			iv_subjectline.setVisibility(View.GONE);
			iv_lastLine.setVisibility(View.VISIBLE);
		} else {
			rl_setgrade.setVisibility(View.VISIBLE);
			rl_teach_subject.setVisibility(View.GONE);
			rl_phase_of_studying.setVisibility(View.GONE);
		}
		// Types 3 to 7 are read-only: area, grade, school, name, phase and subject cannot be
		// changed. Type 2 stays editable.
		if (type == 3 || type == 4||type == 5||type==6||type ==7) {
			rl_setadress.setClickable(false);
			rl_setgrade.setClickable(false);
			et_school.setFocusable(false);
			et_school.setEnabled(false);
			et_username.setFocusable(false);
			et_username.setEnabled(false);
			rl_phase_of_studying.setClickable(false);
			rl_phase_of_studying.setEnabled(false);
			rl_teach_subject.setClickable(false);
			rl_teach_subject.setEnabled(false);
		}
		et_username.setOnFocusChangeListener(new NameFocusListener(
				SetDetailActivity.this));
		// Saving is wired here, after the visibility rules above have run.
		tv_ok.setOnClickListener(new SaveClickListener(SetDetailActivity.this));
	}

//姓名输入要求正则
	private final String reg = "[一-龥\\w]+";
	Pattern pattern = Pattern.compile(reg);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setdetail);
		tv_title.setText("详细资料设置");
		rl_btn_list.setVisibility(View.GONE);
		iv_mainupordown.setVisibility(View.GONE);
		// The button is made visible here, but init runs afterwards and hides it again for types
		// 3, 6 and 7.
		tv_ok.setVisibility(View.VISIBLE);
		tv_ok.setText("完成");
		params = (GloableParams) getApplication();
		db = DbHelper.getDatabase(this);
		// init must run before getUserInfo because it fills mid, which the request sends.
		init();
		getUserInfo();

	}

	public void ll_btn_back(View v) {
		finish();
		// Clearing these after finish stops onResume from showing a stale area if the instance is
		// reused, because it only shows non-empty strings.
		provinceId = 0;
		cityId = 0;
		provinceStr = null;
		cityStr = null;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		provinceId = 0;
		cityId = 0;
		provinceStr = null;
		cityStr = null;
	}

	public void rl_setadress(View v) {
		intent = new Intent(this, AeraActivity.class);
		// The result is recognised by resultCode 25 in onActivityResult, not by this request code.
		startActivityForResult(intent, 52);
	}

	int setListIndex = 0;

	public void rl_setgrade(View v) {

		// The row stays unclickable after the tap; this method does not turn it back on.
		rl_setgrade.setClickable(false);
		String grade = tv_grade.getText().toString().trim();
		getCodeId(grade);
		// getCodeId has already set setListIndex, and message 1 is delivered to GradeHandler 200
		// ms later.
		handler.sendEmptyMessageDelayed(1, 200);

	}

	/**
	 * 选择初中版或高中版
	 */
	public void rl_phase_of_studying(View v) {
		String textEdu = tv_schoolVersion.getText().toString().trim();
		// Flag 1 sets setListIndex to 0 for 初中 and 1 for 高中, and leaves it unchanged for other
		// text. The index and type are then passed to GradeActivity.
		setEducationOrIndex(textEdu, 1);
		intent = new Intent(this, GradeActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("currentEduSubject", 1);
		intent.putExtra("setListIndex", setListIndex);
		startActivityForResult(intent, SCHOOLVERSION_REQUEST_CODE);
	}

	/**
	 * 根据所选年级死成各自的年级码和学制码
	 * 
	 * @param grade
	 */
	private void getCodeId(String grade) {
		// Junior grades 六 to 九 map to gradeId 4 to 7 with education 1 and index 0 to 3. Senior
		// grades 高一 to 高三 map to gradeId 1 to 3 with education 2 and index 4 to 6. For example,
		// "八年级" gives 6, 1 and 2. Unknown text leaves all three fields unchanged.
		if ("六年级".equals(grade)) {
			gradeId = 4;
			education = 1;
 			setListIndex = 0;
		} else if ("七年级".equals(grade)) {
			gradeId = 5;
			education = 1;
 			setListIndex = 1;
		} else if ("八年级".equals(grade)) {
			gradeId = 6;
			education = 1;
 			setListIndex = 2;
		} else if ("九年级".equals(grade)) {
			gradeId = 7;
			education = 1;
		 	setListIndex = 3;
		} else if ("高一年级".equals(grade)) {
			gradeId = 1;
			education = 2;
		 	setListIndex = 4;
		} else if ("高二年级".equals(grade)) {
			gradeId = 2;
			education = 2;
		 	setListIndex = 5;
		} else if ("高三年级".equals(grade)) {
			gradeId = 3;
			education = 2;
		 	setListIndex = 6;
		}
	}

	/**
	 * 获取当前教授学科
	 */
	public void rl_teach_subject(View v) {
		String textEdu = tv_schoolVersion.getText().toString().trim();
		// Flag 2 sets education to 1 or 2 from the phase label, so the subject list matches the
		// shown phase.
		setEducationOrIndex(textEdu, 2);
		// This local variable hides the field; getSubjectCodeId writes the field through
		// this.subject.
		String subject = tv_subjects.getText().toString().trim();
		getSubjectCodeId(subject);
		rl_teach_subject.setClickable(false);
		// Message 2 tells GradeHandler this came from the subject row, as opposed to message 1
		// from the grade row.
		handler.sendEmptyMessageDelayed(2, 200);
	}

	/**
	 * 根据所选学科生成学科码和列表位置
	 * 
	 * @param subject
	 */
	private void getSubjectCodeId(String subject) {
		// YW 语文 SX 数学 YY 英语 WL 物理 HX 化学 SW 生物 SP 思想品德 ZZ 政治 LS 历史 DL
		// 地理
		if ("语文".equals(subject)) {
			this.subject = "YW";
			setListIndex = 0;
		} else if ("数学".equals(subject)) {
			this.subject = "SX";
			setListIndex = 1;
		} else if ("英语".equals(subject)) {
			this.subject = "YY";
			setListIndex = 2;
		} else if ("物理".equals(subject)) {
			this.subject = "WL";
			setListIndex = 3;
		} else if ("化学".equals(subject)) {
			this.subject = "HX";
			setListIndex = 4;
		} else if ("生物".equals(subject)) {
			this.subject = "SW";
			setListIndex = 5;
		} else if ("政治".equals(subject)) {
			this.subject = "ZZ";
			setListIndex = 6;
		} else if ("思想品德".equals(subject)) {
			this.subject = "SP";
			setListIndex = 6;
		} else if ("历史".equals(subject)) {
			this.subject = "LS";
			setListIndex = 7;
		} else if ("地理".equals(subject)) {
			this.subject = "DL";
			setListIndex = 8;
		} else if ("科学".equals(subject))

		{
			this.subject = "KX";
			setListIndex = 9;
		} else if ("未知".equals(subject)) {
			this.subject = "YW";
			setListIndex = 0;
		} else {
			this.subject = "YW";
			setListIndex = 0;
		}

	}

	/**
	 * Receives the delayed messages 1 and 2 sent by the grade and subject rows.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new GradeHandler(SetDetailActivity.this);
	

	/**
	 * 对比是否修改了信息
	 * 
	 * @return
	 */
	final boolean hasChanged() {
		// Starts as true and becomes false only when every field checked for this user type
		// matches the snapshot. Types outside those listed, such as 7, always count as changed.
		boolean result = true;
		String name = et_username.getText().toString();
		String school = et_school.getText().toString();
		// When areaText is set, the snapshot area becomes the placeholder text, so an area label
		// still showing the placeholder counts as unchanged.
		if (areaText) {
			lastProvince = "请选择地区";
		}
		// Type 2 compares name, school, subject, area and the phase label.
		if (type == 2) {// 班主任
			if (name.equals(lastName) && school.equals(lastSchool)
					&& lastSubject.equals(tv_subjects.getText().toString())
					&& lastProvince.equals(tv_province.getText().toString())
					&& lastEducation.equals(tv_schoolVersion.getText()
							.toString())) {
				result = false;
			}

		} else if (type == 1 || type == 0) {// 学生或者游客
			// Types 0 and 1 compare grade instead of subject and phase.
			if (name.equals(lastName) && school.equals(lastSchool)
					&& lastGrade.equals(tv_grade.getText().toString())
					&& lastProvince.equals(tv_province.getText().toString())) {
				result = false;
			}

		} else if (type ==3||type ==4 || type ==5|| type ==6) {// 老师 or 论坛用户
			// Types 3 to 6 can only differ by name, since the other fields are locked for them in
			// init.
			if (name.equals(lastName)) {
				result = false;
			}
		}
		return result;
	}

	boolean areaText = false;

	/**
	 * 实现我的页面与详细资料界面网络请求时的逻辑
	 */
	private void getUserInfo() {
		if (!NetworkUtils.isNetworkAvailable(SetDetailActivity.this)) {
			ToastUtil.showQuickToast(this, R.string.no_net);
		} else {
			// This local AjaxParams hides the params field; it posts only mid as a form field.
			AjaxParams params = new AjaxParams();
			params.put("mid", mid + "");
			FinalHttp http = new FinalHttp();
			ProgressDialogHelper.show(SetDetailActivity.this);
			http.post("http://htzs.jiyoutang.com/service/user/appBindActiveCode/getInfoByMid",
					params, new SetDetailLoadCallBack(SetDetailActivity.this));
		}
	}
	/**
	 * 缓存这个用户
	 * 
	 * @param teacher2
	 */
	final void cacheUser(User teacher2) {
		lastName = teacher2.getName();
		// Uses the same "province——city" format as tv_province, so hasChanged can compare the two
		// strings directly.
		lastProvince = teacher2.getProvinceName() + "——"
				+ teacher2.getCityName();
		lastSchool = teacher2.getSchool();
		lastGrade = teacher2.getGrade();
		provinceId = teacher2.getProvince();
		cityId = teacher2.getCity();
		lastSubject = teacher2.getSubject();
		int edu = teacher2.getEducation();
		// An education of 1 becomes 初中; 2 and any other value, including 0, become 高中.
		lastEducation = edu + "";
		if ("1".equals(lastEducation)) {
			lastEducation = "初中";
		} else if ("2".equals(lastEducation)) {
			lastEducation = "高中";
		} else
			lastEducation = "高中";
		subject = teacher2.getSubjectId();
		gradeId = teacher2.getGradeId();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The area result is matched by resultCode 25 for any request code. The ids are stored
		// even when the names are empty (they default to 0), but the label changes only when both
		// names are present.
		if (resultCode == 25 && data != null) {
			provinceStr = data.getStringExtra("provinceStr");
			cityStr = data.getStringExtra("cityStr");
			provinceId = data.getIntExtra("provinceId", 0);
			cityId = data.getIntExtra("cityId", 0);
			if (!StringUtils.isEmpty(provinceStr)
					&& !StringUtils.isEmpty(cityStr)) {
				tv_province.setText(provinceStr + "——" + cityStr);
			}
		}
		// 年级
		if (requestCode == GRADE_REQUEST_CODE) {
			if (data != null) {

				// Fills gradeId, education and setListIndex from the chosen label before showing
				// it.
				String grade = data.getStringExtra("grade");
				getCodeId(grade);
				tv_grade.setText(grade);
			}
		}// 学科
		else if (requestCode == SUBJECT_REQUEST_CODE) {
			if (data != null) {
				// The subject picker also returns its choice under the key "grade".
				String grade = data.getStringExtra("grade");
				getSubjectCodeId(grade);
				tv_subjects.setText(grade);
			}
		}// 初中高中版
		else if (requestCode == SCHOOLVERSION_REQUEST_CODE) {
			if (data != null) {
				String grade = data.getStringExtra("grade");
				// Only 初中 or 高中 are accepted. Any other value leaves the label, education and
				// subject as they were.
				if ("初中".equals(grade)) {
					tv_schoolVersion.setText(grade);
					education = 1;
					// 转换政治与思想品德
					conversionSubject(education, tv_subjects);
				} else if ("高中".equals(grade)) {
					tv_schoolVersion.setText(grade);
					education = 2;
					conversionSubject(education, tv_subjects);
				}
			}
		}
	}

	/**
	 * education:1初中版；2高中版
	 * 
	 * @param subject_tv
	 *            :某政治|| 思想品德
	 */
	private void conversionSubject(int education, TextView subject_tv) {
		String grade = subject_tv.getText().toString().trim();
		// Education 1 is the junior phase and any other value the senior phase. For example,
		// switching to 初中 with 政治 shown gives 思想品德/SP. Switching to 高中 turns 科学 into 语文/YW and
		// 思想品德 into 政治/ZZ. Other subjects are kept.
		if (education == 1) {
			if ("政治".equals(grade)) {
				subject_tv.setText("思想品德");
				subject = "SP";
			}
		} else {
			if ("科学".equals(grade)) {
				subject_tv.setText("语文");
				subject = "YW";
			} else if ("思想品德".equals(grade)) {
				subject_tv.setText("政治");
				subject = "ZZ";
			}
		}
	}

	/**
	 * 设置学制码或者学科码
	 * 
	 * @param textEdu
	 *            : 当前学制 初中 高中
	 * @param flag
	 *            : 1代表年级，2代表学科
	 */
	private void setEducationOrIndex(String textEdu, int flag) {

		// A label that is neither 初中 nor 高中 changes nothing for either flag.
		if ("初中".equals(textEdu)) {
			if (flag == 1) {
				setListIndex = 0;
			} else {
				education = 1;
			}
		} else if ("高中".equals(textEdu)) {
			if (flag == 1) {
				setListIndex = 1;
			} else {
				education = 2;
			}
		}
	}


	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);

		// Shows the area chosen before the screen was paused, when both names are present.
		if (!StringUtils.isEmpty(provinceStr)
				&& !StringUtils.isEmpty(cityStr)) {
			tv_province.setText(provinceStr + "——" + cityStr);
		}
	}
}
