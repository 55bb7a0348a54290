package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Teacher header embedded by the *ActivityPro hosts under the id "TeacherDetailActivity". It shows
 * the teacher of the "famousTeacherInfo" extra; its pages and the 指津 detail open the teacher's
 * introduction through jump2JianZhenIntro.
 */
public class TeacherDetailActivity extends BaseActivity {
	@ViewInject(id = R.id.tv_teacher_name)
	TextView tv_teacher_name;
	@ViewInject(id = R.id.tv_school_name)
	TextView tv_school_name;
	@ViewInject(click = "tv_ok", id = R.id.tv_ok)
	TextView tv_ok;

	FamousTeacherInfo famousTeacherInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_detail);
		famousTeacherInfo = (FamousTeacherInfo) getIntent().getSerializableExtra("famousTeacherInfo");
		if (famousTeacherInfo != null) {
			tv_teacher_name.setText(famousTeacherInfo.getTname());
			tv_school_name.setText(famousTeacherInfo.getSchool());
		}
	}

	public void tv_ok(View v) {
		if (famousTeacherInfo != null) {
			jump2JianZhenIntro(famousTeacherInfo);
		}
	}

	/**
	 * Opens the teacher's introduction, which loads the teacher by mid (type 1).
	 */
	public void jump2JianZhenIntro(FamousTeacherInfo info) {
		Intent intent = new Intent(this, TeacherSynopsisActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("mid", info.getMid());
		startActivity(intent);
	}
}
