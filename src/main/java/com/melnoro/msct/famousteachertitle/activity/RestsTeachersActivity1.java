package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.fragment.MyAttentionFragment;

/**
 * 我的名师: the teachers the signed-in user follows, listed by MyAttentionFragment.
 */
public class RestsTeachersActivity1 extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rests_teachers);
		findViewById(R.id.ll_btn_back).setOnClickListener(this);
		// After recreation the fragment manager restores the list itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_rests_teachers, new MyAttentionFragment()).commit();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
