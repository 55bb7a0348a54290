package com.melnoro.msct.famousteachertitle.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.bean.FamousStudent;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;

/**
 * Reads an answer of the teacher intro into the row saved for it: the saved row's values stay
 * where the answer leaves a field out; with no saved row the answer alone makes the bean.
 */
public class TeacherIntroMerger {

	private static final TeacherIntroMerger instance = new TeacherIntroMerger();

	public static TeacherIntroMerger newInstance() {
		return instance;
	}

	public FamousTeacherInfo getFamousTeacherAssistant(FamousTeacherInfo saved, String json) {
		return merge(saved, json, FamousTeacherInfo.class);
	}

	public FamousTeacherInfo getFamousTeacherInfo(FamousTeacherInfo saved, String json) {
		return merge(saved, json, FamousTeacherInfo.class);
	}

	public FamousStudent famousStudent(FamousStudent saved, String json) {
		return merge(saved, json, FamousStudent.class);
	}

	private static <T> T merge(T saved, String json, Class<T> clazz) {
		JSONObject row = saved == null ? new JSONObject() : (JSONObject) JSON.toJSON(saved);
		row.putAll(JSON.parseObject(json));
		return row.toJavaObject(clazz);
	}
}
