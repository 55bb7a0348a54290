package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Names of school levels, grades and subjects, and the subject codes (YW 语文, SX 数学, ...).
 * Education 1 is junior high (思想品德 and 科学), 2 senior high (政治, no 科学).
 */
public class SubjectHelper {
	private static final String[] CODES = { "YW", "SX", "YY", "WL", "HX", "SW",
			"ZZ", "SP", "LS", "DL", "KX" };
	private static final String[] NAMES = { "语文", "数学", "英语", "物理", "化学", "生物",
			"政治", "思想品德", "历史", "地理", "科学" };

	public static List<String> getSchoolLevels() {
		return new ArrayList<String>(Arrays.asList("初中", "高中"));
	}

	public static List<String> getGradeList() {
		return new ArrayList<String>(Arrays.asList("六年级", "七年级", "八年级", "九年级",
				"高一年级", "高二年级", "高三年级"));
	}

	public static List<String> getSubjectList(int education) {
		List<String> list = new ArrayList<String>(Arrays.asList("语文", "数学", "英语",
				"物理", "化学", "生物", education == 1 ? "思想品德" : "政治", "历史", "地理"));
		if (education == 1) {
			list.add("科学");
		}
		return list;
	}

	/**
	 * The code of the same subject at the given level: 政治 and 思想品德 swap, and 科学, which senior
	 * high does not have, becomes 语文.
	 */
	public static String getSubjectCode(int education, String subjectId) {
		if (education == 1 && "ZZ".equals(subjectId)) {
			return "SP";
		}
		if (education != 1 && "SP".equals(subjectId)) {
			return "ZZ";
		}
		if (education != 1 && "KX".equals(subjectId)) {
			return "YW";
		}
		return subjectId;
	}

	/**
	 * The Chinese name of a subject code, "" for an unknown code.
	 */
	public static String getSubjectName(String code, Context context) {
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i].equals(code)) {
				return NAMES[i];
			}
		}
		return "";
	}

	public static String getSubjectLabel(String code, Context context) {
		return getSubjectName(code, context);
	}
}
