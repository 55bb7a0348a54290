/*
 * Shows the video topics for a textbook passed in through the intent. choiceFlag picks the data
 * path from the book's schoolbook_id. Id 0 loads the teacher's topic list into myListView through
 * VedioSpecialListCallback. Any other id loads layered topics for the book into the tab pager
 * through LayerDataCallback. Both paths show a loading animation until the callback, which
 * receives this activity. The title opens a popup of the other textbook names, handled by
 * SchoolBookItemClickListener. The exit paths can set result 1003 carrying the current book and
 * topic name.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.ChapterChildAdapter;
import com.melnoro.msct.famousteachertitle.adapter.PopupItemAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.SchoolBook;
import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.DensityUtil;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.viewpage.viewpagellibrary.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 视频课程：课程表
 */
public class VedioTextBookActivity extends FragmentActivity implements
		View.OnClickListener {

	private FinalHttp finalHttp;
	private FamousTeacher famousTeacher;
	private GloableParams gloableParams;
	private LinearLayout ll_title, ll_back;
	private RelativeLayout rl_class_room;
	TabPageIndicator indicator;
	ViewPager pager;
	/**
	 * These static fields are shared by every instance and outlive a single screen. Any code that
	 * touches them sees the last value written.
	 */
	public static int PAGERNUMBER = 0;
	private ImageView iv_selected_icon;
	ImageView lines1;
	private List<String> itemList;
	TextView tv_class_room;
	private TextView tv_child;
	ImageView iv_mainupordown;
	PopupWindow popupWindow;
	// 第一层
	public List<VedioSpecial> firstLayer;

	// 第二层
	public List<VedioSpecial> secondLayer;

	// 第三层
	public List<VedioSpecial> thirdLayer;
	VideoLayerPagerAdapter fragmentPagerAdapter;

	public List<VedioSpecial> vedioSpecials;

	ListView myListView;
	RelativeLayout rl_no_data;

	private PopupItemAdapter popupAdapter;
	private ListView lv_popup;
	RelativeLayout rl_video_book, rl_loading_anim;
	ImageView iv_loading_anim;
	public static int MGROUPPOSITION = 0;
	ChapterChildAdapter classRoomAdapter;

	/**
	 * Static and overwritten from the intent in init. getSpecialListBySchoolbook and
	 * finishActivity read this shared value, not a per-instance copy.
	 */
	public static SchoolBook schoolBook;
	List<SchoolBook> schoolBooks;
	int vedioSpecialId;
	public static int saveClickPosition_vedio = 0;

	/**
	 * A null book shows only the no-data panel. Otherwise schoolbook_id alone decides the path,
	 * because both isDefault branches take the same steps. Id 0 shows the list and calls
	 * getSpecialList, and any other id shows the book panel and calls getSpecialListBySchoolbook.
	 * flag dismisses popupWindow afterwards. init passes false because no popup exists yet.
	 */
	final void choiceFlag(SchoolBook s, boolean flag) {
		if (s == null) {
			rl_no_data.setVisibility(View.VISIBLE);
			myListView.setVisibility(View.GONE);
			rl_video_book.setVisibility(View.GONE);

		} else {

			if (s.getIsDefault() == 1) {

				if (s.getSchoolbook_id() == 0) {

					tv_class_room.setText(s.getSchoolbook_name());
					myListView.setVisibility(View.VISIBLE);
					rl_no_data.setVisibility(View.GONE);
					rl_video_book.setVisibility(View.GONE);
					getSpecialList();

				} else {

					tv_class_room.setText(s.getSchoolbook_name());
					myListView.setVisibility(View.GONE);
					rl_no_data.setVisibility(View.GONE);
					rl_video_book.setVisibility(View.VISIBLE);
					getSpecialListBySchoolbook();
				}
			} else {
				if (s.getSchoolbook_id() == 0) {
					tv_class_room.setText(s.getSchoolbook_name());
					myListView.setVisibility(View.VISIBLE);
					rl_no_data.setVisibility(View.GONE);
					rl_video_book.setVisibility(View.GONE);
					getSpecialList();

				} else {
					tv_class_room.setText(s.getSchoolbook_name());
					myListView.setVisibility(View.GONE);
					rl_no_data.setVisibility(View.GONE);
					rl_video_book.setVisibility(View.VISIBLE);
					getSpecialListBySchoolbook();
				}

			}

			// Only callers that opened the popup should pass true, since popupWindow is created
			// lazily in initPopuWindow.
			if (flag)
				popupWindow.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, so it comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vedio_text_book);
		// initView runs first because init and choiceFlag write to the views it looks up.
		initView();
		init();
	}

	private void init() {
		finalHttp = new FinalHttp();
		gloableParams = (GloableParams) getApplicationContext();

		schoolBooks = (List<SchoolBook>) getIntent().getSerializableExtra(
				"schoolBooks");
		schoolBook = (SchoolBook) getIntent().getSerializableExtra("schoolBook");
		// With zero or one book there is nothing to switch to, so the arrow is hidden and the
		// title stops reacting. This setClickable(false) runs after initView's setOnClickListener,
		// which had made the title clickable, so it takes effect. A null list takes the else
		// branch.
		if (schoolBooks != null && schoolBooks.size() <= 1) {
			iv_mainupordown.setVisibility(View.GONE);

			ll_title.setClickable(false);
		} else {
			iv_mainupordown.setVisibility(View.VISIBLE);

			ll_title.setClickable(true);

		}

		vedioSpecialId = getIntent().getIntExtra("vedioSpecialId", 0);
		// Id 0 means no specific topic was passed in. The "all" row is then shown selected with
		// the blue text and tick.
		if (vedioSpecialId == 0) {
			tv_child.setTextColor(Color.parseColor("#16AFF1"));
			iv_selected_icon.setVisibility(View.VISIBLE);
		} else {
			tv_child.setTextColor(Color.parseColor("#000000"));
			iv_selected_icon.setVisibility(View.GONE);
		}

		// famousTeacher must be set before choiceFlag runs, because getSpecialList reads its mid
		// and subject.
		famousTeacher = gloableParams.getTeacher();
		itemList = new ArrayList<String>();

		// 根据教材获取视频
		choiceFlag(schoolBook, false);

	}

	/**
	 * 获取视频层级结构数据
	 */

	// 入参： schoolbookId:教材版本ID
	private void getSpecialListBySchoolbook() {
		// Repeats the selection styling from init, so it is refreshed each time a book is chosen.
		if (vedioSpecialId == 0) {
			tv_child.setTextColor(Color.parseColor("#16AFF1"));
			iv_selected_icon.setVisibility(View.VISIBLE);
		} else {
			tv_child.setTextColor(Color.parseColor("#000000"));
			iv_selected_icon.setVisibility(View.GONE);
		}
		// The book id comes from the static schoolBook, so it reflects the latest selection.
		String url = "http://api.example/service/msct/videoPhone/getSpecialBySchoolbook?schoolbookId="
				+ schoolBook.getSchoolbook_id();
		DebugLog.log("根据教材版本获取教材下专题结果集--->" + url);

		// The old adapter is dropped and the tabs are hidden before the request. The loading
		// animation then shows until LayerDataCallback handles the response.
		fragmentPagerAdapter = null;
		indicator.setVisibility(View.GONE);
		pager.setVisibility(View.GONE);

		rl_loading_anim.setVisibility(View.VISIBLE);
		AnimationHelper.startLoadingAnimation(VedioTextBookActivity.this,
				iv_loading_anim);

		finalHttp.get(url, new LayerDataCallback(this));
	}

	private void getSpecialList() {
		myListView.setVisibility(View.GONE);
		rl_loading_anim.setVisibility(View.VISIBLE);
		AnimationHelper.startLoadingAnimation(VedioTextBookActivity.this,
				iv_loading_anim);

		// Topics for the current teacher are fetched by mid and subject, not by textbook.
		String url = "http://api.example/service/msct/video/getSpecialList?"
				+ "fmid=" + famousTeacher.getMid() + "&subject="
				+ famousTeacher.getSubject();
		finalHttp.get(url, new VedioSpecialListCallback(VedioTextBookActivity.this));
	}

	private void initView() {
		tv_child = (TextView) findViewById(R.id.tv_child);
		iv_selected_icon = (ImageView) findViewById(R.id.iv_selected_icon);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		pager = (ViewPager) findViewById(R.id.pager);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tv_class_room = (TextView) findViewById(R.id.tv_class_room);

		iv_mainupordown = (ImageView) findViewById(R.id.iv_mainupordown);
		myListView = (ListView) findViewById(R.id.xlistview_content);
		rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
		rl_video_book = (RelativeLayout) findViewById(R.id.rl_video_book);
		rl_class_room = (RelativeLayout) findViewById(R.id.rl_class_room);
		rl_loading_anim = (RelativeLayout) findViewById(R.id.rl_loading_anim);
		iv_loading_anim = (ImageView) findViewById(R.id.iv_loading_anim);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		lines1 = (ImageView) findViewById(R.id.lines1);

		ll_back.setOnClickListener(this);
		ll_title.setOnClickListener(this);
		rl_class_room.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// A result is set only when no topic id was passed in. Otherwise the activity closes
		// without calling setResult here.
		if (vedioSpecialId == 0) {
			finishActivity();
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title:
			if (schoolBook == null) {
				ToastUtil.showQuickToast(VedioTextBookActivity.this, "暂无数据");
			} else {
				initPopuWindow();// 初始化弹出框
				showMainPopuWindow(v);
			}
			break;
		case R.id.ll_back:
			// Same rule as onBackPressed: the result is attached only for vedioSpecialId 0.
			if (vedioSpecialId == 0)
				finishActivity();

			finish();

			break;
		// The class-room header always returns the result before closing, whatever vedioSpecialId
		// is.
		case R.id.rl_class_room:
			finishActivity();
			finish();
			break;
		}
	}

	/**
	 * 「初始化弹出框」
	 * 
	 */
	private void initPopuWindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popuwindow_classroom, null);
		lv_popup = (ListView) view.findViewById(R.id.lv_popuWindow);
		// Width is 160 dp converted to pixels. At a density of 2.0 this gives 320 px. A new popup
		// is built on every title click.
		popupWindow = new PopupWindow(view, (int)(160 * DensityUtil.getDensity(this)),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow的背景为透明
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// Item clicks go to SchoolBookItemClickListener, which receives this activity.
		lv_popup.setOnItemClickListener(new SchoolBookItemClickListener(this));
	}

	/**
	 * 「课程」 → 「 当前年级以及辅导册目录选择」
	 * 
	 * @param v
	 *            传入的控件对象
	 */
	private void showMainPopuWindow(View v) {
		iv_mainupordown.setBackgroundResource(R.drawable.circle_arrow_up);
		// The list is cleared first, so repeated openings show each book name once rather than
		// piling up.
		itemList.clear();
		if (schoolBooks.size() > 0) {
			for (int i = 0; i < schoolBooks.size(); i++) {
				itemList.add(schoolBooks.get(i).getSchoolbook_name());
			}
		}
		showPopup(v);

	}

	/**
	 * 「弹出框展示」
	 * 
	 * @param v
	 *            传入的控件对象
	 */
	private void showPopup(View v) {
		String tv_classRoom = tv_class_room.getText().toString();
		DebugLog.log("tv_classRoom-------->" + tv_classRoom);
		popupAdapter = new PopupItemAdapter(this, itemList, tv_classRoom);
		lv_popup.setAdapter(popupAdapter);
		// The offsets are 6 dp right and 66 dp down from the top centre. At a density of 3.0 these
		// become 18 and 198 px.
		popupWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, (int) (6*DensityUtil.getDensity(this)), (int) (66*DensityUtil.getDensity(this)));
		// Focus and outside-touch are set after showing, and update() then applies them to the
		// open popup.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	/**
	 * Only prepares the result Intent and does not close the activity. Every caller follows it
	 * with finish().
	 */
	private void finishActivity() {
		Intent intent = new Intent();
		intent.putExtra("schoolBook", schoolBook);
		intent.putExtra("vedioSpecialName", tv_child.getText().toString());
		// The returned topic id is always 0, and only the topic name shown in tv_child is passed
		// back.
		intent.putExtra("vedioSpecialId", 0);
		intent.putExtra("source", 1);
		setResult(1003, intent);
	}
}
