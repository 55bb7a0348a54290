/*
 * Requests the first page (startNum 0, endNum 1) of the current user's attention list and passes
 * the reply to an AttentionCallback, which writes back into this object's fields and the "config"
 * preferences. The user mid is read once, in the constructor, from the application object, so that
 * object must be a GloableParams with its user info already set.
 */
package com.melnoro.msct.famousteachertitle.attention;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.bean.MyFas;
import com.melnoro.msct.famousteachertitle.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class AttentionLoader {
	private FinalHttp http;
	private Context context;
	private GloableParams params;
	private int mid;
	List<MyFas> fansList = new ArrayList<MyFas>();
	/**
	 * -1 means no id is known yet; the callback replaces it with the mid of the first entry in the
	 * reply.
	 */
	int latestFansMid = -1;
	int previousFansMid = -1;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	public AttentionLoader(Context context) {
		this.context = context;
		this.params = (GloableParams) context.getApplicationContext();
		this.http = new FinalHttp();

		this.preferences = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		this.editor = this.preferences.edit();
		this.mid = this.params.getUserInfo().getMid();
	}

	/**
	 * 加载最新关注消息
	 */
	public void loadAttention() {
		DebugLog.log("==- ::11：：" + previousFansMid + "::" + latestFansMid);
		String url = "http://teacher-service.example/service/grzx/myServices/getMyAttentionPage?mid="
				+ mid + "&startNum=0&endNum=1";
		http.get(url,new AttentionCallback(AttentionLoader.this));

	
	}

}
