/*
 * Handles the reply to a request for the newest followers: a JSON object whose "resultList" array
 * is parsed into MyFas beans and stored on the owning AttentionLoader. The first entry's mid is
 * compared with the id kept in the "config" preferences under "frist_fasumid". The id and the
 * "sum" count are then written back through the loader's editor. The loader exposes its list, id
 * fields, preferences and editor as package-private fields, and this callback reads and writes
 * them directly.
 */
package com.melnoro.msct.famousteachertitle.attention;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.bean.MyFas;
import com.melnoro.msct.famousteachertitle.util.DebugLog;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class AttentionCallback extends AjaxCallBack{
	
	 /**
	  * Loader whose fans list, id fields and preference editor this callback fills in.
	  */
	 final AttentionLoader owner;

	AttentionCallback(AttentionLoader owner) {
		super();
		this.owner = owner;
	}

	public void handleResponse(String result) {

		super.onSuccess(result);
		DebugLog.log("==--jieguo:"+result);
			// Only a body shaped like a JSON object is parsed; a null, empty or other body leaves
			// the loader and the preferences unchanged.
			if (!StringUtils.isEmpty(result)
					&& result.startsWith("{") && result.endsWith("}")) {
				JSONObject json = JSON.parseObject(result);
			
				int sum = json.getIntValue("sum");
				// String.valueOf turns a missing key into the text "null", which fails the bracket
				// check below instead of reaching parseArray.
				String resultList = String.valueOf(json.get("resultList"));
				if (!StringUtils.isEmpty(resultList)
						&& resultList.startsWith("[") && resultList.endsWith("]")) {
					
					owner.previousFansMid = owner.preferences.getInt("frist_fasumid", -1); // 上次的第一个粉丝ID
					if(owner.fansList.size()>0){ //清空列表
						owner.fansList = new ArrayList<MyFas>();
					}
					
					owner.fansList = JSON.parseArray(resultList, MyFas.class);
					
					
					if(owner.fansList.size()>0){
						owner.latestFansMid = owner.fansList.get(0).getMid();
						
						DebugLog.log("==- ::22:"+owner.previousFansMid+"::"+owner.latestFansMid);
						if(owner.latestFansMid != -1){ // 有最新的
							DebugLog.log("==- ::33:"+owner.previousFansMid+"::"+owner.latestFansMid);
							
							// The first id and the count are saved whenever the first id is not -1;
							// the new-fan flag only when that id differs from the one stored before.
							owner.editor.putInt("frist_fasumid", owner.latestFansMid); // 将最新的第一个粉丝ID保存
							if (owner.latestFansMid != owner.previousFansMid) {
								owner.editor.putBoolean("hasnewfascomment", true); // 有新的粉丝评论
							}
							owner.editor.putInt("hasnewfascommentnum", sum);
							owner.editor.commit();
							
						}
					}
				}
			}

	}
	
	 public void onFailure(Throwable t, int errorNo, String strMsg) {
	        super.onFailure(t,errorNo,strMsg);
	    }

	/**
	 * The HTTP library passes the body as an Object; the cast expects a String response.
	 */
	public void onSuccess(Object t) {
		String response = (String) t;
		handleResponse(response);
	}

}
