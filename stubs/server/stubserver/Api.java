/*
 * Stand-in for the app's backend: the /service/... endpoints, one dispatch per endpoint group.
 * Every answer is computed from State, in the body shape the app's callers parse (bare words,
 * bare numbers, JSON arrays, objects with resultList). Billing: orders are created unpaid and
 * nothing here pays them but the user's coins (see State.markOrderPaid, otherwise reachable only from tests).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.State.DAY;
import static stubserver.State.date;
import static stubserver.State.dateTime;
import static stubserver.State.now;
import static stubserver.State.o;
import static stubserver.State.pick;
import static stubserver.State.str;

final class Api {
	/** One request: host, path, and the query and form parameters merged. */
	static final class Req {
		String host = "", path = "";
		Map<String, String> p;
		byte[] file;
		/** A session cookie the answer sets (login and registration), or null. */
		String cookie;

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v;
		}

		int i(String k) {
			try {
				return Integer.parseInt(s(k).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		double d(String k) {
			try {
				return Double.parseDouble(s(k).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	final State st;

	Api(State st) {
		this.st = st;
	}

	/** The body for a /service/ path, or null when there is no such endpoint. */
	String handle(Req q) {
		synchronized (st) {
			String p = q.path.endsWith("/") ? q.path.substring(0, q.path.length() - 1) : q.path;
			String name = p.substring(p.lastIndexOf('/') + 1);
			String group = p.substring(0, Math.max(0, p.lastIndexOf('/')));
			switch (group) {
			case "/service/user/member":
			case "/service/user/appBindActiveCode":
			case "/service/user/thirdlogin":
			case "/service/user/appThirdlogin":
			case "/service/grzx/appGrzx":
			case "/service/grzx/grzx":
				return users(name, q);
			case "/service/msct/teacherInfo":
			case "/service/msct/home":
				return teachers(name, q);
			case "/service/msct/video":
			case "/service/msct/videoPhone":
			case "/service/msct/phoneHotVideo":
			case "/service/home/hques":
				return videos(name, q);
			case "/service/msct/comment":
			case "/service/msct/solvingp":
				return comments(name, q);
			case "/service/msct/courseMobile":
			case "/service/msct":
				return courses(name, q);
			case "/service/msct/mteac":
				return questions(name, q);
			case "/service/grzx/flower":
			case "/service/grzx/account":
			case "/service/grzx/myServices":
			case "/service/grzx/sjpay":
			case "/service/grzx/sjpayFlower":
			case "/service/grzx/pay":
				return account(name, q);
			case "/service/msct/systemPublicPhone":
			case "/service/grzx/attention":
			case "/service/grzx/feedback":
				return messages(name, q);
			default:
				return null;
			}
		}
	}

	static String json(Object o) {
		// Rows repeated in one answer are written out again, never as fastjson "$ref" links.
		return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
	}

	static JSONArray arr(List<?> rows) {
		return new JSONArray(new ArrayList<Object>(rows));
	}

	static <T> List<T> page(List<T> rows, int start, int count) {
		if (count <= 0) {
			count = 10;
		}
		int from = Math.min(Math.max(start, 0), rows.size());
		return rows.subList(from, Math.min(rows.size(), from + count));
	}

	/** Paging by 0-based pageNo and pageSize, answered as {sum, resultList}. */
	static String pageSum(List<JSONObject> rows, Req q) {
		int size = q.i("pageSize") > 0 ? q.i("pageSize") : 10;
		return json(o("sum", rows.size(), "resultList", arr(page(rows, q.i("pageNo") * size, size))));
	}

	/** Paging by startNum offset and endNum count. */
	static String pageOffset(List<JSONObject> rows, Req q) {
		return json(o("sum", rows.size(), "resultList", arr(page(rows, q.i("startNum"), q.i("endNum")))));
	}

	static Set<Integer> idSet(String list) {
		Set<Integer> ids = new HashSet<>();
		for (String s : list.split(",")) {
			try {
				ids.add(Integer.parseInt(s.trim()));
			} catch (NumberFormatException e) {
				// empty or stray item
			}
		}
		return ids;
	}

	static String urlEncoded(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** A new session, as the login and registration answers set it: the key in quotes. */
	static String session() {
		return "JYT_SESSION_KEY=\"" + java.util.UUID.randomUUID() + "\"; Path=/";
	}

	static Comparator<JSONObject> newest(String key) {
		return Comparator.comparingLong((JSONObject r) -> r.getLongValue(key)).reversed();
	}

	/* ================= A: users, login, register, password, profile, phone, activation ================= */

	String users(String name, Req q) {
		JSONObject u;
		switch (name) {
		case "applogin": {
			String login = q.s("loginName"), pw = q.s("password");
			u = st.first("users", x -> (login.equals(x.getString("loginName")) || login.equals(x.getString("phone"))
					|| ("#p" + login).equals(x.getString("loginName"))));
			// Wrong credentials: a blank body, which the app reads as "wrong name or password".
			if (u == null || login.isEmpty() || pw.isEmpty() || !pw.equals(u.getString("password"))) {
				return " ";
			}
			q.cookie = session();
			return json(st.userJson(u));
		}
		case "verification":
			return st.userByName(q.s("userName")) == null ? "true" : "false";
		case "appAddusers": {
			String login = q.s("userName"), pw = q.s("passWord");
			int type = q.i("mtype");
			if (login.isEmpty() || pw.isEmpty() || st.userByName(login) != null || type < 1 || type > 2) {
				return " ";
			}
			int grade = q.i("grade");
			int edu = q.i("education") > 0 ? q.i("education") : State.stageOfGrade(grade);
			String subject = "0".equals(q.s("subject")) ? "" : q.s("subject");
			u = st.add("users", o("mid", st.nextId(), "loginName", login, "password", pw, "name", login,
					"type", type, "gradeId", type == 1 ? grade : 0, "science", q.i("science"), "subjectId", subject,
					"education", edu, "currentEdu", edu, "coins", 0, "flowers", 0, "source", q.i("source")));
			q.cookie = session();
			return json(st.userJson(u));
		}
		case "setmvo":
			return st.user(q.i("mid")) == null ? "0" : "1";
		case "loginByMobile":
			u = st.userByPhone(q.s("mobilePhone"));
			return u == null ? "empty" : json(st.userJson(u));
		case "getInfoByMid":
			u = st.user(q.i("mid"));
			return u == null ? "failed" : json(st.userJson(u));
		case "checkUserByMobileCLearPassCode":
		case "addUserByCodeForStatus":
		case "onLineUserBindCode":
			return activation(name, q);
		case "getPasscodeApp": {
			String phone = decodePhone(q.s("phone"));
			if (!phone.matches("1\\d{10}")) {
				return "perror";
			}
			JSONObject code = activeCode(q.s("key"));
			if (code == null || code.getIntValue("used") == 1) {
				return "notAvailable";
			}
			return st.issueSms(phone, "activate:" + code.getString("code")) == null ? "noRepeat" : "success";
		}
		case "bindPhoneCode": {
			String phone = q.s("phone");
			u = st.user(q.i("mid"));
			if (u == null || !phone.matches("1\\d{10}")) {
				return "perror";
			}
			JSONObject owner = st.userByPhone(phone);
			if ("true".equals(q.s("isNew")) && owner != null && owner != u) {
				return "used";
			}
			if (!"true".equals(q.s("isNew")) && !phone.equals(u.getString("phone"))) {
				return "perror";
			}
			return st.issueSms(phone, "bind:" + u.getIntValue("mid")) == null ? "noRepeat" : "success";
		}
		case "bindPhone": {
			String phone = q.s("phone");
			u = st.user(q.i("mid"));
			String check = st.checkSms(phone, q.s("code"));
			if (!"ok".equals(check)) {
				return "overtime".equals(check) ? "overtime" : "error";
			}
			if (!"true".equals(q.s("ifBind"))) {
				return "right";
			}
			JSONObject owner = st.userByPhone(phone);
			if (u == null || (owner != null && owner != u)) {
				return "failed";
			}
			st.lastSms(phone).put("used", 1);
			u.put("phone", phone);
			return "success";
		}
		case "getAccountLevel":
			u = st.user(q.i("mid"));
			return u == null ? "{}" : json(o("mid", u.getIntValue("mid"), "mobile", str(u, "phone"),
					"type", u.getIntValue("type")));
		case "isPartial":
			u = st.user(q.i("mid"));
			return u != null && u.getIntValue("isThirdUser") == 1 && str(u, "password").isEmpty() ? "1" : "0";
		case "pcValipd":
			u = st.user(q.i("mid"));
			return u != null && !q.s("value").isEmpty() && q.s("value").equals(u.getString("password")) ? "true" : "false";
		case "pcUpdateps":
			u = st.user(q.i("mid"));
			if (u == null || q.s("ndpassword").isEmpty()) {
				return "1";
			}
			u.put("password", q.s("ndpassword"));
			return "0";
		case "updateinfo":
		case "upteacinfo":
			u = st.user(q.i("mid"));
			if (u == null) {
				return "failed";
			}
			u.put("name", q.s("nickName"));
			u.put("nickname", q.s("nickName"));
			u.put("province", q.i("province"));
			u.put("city", q.i("city"));
			u.put("school", q.s("school"));
			if ("upteacinfo".equals(name)) {
				u.put("education", q.i("education"));
				u.put("subjectId", q.s("subject"));
			} else {
				u.put("gradeId", q.i("grade"));
				u.put("science", q.i("science"));
				if (State.stageOfGrade(q.i("grade")) > 0) {
					u.put("education", State.stageOfGrade(q.i("grade")));
				}
			}
			return "success";
		case "updatePic": {
			u = st.user(q.i("mid"));
			if (u == null) {
				return "failed";
			}
			if (q.file != null && q.file.length > 0) {
				String path = "/upload/head/" + u.getIntValue("mid") + "_" + st.nextId() + ".jpg";
				st.uploads.put(path, q.file);
				u.put("photoPath", path);
			}
			return str(u, "photoPath");
		}
		case "isExists":
			return st.first("users", x -> !q.s("authorkey").isEmpty() && q.s("authorkey").equals(x.getString("authorkey"))) == null
					? "true" : "false";
		case "getThirdLogin":
			u = st.first("users", x -> !q.s("authorkey").isEmpty() && q.s("authorkey").equals(x.getString("authorkey")));
			if (u == null) {
				return "{}";
			}
			if (!q.s("imageUrl").isEmpty()) {
				u.put("photoPath", q.s("imageUrl"));
			}
			return json(st.userJson(u));
		case "addThirdLogin": {
			String key = q.s("authorkey");
			if (key.isEmpty() || q.i("atype") < 1) {
				return "{}";
			}
			u = st.first("users", x -> key.equals(x.getString("authorkey")));
			if (u == null) {
				int mid = st.nextId();
				String third = q.s("thirdName");
				String login = !third.isEmpty() && st.userByName(third) == null ? third : "third" + mid;
				int type = q.i("atype");
				int edu = type == 1 ? State.stageOfGrade(q.i("grade")) : q.i("education");
				u = st.add("users", o("mid", mid, "loginName", login, "password", "", "name", third.isEmpty() ? login : third,
						"type", type, "gradeId", type == 1 ? q.i("grade") : 0, "subjectId", type == 1 ? "" : q.s("subject"),
						"education", edu, "currentEdu", edu, "photoPath", q.s("imageUrl"), "isThirdUser", 1,
						"authorkey", key, "authorsource", q.i("authorsource"), "coins", 0, "flowers", 0));
			}
			return json(st.userJson(u));
		}
		default:
			return null;
		}
	}

	/** The phone in getPasscodeApp is Base64 in the query; a '+' may arrive as a space. */
	static String decodePhone(String s) {
		try {
			return new String(Base64.getMimeDecoder().decode(s.replace(' ', '+')), StandardCharsets.UTF_8).trim();
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	JSONObject activeCode(String code) {
		return code.isEmpty() ? null : st.first("activationCodes", c -> code.equalsIgnoreCase(c.getString("code")));
	}

	/** Study cards (activation codes). Answers are URL-encoded, as the app URL-decodes them. */
	String activation(String name, Req q) {
		String phone = q.s("mobilePhone");
		JSONObject code = activeCode(q.s("activeCode"));
		JSONObject u;
		if ("addUserByCodeForStatus".equals(name)) {
			// Follows checkUserByMobileCLearPassCode, which verified the SMS code and answered "empty".
			JSONObject sms = st.lastSms(phone);
			if (code == null || code.getIntValue("used") == 1) {
				return "notAvailable";
			}
			if (st.userByPhone(phone) != null || st.userByName("#p" + phone) != null) {
				return "noMatch";
			}
			if (sms == null || !code.getString("code").equals(sms.getString("verifiedFor"))) {
				return "failed";
			}
			if (now() - sms.getLongValue("issuedAt") > State.SMS_VALID) {
				return "overtime";
			}
			if (q.s("password").isEmpty()) {
				return "addFailed";
			}
			int edu = State.stageOfGrade(q.i("grade"));
			u = st.add("users", o("mid", st.nextId(), "loginName", "#p" + phone, "password", q.s("password"),
					"name", "#p" + phone, "type", 1, "gradeId", q.i("grade"), "phone", phone, "education", edu,
					"currentEdu", edu, "coins", 0, "flowers", 0));
			sms.put("used", 1);
			return urlEncoded(json(grant(code, u, true)));
		}
		String check = st.checkSms(phone, q.s("passCode"));
		if (!"ok".equals(check)) {
			return "overtime".equals(check) ? "overtime" : "passCodeError";
		}
		if ("onLineUserBindCode".equals(name)) {
			u = st.user(q.i("mid"));
			if (u == null) {
				return "userEmpty";
			}
			JSONObject owner = st.userByPhone(phone);
			if (owner != null && owner != u) {
				return "phoneUsed";
			}
			if (!str(u, "phone").isEmpty() && !phone.equals(u.getString("phone"))) {
				return "noMatch";
			}
		} else {
			u = st.userByPhone(phone);
		}
		if (code == null || code.getIntValue("used") == 1) {
			return "notAvailable";
		}
		if (u == null) {
			st.lastSms(phone).put("verifiedFor", code.getString("code"));
			return "empty";
		}
		int teacher = code.getIntValue("teacherMid");
		if (u.getIntValue("mid") == teacher) {
			return "yourself";
		}
		if (u.getIntValue("teacherId") == teacher) {
			return "assistant";
		}
		JSONObject held = st.relation(u.getIntValue("mid"), teacher);
		if (held != null && held.getLongValue("paidEnd") > now()) {
			return "unableOverlap";
		}
		st.lastSms(phone).put("used", 1);
		if (str(u, "phone").isEmpty()) {
			u.put("phone", phone);
		}
		JSONObject r = grant(code, u, !"onLineUserBindCode".equals(name));
		if ("onLineUserBindCode".equals(name)) {
			r = o("teacherName", r.getString("teacherName"), "codetype", code.getIntValue("codeType"),
					"codeType", code.getIntValue("codeType"));
		}
		return urlEncoded(json(r));
	}

	/** Uses the code up and gives the user the teacher's resources for the code's days. */
	JSONObject grant(JSONObject code, JSONObject u, boolean withUser) {
		int teacher = code.getIntValue("teacherMid");
		code.put("used", 1);
		code.put("boundMid", u.getIntValue("mid"));
		JSONObject r = st.relationOrNew(u.getIntValue("mid"), teacher);
		st.follow(r);
		r.put("paidEnd", now() + code.getIntValue("days") * DAY);
		r.put("paymentId", 3);
		JSONObject t = st.user(teacher);
		JSONObject out = o("teacherName", t == null ? "" : st.displayName(t), "codeType", String.valueOf(code.getIntValue("codeType")));
		if (withUser) {
			out.put("peopleVo", st.userJson(u));
		}
		return out;
	}

	/* ================= B, C: teachers, follow, fans ================= */

	String teachers(String name, Req q) {
		int viewer = q.p.containsKey("umid") ? q.i("umid") : q.i("mid");
		JSONObject t, r;
		switch (name) {
		case "phoneTeacherList": {
			String subject = q.s("subject");
			int area = q.i("areaId"), city = q.i("cityId"), edu = q.i("currentEdu");
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject x : st.find("users", x -> x.getIntValue("type") >= 3
					&& subject.equalsIgnoreCase(x.getString("subjectId"))
					&& (edu == 0 || x.getIntValue("education") == edu)
					&& (area == 0 || x.getIntValue("province") == area)
					&& (city == 0 || x.getIntValue("city") == city))) {
				list.add(st.teacherJson(x, viewer));
			}
			return json(arr(list));
		}
		case "userByMid":
			t = st.teacher(q.i("fmid"));
			// No such teacher: an empty body, the caller's only "teacher does not exist" answer.
			return t == null ? "" : json(arr(List.of(st.teacherJson(t, viewer))));
		case "countMyAttention": {
			int edu = q.i("currentEdu");
			return String.valueOf(st.find("relations", x -> x.getIntValue("umid") == viewer && State.following(x)
					&& st.teacher(x.getIntValue("fmid")) != null
					&& (edu == 0 || st.teacher(x.getIntValue("fmid")).getIntValue("education") == edu)).size());
		}
		case "phoneMyAttentionList": {
			int edu = q.i("currentEdu");
			Set<Integer> shown = idSet(q.s("fmids"));
			List<JSONObject> rel = st.find("relations", x -> x.getIntValue("umid") == viewer && State.following(x)
					&& !shown.contains(x.getIntValue("fmid")) && st.teacher(x.getIntValue("fmid")) != null
					&& (edu == 0 || st.teacher(x.getIntValue("fmid")).getIntValue("education") == edu));
			rel.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("flower_time"))
					.thenComparingLong(x -> x.getLongValue("attention_time")).reversed());
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject x : page(rel, 0, q.i("pageSize") > 0 ? q.i("pageSize") : 15)) {
				list.add(st.teacherJson(st.teacher(x.getIntValue("fmid")), viewer));
			}
			return json(arr(list));
		}
		case "addAttention":
		case "cancelAttention":
			t = st.teacher(q.i("fmid"));
			if (t != null && st.user(viewer) != null && viewer != q.i("fmid")) {
				r = st.relationOrNew(viewer, q.i("fmid"));
				if ("addAttention".equals(name)) {
					st.follow(r);
				} else {
					r.put("attention", 0);
				}
			}
			return String.valueOf(st.attentionNum(q.i("fmid")));
		case "getMyAttentionPage": {
			// The teacher's fans, newest first.
			int fmid = q.i("mid");
			List<JSONObject> rel = st.find("relations", x -> x.getIntValue("fmid") == fmid && State.following(x)
					&& st.user(x.getIntValue("umid")) != null);
			rel.sort(newest("attention_time"));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject x : rel) {
				JSONObject u = st.user(x.getIntValue("umid"));
				out.add(o("mid", u.getIntValue("mid"), "msId", x.getIntValue("id"), "tname", st.displayName(u),
						"nickname", st.displayName(u), "loginName", u.getString("loginName"), "mmobile", str(u, "phone"),
						"phtoPath", str(u, "photoPath"), "school", str(u, "school"), "grade", u.getIntValue("gradeId"),
						"subject", str(u, "subjectId"), "mtype", u.getIntValue("type"),
						"createTime", dateTime(x.getLongValue("attention_time"))));
			}
			return pageOffset(out, q);
		}
		case "getStudentAndAssistant": {
			t = st.teacher(q.i("fmid"));
			if (t == null) {
				return "{}";
			}
			JSONObject out = o();
			if (t.getJSONObject("assistant") != null) {
				out.put("assistant", t.getJSONObject("assistant"));
			}
			out.put("student", t.getJSONArray("students") == null ? new JSONArray() : t.getJSONArray("students"));
			return json(out);
		}
		case "getTeacherData": {
			int fmid = q.i("fmid");
			JSONArray vcr = new JSONArray(), videos = new JSONArray(), pics = new JSONArray();
			int praised = 0;
			for (JSONObject m : st.find("showcase", m -> m.getIntValue("fmid") == fmid)) {
				JSONObject j = pick(o(), m, "rid", "rname", "vedioDescription", "playCount", "praiseCount", "vpic", "path");
				int rid = m.getIntValue("rid");
				j.put("hasPraise", st.first("showPraises", x -> x.getIntValue("rid") == rid && x.getIntValue("umid") == viewer) != null ? 1 : 0);
				String kind = m.getString("kind");
				if ("vcr".equals(kind)) {
					vcr.add(j);
					praised = j.getIntValue("hasPraise");
				} else {
					("pic".equals(kind) ? pics : videos).add(j);
				}
			}
			return json(o("vcr", vcr, "vedioList", videos, "picList", pics, "hasPraise", praised));
		}
		case "addPraise": {
			JSONObject m = st.byInt("showcase", "rid", q.i("rid"));
			if (m == null) {
				return "0";
			}
			if (st.first("showPraises", x -> x.getIntValue("rid") == q.i("rid") && x.getIntValue("umid") == viewer) == null) {
				st.add("showPraises", o("rid", q.i("rid"), "umid", viewer));
				m.put("praiseCount", m.getIntValue("praiseCount") + 1);
			}
			return String.valueOf(m.getIntValue("praiseCount"));
		}
		case "updateVedioPlayCount": {
			JSONObject m = st.byInt("showcase", "rid", q.i("id"));
			if (m == null) {
				return "0";
			}
			m.put("playCount", m.getIntValue("playCount") + 1);
			return String.valueOf(m.getIntValue("playCount"));
		}
		case "getTeacIdByasId": {
			JSONObject u = st.user(q.i("assistantId"));
			return String.valueOf(u == null ? 0 : u.getIntValue("teacherId"));
		}
		case "changeCurrentEdu": {
			JSONObject u = st.user(viewer);
			int edu = q.i("currentEdu");
			if (u == null || edu < 1 || edu > 2) {
				return "failed";
			}
			u.put("currentEdu", edu);
			return "success";
		}
		case "getTeacherVo": {
			// Legacy screens read three shapes from this path; one object carries all of them.
			t = st.teacher(q.i("teacherMid"));
			if (t == null) {
				return "";
			}
			JSONObject info = teacherInfo(t, q.i("mid"));
			JSONObject out = info.clone();
			out.put("scale", st.attentionNum(t.getIntValue("mid")));
			out.put("briefInfo", str(t, "personal_info"));
			out.put("middleEduInfo", str(t, "personal_experience"));
			out.put("schoolHonorInfo", str(t, "glory"));
			out.put("success", "true");
			JSONObject data = info.clone();
			data.put("isAttention", State.following(st.relation(q.i("mid"), t.getIntValue("mid"))) ? 1 : 0);
			data.put("number", st.attentionNum(t.getIntValue("mid")));
			out.put("data", data);
			return json(out);
		}
		case "getFamousTeacherAssistant": {
			t = st.teacher(q.i("teacherMid"));
			JSONObject a = t == null ? null : t.getJSONObject("assistant");
			if (a == null) {
				return "null";
			}
			JSONObject out = a.clone();
			out.put("success", "true");
			out.put("data", new JSONArray(List.of(a)));
			return json(out);
		}
		case "quesFamousStudent": {
			t = st.teacher(q.i("teacherMid"));
			JSONArray s = t == null || t.getJSONArray("students") == null ? new JSONArray() : t.getJSONArray("students");
			return q.host.startsWith("app.example") ? json(o("success", "true", "data", s)) : json(s);
		}
		case "queryTidsApi": {
			List<JSONObject> list = new ArrayList<>();
			for (int id : idSet(q.s("tids"))) {
				if (st.teacher(id) != null) {
					list.add(teacherInfo(st.teacher(id), q.i("mid")));
				}
			}
			return json(arr(list));
		}
		case "getTeacherVoRefund": {
			t = st.teacher(q.i("teacherMid"));
			r = st.relation(q.i("mid"), q.i("teacherMid"));
			if (t == null || r == null || r.getLongValue("paidEnd") <= now()) {
				// Nothing to refund: an empty body, which the app passes over.
				return "";
			}
			JSONObject ord = st.order(r.getString("paidOrder"));
			JSONObject out = teacherInfo(t, q.i("mid"));
			out.put("startTime", date(ord == null ? r.getLongValue("attention_time") : ord.getLongValue("payTime")));
			out.put("endTime", date(r.getLongValue("paidEnd")));
			out.put("detailType", r.getIntValue("paymentId"));
			out.put("price", ord == null ? 0f : ord.getFloatValue("payPrice"));
			out.put("sdCode", ord == null ? "" : ord.getString("orderNo"));
			out.put("sdId", ord == null ? 0 : ord.getIntValue("id"));
			return json(out);
		}
		default:
			return null;
		}
	}

	/** The FamousTeacherInfo object (legacy screens) for a teacher and a viewer. */
	JSONObject teacherInfo(JSONObject t, int viewer) {
		JSONObject r = st.relation(viewer, t.getIntValue("mid"));
		boolean paid = r != null && r.getLongValue("paidEnd") > now();
		// status 1: a paid follow is running. myServicesStatus 1: a time rule holds it: the running paid
		// follow began over 7 days ago (no cancelling it), or a cancel (msRefund, which ends the paid
		// period then) came within the last 3 months (no following again). AttentionCallBack reads the pair.
		JSONObject ord = paid ? st.order(r.getString("paidOrder")) : null;
		boolean settled = paid && now() - (ord == null ? r.getLongValue("attention_time") : ord.getLongValue("payTime")) > 7 * DAY;
		boolean waiting = !paid && r != null && r.getIntValue("isCancel") == 1 && now() - r.getLongValue("paidEnd") < 3 * 30 * DAY;
		return o("mid", t.getIntValue("mid"), "tname", st.displayName(t), "photoPath", str(t, "photoPath"),
				"school", str(t, "school"), "bussiness", str(t, "bussiness"), "mtype", t.getIntValue("type"),
				"subject", str(t, "subjectId"), "status", paid ? 1 : 0, "myServicesStatus", settled || waiting ? 1 : 0,
				"isCancel", r == null ? 0 : r.getIntValue("isCancel"), "attentionNum", st.attentionNum(t.getIntValue("mid")),
				"isAttention", State.following(r) ? 1 : 0, "personalInfo", str(t, "personal_info"),
				"glory", str(t, "glory"), "settledDate", str(t, "settled_date"));
	}

	/* ================= D: videos, collections ================= */

	String videos(String name, Req q) {
		int viewer = q.p.containsKey("umid") ? q.i("umid") : q.i("mid");
		JSONObject v;
		switch (name) {
		case "fAllSchoolbookBySE":
		case "getFamousSchoolbookList": {
			List<JSONObject> books;
			if ("fAllSchoolbookBySE".equals(name)) {
				books = st.find("schoolbooks", b -> q.s("subject").equalsIgnoreCase(b.getString("subject"))
						&& b.getIntValue("education") == q.i("educational"));
			} else {
				int fmid = q.i("fmid");
				Set<Integer> ids = new HashSet<>();
				for (JSONObject x : st.find("videos", x -> x.getIntValue("mid") == fmid)) {
					ids.add(x.getIntValue("source") == 1 ? x.getIntValue("schoolbook_id") : 0);
				}
				books = st.find("schoolbooks", b -> ids.contains(b.getIntValue("schoolbook_id")));
				if (ids.contains(0)) {
					books.add(o("schoolbook_id", 0, "schoolbook_name", "我的专题", "isDefault", 0));
				}
			}
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject b : books) {
				list.add(o("id", b.getIntValue("schoolbook_id"), "schoolbook_id", b.getIntValue("schoolbook_id"),
						"schoolbook_name", b.getString("schoolbook_name"), "isDefault", b.getIntValue("isDefault")));
			}
			return json(arr(list));
		}
		case "getSpecialBySchoolbook": {
			int book = q.i("schoolbookId");
			JSONArray[] layers = { new JSONArray(), new JSONArray(), new JSONArray() };
			for (JSONObject s : st.find("specials", s -> s.getIntValue("schoolbook_id") == book)) {
				layers[s.getIntValue("layer") - 1].add(pick(o(), s, "id", "name", "parent_id", "layer"));
			}
			return layers[0].isEmpty() ? "{}" : json(o("firstLayer", layers[0], "secondLayer", layers[1], "thirdLayer", layers[2]));
		}
		case "getSpecialList": {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject s : st.find("ownSpecials", s -> s.getIntValue("fmid") == q.i("fmid"))) {
				list.add(pick(o(), s, "id", "name"));
			}
			return json(arr(list));
		}
		case "getNVListForA": {
			int fmid = q.i("fmid"), book = q.i("bookId");
			List<JSONObject> list = teacherVideos(fmid, viewer, viewer == fmid, x -> book == 0 ? x.getIntValue("source") == 0
					: x.getIntValue("source") == 1 && x.getIntValue("schoolbook_id") == book);
			return json(arr(page(list, 0, 10)));
		}
		case "getVideoListBySpecialId":
		case "getVideoListBySpecialIdForStudent": {
			int special = q.i("specialId"), source = q.i("source");
			boolean own = "getVideoListBySpecialId".equals(name) && viewer == q.i("fmid");
			List<Integer> ids = st.subtree(special);
			return pageSum(teacherVideos(q.i("fmid"), viewer, own, x -> special == 0
					|| (x.getIntValue("source") == source && ids.contains(x.getIntValue("special_id")))), q);
		}
		case "fVideoBySpecialIdForPhone": {
			List<JSONObject> found;
			if (q.p.containsKey("title")) {
				String key = q.s("title").trim();
				found = st.find("videos", x -> st.listed(x) && !key.isEmpty() && str(x, "title").contains(key)
						&& (q.i("edu") == 0 || st.edu(x) == q.i("edu")));
			} else {
				List<Integer> ids = st.subtree(q.i("specialId"));
				found = st.find("videos", x -> st.listed(x) && x.getIntValue("source") == 1
						&& x.getIntValue("schoolbook_id") == q.i("schoolBookId") && ids.contains(x.getIntValue("special_id")));
			}
			found.sort(Comparator.comparingLong((JSONObject x) -> State.parseTime(x.getString("publish_time"))).reversed());
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject x : found) {
				out.add(st.videoTeacherJson(x, viewer));
			}
			return pageSum(out, q);
		}
		case "fVideoByTitle": {
			String key = q.s("title").trim();
			List<JSONObject> out = new ArrayList<>();
			Set<String> titles = new HashSet<>();
			for (JSONObject x : st.find("videos", x -> st.listed(x) && !key.isEmpty() && str(x, "title").contains(key)
					&& (q.i("edu") == 0 || st.edu(x) == q.i("edu")))) {
				if (titles.add(x.getString("title"))) {
					out.add(o("id", x.getIntValue("vedio_id"), "videoId", x.getIntValue("vedio_id"),
							"title", x.getString("title"), "umid", x.getIntValue("mid")));
				}
			}
			return json(arr(page(out, 0, q.i("pageSize") > 0 ? q.i("pageSize") : 10)));
		}
		case "getHotVideo": {
			Set<Integer> shown = idSet(q.s("fmids"));
			int edu = q.i("currentEdu");
			List<JSONObject> all = st.find("videos", x -> st.listed(x) && !shown.contains(x.getIntValue("mid"))
					&& (edu == 0 || st.edu(x) == edu));
			all.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("playcount")).reversed());
			List<JSONObject> out = new ArrayList<>();
			Set<Integer> teachers = new HashSet<>();
			for (JSONObject x : all) {
				// The app pages by excluding teachers already shown, so each teacher appears once.
				if (teachers.add(x.getIntValue("mid")) && out.size() < 10) {
					JSONObject j = st.videoJson(x, viewer);
					j.put("famousteacher", json(st.teacherJson(st.teacher(x.getIntValue("mid")), viewer)));
					out.add(j);
				}
			}
			return json(arr(out));
		}
		case "getMyVideoList": {
			List<JSONObject> cols = st.find("collections", c -> c.getIntValue("umid") == viewer && c.getIntValue("source") == 7);
			cols.sort(newest("collectTime"));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject c : cols) {
				v = st.video(c.getIntValue("paperId"));
				JSONObject j = v == null ? o("vedio_id", c.getIntValue("paperId"), "title", "", "status", 0,
						"subject", str(c, "subjectId")) : st.videoJson(v, viewer);
				j.put("collecttime", String.valueOf(c.getLongValue("collectTime")));
				out.add(j);
			}
			return pageSum(out, q);
		}
		case "getVideoAndExerciseById": {
			v = st.video(q.i("vedioId"));
			if (v == null || (v.getIntValue("status") == 0 && v.getIntValue("mid") != viewer)) {
				return "[]";
			}
			List<JSONObject> ex = new ArrayList<>();
			for (JSONObject e : st.find("exercises", e -> e.getIntValue("vedio_id") == q.i("vedioId"))) {
				ex.add(pick(o(), e, "id", "filePath", "fileName"));
			}
			return json(o("vedio", new JSONArray(List.of(st.videoJson(v, viewer))), "exercise", arr(ex)));
		}
		case "addPraiseVideo":
		case "addSupportVideo": {
			boolean praise = "addPraiseVideo".equals(name);
			v = st.video(q.i("videoId"));
			String table = praise ? "praises" : "supports";
			if (v == null || st.user(viewer) == null || st.has(table, viewer, "vedio_id", q.i("videoId"))) {
				return "0";
			}
			st.add(table, o("umid", viewer, "vedio_id", q.i("videoId"), "time", now()));
			String count = praise ? "praisecount" : "supportcount";
			v.put(count, v.getIntValue(count) + 1);
			return "1";
		}
		case "addCountNum":
			if (q.i("flag") == 2) {
				JSONObject e = st.byInt("exercises", "id", q.i("demoId"));
				if (e == null) {
					return "0";
				}
				e.put("downloads", e.getIntValue("downloads") + 1);
				return "1";
			}
			v = st.video(q.i("demoId"));
			if (v == null) {
				return "0";
			}
			v.put("playcount", v.getIntValue("playcount") + 1);
			return "1";
		case "addFreeplayVideo": {
			int fmid = q.i("fmid");
			JSONObject c = st.first("freePlays", x -> x.getIntValue("umid") == viewer && x.getIntValue("fmid") == fmid);
			if (c == null) {
				c = st.add("freePlays", o("umid", viewer, "fmid", fmid, "count", 0));
			}
			c.put("count", c.getIntValue("count") + 1);
			return String.valueOf(c.getIntValue("count"));
		}
		case "paperId":
		case "removecoll": {
			int paper = q.i("paperId"), source = q.i("source");
			JSONObject c = st.collection(viewer, source, paper);
			boolean exists = source == 7 ? st.video(paper) != null : st.byInt("zhijin", "disabuseId", paper) != null;
			int result;
			if ("paperId".equals(name)) {
				result = c != null || !exists || st.user(viewer) == null ? 1 : 0;
				if (result == 0) {
					st.add("collections", o("umid", viewer, "source", source, "paperId", paper,
							"subjectId", q.s("subjectId"), "collectTime", now()));
				}
			} else {
				result = c == null ? 1 : 0;
				st.t.get("collections").remove(c);
			}
			// The legacy ZhiJin collect screen on service.example reads {"successKey":n}. The old ZhiJin
			// detail (ZhiJinDetailActivity) on app.example reads {"success":bool}; the one other source-6
			// caller there, the collection list, sends the same removecoll but only for a post gone (status
			// 0) and reads the bare number, so a shown post tells the detail screen's call apart.
			JSONObject post = st.byInt("zhijin", "disabuseId", paper);
			if (q.host.startsWith("app.example") && source == 6
					&& ("paperId".equals(name) || post != null && post.getIntValue("status") != 0)) {
				return json(o("success", result == 0));
			}
			return q.host.startsWith("service.example") ? json(o("successKey", result)) : String.valueOf(result);
		}
		default:
			return null;
		}
	}

	/**
	 * A teacher's videos for the viewer, newest first; unpublished ones too (students urge them in the
	 * classroom), deleted ones only when hidden is allowed.
	 */
	List<JSONObject> teacherVideos(int fmid, int viewer, boolean hidden, java.util.function.Predicate<JSONObject> p) {
		List<JSONObject> list = st.find("videos", x -> x.getIntValue("mid") == fmid && (hidden || x.getIntValue("status") != 0)
				&& p.test(x));
		list.sort(Comparator.comparingLong((JSONObject x) -> State.parseTime(x.getString("publish_time"))).reversed());
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject x : list) {
			out.add(st.videoJson(x, viewer));
		}
		return out;
	}

	/* ================= E, F: comments and ZhiJin ================= */

	String comments(String name, Req q) {
		switch (name) {
		case "getCommentList": {
			List<JSONObject> rows = st.find("comments", c -> c.getIntValue("type") == q.i("type")
					&& c.getIntValue("parentId") == q.i("parentId"));
			rows.sort(newest("create_time").thenComparing(Comparator.comparingInt((JSONObject c) -> c.getIntValue("id")).reversed()));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject c : rows) {
				out.add(st.commentJson(c));
			}
			return pageSum(out, q);
		}
		case "addComment": {
			int type = q.i("type"), parent = q.i("parentId");
			boolean exists = type == 1 ? st.video(parent) != null : st.byInt("zhijin", "disabuseId", parent) != null;
			if (st.user(q.i("umid")) == null || q.s("content").trim().isEmpty() || !exists) {
				return "[]";
			}
			JSONObject c = st.add("comments", o("id", st.nextId(), "type", type, "parentId", parent,
					"umid", q.i("umid"), "content", q.s("content"), "create_time", now()));
			return json(new JSONArray(List.of(st.commentJson(c))));
		}
		case "deleteComment": {
			JSONObject c = st.byInt("comments", "id", q.i("commentId"));
			return st.t.get("comments").remove(c) ? "1" : "0";
		}
		case "responseSolvingList": {
			int viewer = q.i("umid");
			List<JSONObject> rows = st.find("zhijin", z -> z.getIntValue("mid") == q.i("fmid"));
			rows.sort(Comparator.comparingLong((JSONObject z) -> State.parseTime(z.getString("publishTime")))
					.thenComparingInt(z -> z.getIntValue("disabuseId")).reversed());
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject z : rows) {
				out.add(st.zhijinJson(z, viewer));
			}
			return pageSum(out, q);
		}
		case "responseMySolvingList": {
			int viewer = q.i("umid");
			List<JSONObject> cols = st.find("collections", c -> c.getIntValue("umid") == viewer && c.getIntValue("source") == 6
					&& st.byInt("zhijin", "disabuseId", c.getIntValue("paperId")) != null);
			cols.sort(newest("collectTime"));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject c : cols) {
				out.add(st.zhijinJson(st.byInt("zhijin", "disabuseId", c.getIntValue("paperId")), viewer));
			}
			return pageSum(out, q);
		}
		case "phoneaddsolv": {
			JSONObject t = st.teacher(q.i("mid")), author = st.user(q.i("umid"));
			// Only the teacher or the teacher's assistant publishes on the teacher's page.
			if (t == null || author == null || q.s("title").trim().isEmpty() || q.s("content").trim().isEmpty()
					|| (q.i("umid") != q.i("mid") && author.getIntValue("teacherId") != q.i("mid"))) {
				return "[]";
			}
			JSONObject z = st.add("zhijin", o("disabuseId", st.nextId(), "mid", q.i("mid"), "umid", q.i("umid"),
					"title", q.s("title"), "content", q.s("content"), "publishTime", State.fmt(now(), "yyyy-MM-dd HH:mm"),
					"subject", str(t, "subjectId"), "status", 1));
			return json(new JSONArray(List.of(st.zhijinJson(z, q.i("umid")))));
		}
		case "responseAllSolvingBySolvingIds": {
			JSONObject r = st.relation(q.i("mid"), q.i("famousId"));
			int status = State.unlocked(r) ? 1 : State.following(r) ? 2 : 9;
			JSONArray data = new JSONArray();
			for (int id : idSet(q.s("solvingIds"))) {
				if (st.byInt("zhijin", "disabuseId", id) != null) {
					data.add(o("status", status));
				}
			}
			return json(o("success", true, "data", data, "successKey", 0,
					"datas", o("status", new JSONArray(List.of(o("getStatusForThis", status))))));
		}
		default:
			return null;
		}
	}

	/* ================= G: courseware ================= */

	String courses(String name, Req q) {
		switch (name) {
		case "getSpecialList": {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject s : st.find("courseSpecials", s -> s.getIntValue("fmid") == q.i("fmid"))) {
				out.add(pick(o(), s, "id", "name"));
			}
			return json(arr(out));
		}
		case "getCourseList": {
			int special = q.i("specialId");
			List<JSONObject> rows = st.find("courses", c -> c.getIntValue("fmid") == q.i("fmid")
					&& (special == 0 || c.getIntValue("specialId") == special));
			rows.sort(Comparator.comparingLong((JSONObject c) -> State.parseTime(c.getString("publishTime"))).reversed());
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject c : rows) {
				JSONObject j = o("courseId", c.getIntValue("courseId"), "id", c.getIntValue("courseId"),
						"mid", c.getIntValue("fmid"));
				out.add(pick(j, c, "title", "publishTime", "downTimes", "courseType", "coursePath", "content", "status",
						"isNew", "informationClass"));
			}
			return pageSum(out, q);
		}
		case "course": {
			JSONObject c = st.byInt("courses", "courseId", q.i("courseId"));
			if (c == null) {
				return "1";
			}
			c.put("downTimes", c.getIntValue("downTimes") + 1);
			return "0";
		}
		default:
			return null;
		}
	}

	/* ================= H: question sets (legacy screens) ================= */

	String questions(String name, Req q) {
		switch (name) {
		case "phonespecial": {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject s : st.find("ownSpecials", s -> s.getIntValue("fmid") == q.i("teacherId"))) {
				out.add(o("specialId", s.getIntValue("id"), "sepcialName", s.getString("name"),
						"subject", str(s, "subject"), "teacherId", q.i("teacherId")));
			}
			return json(arr(out));
		}
		case "phonepaper": {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject p : st.find("papers", p -> p.getIntValue("specialId") == q.i("specialId")
					&& str(p, "subject").equals(q.s("subject")))) {
				out.add(pick(o(), p, "paperId", "paperName", "specialId", "publishTime"));
			}
			return json(arr(out));
		}
		case "phonequesbp": {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject x : st.find("questions", x -> x.getIntValue("paperId") == q.i("paperId"))) {
				out.add(pick(o(), x, "quesId", "isAnswer", "vedioPath"));
			}
			return json(arr(out));
		}
		case "phonequesinfo": {
			Set<Integer> ids = idSet(q.s("quesIds"));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject x : st.find("questions", x -> ids.contains(x.getIntValue("quesId")))) {
				JSONObject j = x.clone();
				j.remove("subIds");
				out.add(j);
			}
			return json(arr(out));
		}
		case "subids": {
			JSONObject x = st.byInt("questions", "quesId", q.i("quesId"));
			// A compact int array: the app strips the brackets and splits on ",".
			return x == null || x.getJSONArray("subIds") == null ? "[]" : x.getJSONArray("subIds").toJSONString().replace(" ", "");
		}
		case "sublistbd": {
			Set<Integer> ids = idSet(q.s("subQuesIds"));
			return json(arr(st.find("subQuestions", x -> ids.contains(x.getIntValue("subQuesId")))));
		}
		case "getAnswerAndDetails":
			return json(arr(st.find("answers", x -> x.getIntValue("quesId") == q.i("quesId"))));
		default:
			return null;
		}
	}

	/* ================= I, J: flowers, coins, purchases, orders ================= */

	String account(String name, Req q) {
		int mid = q.i("mid");
		JSONObject u = st.user(mid);
		JSONObject price = st.config.getJSONObject("prices");
		switch (name) {
		case "getAccountLevel":
			return users(name, q);
		case "getMyAttentionPage":
			return teachers(name, q);
		case "getFlowerPrice":
			return json(price);
		case "buyFlowersForAndroid": {
			int n = q.i("sum"), cost = n * price.getIntValue("HtbPrice");
			if (u == null || n <= 0 || u.getIntValue("coins") < cost) {
				return "{}";
			}
			u.put("coins", u.getIntValue("coins") - cost);
			u.put("flowers", u.getIntValue("flowers") + n);
			st.add("flowerBuys", o("id", st.nextId(), "mid", mid, "time", now(), "flowerNum", n, "paymentId", 2,
					"payPrice", 0f, "realPrice", 0f, "accountPrice", cost));
			return json(o("flowerNum", u.getIntValue("flowers"), "accountSum", u.getIntValue("coins")));
		}
		case "getFlowersForAndroid":
			return String.valueOf(u == null ? 0 : u.getIntValue("flowers"));
		case "sendFlowersForAndroid": {
			int n = q.i("flowernum");
			JSONObject t = st.teacher(q.i("entityid"));
			if (u == null || t == null || n <= 0 || u.getIntValue("flowers") < n) {
				return "{}";
			}
			long now = now();
			u.put("flowers", u.getIntValue("flowers") - n);
			t.put("flower_num", t.getIntValue("flower_num") + n);
			JSONObject r = st.relationOrNew(mid, t.getIntValue("mid"));
			st.follow(r);
			r.put("flower_time", now);
			long end = Math.max(now, r.getLongValue("flowerEnd")) + n * 30 * DAY;
			r.put("flowerEnd", end);
			st.add("flowerSends", o("id", st.nextId(), "mid", mid, "entityId", t.getIntValue("mid"), "flowerNum", n,
					"payTime", now, "startTime", now, "endTime", end));
			return json(o("stage", "1", "toTime", date(end),
					"att_num", st.attentionNum(t.getIntValue("mid")), "flower_num", t.getIntValue("flower_num"),
					"payTime", date(end)));
		}
		case "getMyBuyGiftPage": {
			List<JSONObject> rows = st.find("flowerBuys", b -> b.getIntValue("mid") == mid);
			rows.sort(newest("time"));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject b : rows) {
				out.add(pick(o("creat_time", dateTime(b.getLongValue("time")), "payTime", dateTime(b.getLongValue("time")),
						"buyType", 2, "originType", 1), b, "mid", "flowerNum", "paymentId", "payPrice", "realPrice", "accountPrice"));
			}
			return pageOffset(out, q);
		}
		case "getMySendGiftPage": {
			List<JSONObject> rows = st.find("flowerSends", b -> b.getIntValue("mid") == mid);
			rows.sort(newest("payTime"));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject b : rows) {
				JSONObject t = st.user(b.getIntValue("entityId"));
				out.add(o("entityId", b.getIntValue("entityId"), "mid", mid, "tName", t == null ? "" : st.displayName(t),
						"subject", t == null ? "" : str(t, "subjectId"), "phtoPath", t == null ? "" : str(t, "photoPath"),
						"flowerNum", b.getIntValue("flowerNum"), "payTime", dateTime(b.getLongValue("payTime")),
						"startTime", dateTime(b.getLongValue("startTime")), "endTime", dateTime(b.getLongValue("endTime")),
						"status", b.getLongValue("endTime") > now() ? 1 : 9));
			}
			return pageOffset(out, q);
		}
		case "getAccount":
			return u == null ? "{}" : json(o("accountId", mid, "accountSum", u.getIntValue("coins"), "mid", mid,
					"remark", "", "status", 0));
		case "getHtbRmbRatio":
			return String.valueOf(price.getIntValue("htbRmbRatio"));
		case "getTeachPrice":
			return price.getString("teachPrice");
		case "getTeachAccountPrice":
			return String.valueOf(price.getIntValue("teachAccountPrice"));
		case "createSjKjOrderHTB":
		case "createSjWyOrderHTB": {
			int coins = q.i("accountPrice");
			if (u == null || coins <= 0) {
				return "createSjWyOrderHTB".equals(name) ? page("无效的充值订单") : "null";
			}
			JSONObject ord = st.newOrder("coins", "HTB", mid);
			ord.putAll(o("accountPrice", coins, "payPrice", (float) q.d("payPrice"), "realPrice", (float) q.d("realPrice"),
					"ruleId", q.i("ruleId"), "paymentId", "createSjWyOrderHTB".equals(name) ? 2 : 3,
					"description", "充值" + coins + "好题币"));
			return "createSjWyOrderHTB".equals(name) ? checkout(ord) : json(orderJson(ord, u));
		}
		case "getLastAccountDetail":
		case "getLateServiceDetail": {
			String kind = "getLastAccountDetail".equals(name) ? "coins" : "follow";
			JSONObject last = null;
			for (JSONObject ord : st.find("orders", x -> x.getIntValue("mid") == mid && kind.equals(x.getString("kind"))
					&& (!q.p.containsKey("entityId") || x.getIntValue("entityId") == q.i("entityId")))) {
				last = ord;
			}
			return last == null ? "{}" : json(tradeDetail(last));
		}
		case "createSjKjOrderFlower": {
			int n = q.i("flowernum");
			if (u == null || n <= 0) {
				return "{}";
			}
			JSONObject ord = st.newOrder("flowers", "FL", mid);
			ord.putAll(o("flowerNum", n, "payPrice", (float) q.d("payPrice"), "realPrice", (float) q.d("realPrice"),
					"ruleId", q.i("ruleId"), "paymentId", 3, "description", "购买" + n + "束鲜花"));
			return json(orderJson(ord, u));
		}
		case "buyWkForAndroid": {
			JSONObject v = st.video(q.i("vedioId"));
			int cost = price.getIntValue("WkHtbPrice");
			if (u == null) {
				return "{\"error\":\"用户不存在\"}";
			}
			if (v == null || !State.visible(v)) {
				return "{\"error\":\"视频不存在\"}";
			}
			if (u.getIntValue("coins") < cost) {
				return "{\"error\":\"好题币不足\"}";
			}
			u.put("coins", u.getIntValue("coins") - cost);
			long now = now();
			JSONObject p = st.add("purchases", o("id", st.nextId(), "umid", mid, "vedio_id", v.getIntValue("vedio_id"),
					"startTime", now, "endTime", now + 7 * DAY, "paymentId", 2, "payPrice", (float) cost, "tradeNo", ""));
			return json(o("StartTime", date(p.getLongValue("startTime")), "EndTime", date(p.getLongValue("endTime"))));
		}
		case "createSjKjOrderWk": {
			JSONObject v = st.video(q.i("vedioId"));
			if (u == null || v == null) {
				return "{}";
			}
			JSONObject ord = st.newOrder("lesson", "WK", mid);
			ord.putAll(o("vedioId", v.getIntValue("vedio_id"), "payPrice", (float) q.d("vedioPrice"),
					"realPrice", (float) q.d("vedioPrice"), "paymentId", q.i("paymentId"), "eventId", q.i("eventId"),
					"description", "购买微课《" + v.getString("title") + "》"));
			return json(orderJson(ord, u));
		}
		case "getbuyWkInfo": {
			JSONObject ord = st.order(q.s("tradNo"));
			if (ord == null || ord.getIntValue("mid") != mid || !"lesson".equals(ord.getString("kind"))) {
				return "{\"error\":\"请检查订单号\"}";
			}
			JSONObject p = st.first("purchases", x -> q.s("tradNo").equals(x.getString("tradeNo")));
			// Unpaid: the payment service has not confirmed the order, so there is nothing to show.
			return ord.getIntValue("status") != 1 || p == null ? "{}"
					: json(o("StartTime", date(p.getLongValue("startTime")), "EndTime", date(p.getLongValue("endTime"))));
		}
		case "buyMyWkListPage":
		case "buyMyWkPage": {
			boolean list = "buyMyWkListPage".equals(name);
			int edu = q.i("currentEdu");
			List<JSONObject> rows = st.find("purchases", p -> p.getIntValue("umid") == mid && st.video(p.getIntValue("vedio_id")) != null
					&& (!list || q.i("isOverDue") != 0 || p.getLongValue("endTime") > now())
					&& (!list || edu == 0 || st.edu(st.video(p.getIntValue("vedio_id"))) == edu));
			rows.sort(newest("startTime"));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject p : rows) {
				JSONObject v = st.video(p.getIntValue("vedio_id"));
				JSONObject t = st.user(v.getIntValue("mid"));
				boolean valid = p.getLongValue("endTime") > now();
				if (list) {
					JSONObject j = st.videoTeacherJson(v, mid);
					j.put("status", valid ? 1 : 0);
					j.put("endTime", dateTime(p.getLongValue("endTime")));
					j.put("source", v.getIntValue("source"));
					j.put("settled_date", str(t, "settled_date"));
					out.add(j);
				} else {
					out.add(o("mid", mid, "entityId", v.getIntValue("mid"), "vedioId", v.getIntValue("vedio_id"),
							"endTime", dateTime(p.getLongValue("endTime")), "payTime", dateTime(p.getLongValue("startTime")),
							"tName", t == null ? "" : st.displayName(t), "status", valid ? 1 : 9,
							"paymentId", p.getIntValue("paymentId"), "payPrice", p.getFloatValue("payPrice"),
							"wkName", str(v, "title")));
				}
			}
			return pageOffset(out, q);
		}
		case "createMsOrderKj":
		case "createMsOrderWy": {
			JSONObject t = st.teacher(q.i("entityId"));
			if (u == null || t == null || q.i("month") <= 0) {
				return "createMsOrderWy".equals(name) ? page("无效的订单") : "{}";
			}
			JSONObject ord = st.newOrder("follow", "MS", mid);
			ord.putAll(o("entityId", q.i("entityId"), "month", q.i("month"), "payPrice", (float) q.d("payPrice"),
					"paymentId", q.i("paymentId"), "eventId", q.i("eventId"), "description", q.s("description"),
					"startTime", q.s("startTime")));
			return "createMsOrderWy".equals(name) ? checkout(ord) : json(orderJson(ord, u));
		}
		case "createMsOrderHTB": {
			JSONObject t = st.teacher(q.i("entityId"));
			int cost = q.i("accountPrice");
			if (u == null || t == null || q.i("month") <= 0 || cost < q.i("month") * price.getIntValue("teachAccountPrice")) {
				return "1";
			}
			if (u.getIntValue("coins") < cost) {
				return "2";
			}
			u.put("coins", u.getIntValue("coins") - cost);
			// An order like an online one, paid at once with the coins (4): it follows and extends the period.
			JSONObject ord = st.newOrder("follow", "MS", mid);
			ord.putAll(o("entityId", t.getIntValue("mid"), "month", q.i("month"), "payPrice", (float) cost,
					"accountPrice", cost, "paymentId", 4, "eventId", 1, "description", q.s("description"),
					"startTime", q.s("startTime")));
			st.markOrderPaid(ord.getString("orderNo"));
			return "0";
		}
		case "msRefund": {
			JSONObject r = st.relation(mid, q.i("tid"));
			if (r == null || r.getLongValue("paidEnd") <= now()) {
				return "";
			}
			r.put("paidEnd", now());
			r.put("isCancel", 1);
			return json(o("paymentId", String.valueOf(r.getIntValue("paymentId"))));
		}
		case "getServicesDetailList": {
			JSONObject r = st.relation(mid, q.i("tid"));
			boolean paid = r != null && r.getLongValue("paidEnd") > now();
			if (q.host.startsWith("service.example")) {
				// the subscription's status as AttentionDetailActivity reads it: 1 running, 3 cancelled, 9 ended or none
				return json(o("successKey", 2, "data", o("status", paid ? 1 : r != null && r.getIntValue("isCancel") == 1 ? 3 : 9)));
			}
			JSONArray data = new JSONArray();
			for (JSONObject ord : st.find("orders", x -> x.getIntValue("mid") == mid && "follow".equals(x.getString("kind"))
					&& (!q.p.containsKey("tid") || x.getIntValue("entityId") == q.i("tid")) && x.getIntValue("status") == 1)) {
				data.add(tradeDetail(ord));
			}
			return json(o("success", true, "data", data));
		}
		default:
			return null;
		}
	}

	JSONObject orderJson(JSONObject ord, JSONObject u) {
		JSONObject j = o("adCode", ord.getString("orderNo"), "sdCode", ord.getString("orderNo"),
				"tradeNo", ord.getString("orderNo"), "adId", ord.getIntValue("id"), "sdId", ord.getIntValue("id"),
				"mid", ord.getIntValue("mid"), "mName", st.displayName(u), "status", ord.getIntValue("status"),
				"createTime", dateTime(ord.getLongValue("createTime")), "price", ord.getFloatValue("payPrice"));
		return pick(j, ord, "description", "payPrice", "realPrice", "accountPrice", "paymentId", "ruleId", "entityId",
				"eventId", "startTime");
	}

	JSONObject tradeDetail(JSONObject ord) {
		JSONObject t = st.user(ord.getIntValue("entityId"));
		// The follow's period the order paid for, cut short where the follow's paid period ended
		// sooner (a refund); an unpaid order shows the period it would buy.
		JSONObject r = st.relation(ord.getIntValue("mid"), ord.getIntValue("entityId"));
		long paidEnd = r == null ? 0 : r.getLongValue("paidEnd");
		boolean paid = ord.getIntValue("status") == 1;
		long start = paid ? ord.getLongValue("periodStart") : Math.max(now(), paidEnd);
		long end = paid ? Math.min(ord.getLongValue("periodEnd"), Math.max(start, paidEnd))
				: start + ord.getIntValue("month") * 30 * DAY;
		// A paid follow's status as the subscription screens read it: 1 running, 3 cancelled (refunded), 9 ended.
		int status = !paid || !"follow".equals(ord.getString("kind")) ? ord.getIntValue("status")
				: end < ord.getLongValue("periodEnd") ? 3 : end <= now() ? 9 : 1;
		return o("id", ord.getIntValue("id"), "mid", ord.getIntValue("mid"), "status", status,
				"startTime", dateTime(start), "endTime", dateTime(end), "surplusDay", (int) Math.ceil((end - now()) / (double) DAY),
				"payTime", paid ? dateTime(ord.getLongValue("payTime")) : "",
				"payOrderId", ord.getString("orderNo"), "sdCode", ord.getString("orderNo"),
				// Paid with coins (4): the price is the coins, as the detail screen reads it with "好题币".
				"price", ord.getIntValue("paymentId") == 4 ? String.valueOf(ord.getIntValue("accountPrice"))
						: String.valueOf(ord.getFloatValue("payPrice")), "description", str(ord, "description"),
				"createTime", dateTime(ord.getLongValue("createTime")), "paymentId", ord.getIntValue("paymentId"),
				"detailType", ord.getIntValue("paymentId"), "accountPrice", ord.getIntValue("accountPrice"),
				"entityId", ord.getIntValue("entityId"), "month", ord.getIntValue("month"),
				"tName", t == null ? "" : st.displayName(t), "photoPath", t == null ? "" : str(t, "photoPath"),
				"school", t == null ? "" : str(t, "school"),
				// 1: 续费 may start from this record: it runs and is the follow's latest paid period.
				"userStatus", status == 1 && r != null && ord.getString("orderNo").equals(r.getString("paidOrder")) ? 1 : 0);
	}

	/** The web checkout page: it shows the order and leaves it unpaid. */
	static String checkout(JSONObject ord) {
		return page("订单 " + ord.getString("orderNo") + "：" + str(ord, "description") + "，金额 "
				+ ord.getFloatValue("payPrice") + " 元。等待支付（未支付）。");
	}

	static String page(String text) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>"
				+ text.replace("<", "&lt;") + "</p></body></html>";
	}

	/* ================= K, L: notices, renewal messages, feedback ================= */

	String messages(String name, Req q) {
		switch (name) {
		case "responseAllsp": {
			List<JSONObject> rows = st.find("notices", n -> n.getIntValue("publicPublishStatus") == 1);
			rows.sort(Comparator.comparing((JSONObject n) -> str(n, "publicDate")).reversed());
			int size = q.i("pageSize") > 0 ? q.i("pageSize") : 10;
			return json(arr(page(rows, q.i("pageNo") * size, size)));
		}
		case "getNeedRenewListForAndroid": {
			int mid = q.i("mid");
			long now = now();
			JSONArray out = new JSONArray();
			for (JSONObject r : st.find("relations", r -> r.getIntValue("umid") == mid)) {
				long end = Math.max(r.getLongValue("flowerEnd"), r.getLongValue("paidEnd"));
				JSONObject t = st.user(r.getIntValue("fmid"));
				// Periods ending within 7 days, each reported once.
				if (t != null && end > now && end - now < 7 * DAY && r.getLongValue("renewSent") != end) {
					r.put("renewSent", end);
					// The message is the member's own: the app lists the stored ones by its mid.
					out.add(o("id", r.getIntValue("id"), "mid", mid, "endTime", end,
							"attentionStr", "您对" + st.displayName(t) + "老师的辅导将于" + date(end) + "到期，请及时续订"));
				}
			}
			return json(o("time", String.valueOf(now), "resultList", out));
		}
		case "addFeedback":
			if (q.s("content").trim().isEmpty()) {
				return "failed";
			}
			st.add("feedback", pick(o("kind", "feedback", "time", now()), new JSONObject(new java.util.HashMap<>(q.p)),
					"content", "phone", "qq", "email", "osVersion", "phoneModel", "apkType", "apkVersion"));
			return "success";
		default:
			return null;
		}
	}
}
