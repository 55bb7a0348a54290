package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.LoginActivity;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.SplashActivity;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/**
 * Runs the app from its launcher against the backend stand-in: helpers to wait for the app's own
 * network callbacks and to follow the screens it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startBackend() {
		Backend.ensureStarted();
	}

	@Before
	public void freshState() throws Exception {
		Backend.reset();
		// The app keeps its database handle in a static field; each test starts on its own files.
		java.lang.reflect.Field db = com.melnoro.msct.famousteachertitle.util.DbHelper.class.getDeclaredField("database");
		db.setAccessible(true);
		db.set(null, null);
		phoneNetwork(true, false);
	}

	/**
	 * Sets the device's networks as a phone has them: Wi-Fi, and a mobile network that carries its
	 * APN name (connected only when the phone is on mobile data).
	 */
	protected static void phoneNetwork(boolean wifi, boolean mobileData) {
		android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication()
				.getSystemService(android.net.ConnectivityManager.class);
		android.net.NetworkInfo mobile = ShadowNetworkInfo.newInstance(
				mobileData ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
				android.net.ConnectivityManager.TYPE_MOBILE, 0, true, mobileData);
		shadowOf(mobile).setExtraInfo("cmnet");
		android.net.NetworkInfo wlan = ShadowNetworkInfo.newInstance(
				wifi ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
				android.net.ConnectivityManager.TYPE_WIFI, 0, true, wifi);
		shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wlan);
		shadowOf(cm).setActiveNetworkInfo(wifi ? wlan : mobileData ? mobile : null);
	}

	/** Idles the main looper (and its delayed messages) until the condition holds. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static SplashActivity launch() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	/** Waits for the screen that {@code from} starts, checks its class and brings it up. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent[] next = new Intent[1];
		waitUntil(expected.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), next[0].getComponent().getClassName());
		return (T) Robolectric.buildActivity(expected, next[0]).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types a name and password on the login screen and presses 登录. */
	protected static void logIn(LoginActivity login, String name, String password) {
		type(login, R.id.et_userName, name);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_login);
	}

	/** Logs in from the launcher with the seeded password and returns the home screen it opens. */
	protected static MainActivity home(String name) {
		LoginActivity login = follow(launch(), LoginActivity.class);
		logIn(login, name, "abc12345");
		return follow(login, MainActivity.class);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The users the app has stored in its own database. */
	protected static List<User> storedUsers() {
		return DbHelper.getDatabase(RuntimeEnvironment.getApplication()).findAll(User.class);
	}

	/** The stand-in server's user row whose field has the value, or null. */
	protected static JSONObject serverUser(String field, String value) {
		for (Object o : JSON.parseArray(Backend.table("users"))) {
			if (value.equals(((JSONObject) o).getString(field))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	protected static void waitForToast(String text) {
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for a shown dialog whose dialog_title starts with the text. */
	protected static void waitForDialog(String title) {
		waitUntil("dialog " + title, () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
				.anyMatch(d -> d.findViewById(R.id.dialog_title) != null
						&& ((TextView) d.findViewById(R.id.dialog_title)).getText().toString().startsWith(title)));
	}

	/** Makes every request the app sends fail to connect (through a proxy on a closed local port). */
	protected static void networkDown() {
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", "9");
		}
	}

	@After
	public void networkUp() {
		for (String scheme : new String[] { "http", "https" }) {
			System.clearProperty(scheme + ".proxyHost");
			System.clearProperty(scheme + ".proxyPort");
		}
	}

	/** Opens the 我的 tab and taps its grid cell (0 付费微课, 1 收藏, 2 下载, 3 账户, 4 消息, 5 公告, 6 反馈). */
	protected static void openMyGrid(Activity main, int position) {
		click(main, R.id.ll_bottom_more);
		((android.widget.GridView) main.findViewById(R.id.gridView1)).getChildAt(position).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a shown TextView under the view (a screen's decor view, a list) has exactly this text. */
	protected static boolean showsText(View v, String text) {
		return countShown(v, text) > 0;
	}

	/** How many shown TextViews under the view have exactly this text. */
	protected static int countShown(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return 0;
		}
		int n = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? 1 : 0;
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			n += countShown(((android.view.ViewGroup) v).getChildAt(i), text);
		}
		return n;
	}

	/** The class of the tab fragment MainActivity shows in its content area (the one not hidden). */
	protected static Class<?> shownTab(android.support.v4.app.FragmentActivity main) {
		shadowOf(Looper.getMainLooper()).idle();
		for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f.getId() == R.id.rl_middle_content && !f.isHidden()) {
				return f.getClass();
			}
		}
		return null;
	}
}
