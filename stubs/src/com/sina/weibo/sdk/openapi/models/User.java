// Stand-in for the Sina Weibo SDK: a profile parsed from users/show JSON.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

	public String idstr;
	public String screen_name;
	public String gender;
	public String profile_image_url;
	public String province;
	public String city;
	public String location;
	public String url;

	/**
	 * Only these fields are read; the real model also parses the counts, the description and more.
	 */
	public static User parse(String json) {
		try {
			JSONObject o = new JSONObject(json);
			User user = new User();
			user.idstr = o.optString("idstr", "");
			user.screen_name = o.optString("screen_name", "");
			user.gender = o.optString("gender", "");
			user.profile_image_url = o.optString("profile_image_url", "");
			user.province = o.optString("province", "");
			user.city = o.optString("city", "");
			user.location = o.optString("location", "");
			user.url = o.optString("url", "");
			return user;
		} catch (JSONException e) {
			return null;
		}
	}
}
