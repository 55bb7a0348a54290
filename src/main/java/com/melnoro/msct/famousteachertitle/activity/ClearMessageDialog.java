/*
 * Confirmation dialog for clearing messages in MyMessageActivity. bindView fills in the prompt and
 * the confirm button text. onConfirm asks the activity's myEngine to clear all messages and then
 * hides the activity's clear control.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class ClearMessageDialog extends BaseDialog {
    final MyMessageActivity activity;
		ClearMessageDialog(MyMessageActivity activity, Activity context, int style) {
			super(context, style);
			this.activity=activity;
		}

		@Override
		public void onConfirm() {
			
				// The clear runs before the control is hidden, so the control stays visible if
				// clearAllMessages throws.
				activity.myEngine.clearAllMessages();
				activity.clearTv.setVisibility(View.GONE);
			
		}

		@Override
		public void bindView(TextView tv_prompt, Button button_confirm,Button button_cancel,LinearLayout ll_button,ImageView iv_head) {
			tv_prompt.setText("确认清空消息吗？");
			button_confirm.setText("确定");
		}

	}
