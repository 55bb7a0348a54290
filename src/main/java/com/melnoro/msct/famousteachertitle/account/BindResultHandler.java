/*
 * When any message arrives, whatever its content, this handler returns result code 3 with extra
 * result=1 to the owner's activity. It then finishes that activity and shows a success toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;

/**
 * 绑定结果处理
 *
 */
class BindResultHandler extends Handler {

	final PhoneBindHelper owner;

	BindResultHandler(PhoneBindHelper owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent();
		intent.putExtra("result", 1);
		// The caller receives 3 as the result code, and the "result" extra is the integer 1, not a
		// string.
		owner.activity.setResult(3, intent);
		owner.activity.finish();
		ToastUtil.show(owner.activity, "修改绑定手机成功");
	}
}
