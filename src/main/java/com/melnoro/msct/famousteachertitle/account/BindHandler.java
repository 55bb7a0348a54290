/*
 * On any message, returns result code 3 with extra result=1 to the caller, finishes the activity
 * and shows a bind-success toast. The message's contents are never read.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class BindHandler extends Handler{
	 final BindPhoneHelper outer;
		BindHandler(BindPhoneHelper outer){
			this.outer=outer;
		}
		@Override
		public void handleMessage(Message msg) {
			 Intent intent=new Intent();
			  intent.putExtra("result", 1);
			  outer.activity.setResult(3, intent);
			outer.activity.finish();
			ToastUtil.showQuickToast(outer.activity,
					"绑定成功");
		}
	}
