/*
 * Parses one page of results from the list service into PayClassListController entries and
 * switches the controller's layouts for the outcome. A reply must be a JSON object whose
 * resultList field is a JSON array. Each element becomes a PayClassEntity added to cachedEntities,
 * and the page is then handed to showList. Any other reply shows the empty view, and a request
 * failure shows the container with a toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.RelativeLayout;

import org.apache.commons.lang3.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import net.tsz.afinal.http.AjaxCallBack;

class PayClassLoadCallback extends AjaxCallBack {
	final PayClassListController owner;
	private final XListView listView;
	private final RelativeLayout container;

	PayClassLoadCallback(PayClassListController owner, XListView listView, RelativeLayout container) {
		super();
		this.owner = owner;
		this.listView = listView;
		this.container = container;
	}

	public void parseList(String json) {

		// Passes the reply to the base callback before it is parsed.
		super.onSuccess(json);
		AnimationHelper.stopAnimation(owner.loadingImage);
		owner.hintLayout.setVisibility(View.GONE);
		// Only a reply that starts with { and ends with } is parsed; anything else, including an
		// empty body, shows the empty view.
		if (!StringUtils.isEmpty(json) && json.startsWith("{") && json.endsWith("}")) {

			// json now holds the resultList value as text; a missing field gives null, which the
			// empty check below rejects.
			json = JSONObject.parseObject(json).getString("resultList");
			if (!StringUtils.isEmpty(json) && json.startsWith("[") && json.endsWith("]")) {
				// Clearing here means cachedEntities holds only this page, while the controller's
				// entities keeps all earlier ones.
				if (owner.cachedEntities.size() != 0) {
					owner.cachedEntities.clear();
				}
				JSONArray parser = JSONArray.parseArray(json);
				JSONObject obj;
				for (int i = 0; i < parser.size(); i++) {

					// Each array element is read as a JSON object, and its fields are copied one
					// by one into the entity below.
					obj = (JSONObject) parser.get(i);

					String subjectName = (String) obj.get("subjectName");
					String endTime = (String) obj.get("endTime");
					String sourcename = (String) obj.get("sourcename");
					// getIntValue yields 0 when the field is absent or null, so missing numbers
					// become 0 rather than failing.
					int status = (obj.getIntValue("status"));
					String sourcePath = (String) obj.get("sourcePath");
					int mid = (obj.getIntValue("mid"));
					String tname = (String) obj.get("tname");
					String photopath = (String) obj.get("photopath");
					String school = (String) obj.get("school");
					String subject = (String) obj.get("subject");
					int education = (obj.getIntValue("education"));
					String bussiness = (String) obj.get("bussiness");
					String personal_info = (String) obj.get("personal_info");
					String personal_others = (String) obj.get("personal_others");
					int attention_num = (obj.getIntValue("attention_num"));
					int flower_num = (obj.getIntValue("flower_num"));
					String settled_date = (String) obj.get("settled_date");
					int hasAttention = (obj.getIntValue("hasAttention"));
					String attention_time = (String) obj.get("attention_time");
					int hasFlower = (obj.getIntValue("hasFlower"));
					String flower_time = (String) obj.get("flower_time");
					String personal_success = (String) obj.get("personal_success");
					String personal_experience = (String) obj.get("personal_experience");
					String glory = (String) obj.get("glory");
					int playcount = (obj.getIntValue("playcount"));
					int vedio_id = (obj.getIntValue("vedio_id"));
					String title = (String) obj.get("title");
					String vedio_path = (String) obj.get("vedio_path");
					String vedio_pic = (String) obj.get("vedio_pic");
					int source = (obj.getIntValue("source"));
					String publish_time = (String) obj.get("publish_time");
					int hasCollect = (obj.getIntValue("hasCollect"));
					int hasUpdate = (obj.getIntValue("hasUpdate"));

					PayClassEntity entity = new PayClassEntity();
					entity.setSubjectName(subjectName);
					entity.setEndTime(endTime);
					entity.setSourcename(sourcename);
					entity.setStatus(status);
					entity.setSourcePath(sourcePath);
					entity.setMid(mid);
					entity.setTname(tname);
					entity.setPhotopath(photopath);
					entity.setSchool(school);
					entity.setSubject(subject);
					// Every entry parsed here is given type 3.
					entity.setType(3);
					entity.setEducation(education);
					entity.setBussiness(bussiness);
					entity.setPersonal_info(personal_info);
					entity.setPersonal_others(personal_others);
					entity.setAttention_num(attention_num);
					entity.setFlower_num(flower_num);
					entity.setSettled_date(settled_date);
					entity.setHasAttention(hasAttention);
					entity.setAttention_time(attention_time);
					entity.setHasFlower(hasFlower);
					entity.setFlower_time(flower_time);
					entity.setPersonal_success(personal_success);
					entity.setPersonal_experience(personal_experience);
					entity.setGlory(glory);
					entity.setPlaycount(playcount);
					entity.setVedio_id(vedio_id);
					entity.setTitle(title);
					entity.setVedio_path(vedio_path);
					entity.setVedio_pic(vedio_pic);
					entity.setSource(source);
					entity.setPublish_time(publish_time);
					entity.setHasCollect(hasCollect);
					entity.setHasUpdate(hasUpdate);

					owner.cachedEntities.add(entity);
				}
				// Cleared before showList so the next load-more gesture can request another page.
				owner.loadingMore = false;
				owner.showList(listView, owner.cachedEntities, container);
			} else {
				// A resultList that is not an array also shows the empty view, which hides the
				// list even when earlier pages are loaded.
				owner.showEmptyView();
			}
		} else {
			owner.showEmptyView();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// On failure the list is hidden and the container passed to loadPage is shown together
		// with a network-failure toast.
		listView.setVisibility(View.GONE);
		AnimationHelper.stopAnimation(owner.loadingImage);
		owner.hintLayout.setVisibility(View.GONE);
		owner.emptyLayout.setVisibility(View.GONE);
		container.setVisibility(View.VISIBLE);
		
		ToastUtil.showQuickToast(owner.activity, owner.activity.getString(R.string.net_failure));
	}

	@Override
	public void onSuccess(Object t) {
		parseList((String) t);
	}
}
