/*
 * Drives the splash screen's one-tap login from the number that Robolectric's TelephonyManager
 * reports. simNumber sets that number before each launch(), because the splash reads it while
 * starting. A known number logs in and opens home, an unknown number or a failed request opens
 * login, and a short or all-zero number hides the one-tap button.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.SplashActivity;
import com.melnoro.msct.famousteachertitle.fragment.MyAttentionFragment;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** One-tap login with the SIM card's number. */
public class OneTapLoginTest extends AppTest {

	private static void simNumber(String number) {
		Application app = RuntimeEnvironment.getApplication();
		// READ_PHONE_STATE is granted first so the splash is allowed to read the line-1 number set
		// next.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
	}

	@Test
	public void knownSimNumberLogsInAndOpensHome() {
		simNumber("+8613800000001");
		SplashActivity splash = launch();
		// The splash puts a space after the +86 country code, so "+8613800000001" is shown as "+86
		// 13800000001".
		assertEquals("+86 13800000001", ((TextView) splash.findViewById(R.id.tv_spphone)).getText().toString());
		MainActivity main = follow(splash, MainActivity.class);
		assertEquals(1001, storedUsers().get(0).getMid());
		assertEquals(MyAttentionFragment.class, shownTab(main));
		// The user stored by the one-tap login is kept for the next start.
		follow(launch(), MainActivity.class);
	}

	@Test
	public void unknownSimNumberOrFailedRequestOpensLogin() {
		simNumber("13899999999");
		follow(launch(), LoginActivity.class);
		simNumber("13800000001");
		networkDown();
		follow(launch(), LoginActivity.class);
		waitForToast("访问网络失败");
		assertTrue(storedUsers().isEmpty());
	}

	@Test
	public void shortOrZeroSimNumberGoesStraightToLogin() {
		// "1380000" has only seven digits and "+8600000000000" is zeros after the country code;
		// both leave bt_athlogin invisible and go straight to login.
		for (String number : new String[] { "1380000", "+8600000000000" }) {
			simNumber(number);
			SplashActivity splash = launch();
			assertEquals(View.INVISIBLE, splash.findViewById(R.id.bt_athlogin).getVisibility());
			follow(splash, LoginActivity.class);
		}
	}

	@Test
	public void otherAccountButtonOpensLoginDuringAutoLogin() {
		simNumber("13800000001");
		SplashActivity splash = launch();
		// Tapping bt_athlogin while the automatic login is running finishes the splash before
		// login opens.
		click(splash, R.id.bt_athlogin);
		assertTrue(splash.isFinishing());
		follow(splash, LoginActivity.class);
	}
}
