/*
 * Collects a username, a password with its confirmation, and either a grade (student) or a subject
 * (teacher), then hands them to RegisterManager to register. The flag field holds the chosen role,
 * 1 for student and 2 for teacher. The two role tabs switch it and swap which picker row is
 * visible. Grade and subject are picked in RegistSelectionActivity, launched for a result with a
 * label list, and onActivityResult writes the returned name back. tv_register checks the network,
 * then validates username, password, match and the active role's picker in that order, stopping at
 * the first failure with a toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.RegisterManager;
import com.melnoro.msct.famousteachertitle.util.InputValidator;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class RegisterActivity extends BaseActivity{

	/**
	 * Each ViewInject binds the field to the view with that id and routes its clicks to the method
	 * named in click; onCreate reads these views right after setContentView.
	 */
	@ViewInject(id=R.id.ll_btn_back,click="ll_btn_back")
	LinearLayout ll_btn_back;

	@ViewInject(id=R.id.tv_title)
	TextView tv_title;

	@ViewInject(id=R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	
	@ViewInject(id=R.id.iv_mainupordown)
	ImageView iv_mainupordown;

	@ViewInject(id=R.id.tv_register,click="tv_register")
	TextView tv_register;

	@ViewInject(id=R.id.et_username)    
	EditText et_username;

	@ViewInject(id=R.id.tv_studentReigster,click="tv_studentReigster")
	TextView tv_studentReigster;

	@ViewInject(id=R.id.tv_teacherReigster,click="tv_teacherReigster")
	TextView tv_teacherReigster;

	@ViewInject(id=R.id.img_stu)
	RelativeLayout rl_img_stu;

	@ViewInject(id=R.id.img_tea)
	RelativeLayout rl_img_tea;

	@ViewInject(id=R.id.rl_student_grade)
	RelativeLayout rl_student_grade;

	@ViewInject(id=R.id.rl_subject_teacher)
	RelativeLayout rl_subject_teacher;

	@ViewInject(id=R.id.tv_grade,click="tv_grade")
	TextView tv_grade;

	@ViewInject(id=R.id.et_password)
	EditText et_password;

	@ViewInject(id=R.id.et_password_two)
	EditText et_password_two;

	@ViewInject(id=R.id.tv_grade_title)
	TextView tv_Grade;

	@ViewInject(id=R.id.tv_subject_item,click="tv_subject_item")
	TextView tv_subject_item;

	/**
	 * Built at the end of onCreate; tv_register calls register on it, so it is non-null by the
	 * time a click can arrive.
	 */
	private RegisterManager engine;
	/**
	 * Starts at 1, matching initView styling the student tab as selected and onCreate hiding the
	 * subject row; tv_studentReigster sets 1 and tv_teacherReigster sets 2.
	 */
	private int flag=1;
	/**
	 * The request codes tell onActivityResult which picker returned, since both launch the same
	 * selection activity.
	 */
	public final static int GRADE_REQUEST_CODE = 100;
	public final static int TEACHER_REQUEST_CODE = 200;
	/**
	 * Shared by both pickers; it is cleared and refilled before each launch, so the extra carries
	 * only the current picker's labels.
	 */
	private ArrayList<String> itemList;

	/**检查密码确认密码是否一致*/
	final boolean checkConPassword(String password, String confirmPassword) {
		// Returns true when the two strings differ, after showing a toast, and false when they
		// match; e.g. "abc" and "abd" give true, which tv_register treats as stop. The password
		// must be non-null because equals is called on it.
		boolean isChecked= false;
		if(!password.equals(confirmPassword)){
			ToastUtil.showQuickToast(RegisterActivity.this, "两次密码不一致");
			isChecked =  true;
		}
		return isChecked;
	}

	private void init() {
		et_username.setOnFocusChangeListener(new UsernameFocusListener(this));
		et_password.setOnFocusChangeListener(new PasswordFocusListener(this));
		et_password_two.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
	}

	private void initView() {
		tv_studentReigster.setBackgroundResource(R.drawable.stu_shape_nor);
		tv_studentReigster.setTextColor(Color.WHITE);
	}

	public void ll_btn_back(View v){
		// All three fields are hidden because any of them may hold the keyboard when back is
		// pressed.
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_username);
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_password);
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_password_two);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; only a null data intent is skipped and leaves the text
		// unchanged. Grade is read under key "name", subject under "name2".
		if(requestCode == GRADE_REQUEST_CODE){
			if(data != null){
				String grade = data.getStringExtra("name");
				tv_grade.setText(grade);
			}
		}else if(requestCode == TEACHER_REQUEST_CODE){
			if(data != null){
				String subject = data.getStringExtra("name2");
				tv_subject_item.setText(subject);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		tv_title.setText("创建会员号");
		rl_btn_list.setVisibility(View.GONE);
		iv_mainupordown.setVisibility(View.GONE);
		initView();
		init();
		// onCreate runs before any tab click, so flag is still 1 here and the subject row is the
		// one hidden.
		if (flag==1) {
			rl_subject_teacher.setVisibility(View.GONE);
		}else{
			rl_student_grade.setVisibility(View.GONE);
		}
		engine = new RegisterManager(this);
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
	}

	private void rl_student_grade(){
		if(itemList == null){
			itemList = new ArrayList<String>();
		}

		itemList.clear();
		itemList.add("高一年级");
		itemList.add("高二年级");
		itemList.add("高三年级");

		Intent intent = new Intent(RegisterActivity.this, RegistSelectionActivity.class);
		intent.putExtra("title", "所在年级");
		// An ArrayList is Serializable, so it travels as a serializable extra under "list" with
		// the title under "title".
		intent.putExtra("list", itemList);
		startActivityForResult(intent, GRADE_REQUEST_CODE);
	}

	public void tv_grade(View v){
		rl_student_grade();
	}

	public void tv_register(View v){

		// With no network nothing is read or validated; only a toast is shown.
		if(!NetworkUtils.isNetworkAvailable(this)){
			ToastUtil.showQuickToast(this, R.string.no_net);
		}else{
			String username = et_username.getText().toString();

			String password = et_password.getText().toString();
			String confirmPassword = et_password_two.getText().toString();

			// Both picker texts are read whatever the role; the inactive one is still passed to
			// register.
			String grade = tv_grade.getText().toString();
			String subjectText = tv_subject_item.getText().toString();

			//验证用户输入的用户名是否合法
			String message = InputValidator.validateUsername(username);
			if(message!=null){
				ToastUtil.showQuickToast(RegisterActivity.this, message);
				return;
			}
			//验证用户输入的密码是否合法
			message = InputValidator.validatePassword(password);
			// A password failure shows its toast without returning; the else-if chain then skips
			// the match check and registration.
			if(message !=null){
				ToastUtil.showQuickToast(RegisterActivity.this, message);
			}
			//如果用户输入的密码和确认的密码不一致，终止注册
			else if(checkConPassword(password, confirmPassword)){
				//终止注册方法
			}else{
				// Only the active role's picker must be filled; StringUtils.isEmpty treats null
				// and "" as empty.
				if(flag==1){//学生注册
					if(StringUtils.isEmpty(grade)){
						ToastUtil.showQuickToast(RegisterActivity.this, "请选择所在年级");
						return;
					}
				}else{//教师注册
					if(StringUtils.isEmpty(subjectText)){
						ToastUtil.showQuickToast(RegisterActivity.this, "请选择所教学科");
						return;
					}
				}//隐藏软键盘
				KeyboardUtil.hideKeyboard(getApplicationContext(), et_username);
				KeyboardUtil.hideKeyboard(getApplicationContext(), et_password);
				KeyboardUtil.hideKeyboard(getApplicationContext(), et_password_two);

				// The role type sent is the tab's displayed text, so changing a tab label changes
				// the value passed to register.
				String stuType = tv_studentReigster.getText().toString();
				String teacherType = tv_teacherReigster.getText().toString();

				if(flag==1){
					engine.register(username, password, stuType, grade, subjectText);
				}else{	
					engine.register(username, password, teacherType, grade, subjectText);
				}
			}
		}
	}

	public void tv_studentReigster(View v){
		tv_studentReigster();
	}

	private void tv_studentReigster(){
		// Sets the role and restyles both tabs; tv_teacherReigster is the mirror image with flag
		// 2.
		flag=1;
		tv_studentReigster.setBackgroundResource(R.drawable.stu_shape_nor);
		tv_studentReigster.setTextColor(Color.parseColor("#ffffff"));
		tv_teacherReigster.setBackgroundResource(R.drawable.teacher_shape_press);
		tv_teacherReigster.setTextColor(Color.parseColor("#16AFF1"));

		rl_student_grade.setVisibility(View.VISIBLE);
		rl_subject_teacher.setVisibility(View.GONE);
		// INVISIBLE keeps the hidden image's space in the layout, unlike GONE on the picker rows.
		rl_img_stu.setVisibility(View.VISIBLE);
		rl_img_tea.setVisibility(View.INVISIBLE);
	}

	public void tv_subject_item(View v){
		rl_subject_teacher();
	}

	private void rl_subject_teacher(){
		if(itemList == null){
			itemList = new ArrayList<String>();
		}

		itemList.clear();
		itemList.add("语文");
		itemList.add("数学");
		itemList.add("英语");
		itemList.add("政治");
		itemList.add("化学");
		itemList.add("物理");
		itemList.add("历史");
		itemList.add("生物");
		itemList.add("地理");

		Intent intent = new Intent(RegisterActivity.this, RegistSelectionActivity.class);
		intent.putExtra("title", "所教学科");
		intent.putExtra("list", itemList);
		startActivityForResult(intent, TEACHER_REQUEST_CODE);
	}

	public void tv_teacherReigster(View v){
		tv_teacherReigster();
	}

	private void tv_teacherReigster(){
		flag=2;
		tv_studentReigster.setBackgroundResource(R.drawable.stu_shape_press);
		tv_studentReigster.setTextColor(Color.parseColor("#16AFF1"));
		tv_teacherReigster.setBackgroundResource(R.drawable.teacher_shape_nor);
		tv_teacherReigster.setTextColor(Color.parseColor("#ffffff"));

		rl_student_grade.setVisibility(View.GONE);
		rl_subject_teacher.setVisibility(View.VISIBLE);
		rl_img_stu.setVisibility(View.INVISIBLE);
		rl_img_tea.setVisibility(View.VISIBLE);
	}
}
