/*
 * Shows the messages passed in the launching intent under "messageList" and clears the stored
 * "hasMessageUpdate" flag when the screen opens. If no list is passed, no adapter is set and the
 * list view stays empty.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.MessageStore;
import com.melnoro.msct.famousteachertitle.adapter.MessageAdapter;
import com.melnoro.msct.famousteachertitle.util.PreferencesHelper;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 消息
 */
public class FTMessageActivity extends BaseActivity {
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(id=R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(id=R.id.lv_messagelist)
	ListView lv_messagelist;

	MessageAdapter messageAdapter;
	MessageStore messageEngine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		tv_title.setText("消息");
		rl_btn_list.setVisibility(View.INVISIBLE);
		// The flag is reset as soon as the screen opens, even when no list arrived.
		PreferencesHelper.putValue(this, "hasMessageUpdate", Boolean.valueOf(false));
		@SuppressWarnings("rawtypes")
		List list=(List) getIntent().getSerializableExtra("messageList");
		// The adapter is created only for a non-null list, so a missing extra leaves the ListView
		// without an adapter.
		if(list!=null){
			messageAdapter = new MessageAdapter(list,FTMessageActivity.this);	
			lv_messagelist.setAdapter(messageAdapter);
		}
	}
	public void ll_btn_back(View v){
		finish();
	}

}
