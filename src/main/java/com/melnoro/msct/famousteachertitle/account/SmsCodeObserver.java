/*
 * On each content change, reads the newest unread inbox SMS from one fixed sender. If removing
 * every non-digit from its body leaves exactly six digits, those digits are written into the code
 * field. The caller must register it on a content URI for it to receive changes, and the query
 * only returns rows when SMS read permission is granted.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver  extends ContentObserver {
	private Activity activity = null;
	private String code = "";
	private EditText codeField = null;

	public SmsCodeObserver(Activity activity, Handler handler, EditText codeField) {
		super(handler);
		this.activity = activity;
		this.codeField = codeField;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = null;
		try {
			// 读取收件箱中指定号码的短信
			cursor = activity.getContentResolver().
			query(Uri.parse("content://sms/inbox"), 
					new String[] {"_id", 
					              "address", 
					              "body", 
					              "read"
					}, 
					"address=? and read=?", 
					new String[] {"10690000000000",
					              "0"
					}, 
					"date desc");
			// Only the first row of the date-descending result, the newest message, is examined.
			if (cursor != null && cursor.moveToFirst()) {
				String smsbody = cursor.getString(cursor.getColumnIndex("body"));
				// 使用正则匹配6位的验证码
				Pattern pattern = Pattern.compile("[^0-9]");
				Matcher matcher = pattern.matcher(smsbody.toString());
				// 过滤出验证码
				code = matcher.replaceAll("").trim().toString();
				if(code.length() == 6) {
					codeField.setText(code);//将验证码写入TextView中
				}
			}
		} catch(Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
