/*
 * Fills the attention-teacher screen from a server reply describing one teacher. An empty reply
 * shows a toast saying the teacher does not exist. Otherwise the JSON is parsed into
 * FamousTeacherInfo and stored on the activity, and its name, photo and school fields are shown. A
 * failed request shows the network-error toast.
 */
package com.melnoro.msct.famousteachertitle.activity;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class TeacherInfoCallBack extends AjaxCallBack {
	final AttentionTeacherActivity activity;

	TeacherInfoCallBack(AttentionTeacherActivity a) {
		super();
		this.activity = a;
	}

	@Override
	public void onSuccess(Object teacher) {
		handleTeacherInfo((String)teacher);
	}

	@Override
	public void onFailure(Throwable failure, int errorNo, String errorMsg) {
		super.onFailure(failure, errorNo, errorMsg);
		ToastUtil.showQuickToast(activity, R.string.net_failure);
	}

	public void handleTeacherInfo(String teacherString) {
		super.onSuccess(teacherString);
		if(StringUtils.isEmpty(teacherString)){
			ToastUtil.showQuickToast(activity, "该老师不存在，请刷新后重试");
		}else{
			FamousTeacherInfo teacher = JSON.parseObject(teacherString, FamousTeacherInfo.class);
			activity.teacher = teacher;
			// StringBuilder.append turns a null name into the text null instead of throwing.
			activity.tv_tea_name.setText(new StringBuilder().append(teacher.getTname()).toString());
			try {
				// The photo path is appended to the server host. The people drawable is shown
				// while loading, on a load error, and if building the request throws.
				Picasso.with(activity).load("http://api.teacher.example" + teacher.getPhotoPath()).placeholder(R.drawable.people)
						.transform(new CropSquareTransformation()).error(R.drawable.people).into(activity.iv_tea_logo);
			} catch (Exception e) {
				activity.iv_tea_logo.setImageResource(R.drawable.people);
			}
			String bussiness = teacher.getBussiness();
			if (StringUtils.isEmpty(bussiness)) {
				activity.tv_tea_school.setText(new StringBuilder().append(teacher.getSchool()).toString());
			}else{
				// School and business text are joined with no separator between them.
				activity.tv_tea_school.setText(new StringBuilder().append(teacher.getSchool()).append(bussiness).toString());
			}
		}
	}
}
