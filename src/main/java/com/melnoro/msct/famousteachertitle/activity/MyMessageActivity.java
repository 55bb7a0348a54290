/*
 * Shows the user's messages with a 清空 action in the header. initView sets up the header, sends the
 * back and clear taps to onClick, and creates a MessageList engine that gets the list, the
 * no-message panel and the clear button. Tapping clear opens ClearMessageDialog.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.MessageList;
import com.melnoro.msct.famousteachertitle.view.MyTextView;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.iv_btn_back)
	MyTextView backTv;
	@ViewInject(id = R.id.tv_title)
	TextView top_titleTv;
	@ViewInject(id = R.id.iv_btn_list)
	ImageView btnIv;
	@ViewInject(id = R.id.lv_message)
	XListView messageListView;
	@ViewInject(id = R.id.rl_no_message)
	RelativeLayout rl_no_message;
	/**
	 * Reuses the header's tv_ok view as the clear button; its text and visibility are set in
	 * initView.
	 */
	@ViewInject(id = R.id.tv_ok)
	TextView clearTv;
	
	MessageList myEngine;
	/**
	 * Holds this activity; showDialogAgain casts it back to Activity for the dialog.
	 */
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymessage);
		context = this;
		initView();
	}

	private void initView() {
		top_titleTv.setText("消息");
		btnIv.setVisibility(View.GONE);
		backTv.setOnClickListener(this);
		clearTv.setText("清空");
		clearTv.setVisibility(View.VISIBLE);
		clearTv.setOnClickListener(this);
		// The engine also receives the clear button, so it can act on that button along with the
		// list and the no-message panel.
		myEngine = new MessageList(context, messageListView, rl_no_message,clearTv);
	}
	private void showDialogAgain() {
		// Passes this activity twice, once as the dialog's host and once cast to Activity,
		// together with the value 1001.
		new ClearMessageDialog(this, (Activity) context, 1001);
	}
	@Override
	public void onClick(View view) {
		// Taps are routed by view id because the back and clear views use this listener instead of
		// injected click methods.
		switch (view.getId()) {
		case R.id.iv_btn_back:
			this.finish();
			break;
		case R.id.tv_ok:
			showDialogAgain();
			break;
		default:
			break;
		}
	}
	
	
	
}
