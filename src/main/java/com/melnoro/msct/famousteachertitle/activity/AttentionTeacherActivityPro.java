package com.melnoro.msct.famousteachertitle.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;

/**
 * Host of the teacher's followed-teacher pages. It embeds TeacherDetailActivity under the id
 * "TeacherDetailActivity", which its child screens look up through getLocalActivityManager().
 */
@SuppressWarnings("deprecation")
public class AttentionTeacherActivityPro extends ActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The child gets this screen's extras, the teacher among them.
		Intent intent = new Intent(this, TeacherDetailActivity.class);
		intent.putExtras(getIntent());
		setContentView(getLocalActivityManager().startActivity("TeacherDetailActivity", intent)
				.getDecorView());
	}
}
