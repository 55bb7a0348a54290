/*
 * Handles the response to the first-page request for followed teachers that
 * MyAttentionFragment.loadData sends. A successful body goes through handleTeachers: a non-empty
 * JSON array is parsed into FamousTeacher objects, sorted and de-duplicated by the fragment's
 * sortTeachers, and shown through a new TeacherAdapter. Any other body shows the no-data views,
 * and a failure shows the no-network layout. Both paths stop the loading animation that loadData
 * started. The callback writes straight into the fragment's package-visible fields (teachers,
 * adapter, listView and the placeholder views).
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.TeacherAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

//请求关注名师列表接口回调
class AttentionCallBack extends AjaxCallBack {
	final MyAttentionFragment fragment;

	AttentionCallBack(MyAttentionFragment fragment) {
		this.fragment = fragment;
	}

	
	public void handleTeachers(String t) {
		super.onSuccess(t);
		AnimationHelper.stopLoadingAnimation(fragment.loadingAnim);
		// Only a non-empty JSON array is parsed, so "[]", an empty body or a body starting with
		// '{' all fall to the no-data branch.
		if (!StringUtils.isEmpty(t) && !"[]".equals(t) && t.startsWith("[")) {
			List<FamousTeacher> objs = JSON.parseArray(t,FamousTeacher.class);
			//排序   
			fragment.teachers = fragment.sortTeachers(objs);
			//如果首次加载数据有15条，说明开启上拉加载
			if(fragment.teachers.size() == 15){
				// The size is checked after sortTeachers has removed duplicate mids, so 15 raw
				// rows holding one repeated teacher become 14 and switch pull-up loading off.
				fragment.listView.setFooterVisibility(View.VISIBLE);
				fragment.listView.showFooter();
			}else{
				fragment.listView.setPullLoadEnable(false);
				fragment.listView.setFooterVisibility(View.GONE);
				fragment.listView.hideFooter();
			}
			// The adapter wraps the fragment's teachers list, and later addTeachers and
			// updateTeacher push changes into this same adapter through setTeachers.
			fragment.adapter = new TeacherAdapter(fragment.teachers, fragment.activity.getApplicationContext());
			fragment.listView.setAdapter(fragment.adapter);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.noNewsImage.setVisibility(View.GONE);
			fragment.noDataText.setVisibility(View.GONE);
			fragment.noNetLayout.setVisibility(View.GONE);
		}else {
			fragment.listView.setVisibility(View.GONE);
			fragment.noNewsImage.setVisibility(View.VISIBLE);
			fragment.noDataText.setVisibility(View.VISIBLE);
			fragment.noNetLayout.setVisibility(View.GONE);
		}
	}

	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		AnimationHelper.stopLoadingAnimation(fragment.loadingAnim);
		fragment.listView.setVisibility(View.GONE);
		fragment.noNewsImage.setVisibility(View.GONE);
		fragment.noDataText.setVisibility(View.GONE);
		fragment.noNetLayout.setVisibility(View.VISIBLE);
		ToastUtil.showQuickToast(fragment.activity.getApplicationContext(), R.string.net_failure);
	}

	@Override
	public void onSuccess(Object t) {
		// AjaxCallBack hands the body over as an Object; it is cast to String before parsing.
		handleTeachers((String)t);
	}

	
}
