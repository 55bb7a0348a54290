/*
 * Shows a message list passed in by the caller. onCreate sets the title, hides the right-hand
 * header button and clears the stored hasMessageUpdate preference. When the intent carries a
 * serializable messageList, it binds that list to the list view through a MessageAdapter; with no
 * list the view stays empty.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 消息中心界面
 */
public class MessageActivity extends BaseActivity {
	@ViewInject(id = R.id.lv_messagelist)
	ListView lv_messagelist;
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	com.melnoro.msct.famousteachertitle.adapter.MessageAdapter messageAdapter;

	com.melnoro.msct.famousteachertitle.account.MessageStore messageEngine;

	public void ll_btn_back(View v) {
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message);
		tv_title.setText("消息");
		rl_btn_list.setVisibility(View.INVISIBLE);
		// The marker is reset before the extra is read, so opening this screen clears it even when
		// no list was passed.
		com.melnoro.msct.famousteachertitle.util.PreferencesHelper.putValue(MessageActivity.this,
				"hasMessageUpdate", Boolean.valueOf(false));
		List list = (List) getIntent().getSerializableExtra(
				"messageList");
		if (list != null) {
			messageAdapter = new com.melnoro.msct.famousteachertitle.adapter.MessageAdapter(list,
					MessageActivity.this);
			lv_messagelist.setAdapter(messageAdapter);
		}
	}

}
