/*
 * Receives the teacher's special list for CourseListFragment and makes its first special current.
 * It always goes on to loadCourses, which shows no data while specialId is still 0.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.bean.RestsSpecial;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

  class SpecialListCallback extends AjaxCallBack{
	final CourseListFragment fragment;

	SpecialListCallback(CourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		fragment.showNoNet();
		AnimationHelper.stopLoading(fragment.loadingView);
	}

	public void handleSpecialList(String value) {
		// A body that is blank, "[]" or not a JSON array leaves specials as they were, so
		// specialId also keeps its earlier value.
		if (StringUtils.isEmpty(value) || "[]".equals(value) || !value.startsWith("[")) {
		} else {
			fragment.specials = JSON.parseArray(value, RestsSpecial.class);
		}
		if(fragment.specials!=null&&fragment.specials.size()>0){
			fragment.special = fragment.specials.get(0);
			fragment.specialId = fragment.special.getId();	
		}

		fragment.loadCourses();
	}

	@Override
	public void onSuccess(Object t) {
		handleSpecialList((String) t);
	}


}
