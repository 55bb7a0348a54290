/*
 * Tests two study-code flows: login on StuNumLoginActivity, opened from LoginActivity, and binding
 * on the home screen's study-code tab. Both request an SMS code, read the issued code with
 * Backend.lastSmsCode and submit it; the outcome appears on ActivateResultActivity. relation looks
 * up Backend's relations table to check attention and paidEnd. A new phone goes through
 * ActivateCardActivity for a password and a grade, while a phone that already has an account skips
 * it, and networkDown cases show the failure screen.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.ActivateCardActivity;
import com.melnoro.msct.famousteachertitle.activity.ActivateResultActivity;
import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.StuNumLoginActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.pickview.WheelView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/** Log in with a study code (student number) and bind a study code from the home screen. */
public class StudyCodeTest extends AppTest {

	/** From the launcher to the study-code screen, with the SIM number the screen pre-fills. */
	private static StuNumLoginActivity openStudyCodeLogin(String sim) {
		LoginActivity login = follow(launch(), LoginActivity.class);
		// The SIM number is set after login is up but before the study-code screen opens, because
		// that screen fills in the phone field from it.
		shadowOf(login.getSystemService(TelephonyManager.class)).setLine1Number(sim);
		click(login, R.id.iv_student);
		return follow(login, StuNumLoginActivity.class);
	}

	/** Asks for the SMS code and types the one the server issued. */
	private static void requestAndTypeSmsCode(StuNumLoginActivity stu, String phone) {
		click(stu, R.id.iv_studeletenm);
		// The button shows the countdown only after the request has been accepted, and only then
		// is the issued code read.
		waitUntil("countdown", () -> text(stu, R.id.iv_studeletenm).endsWith("秒重新获取"));
		type(stu, R.id.et_stuchecknm, Backend.lastSmsCode(phone));
	}

	/**
	 * Scans every row; umid is the user's mid and fmid the teacher's. It returns null when no row
	 * matches both.
	 */
	private static JSONObject relation(int umid, int fmid) {
		for (Object o : JSON.parseArray(Backend.table("relations"))) {
			JSONObject r = (JSONObject) o;
			if (r.getIntValue("umid") == umid && r.getIntValue("fmid") == fmid) {
				return r;
			}
		}
		return null;
	}

	@Test
	public void studyCodeOnANewPhoneCreatesTheAccountAndOpensHome() {
		StuNumLoginActivity stu = openStudyCodeLogin("+8613812345678");
		// The +86 prefix is dropped from the pre-filled phone number.
		assertEquals("13812345678", text(stu, R.id.et_stuphone));
		type(stu, R.id.et_stuuserName, "STU001");
		requestAndTypeSmsCode(stu, "13812345678");
		click(stu, R.id.btn_stulogin);

		ActivateCardActivity card = follow(stu, ActivateCardActivity.class);
		assertEquals("以后可用手机号13812345678及密码登录", text(card, R.id.tv_phone));
		type(card, R.id.et_stupwd, "secret12");
		type(card, R.id.et_sturepwd, "secret13");
		click(card, R.id.btn_activate);
		// Passwords that differ stop the activation with a toast, and the screen stays open.
		waitForToast("密码不一致");
		type(card, R.id.et_sturepwd, "secret12");
		click(card, R.id.btn_activate);
		AlertDialog grades = (AlertDialog) ShadowDialog.getLatestDialog();
		((WheelView) grades.findViewById(R.id.mins)).setCurrentItem(2);
		grades.findViewById(R.id.tv_ok).performClick();

		ActivateResultActivity result = follow(card, ActivateResultActivity.class);
		assertEquals("激活成功！", text(result, R.id.tv_result));
		assertTrue(text(result, R.id.tv_reason).contains("半年内观看名师 赵敏"));
		click(result, R.id.btn_stulogin);
		MainActivity main = follow(result, MainActivity.class);
		// Activation makes the user follow the code's teacher, so home receives hasAttention true.
		assertTrue(main.getIntent().getBooleanExtra("hasAttention", false));

		List<User> stored = storedUsers();
		assertEquals(1, stored.size());
		User user = stored.get(0);
		// The new account's login name is "#p" followed by the phone number.
		assertEquals("#p13812345678", user.getLoginName());
		assertEquals(6, user.getGradeId());
		// paidEnd lies in the future, so paid viewing of the teacher is open.
		assertTrue(relation(user.getMid(), 2003).getLongValue("paidEnd") > System.currentTimeMillis());
	}

