// Stand-in for fastjson's JSONArray under the obfuscated name the app calls: a JSONArray whose
// object elements come back as e_2.
package com.a.a;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class b_2 extends JSONArray {

	private static final long serialVersionUID = 1L;

	public b_2(JSONArray array) {
		super(array);
	}

	/** parseArray(text, clazz) */
	public static <T> List<T> b(String text, Class<T> clazz) {
		return JSON.parseArray(text, clazz);
	}

	/** parseArray(text) */
	public static b_2 c(String text) {
		JSONArray array = JSON.parseArray(text);
		return array == null ? null : new b_2(array);
	}

	@Override
	public Object get(int index) {
		Object value = super.get(index);
		if (value instanceof JSONObject && !(value instanceof e_2)) {
			return new e_2((JSONObject) value);
		}
		return value;
	}
}
