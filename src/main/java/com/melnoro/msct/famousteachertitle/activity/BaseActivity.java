/*
 * Base for these screens: onCreate stores the Application, cast to GloableParams, in params, and
 * onDestroy removes the activity from that object's activity list.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;

import com.melnoro.msct.famousteachertitle.GloableParams;

import net.tsz.afinal.FinalActivity;

public class BaseActivity extends FinalActivity {
	public GloableParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		params = (GloableParams) getApplication();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		params.getActivities().remove(this);

	}

}
