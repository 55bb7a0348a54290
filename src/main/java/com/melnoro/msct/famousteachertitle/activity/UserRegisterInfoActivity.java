/*
 * Collects a new user's identity and level through wheel pickers, then submits the registration
 * through RegisterManager2. onCreate reads isFromLogin, builds mEngine, copies the intent extras
 * with initIntentData, then wires views with initView. On confirm, a value of 0 calls
 * mEngine.register with the username and password extras. Any other value sends the third-party
 * profile through otherRegister. Students pick a grade; teachers pick a level and a subject. Both
 * paths turn the wheel indices into server codes the same way.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.RegisterManager2;
import com.melnoro.msct.famousteachertitle.pickview.ArrayWheelAdapter;
import com.melnoro.msct.famousteachertitle.pickview.WheelView;
import com.melnoro.msct.famousteachertitle.util.DebugLog;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class UserRegisterInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private Intent intent;
	@ViewInject(id = R.id.tv_sure)
	TextView btn_sure;// 注册并登陆
	@ViewInject(id = R.id.student_textView)
	TextView student_textView;// 学生按钮
	@ViewInject(id = R.id.register_student)
	LinearLayout register_student;// 学生按钮点击

	@ViewInject(id = R.id.teacher_image)
	TextView teacher_image;// 老师图标
	@ViewInject(id = R.id.teacher_textView)
	TextView teacher_textView;// 老师按钮
	@ViewInject(id = R.id.register_teacher)
	LinearLayout register_teacher;// 老师按钮点击

	@ViewInject(id = R.id.register_info_forteacher)
	RelativeLayout register_info_forteacher;// register_info_forteacher模块
	@ViewInject(id = R.id.register_info_forstudent)
	RelativeLayout register_info_forstudent;// register_info_forstudent模块
	@ViewInject(id = R.id.student_image)
	TextView student_image;

	private Context context;
	private int isFromLogin = 0;

	// 公共参数
	private String authorsource;// 授权来源
	private String authorkey;// 第三方登陆账号标识
	private String thirdName;// 第三方登陆账号名称
	private String imageUrl;// 头像
	private String gender;// 性别
	private String province; // 省份
	private String city;// 城市
	private String location;// 区域
	private String homepage;// 主页
	private String mid;// 用户id
	private String createTime;// 第三方创建时间
	private String isBind;// 是不是绑定
	private String id;// uid

	private RegisterManager2 mEngine;

	@ViewInject(id = R.id.layout_line_student)
	LinearLayout layout_line_student;// 横线
	@ViewInject(id = R.id.layout_line_teacher)
	LinearLayout layout_line_teacher;// 横线

	/**
	 * Sets identity 1 (student) and swaps the highlight, icons, underline and form panel to the
	 * student side. initView ends with this call, so every screen starts as student.
	 */
	@SuppressLint("ResourceAsColor")
	private void changeStudentButton() {
		user_info_identification = 1;
		student_textView.setTextColor(Color.WHITE);
		teacher_textView.setTextColor(0xff9b9b9b);
		student_textView.setBackgroundResource(R.drawable.btn_f16c89_bg);
		student_image.setBackgroundResource(R.drawable.student_down);
		teacher_textView.setBackgroundResource(R.drawable.btn_e9e9e9_bg);
		teacher_image.setBackgroundResource(R.drawable.teacher_up);
		layout_line_student.setVisibility(View.VISIBLE);
		layout_line_teacher.setVisibility(View.GONE);
		register_info_forstudent.setVisibility(View.VISIBLE);
		register_info_forteacher.setVisibility(View.GONE);
	}

	/**
	 * Mirror of changeStudentButton for identity 2 (teacher). It shows the teacher form and
	 * underline and hides the student ones.
	 */
	@SuppressLint("ResourceAsColor")
	private void changeTeacherButton() {
		user_info_identification = 2;
		teacher_textView.setTextColor(Color.WHITE);
		student_textView.setTextColor(0xff9b9b9b);
		student_image.setBackgroundResource(R.drawable.student_up);
		teacher_image.setBackgroundResource(R.drawable.teacher_down);
		student_textView.setBackgroundResource(R.drawable.btn_e9e9e9_bg);
		teacher_textView.setBackgroundResource(R.drawable.btn_f6712a_bg);

		layout_line_student.setVisibility(View.GONE);
		layout_line_teacher.setVisibility(View.VISIBLE);

		register_info_forstudent.setVisibility(View.GONE);
		register_info_forteacher.setVisibility(View.VISIBLE);
	}

	/**
	 * These defaults match the wheels' starting items in initView: grade 4, level 1, subject 2.
	 * Confirming without scrolling sends what the wheels show. The three ints are package-private,
	 * so the listener classes built in initView can reach them.
	 */
	private int user_info_identification = 1;// 身份1：学生，2：老师
	int user_info_grade = 4;
	int user_info_gradeClassify = 1;
	int user_info_subject = 2;
	private String user_info_name = "";
	private String user_info_password = "";

	private String[] subject = { "语文 ", "数学", "英语", "物理", "化学", "生物", "地理", "政治", "历史" };
	private String[] grade = { "六年级", "七年级", "八年级", "九年级", "高一年级", "高二年级", "高三年级" };
	/**
	 * Maps a grade wheel index to the server grade code. Indices 0–3 (grades 6–9) give 4–7, and
	 * indices 4–6 (senior 1–3) give 1–3. For example, the default index 4 sends grade 1.
	 */
	private int[] gradeCode = { 4, 5, 6, 7, 1, 2, 3 };
	/**
	 * Row 0 is the junior-school subject list with 10 entries, and row 1 is the senior list with
	 * 9. The tenth entry exists only in row 0, which is why otherRegister has a subject index 10.
	 */
	final String[][] subjectsNum = {
			{ "语文 ", "数学", "英语", "物理", "化学", "生物", "地理", "思想品德", "历史", "科学" }, // 初中
			{ "语文 ", "数学", "英语", "物理", "化学", "生物", "地理", "政治", "历史" } }; // 高中

	private String[] gradeClassify = { "初中", "高中" };

	/**
	 * Which extras are read depends on isFromLogin. Plain registration needs only the name and
	 * password. Third-party registration copies the external account profile into the fields
	 * otherRegister sends.
	 */
	private void initIntentData() {
		if (isFromLogin == 0) {
			user_info_name = intent.getStringExtra("userName");
			user_info_password = intent.getStringExtra("pwd");
		} else {
			id = intent.getStringExtra("id");
			authorkey = intent.getStringExtra("authorkey");
			authorsource = intent.getStringExtra("authorsource");
			thirdName = intent.getStringExtra("thirdName");
			imageUrl = intent.getStringExtra("imageUrl");
			gender = intent.getStringExtra("gender");
			province = intent.getStringExtra("province");
			city = intent.getStringExtra("city");
			location = intent.getStringExtra("location");
			homepage = intent.getStringExtra("homepage");
			mid = intent.getStringExtra("mid");
			createTime = intent.getStringExtra("createTime");
			isBind = intent.getStringExtra("isBind");
		}
	}

	WheelView studentGradeView;
	WheelView teacherSubjectView;
	ArrayWheelAdapter subjectAdapter;
	WheelView teachergradeClassifyView;
	boolean timeChanged = false;
	boolean timeScrolled = false;

	// 初始化View
	private void initView() {
		// 老师选择初中高中
		teachergradeClassifyView = (WheelView) findViewById(R.id.teacher_grade_classify);
		teachergradeClassifyView.setAdapter(new ArrayWheelAdapter<String>(
				gradeClassify, gradeClassify.length));// 设置初高中的显示数据
		// Item 1 is senior school, matching user_info_gradeClassify = 1.
		teachergradeClassifyView.setCurrentItem(1);// 初始化时显示的数据
		// 老师选择学科
		teacherSubjectView = (WheelView) findViewById(R.id.teacher_subject);
		// The teacher subject wheel starts on the senior-school list, in line with the senior
		// default above.
		subjectAdapter = new ArrayWheelAdapter<String>(subject,
				gradeClassify.length);// 高中的学科
		teacherSubjectView.setAdapter(subjectAdapter);
		teacherSubjectView.setCurrentItem(2);// 初始化时显示的数据
		DebugLog.log("authorkey" + authorkey);
		// 学生选择年级
		studentGradeView = (WheelView) findViewById(R.id.student_grade);
		studentGradeView.setAdapter(new ArrayWheelAdapter<String>(grade,
				gradeClassify.length));// 设置年级的显示数据
		studentGradeView.setCurrentItem(4);// 初始化时显示的数据

		// The wheels must exist and have adapters before the change listeners are attached below.
		new UserInfoGradeClassifyListener(this);
		// 教师选择科目
		SubjectWheelListener subjectWheelListener = new SubjectWheelListener(this);
		// 学生选择年级
		GradeWheelListener studentWheelListener = new GradeWheelListener(this);

		// 添加change事件
		teachergradeClassifyView
				.addChangingListener(new ClassifyWheelListener(this));
		teacherSubjectView.addChangingListener(subjectWheelListener);
		studentGradeView.addChangingListener(studentWheelListener);

		// 初始化默认选这个学生身份
		register_info_forstudent.setVisibility(View.VISIBLE);
		register_info_forteacher.setVisibility(View.GONE);
		// 设置监听
		register_student.setOnClickListener(this);
		register_teacher.setOnClickListener(this);
		btn_sure.setOnClickListener(this);

		// Called last so the colours and panels reflect identity 1 once every view is wired.
		changeStudentButton();

	}

	/**
	 * Builds the third-party registration request. It carries the external profile plus the chosen
	 * identity, and either a grade code for students or an education level and subject code for
	 * teachers.
	 */
	private void otherRegister() {
		// 不改动选中状态，重复提交时参数保持一致
		int education = user_info_gradeClassify + 1;
		AjaxParams params = new AjaxParams();
		params.put("authorkey", authorkey);
		params.put("authorsource", authorsource);
		params.put("thirdName", thirdName);
		params.put("imageUrl", imageUrl);
		params.put("gender", gender);
		params.put("province", province);
		params.put("city", city);
		params.put("location", location);
		params.put("homepage", homepage);
		params.put("atype", user_info_identification + "");
		params.put("createTime", createTime);
		// isBind is always sent as "0" here, whatever the isBind extra held.
		params.put("isBind", "0");
		if (user_info_identification == 1) {
			params.put("grade", gradeCode[user_info_grade] + "");

		} else {
			params.put("education", education + "");
			// The wheel index plus one gives the subject index. The default 2 becomes 3 and sends
			// "YY".
			int subjectIndex = user_info_subject + 1;

			if (subjectIndex == 1)
				params.put("subject", "YW");

			else if (subjectIndex == 2)
				params.put("subject", "SX");

			else if (subjectIndex == 3)
				params.put("subject", "YY");

			else if (subjectIndex == 4)
				params.put("subject", "WL");

			else if (subjectIndex == 5)
				params.put("subject", "HX");

			else if (subjectIndex == 6)
				params.put("subject", "SW");

			else if (subjectIndex == 7)
				params.put("subject", "DL");

			else if (subjectIndex == 8) {

				// Subject index 8 is shared by two subjects, so the level decides the code.
				// Education 1 sends SP and any other level sends ZZ.
				if (education == 1) {
					params.put("subject", "SP");
				} else {
					params.put("subject", "ZZ");
				}
			} // ZZ 高中政治 SP 初中思想品德

			else if (subjectIndex == 9)
				params.put("subject", "LS");

			else if (subjectIndex == 10)
				params.put("subject", "KX");

		}

		mEngine.thirdLogin(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:// 注册

			// The plain path applies the same plus-one and gradeCode conversions as otherRegister.
			// The default selections send level 2, grade 1 and subject 3.
			if (isFromLogin == 0) {
				mEngine.register(user_info_name, user_info_password,
						user_info_identification, user_info_gradeClassify + 1,
						gradeCode[user_info_grade], user_info_subject + 1);
			} else
				otherRegister();
			break;

		case R.id.register_student:// 学生
			changeStudentButton();
			break;

		case R.id.register_teacher:// 老师
			changeTeacherButton();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register_info);

		intent = getIntent();
		// Defaults to 0 when the extra is missing, which selects plain username and password
		// registration.
		isFromLogin = intent.getIntExtra("isFromLogin", 0);
		context = this;
		mEngine = new RegisterManager2(context);

		initIntentData();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
