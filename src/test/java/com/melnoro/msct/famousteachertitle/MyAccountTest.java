/*
 * Checks avatar changes, the account hub's links and the login name kept after logging out,
 * driving screens through Robolectric against the stub backend. pickAvatar holds the steps both
 * avatar tests share, up to PhotoTaker finishing with the picked file. The tests then compare the
 * photo path held by the backend, by the application object and by the stored users. Network state
 * is switched with networkDown and networkUp around the call that must fail.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.melnoro.msct.famousteachertitle.activity.*;
import com.melnoro.msct.famousteachertitle.util.PhotoTaker;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/** Avatar, the account hub and the login name remembered for the next login. */
public class MyAccountTest extends AppTest {

	/** Taps the avatar on the 我的 tab, picks 相册 and hands the album's answer (a new picture) to PhotoTaker. */
	private static void pickAvatar(MainActivity main) throws Exception {
		click(main, R.id.ll_bottom_more);
		click(main, R.id.iv_pic);
		ShadowDialog.getLatestDialog().findViewById(R.id.tx_picture).performClick();
		PhotoTaker taker = follow(main, PhotoTaker.class);
		Intent pick = shadowOf(taker).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A real 400×300 JPEG at quality 90 is written to the cache directory, so the file URI
		// returned as the pick result points at a decodable image.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Delivering RESULT_OK with the file URI as data answers the ACTION_PICK request, and
		// PhotoTaker must then finish on its own.
		shadowOf(taker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(taker.isFinishing());
	}

	@Test
	public void aPickedPhotoBecomesTheAvatar() throws Exception {
		MainActivity main = home("student01");
		pickAvatar(main);
		// An uploaded avatar gets a new backend path beginning /upload/head/1001_, so the wait is
		// for /upload/head/1001.png to be replaced.
		waitUntil("upload", () -> serverUser("mid", "1001").getString("photoPath").startsWith("/upload/head/1001_"));
		String path = serverUser("mid", "1001").getString("photoPath");
		// The app holds the backend's relative path behind a host prefix, both in the application
		// object and in the first stored user.
		waitUntil("stored", () -> ("http://app.example" + path).equals(((GloableParams) main.getApplication()).getUserInfo().getPhotoPath()));
		assertEquals("http://app.example" + path, storedUsers().get(0).getPhotoPath());
	}

	@Test
	public void aFailedUploadKeepsTheOldAvatar() throws Exception {
		MainActivity main = home("student01");
		networkDown();
		pickAvatar(main);
		waitForToast("上传图像失败，请检测网络");
		networkUp();
		// After the failed upload, the backend and the first stored user both still hold the
		// unprefixed /upload/head/1001.png.
		assertEquals("/upload/head/1001.png", serverUser("mid", "1001").getString("photoPath"));
		assertEquals("/upload/head/1001.png", storedUsers().get(0).getPhotoPath());
	}

	@Test
	public void theAccountHubShowsTheUserAndLeadsOn() {
		MainActivity main = home("student01");
		// Grid entry 3 leads to MyAcount4MoreActivity; its title and user name are checked, then
		// both links are followed from the same hub.
		openMyGrid(main, 3);
		MyAcount4MoreActivity account = follow(main, MyAcount4MoreActivity.class);
		assertEquals("我的账户", text(account, R.id.tv_title));
		assertEquals("student01", text(account, R.id.tv_myname));
		click(account, R.id.rl_pay);
		follow(account, RechargeHaoTiBiActivity.class);
		click(account, R.id.rl_mysendgift);
		follow(account, MyGiftTradeSendActivity.class);
	}

	@Test
	public void theLastLoginNameIsFilledIn() {
		// Logs in through LoginActivity rather than home(); after tv_exit on SetActivity, the next
		// LoginActivity must have student02 already in et_userName.
		LoginActivity login = follow(launch(), LoginActivity.class);
		logIn(login, "student02", "abc12345");
		MainActivity main = follow(login, MainActivity.class);
		click(main, R.id.ll_bottom_more);
		click(main, R.id.tv_topright);
		SetActivity set = follow(main, SetActivity.class);
		click(set, R.id.tv_exit);
		LoginActivity next = follow(set, LoginActivity.class);
		assertEquals("student02", text(next, R.id.et_userName));
	}
}
