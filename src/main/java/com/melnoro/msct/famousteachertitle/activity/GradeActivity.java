/*
 * Lets the user pick one entry from a list of school levels, subjects or grades, depending on the
 * extras it was started with. onCreate reads type, education, setListIndex and currentEduSubject,
 * then chooses the title and the list from SubjectHelper and binds them through a GradeAdapter.
 * Taps go to GradeItemClickListener, which receives this activity. A GradeActivityHandler built on
 * this activity is held in the handler field.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.GradeAdapter;
import com.melnoro.msct.famousteachertitle.util.SubjectHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class GradeActivity extends BaseActivity {
	
	@SuppressLint("HandlerLeak")
	Handler handler =new GradeActivityHandler(this);
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(id = R.id.iv_mainupordown)
	ImageView iv_mainupordown;
	/**
	 * 选项，年级名称
	 */
	List<String> itemList;

	@ViewInject(id = R.id.lv_grade)
	ListView lv_grade;

	/**
	 * 年级学科列表适配器
	 */
	private GradeAdapter adapter;
	/**
	 * 从上一页面传递过来的type
	 */
	int type,currentEduSubject;
	/**
	 * 学段id
	 */
	private int education;

	private int  setListIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade);
		rl_btn_list.setVisibility(View.INVISIBLE);
		iv_mainupordown.setVisibility(View.GONE);
		itemList = new ArrayList<String>();
		//接收传递过来的参数
		type = getIntent().getIntExtra("type",0);
		education = getIntent().getIntExtra("education", 0);
		setListIndex = getIntent().getIntExtra("setListIndex", 0);
		currentEduSubject = getIntent().getIntExtra("currentEduSubject", 0);
		// Types 2 to 6 choose between school levels (currentEduSubject 1) and the subjects for the
		// given education; any other type, including the default 0, shows grades. For example,
		// type 3 with currentEduSubject 0 and education 2 titles the page "选择科目" and lists
		// getSubjectList(2).
		if(type == 2||type == 3||type == 4||type == 5||type == 6){
			if (currentEduSubject == 1) {
				tv_title.setText("选择学段");
				itemList = SubjectHelper.getSchoolLevels();
			}else {
				tv_title.setText("选择科目");
				itemList = SubjectHelper.getSubjectList(education);
			}
		}else{
			tv_title.setText("选择年级");
			itemList = SubjectHelper.getGradeList();
		}
		// setListIndex, which is 0 when absent, is passed to the adapter together with the fixed
		// value 2.
		adapter = new GradeAdapter(this,itemList,2,setListIndex);
		lv_grade.setAdapter(adapter);
		setListener();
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

	/**
	 * 监听器
	 */
	private void setListener() {
		lv_grade.setOnItemClickListener(new GradeItemClickListener(this));
	}
	
	/**
	 * 左上角返回按钮监听
	 */
	public void ll_btn_back(View v) {
		finish();
	}
}
