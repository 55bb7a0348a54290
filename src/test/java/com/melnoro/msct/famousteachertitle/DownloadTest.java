/*
 * Drives the material download flow through the app's screens under Robolectric and checks the
 * result in three places: the file written under external storage, the rows in the app's local
 * database, and the download count in the backend's courses table. Each test first calls
 * openMaterials, which leaves the classroom's material list in materials, then presses a row's
 * download button and runs the service intent the screen queued via runService. The @Before method
 * empties the download manager's static task list and the static adapters, because these outlive
 * each activity and would otherwise carry one test's downloads into the next.
 */
package com.melnoro.msct.famousteachertitle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.MyDownloadActivity;
import com.melnoro.msct.famousteachertitle.activity.TeacherClassRoomActivity;
import com.melnoro.msct.famousteachertitle.bean.Rests;
import com.melnoro.msct.famousteachertitle.download.DownloadManager;
import com.melnoro.msct.famousteachertitle.download.DownloadService;
import com.melnoro.msct.famousteachertitle.fragment.CourseListFragment;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/** Download a teacher's material into the app's folder and manage my downloads. */
public class DownloadTest extends AppTest {

	/**
	 * Set by openMaterials and read by materialRow, openMyDownloads and the tests, so each test
	 * must call openMaterials before using them.
	 */
	private MainActivity main;
	private TeacherClassRoomActivity room;
	private ListView materials;

	@Before
	public void noDownloadsLeft() {
		// The app keeps its download tasks and list adapters in static fields.
		DownloadManager.getInstance().tasks.clear();
		// Reset together with the tasks so that no test starts with download lists built during an
		// earlier one.
		MyDownloadActivity.isDownloadingAdapter = null;
		MyDownloadActivity.downloadedAdapter = null;
	}

	/** Where the app saves student01's copy of 李娜's material. */
	private static File poetry() {
		// The download folder under external storage, then the member id 1001 (the same umid that
		// stored queries), then the served file's name.
		return new File(Environment.getExternalStorageDirectory(), "JYT/msct/download/1001/poetry.txt");
	}

	private static byte[] served() throws Exception {
		// The bytes the backend serves for the material, read relative to the working directory;
		// every finished download is compared against these.
		return Files.readAllBytes(new File("stubs/server/files/upload/course/poetry.txt").toPath());
	}

	private static List<Rests> stored() {
		// Every local download row for member 1001. The tests read getLocalStatus as 1 after a
		// pause and 2 once the download has finished.
		return DbHelper.getDatabase(RuntimeEnvironment.getApplication()).findAllByWhere(Rests.class, "umid=1001");
	}

	/** student01 opens the classroom of the teacher they follow (李娜) and picks 资料 in its title menu. */
	private void openMaterials() {
		main = home("student01");
		ListView teachers = main.findViewById(R.id.lv_myattention);
		// Waits for more than one row because the click below uses position 1.
		waitUntil("followed teachers", () -> teachers.getAdapter() != null && teachers.getAdapter().getCount() > 1);
		teachers.performItemClick(null, 1, 1);
		room = follow(main, TeacherClassRoomActivity.class);
		click(room, R.id.ll_title);
		// The title click opens a popup menu, and the application shadow returns the newest popup;
		// its item at position 2 is the materials entry.
		PopupWindow menu = shadowOf(room.getApplication()).getLatestPopupWindow();
		((ListView) menu.getContentView().findViewById(R.id.lv_popuWindow)).performItemClick(null, 2, 2);
		// Runs pending main-thread work so the fragment chosen from the menu is attached before
		// the fragment list is searched.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View page = null;
		// The last CourseListFragment found wins. If none is attached, page stays null and the
		// findViewById below throws.
		for (android.support.v4.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
			if (f instanceof CourseListFragment) {
				page = f.getView();
			}
		}
		materials = page.findViewById(R.id.xlistview_content);
		// More than two rows means at least one material follows the header and title rows, and
		// materialRow reads position 2.
		waitUntil("materials", () -> materials.getAdapter() != null && materials.getAdapter().getCount() > 2);
	}

	/** The material's row (list header, title row, then the materials). */
	private View materialRow() {
		// Builds a fresh row for position 2 straight from the adapter, so no scrolling or layout
		// is needed; the title check fails fast if the list order changes.
		View row = materials.getAdapter().getView(2, null, materials);
		assertEquals("现代诗鉴赏方法", text(row, R.id.tv_rests_title));
		return row;
	}

