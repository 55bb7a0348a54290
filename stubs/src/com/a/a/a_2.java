// Stand-in for fastjson's JSON under the obfuscated name the app calls: hands on to
// com.alibaba.fastjson.JSON.
package com.a.a;

import java.util.List;

import com.alibaba.fastjson.JSON;

public abstract class a_2 {

	/** parseObject(text, clazz) */
	public static <T> T a(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}

	/** parseArray(text, clazz); the list is an ArrayList */
	public static <T> List<T> b(String text, Class<T> clazz) {
		return JSON.parseArray(text, clazz);
	}

	/** parseObject(text) */
	public static e_2 b(String text) {
		return e_2.b(text);
	}
}
