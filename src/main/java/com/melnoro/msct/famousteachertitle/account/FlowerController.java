/*
 * Backs a screen for sending flowers to a teacher. The constructor caches the application object,
 * the current user and the teacher's mid. loadFlowers asks the server for the user's flower stock
 * unless the device is offline, and send issues the gift request once the requested count fits
 * within stock. Both requests pass this controller to their callbacks, which can reach its
 * package-visible fields such as stock, progressDialog and position. notifyFlowerSent and close
 * are the ways back to the calling activity.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.FinalHttp;

import org.apache.commons.lang3.StringUtils;

public class FlowerController {
	ProgressDialog progressDialog;
	String content = "";
	int stock = 0;
	Activity activity;
	FamousTeacher teacher;
	Intent intent;
	private int teacherMid;
	private User user;
	private FinalHttp http;
	GloableParams app;
	int type;
	/**
	 * Count typed by the user; an empty field leaves the count from the previous send in place.
	 */
	int flowerNum = 0;
	int position = 0;
	String message = "";
	public FlowerController(Activity activity, FamousTeacher teacher, int type) {
		this.activity = activity;
		this.app = (GloableParams) activity.getApplicationContext();
		this.user = app.getUserInfo();
		this.teacher = teacher;
		this.type = type;
		intent = new Intent();
		teacherMid = teacher.getMid();
		this.http = new FinalHttp();
	}

	/**
	 * Stores the teacher on the application object, where the app.getTeacher() fallback in send
	 * reads it.
	 */
	final void collect() {
		app.saveTeacher(teacher);
	}
	
	public FamousTeacher getTeacher() {
		return teacher;
	}
	
	public void refreshFlowers(int pos) {
		this.position = pos;
	}

	/**
	 * Needs a nonzero stock at least as large as the count. Stock 5 with 3 typed sends the
	 * request, while stock 5 with 8 typed, or any count with stock 0, only shows the
	 * not-enough-flowers toast.
	 */
	public void send(TextView tvStockCount, EditText sendCountTv) {
		if (!StringUtils.isEmpty(sendCountTv.getText().toString())) {
			flowerNum = Integer.parseInt(sendCountTv.getText().toString());
		}
		if (stock !=0 && stock >= flowerNum) {
			// Kept in progressDialog so it can be dismissed through that field, as loadFlowers
			// does when offline.
			progressDialog = ProgressDialogHelper.show(activity);
			if (teacher == null) {
				teacher = app.getTeacher();
				teacherMid = teacher.getMid();
			}
			String url = "http://api.example/service/grzx/flower/sendFlowersForAndroid?mid=" + app.getUserInfo().getMid()
					+ "&entityid=" + teacherMid + "&flowernum=" + flowerNum;
			http.get(url, new FlowerInfoCallback(this, tvStockCount));
		} else {
			ToastUtil.showQuickToast(activity.getApplicationContext(), "你的鲜花不足，请先购买鲜花");
		}
	}

	public void loadFlowers(TextView tvStockCount, RelativeLayout errorLayout,
			ScrollView mainLayout) {
		// When offline, any open progress dialog is dismissed, the main scroll view is swapped for
		// the error layout and no request is sent.
		if (!NetworkUtils.isAvailable(activity.getApplicationContext())) {
			ProgressDialogHelper.dismiss(progressDialog);
			ToastUtil.showQuickToast(activity.getApplicationContext(),
					activity.getResources().getString(R.string.no_net));
			errorLayout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
			return;
		} else {
			String url = "http://api.example/service/grzx/flower/getFlowersForAndroid?mid=" + user.getMid();
			http.get(url, new FlowerStockCallback(this, errorLayout, mainLayout, tvStockCount));
		}
	} 
	
	
	public void showResultDialog() {
		 new PaySuccessDialog(this, activity,  0);
	}

	public void closeActivity() {
		activity.finish();
	}

	public void close() {
		closeActivity();
	}

	public void load(TextView tvStockCount, RelativeLayout errorLayout, ScrollView mainLayout) {
		loadFlowers(tvStockCount, errorLayout, mainLayout);
	}

	/**
	 * Marks the result for the player screen that asked for flowers (type 2) as paid.
	 */
	public void notifyFlowerSent() {
		// Result code 1 with this extra reaches the caller only when the activity finishes, so
		// this must run before closeActivity.
		intent.putExtra("pay_sucess_flower", 2);
		activity.setResult(1, intent);
	}

	public int getPosition() {
		return position;
	}

}
