/*
 * Tests of the phone screens reached from the account cell (position 3) of the 我的 grid. A user
 * without a phone gets the binding screen, which sends a code and binds the number once that code
 * is entered. A user with a phone gets the change screen, which checks a code sent to the old
 * number before it accepts a code for the new one. Sent codes are read with Backend.lastSmsCode,
 * and the result is checked in the server's users table.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;

import android.view.View;

import com.melnoro.msct.famousteachertitle.activity.BindingPhoneNumberActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.MyAcount4MoreActivity;
import com.melnoro.msct.famousteachertitle.activity.UpdateBindingPhoneActivity;

import org.junit.Test;

import stubserver.Backend;

/** Binding a phone to an account without one, and changing a bound phone (https calls). */
public class BindPhoneTest extends AppTest {

	/**
	 * The user's state decides the screen rl_binphone opens: student02 has no phone and gets the
	 * binding screen, student01 has one and gets the change screen.
	 */
	private static MyAcount4MoreActivity account(String name) {
		MainActivity main = home(name);
		openMyGrid(main, 3);
		return follow(main, MyAcount4MoreActivity.class);
	}

	@Test
	public void aNewPhoneIsBoundWithTheSmsCode() {
		MyAcount4MoreActivity account = account("student02");
		click(account, R.id.rl_binphone);
		BindingPhoneNumberActivity bind = follow(account, BindingPhoneNumberActivity.class);
		type(bind, R.id.et_phonenumber, "13800000099");
		click(bind, R.id.tv_next);
		waitForToast("验证码发送成功");
		// The send row becomes visible once the code has been sent.
		assertEquals(View.VISIBLE, bind.findViewById(R.id.tv_send).getVisibility());
		String code = Backend.lastSmsCode("13800000099");
		// A wrong code binds nothing.
		type(bind, R.id.et_phonenumber, code.equals("000000") ? "111111" : "000000");
		click(bind, R.id.tv_next);
		waitForToast("验证码不正确");
		// The server still holds an empty phone after the wrong code.
		assertEquals("", serverUser("loginName", "student02").getString("phone"));
		type(bind, R.id.et_phonenumber, code);
		click(bind, R.id.tv_next);
		waitUntil("bound", bind::isFinishing);
		assertEquals("绑定成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals("13800000099", serverUser("loginName", "student02").getString("phone"));
	}

	@Test
	public void aBoundPhoneIsChangedAfterCheckingTheOldOne() {
		MyAcount4MoreActivity account = account("student01");
		click(account, R.id.rl_binphone);
		UpdateBindingPhoneActivity update = follow(account, UpdateBindingPhoneActivity.class);
		assertEquals("13800000001", text(update, R.id.tv_old_phonenumber));
		click(update, R.id.tv_send);
		waitForToast("验证码已发送到你的手机");
		type(update, R.id.et_yanzhengma1, Backend.lastSmsCode("13800000001"));
		click(update, R.id.tv_next);
		waitForToast("验证成功");
		// Once the old number is verified, the first step's layout is hidden.
		assertEquals(View.GONE, update.findViewById(R.id.ll_first).getVisibility());
		type(update, R.id.et_new_phonenumber, "13800000077");
		click(update, R.id.tv_send);
		waitForToast("验证码已发送到你的手机");
		type(update, R.id.et_yanzhengma2, Backend.lastSmsCode("13800000077"));
		click(update, R.id.tv_next);
		waitUntil("changed", update::isFinishing);
		assertEquals("13800000077", serverUser("loginName", "student01").getString("phone"));
	}
}
