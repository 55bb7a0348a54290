// Stand-in for fastjson's JSONObject under the obfuscated name the app calls: a JSONObject
// whose short members hand on to fastjson.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class e_2 extends JSONObject {

	private static final long serialVersionUID = 1L;

	public e_2(JSONObject object) {
		super(object.getInnerMap());
	}

	/** parseObject(text, clazz) */
	public static <T> T a(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}

	/** parseObject(text) */
	public static e_2 b(String text) {
		JSONObject object = JSON.parseObject(text);
		return object == null ? null : new e_2(object);
	}

	/** getJSONObject */
	public JSONObject d(String key) {
		return getJSONObject(key);
	}

	/** getJSONArray */
	public JSONArray e(String key) {
		return getJSONArray(key);
	}

	/** getInteger */
	public Integer f(String key) {
		return getInteger(key);
	}

	/** getIntValue */
	public int g(String key) {
		return getIntValue(key);
	}

	/** getFloatValue */
	public float h(String key) {
		return getFloatValue(key);
	}

	/** getString */
	public String i(String key) {
		return getString(key);
	}
}
