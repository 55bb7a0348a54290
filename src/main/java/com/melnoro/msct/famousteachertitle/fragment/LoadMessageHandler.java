/*
 * Runs teacher loads for FindTeacherFragment from messages. Code 0 carries a URL that is loaded
 * with the fragment's current province and city, and code 1 carries a subject#province#city
 * string.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class LoadMessageHandler extends Handler {
	final FindTeacherFragment page;

	LoadMessageHandler(FindTeacherFragment cf) {
		page = cf;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String url = (String) msg.obj;

			if (!TextUtils.isEmpty(url)) {
				page.loadTeachers(url, page.provinceId, page.cityId);
			}
			// 无 break，继续执行 case 1
		case 1:// 查选
			String objs = (String) msg.obj;
			// Only a string that splits into exactly three parts triggers a load. For example,
			// "X#12#0" calls loadTeachers("X", 12, 0), while a URL without '#' gives one part and
			// is skipped.
			String[] params = objs == null ? null : objs.split("#");
			if (params != null && params.length == 3) {
				page.loadTeachers(params[0], Integer.parseInt(params[1]),
						Integer.parseInt(params[2]));
			}
			break;
		default:
			break;
		}
	}
}