	@Test
	public void studyCodeScreenChecksItsInputAndTheSmsCode() {
		StuNumLoginActivity stu = openStudyCodeLogin("");
		// The checks come in order: an empty code, then letters and digits only, then a phone of
		// eleven digits; "1381234567" has ten.
		click(stu, R.id.iv_studeletenm);
		waitForToast("请输入学号");
		type(stu, R.id.et_stuuserName, "AB-12");
		type(stu, R.id.et_stuphone, "13812345678");
		click(stu, R.id.iv_studeletenm);
		waitForToast("激活码只包含字母和数字");
		type(stu, R.id.et_stuuserName, "XYZ789");
		type(stu, R.id.et_stuphone, "1381234567");
		click(stu, R.id.iv_studeletenm);
		waitForToast("请输入正确的手机号码");
		// A used code gets no SMS.
		type(stu, R.id.et_stuuserName, "USED01");
		type(stu, R.id.et_stuphone, "13812345678");
		click(stu, R.id.iv_studeletenm);
		waitForToast("学号不可用");
		// A code that is not available gets no SMS, so Backend records no code for the phone.
		assertNull(Backend.lastSmsCode("13812345678"));

		type(stu, R.id.et_stuuserName, "XYZ789");
		click(stu, R.id.iv_studeletenm);
		waitUntil("countdown", () -> text(stu, R.id.iv_studeletenm).endsWith("秒重新获取"));
		click(stu, R.id.btn_stulogin);
		waitForToast("请输入验证码");
		// The wrong code is chosen so that it always differs from the issued one: "000000", or
		// "111111" when "000000" was issued.
		type(stu, R.id.et_stuchecknm, "000000".equals(Backend.lastSmsCode("13812345678")) ? "111111" : "000000");
		click(stu, R.id.btn_stulogin);
		waitForToast("验证码错误，请重新获取");
		// A wrong code resets the button from the countdown back to 获取验证码.
		assertEquals("获取验证码", text(stu, R.id.iv_studeletenm));
		assertNull(shadowOf(stu).getNextStartedActivity());
		// A failed request: reason 4.
		type(stu, R.id.et_stuchecknm, Backend.lastSmsCode("13812345678"));
		networkDown();
		// The right code with the network down leads to the failure screen.
		click(stu, R.id.btn_stulogin);
		ActivateResultActivity failed = follow(stu, ActivateResultActivity.class);
		assertEquals("激活失败！", text(failed, R.id.tv_result));
		assertTrue(text(failed, R.id.tv_reason).startsWith("目前系统繁忙"));
	}

	@Test
	public void withAShortSimNumberTheStudyCodesClearIconShowsOnlyWhileTheCodeIsTyped() {
		// "10086" is too short to be filled in as a phone, and the clear icon follows only the
		// code field's text.
		StuNumLoginActivity stu = openStudyCodeLogin("10086");
		type(stu, R.id.et_stuuserName, "XYZ789");
		assertEquals(View.VISIBLE, stu.findViewById(R.id.iv_studeleteName).getVisibility());
		type(stu, R.id.et_stuuserName, "");
		assertEquals(View.GONE, stu.findViewById(R.id.iv_studeleteName).getVisibility());
	}

	@Test
	public void studyCodeForAnExistingAccountLogsItInAndAnAssistantIsRefused() {
		StuNumLoginActivity stu = openStudyCodeLogin("");
		// The assistant of the code's teacher: failure reason 3.
		type(stu, R.id.et_stuuserName, "ABC123");
		type(stu, R.id.et_stuphone, "13800000003");
		requestAndTypeSmsCode(stu, "13800000003");
		click(stu, R.id.btn_stulogin);
		ActivateResultActivity refused = follow(stu, ActivateResultActivity.class);
		assertEquals("激活失败！", text(refused, R.id.tv_result));
		assertEquals("亲爱的名师，自己不能给自己送鲜花哦~", text(refused, R.id.tv_reason));
		// The failure screen's button just finishes it, back to the study-code screen, and no user
		// is stored.
		click(refused, R.id.btn_stulogin);
		assertTrue(refused.isFinishing());
		assertEquals(0, storedUsers().size());

		// A phone that already has an account skips the password screen.
		type(stu, R.id.et_stuuserName, "XYZ789");
		type(stu, R.id.et_stuphone, "13800000001");
		requestAndTypeSmsCode(stu, "13800000001");
		click(stu, R.id.btn_stulogin);
		ActivateResultActivity result = follow(stu, ActivateResultActivity.class);
		assertEquals("激活成功！", text(result, R.id.tv_result));
		assertTrue(text(result, R.id.tv_reason).contains("一个月内观看名师李娜"));
		click(result, R.id.btn_stulogin);
		follow(result, MainActivity.class);
		List<User> stored = storedUsers();
		assertEquals(1, stored.size());
		assertEquals(1001, stored.get(0).getMid());
		// The existing account, mid 1001, now has paid viewing of teacher 2002.
		assertTrue(relation(1001, 2002).getLongValue("paidEnd") > System.currentTimeMillis());
	}