	/** Runs the download service the way the system would for the intent the screen sent. */
	private static void runService(Activity from) {
		// Robolectric does not start services by itself. The intent is taken from the activity's
		// queue, and its action is checked before anything runs.
		Intent intent = shadowOf(from).getNextStartedService();
		assertEquals(DownloadService.ACTION_ADD, intent.getAction());
		// create then startCommand(0, 1) runs onCreate and one onStartCommand with start id 1, as
		// for a first start.
		Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
	}

	private static JSONObject course(int id) {
		// Scans the backend's courses table as a JSON array and returns null when no course has
		// that id.
		for (Object o : JSON.parseArray(Backend.table("courses"))) {
			if (((JSONObject) o).getIntValue("courseId") == id) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The yes/no dialog the screen shows (a plain dialog, or the sheet with tv_title), checked for its message. */
	private static Dialog confirm(String message) {
		Dialog d = ShadowDialog.getLatestDialog();
		View v = d.getWindow().getDecorView();
		// The two dialog styles use different title ids, so whichever one is present is read; a
		// message mismatch fails before the dialog is returned.
		assertEquals(message, text(v, v.findViewById(R.id.dialog_title) != null ? R.id.dialog_title : R.id.tv_title));
		return d;
	}

	@Test
	public void materialDownloadArrivesInTheAppsFolder() throws Exception {
		openMaterials();
		View row = materialRow();
		// The row starts at the server's count of 7. The click raises it to 8 at once, before the
		// service has run.
		assertEquals("7", text(row, R.id.tv_load_sum));
		row.findViewById(R.id.ll_down_load).performClick();
		assertEquals("8", text(row, R.id.tv_load_sum));
		runService(room);
		waitForToast("已加入下载任务");
		// Exactly one row rules out a duplicate entry, and status 2 means it has finished.
		waitUntil("finished download", () -> stored().size() == 1 && stored().get(0).getLocalStatus() == 2);
		assertArrayEquals(served(), Files.readAllBytes(poetry().toPath()));
		assertEquals(poetry().getPath(), stored().get(0).getFileLocalPath());
		// The server's count has moved to 8 as well, matching the row.
		assertEquals(8, course(4).getIntValue("downTimes"));
	}

	/** Opens 我的 → 我的下载 from the home screen. */
	private MyDownloadActivity openMyDownloads() {
		// Uses main from openMaterials, so it only works after that has run.
		openMyGrid(main, 2);
		return follow(main, MyDownloadActivity.class);
	}

	private static View firstRow(ListView list) {
		// Idling lets the list lay out its children, so getChildAt(0) returns an attached row; it
		// is null while the list is empty.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return list.getChildAt(0);
	}

	@Test
	public void downloadsArePausedResumedOpenedAndDeleted() throws Exception {
		openMaterials();
		// Over a slow link the download is still running when the list opens.
		Backend.slowFiles(4);
		materialRow().findViewById(R.id.ll_down_load).performClick();
		runService(room);
		waitForToast("已加入下载任务");
		MyDownloadActivity my = openMyDownloads();
		assertEquals("正在下载（1）", text(my, R.id.tv_isdownload));
		assertEquals("已下载（0）", text(my, R.id.tv_downloaded));
		View row = firstRow(my.findViewById(R.id.lv_isdownloading));
		assertEquals("现代诗鉴赏方法", text(row, R.id.tv_file_name));
		// A tip ending in B/s shows a transfer rate, which proves the download is running before
		// the pause.
		waitUntil("download speed", () -> text(row, R.id.tv_tip).endsWith("B/s"));

		// iv_state toggles the task: this click pauses it, and the second click below resumes it.
		row.findViewById(R.id.iv_state).performClick();
		waitUntil("paused", () -> text(row, R.id.tv_tip).equals("暂停"));
		// A partial file, longer than zero but shorter than the served bytes, shows that the pause
		// came mid-transfer and kept what had arrived.
		long part = poetry().length();
		assertTrue(part > 0 && part < served().length);
		assertEquals(1, stored().get(0).getLocalStatus());

		// Removing the slowdown lets the resumed download finish quickly.
		Backend.slowFiles(0);
		row.findViewById(R.id.iv_state).performClick();
		// Finishing moves the task's count from the downloading tab to the downloaded tab.
		waitUntil("finished", () -> text(my, R.id.tv_downloaded).equals("已下载（1）"));
		assertEquals("正在下载（0）", text(my, R.id.tv_isdownload));
		assertArrayEquals(served(), Files.readAllBytes(poetry().toPath()));

		click(my, R.id.tv_downloaded);
		ListView done = my.findViewById(R.id.lv_downloaded);
		assertEquals("现代诗鉴赏方法", text(firstRow(done), R.id.tv_file_name));
		// Tapping a finished row hands the file to a viewer through a VIEW intent carrying its
		// file URI and the text/plain type.
		done.performItemClick(firstRow(done), 0, 0);
		Intent open = shadowOf(my).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(poetry()), open.getData());
		assertEquals("text/plain", open.getType());

		// The first tap on rl_btn_list shows the checkboxes. The second tap, after one box is
		// checked, asks to delete the selection.
		click(my, R.id.rl_btn_list);
		((CheckBox) firstRow(done).findViewById(R.id.downloaded_checkbox)).performClick();
		click(my, R.id.rl_btn_list);
		confirm("删除选中的1个文件？").findViewById(R.id.btn_yes).performClick();
		assertEquals("已下载（0）", text(my, R.id.tv_downloaded));
		// Confirming removes both the file on the device and its database row.
		assertFalse(poetry().exists());
		assertTrue(stored().isEmpty());
	}

	@Test
	public void aFileAlreadyDownloadedIsOverwrittenOnlyWhenConfirmed() throws Exception {
		openMaterials();
		View row = materialRow();
		row.findViewById(R.id.ll_down_load).performClick();
		runService(room);
		waitUntil("finished download", () -> stored().size() == 1 && stored().get(0).getLocalStatus() == 2);

		// Pressing download again for a finished file asks before overwriting it.
		row.findViewById(R.id.ll_down_load).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		confirm("此任务已存在，重新下载会覆盖旧文件，确定下载吗？").findViewById(R.id.btn_no).performClick();
		// Declining queues no service and leaves the count at 8 and the file in place.
		assertNull(shadowOf(room).getNextStartedService());
		assertEquals("8", text(row, R.id.tv_load_sum));
		assertTrue(poetry().exists());

		row.findViewById(R.id.ll_down_load).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		confirm("此任务已存在，重新下载会覆盖旧文件，确定下载吗？").findViewById(R.id.btn_yes).performClick();
		// Accepting raises the count to 9 and deletes the old file and row before the service
		// runs, so the new download starts from nothing.
		assertEquals("9", text(row, R.id.tv_load_sum));
		assertFalse(poetry().exists());
		assertTrue(stored().isEmpty());
		runService(room);
		waitUntil("downloaded again", () -> stored().size() == 1 && stored().get(0).getLocalStatus() == 2);
		assertArrayEquals(served(), Files.readAllBytes(poetry().toPath()));
		assertEquals(9, course(4).getIntValue("downTimes"));
	}

	@Test
	public void aDownloadWhoseFileIsGoneIsOfferedAgain() throws Exception {
		openMaterials();
		materialRow().findViewById(R.id.ll_down_load).performClick();
		runService(room);
		waitUntil("finished download", () -> stored().size() == 1 && stored().get(0).getLocalStatus() == 2);
		// The file is removed outside the app, so its database row still says finished.
		assertTrue(poetry().delete());

		MyDownloadActivity my = openMyDownloads();
		click(my, R.id.tv_downloaded);
		ListView done = my.findViewById(R.id.lv_downloaded);
		done.performItemClick(firstRow(done), 0, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// A missing file starts no viewer; a dialog offers a fresh download instead.
		assertNull(shadowOf(my).getNextStartedActivity());
		Dialog tip = confirm("此文件不存在或已经被删除，是否重新下载此文件？");
		assertEquals("重新下载", text(tip.getWindow().getDecorView(), R.id.btn_yes));
		tip.findViewById(R.id.btn_yes).performClick();
		// Accepting takes the entry off the downloaded tab at once. The service queued from this
		// screen then fetches the file again.
		assertEquals("已下载（0）", text(my, R.id.tv_downloaded));
		runService(my);
		waitUntil("downloaded again", () -> text(my, R.id.tv_downloaded).equals("已下载（1）"));
		assertArrayEquals(served(), Files.readAllBytes(poetry().toPath()));
	}
}
