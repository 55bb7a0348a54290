package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.SubjectAdapter;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Subject picker: a grid of the user's stage subjects (SubjectAdapter). A pick returns the code
 * under "subject" and the name under "subjectName" with RESULT_OK.
 */
public class MainSubjectActivity extends BaseActivity {
	/**
	 * Static so that MainSubjectItemClickListener can read the user's stage; it hides the
	 * inherited field of the same name.
	 */
	static GloableParams params;

	@ViewInject(id = R.id.gv_main_subject)
	GridView gv_main_subject;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		params = (GloableParams) getApplication();
		setContentView(R.layout.activity_main_subject);
		tv_title.setText("学科");
		gv_main_subject.setAdapter(new SubjectAdapter(this));
		gv_main_subject.setOnItemClickListener(new MainSubjectItemClickListener(this));
	}

	final void finishByData(String subject, String subjectName) {
		Intent intent = new Intent();
		intent.putExtra("subject", subject);
		intent.putExtra("subjectName", subjectName);
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.activity_out, R.anim.activity_finish_in);
	}

	public void ll_btn_back(View v) {
		finish();
		overridePendingTransition(R.anim.activity_out, R.anim.activity_finish_in);
	}
}
