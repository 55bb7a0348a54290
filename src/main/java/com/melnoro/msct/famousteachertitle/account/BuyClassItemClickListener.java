/*
 * Opens the detail screen for a tapped purchase row. It puts the matching BuyClassEntity into an
 * Intent, saves a teacher with that row's teacher name through the global params, and starts the
 * detail activity for a result.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.activity.BuyClassDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.BuyClassRecordActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;

class BuyClassItemClickListener implements AdapterView.OnItemClickListener {
	
	/** 上下文 */
	private final Context context;
	


	BuyClassListManager host ;
	
	BuyClassItemClickListener(BuyClassListManager host,Context context) {
		this.host = host;
		this.context=context;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		host.detailIntent = new Intent(context,BuyClassDetailActivity.class);
		// Positions are offset by one, so position 1 reads buyClasses index 0. The context must be
		// a BuyClassRecordActivity for the cast below.
		host.detailIntent.putExtra("BuyClassEntity", host.buyClasses.get(position - 1));
		FamousTeacher teacher = new FamousTeacher();
		teacher.setTname(host.buyClasses.get(position-1).gettName());
		host.appParams.saveTeacher(teacher);
		((BuyClassRecordActivity)context).startActivityForResult(host.detailIntent, 0);
	}
}
