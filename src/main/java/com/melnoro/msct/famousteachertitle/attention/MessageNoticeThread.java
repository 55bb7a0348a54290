/*
 * Thread that asks the server for attention messages that need renewal, sending the user's mid and
 * the current time in milliseconds. When the reply is a JSON object with a non-empty "resultList",
 * it sets the "hasMessageUpdate" preference and stores the messages through MessageStore together
 * with the reply's "time" value. It then posts a status-bar notification that opens
 * FTMessageActivity with the list. The whole request and its handling run inside run.
 */
package com.melnoro.msct.famousteachertitle.attention;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.FTMessageActivity;
import com.melnoro.msct.famousteachertitle.bean.MessageBean;
import com.melnoro.msct.famousteachertitle.account.MessageStore;
import com.melnoro.msct.famousteachertitle.util.HttpGetUtil;
import com.melnoro.msct.famousteachertitle.util.PreferencesHelper;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MessageNoticeThread extends Thread {

	private final String renewUrl = "http://teacher-service.example/service/grzx/attention/getNeedRenewListForAndroid";

	private Context context;

	private GloableParams params;
	private int mid;

	public MessageNoticeThread(Context context) {
		this.context = context;
		this.params = (GloableParams) context.getApplicationContext();
	}

	private void fetchMessages(int mid, Long date) {
		StringBuilder sb = new StringBuilder(renewUrl);
		// 拼写Get信息
		sb.append("?mid=").append(mid).append("&time=").append(date);

		String result = HttpGetUtil.fetchUrl(sb.toString(), "", "UTF-8", false);

		// A reply equal to "TimeOut" is treated as no data, and only replies starting with a brace
		// are handed to the JSON parser.
		if (!StringUtils.isEmpty(result) && !result.equals("TimeOut") && result.startsWith("{")) {

			JSONObject json = JSON.parseObject(result);

			String newTime = json.getString("time");

			String resultList = json.getString("resultList");

			List<MessageBean> messageList = JSON.parseArray(resultList, MessageBean.class);

			// For an empty list nothing is saved or shown, and the update flag keeps its previous
			// value.
			if (messageList.size() > 0) {
				PreferencesHelper.putValue(context, "hasMessageUpdate", true);

				// 保存消息列表
				MessageStore pstore = new MessageStore(context);
				pstore.saveMessages(messageList, newTime);

				// 显示通知栏
				showNotification(result, messageList);
			}
		}
	}

	/**
	 * 显示通知栏
	 * 
	 * @param result
	 * @param messageList
	 */
	private void showNotification(String result, List<MessageBean> messageList) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
		int icon = R.drawable.icon_message;
		CharSequence tickerText = "消息";
		long when = System.currentTimeMillis();

		/** 新建一个通知 */
		Notification notification = new Notification(icon, tickerText, when);

		// 通过Intent 的方法启动Activity
		Intent intent = new Intent(context, FTMessageActivity.class);
		// 传递数据
		intent.putExtra("messageList", (Serializable) messageList);
		// FLAG_UPDATE_CURRENT is passed both as the request code and as the flags. Because the
		// request code is the same on every call, a later notification replaces the extras of the
		// earlier pending intent with the new messageList.
		PendingIntent contentIntent = PendingIntent.getActivity(context, PendingIntent.FLAG_UPDATE_CURRENT, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// The notification text comes from the first message only; the caller has already checked
		// that the list is not empty.
		MessageBean message = messageList.get(0);
		message.setEndTime(message.getEndTime());
		String longContentTitle = "名师辅导";
		String longContentText = message.getAttentionStr();

		notification.setLatestEventInfo(context, longContentTitle, longContentText, contentIntent);
		/**
		 * 说明该通知在点击后自动消失, 如果不设置此项，则需要用户手动滑动通知条消除
		 */
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// 设置默认声音
		notification.defaults = Notification.DEFAULT_SOUND;
		// Every post uses id 0, so a new notification replaces the one already shown instead of
		// adding a second.
		mNotificationManager.notify(0, notification);
	}

	@Override
	public void run() {
		// The user info is read when the thread runs, not when it is constructed.
		mid = params.getUserInfo().getMid();
		Date nowDate = new Date();
		long timeLong = nowDate.getTime();
		Long timeLongStr = Long.valueOf(timeLong);
		fetchMessages(mid, timeLongStr);
	}
}