	/** Logs in as student01 and opens the study-code tab. */
	private static MainActivity openBindingTab() {
		MainActivity main = home("student01");
		// ll_bottom_xuehao is the bottom tab that shows the binding form inside MainActivity.
		click(main, R.id.ll_bottom_xuehao);
		return main;
	}

	@Test
	public void bindingAStudyCodeAddsTheTeacherToTheAttentionList() {
		MainActivity main = openBindingTab();
		// The account's bound phone is filled in and locked.
		waitUntil("bound phone", () -> "13800000001".equals(text(main, R.id.et_bangdingphone)));
		// The bound phone is filled in from the account and cannot be edited.
		assertFalse(main.findViewById(R.id.et_bangdingphone).isEnabled());
		type(main, R.id.et_stuuserName, "ABC123");
		click(main, R.id.tv_studeletenm);
		waitUntil("countdown", () -> text(main, R.id.tv_studeletenm).endsWith("秒重新获取"));
		type(main, R.id.et_stuchecknm, Backend.lastSmsCode("13800000001"));
		click(main, R.id.btn_stulogin);

		ActivateResultActivity result = follow(main, ActivateResultActivity.class);
		assertEquals("激活成功！", text(result, R.id.tv_result));
		assertTrue(text(result, R.id.tv_reason).contains("一个月内观看名师王强"));
		JSONObject follow = relation(1001, 2001);
		// Binding sets attention 1 and a future paidEnd on the relation between student01 and
		// teacher 2001.
		assertEquals(1, follow.getIntValue("attention"));
		assertTrue(follow.getLongValue("paidEnd") > System.currentTimeMillis());
		click(result, R.id.btn_stulogin);
		MainActivity home = follow(result, MainActivity.class);
		assertTrue(home.getIntent().getBooleanExtra("hasAttention", false));
		// The attention list now holds both followed teachers.
		ListView list = (ListView) home.findViewById(R.id.lv_myattention);
		// The attention list has a header, so its adapter is a HeaderViewListAdapter, and the rows
		// are counted on the wrapped adapter: 2 followed teachers.
		waitUntil("attention list", () -> list.getAdapter() != null
				&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
	}

	@Test
	public void bindingChecksItsInputAndTheSmsCode() {
		MainActivity main = openBindingTab();
		waitUntil("bound phone", () -> "13800000001".equals(text(main, R.id.et_bangdingphone)));
		click(main, R.id.btn_stulogin);
		// Submitting with an empty code is refused before any SMS request.
		waitForToast("请输入学习码");
		type(main, R.id.et_stuuserName, "USED01");
		click(main, R.id.tv_studeletenm);
		waitForToast("学号不可用");
		type(main, R.id.et_stuuserName, "XYZ789");
		click(main, R.id.tv_studeletenm);
		waitUntil("countdown", () -> text(main, R.id.tv_studeletenm).endsWith("秒重新获取"));
		click(main, R.id.btn_stulogin);
		waitForToast("请输入验证码");
		type(main, R.id.et_stuchecknm, "000000".equals(Backend.lastSmsCode("13800000001")) ? "111111" : "000000");
		click(main, R.id.btn_stulogin);
		waitForToast("验证码错误");
		assertNull(shadowOf(main).getNextStartedActivity());
		// A wrong code leaves paidEnd at 0 on the existing relation with teacher 2002.
		assertEquals(0, relation(1001, 2002).getLongValue("paidEnd"));
		// A failed request: reason 4.
		type(main, R.id.et_stuchecknm, Backend.lastSmsCode("13800000001"));
		networkDown();
		click(main, R.id.btn_stulogin);
		ActivateResultActivity failed = follow(main, ActivateResultActivity.class);
		assertEquals("激活失败！", text(failed, R.id.tv_result));
		assertTrue(text(failed, R.id.tv_reason).startsWith("目前系统繁忙"));
	}
}
