/*
 * Stores incoming messages in the local database, skipping any whose mid and attentionStr pair is
 * already stored. It then records the given time in preferences as the update time.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;

import com.melnoro.msct.famousteachertitle.bean.MessageBean;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.PreferencesHelper;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class MessageStore {
	private Context context;
	private FinalDb db;

	public MessageStore(Context context) {
		this.context = context;
		db = DbHelper.getDatabase(context);
	}

	public void saveMessages(List<MessageBean> messages, String time) {
		for (int i = 0; i < messages.size(); i++) {
			MessageBean bean = (MessageBean) messages.get(i);
			bean.setEndTime(bean.getEndTime());
			// Quotes are doubled so the value stays inside the SQL literal.
			@SuppressWarnings("rawtypes") 
			List list = db.findAllByWhere(MessageBean.class, (new StringBuilder(
					"mid=")).append(bean.getMid()).append(" and attentionStr='")
					.append(String.valueOf(bean.getAttentionStr()).replace("'", "''"))
					.append("'").toString());
			if (list == null || list.size() == 0)
				db.save(bean);
		}
		// time must be a decimal long string. Otherwise Long.parseLong throws
		// NumberFormatException after the messages have already been saved.
		PreferencesHelper.putValue(context, "updateTime",
				Long.valueOf(Long.parseLong(time)));
	}
}
