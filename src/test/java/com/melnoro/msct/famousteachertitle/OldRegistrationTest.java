/*
 * Registers a new student through the old one-screen registration. A submit without a grade is
 * refused with a toast. The grade picker then runs as its own built activity, and its result is
 * fed back to the registration screen by hand. A second submit lands on MainActivity, with the
 * account saved on the server as a student in grade 2 and held locally as the only stored user.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.RegistSelectionActivity;
import com.melnoro.msct.famousteachertitle.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The old one-screen registration (RegisterActivity with its RegistSelectionActivity picker), started by intent. */
public class OldRegistrationTest extends AppTest {

	@Test
	public void studentPicksGradeAndIsStored() {
		// The login screen is reached from the launch screen first, and its context is used to
		// build the registration intent.
		LoginActivity login = follow(launch(), LoginActivity.class);
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
				new Intent(login, RegisterActivity.class)).setup().get();
		type(reg, R.id.et_username, "oldpupil8");
		type(reg, R.id.et_password, "secret88");
		type(reg, R.id.et_password_two, "secret88");
		click(reg, R.id.tv_register);
		waitForToast("请选择所在年级");

		click(reg, R.id.tv_grade);
		// The picker is started for result; the next line also takes the same start off the plain
		// started-activity queue, so a later follow call does not see it.
		ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
		shadowOf(reg).getNextStartedActivity();
		RegistSelectionActivity sel = Robolectric.buildActivity(RegistSelectionActivity.class, pick.intent).setup().get();
		ListView list = sel.findViewById(R.id.lv_selection);
		// Position 1 is the second grade in the picker; it sets the label to 高二年级 and gradeId 2 on
		// the server.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// receiveResult hands the picker's code and data to the registration screen's
		// onActivityResult, as the system would when the picker finishes.
		shadowOf(reg).receiveResult(pick.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
		assertEquals("高二年级", ((TextView) reg.findViewById(R.id.tv_grade)).getText().toString());

		click(reg, R.id.tv_register);
		follow(reg, MainActivity.class);
		JSONObject stored = serverUser("loginName", "oldpupil8");
		assertNotNull(stored);
		// type 1 is checked as the student account type, and exactly one user must be stored
		// locally after registering.
		assertEquals(1, stored.getIntValue("type"));
		assertEquals(2, stored.getIntValue("gradeId"));
		assertEquals("oldpupil8", storedUsers().get(0).getLoginName());
		assertEquals(1, storedUsers().size());
	}
}
