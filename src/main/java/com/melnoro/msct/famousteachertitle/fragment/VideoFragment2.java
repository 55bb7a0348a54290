/*
 * Video browsing screen where the user picks a subject and a textbook edition, and the specials
 * for that book are then requested. onCreateView binds the views, derives the education level and
 * starting subject code from the user info, and posts them to fetch school books through
 * SchoolBookCallback2. It then builds the subject grid and loads the animations. Tapping the
 * subject or textbook bar opens a shared popup: a message to VideoTabHandler applies the expanded
 * styling and sets isTabExpanded. Closing plays hideAnim, whose end goes to TabAnimationListener.
 * reloadSpecials either shows the no-data layout or fetches specials through VedioSpecialCallback.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.SchoolBookAdapter;
import com.melnoro.msct.famousteachertitle.adapter.SubjectGridAdapter;
import com.melnoro.msct.famousteachertitle.bean.SchoolBook;
import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;
import com.melnoro.msct.famousteachertitle.flying.ScrollListener;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.SubjectHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.HideClickView;
import com.umeng.analytics.MobclickAgent;
import com.viewpage.viewpagellibrary.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("UseSparseArrays")
public class VideoFragment2 extends BaseFragment {

	Activity activity;
    GloableParams app;
	/**
	 * Replaced in onCreateView for users whose type is not 1 and who have a subject id, and again
	 * by setSubjectAndName.
	 */
	private String subjectCode = "YW";
	TextView subjectText; // 学科name
	TextView textbookText; // 教材name
	/**
	 * Taken from the user's current education, falling back to their education when that is 0. A
	 * value of 1 changes the subject list built by buildSubjectNames.
	 */
	int educationLevel;
	/**
	 * Holds the index given to the latest collapseTab call: 0 from background or bar taps, and 2
	 * from setSubjectAndName.
	 */
	int tabPosition;
	int subjectIndex;
	private FinalHttp http8;
	int selectedSubjectIndex;
	/**
	 * Both fields are static, so their values are shared by every instance of this fragment.
	 */
	public static int selectedTab = 0;
	public static int pendingTabIndex = 0;

	public List<VedioSpecial> specials;
	public List<VedioSpecial> recommendedVideos;
	public List<VedioSpecial> allVideos;
	HideClickView hideClickView;
	/** VideoFragment2中 设置学科和教材等的 容器 */
	RelativeLayout popupLayout;
	RelativeLayout videoBookLayout;
	ImageView dividerLine;
	GridView subjectGrid;
	GridView textbookGrid;
	RelativeLayout subjectTab; // 顶布局 下面学科和教材的布局
	RelativeLayout textbookTab; // 顶布局 下面学科和教材的布局
	ImageView textbookLine;
	ImageView subjectLine;
	Drawable arrowUpDrawable;
	Drawable arrowDownDrawable;
	Drawable subjectIcon;
	Drawable subjectIconSelected;
	Drawable textbookIcon;
	Drawable textbookIconSelected;
	private Animation showAnim;
	private Animation hideAnim;
	Animation fadeAnim;
	/**
	 * Set true by VideoTabHandler when a grid is shown, and false before every collapse. onClick
	 * uses it to decide whether a bar tap opens or closes the popup.
	 */
	public boolean isTabExpanded = false;
	List<SchoolBook> schoolBooks;
	SchoolBook selectedBook;
	SchoolBookAdapter specialAdapter;
	VedioPagerAdapter specialPageAdapter;
	RelativeLayout noDataLayout;
	RelativeLayout loadingLayout;
	ImageView loadingAnim;
	ViewPager viewPager;
	TabPageIndicator tabStrip;
	ScrollListener flyingAnim;
	int tabState = 0;
	String selectedSubjectName;

	/**
	 * Built with the default Handler constructor, so it handles messages on the thread that
	 * creates the fragment.
	 */
	private Handler tabHandler = new VideoTabHandler(this);

    /** 获取教材list的名 */
	List<String> extractBookNames(List<SchoolBook> schoolBookList) {
		// Names keep the book order: book i gives name i, and an empty book list gives an empty
		// name list.
		List<String> namesList = new ArrayList<String>();
		namesList.clear();
		for (int i = 0; i < schoolBookList.size(); i++) {
			namesList.add(i, schoolBookList.get(i).getSchoolbook_name());
		}
		return namesList;
	}

    /** 选中教材后加载专题，没有教材时显示无数据 */
	void reloadSpecials(SchoolBook book) {
		// A null book sends no request; it shows the no-data layout and stops the loading
		// animation.
		if (book == null) {
			noDataLayout.setVisibility(View.VISIBLE);
			videoBookLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			AnimationHelper.stopLoadingAnim(loadingAnim);
		} else {
			loadSpecialsForBook(book);
		}
	}

    /** 用户选择不同版本教材后的操作 */
	void loadSpecialsForBook(SchoolBook book) {
		String requestUrl = "http://app.example/service/msct/videoPhone/getSpecialBySchoolbook?schoolbookId="
				+ book.getSchoolbook_id();
		DebugLog.log("根据教材版本获取教材下专题结果集--->" + requestUrl);
		// The page adapter is dropped and the indicator, divider, pager and book layout are hidden
		// before the request, so old specials are not shown while the new ones load.
		specialPageAdapter = null;
		tabStrip.setVisibility(View.GONE);
		dividerLine.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		videoBookLayout.setVisibility(View.GONE);
		http8.get(requestUrl, new VedioSpecialCallback(this));
	}

	/** 选择学科版本 收起 */
	private void collapseTab(int tabIndex) {
		// The index is stored before the hide animation starts, so it is already set when that
		// animation ends.
		tabPosition = tabIndex;
		// Both bar labels go back to black, whichever one was open.
		textbookText.setTextColor(activity.getApplicationContext().getResources()
				.getColor(R.color.textColorBlack));
		subjectText.setTextColor(activity.getApplicationContext().getResources()
				.getColor(R.color.textColorBlack));
		popupLayout.startAnimation(hideAnim);
	}

	/**
	 * Level 1 gives ten names, with 思想品德 at index 6 and 科学 added at index 9. Any other level gives
	 * nine names, with 政治 at index 6.
	 */
	private List<String> buildSubjectNames(int eduLevel) {
		List<String> subjectNames = new ArrayList<String>();
        subjectNames.clear();
		subjectNames.add(0, "语文");
		subjectNames.add(1, "数学");
		subjectNames.add(2, "英语");
		subjectNames.add(3, "物理");
		subjectNames.add(4, "化学");
		subjectNames.add(5, "生物");
		if (eduLevel == 1) {
			subjectNames.add(6, "思想品德");
		} else {
			subjectNames.add(6, "政治");
		}
		subjectNames.add(7, "历史");
		subjectNames.add(8, "地理");
		if (eduLevel == 1) {
			subjectNames.add(9, "科学");
		}
		return subjectNames;
	}

    /** 初始化动画 */
	private void initAnimations() {
		// The show and hide durations set in code (500 ms and 400 ms) override the animation
		// resources, while the fade animation keeps its resource duration.
		showAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.icon_animation);
		showAnim.setDuration(500);
		hideAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(),R.anim.icon_out_animation);
		hideAnim.setDuration(400);
		fadeAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(),R.anim.icon_fade);
		fadeAnim.setAnimationListener(new PopupHideListener(this));
		hideAnim.setAnimationListener(new TabAnimationListener(this));
	}

    /** 装填资源 */
	private void loadDrawables() {
		// Bounds are set below because the tab labels use setCompoundDrawables, which draws a
		// drawable only within bounds that have already been set.
		arrowUpDrawable = this.getResources().getDrawable(R.drawable.iv_select_arrow2);
		arrowDownDrawable = this.getResources().getDrawable( R.drawable.iv_select_arrow);
		subjectIcon = this.getResources().getDrawable(R.drawable.iv_jiaocai_cion);
		subjectIconSelected = this.getResources().getDrawable(R.drawable.iv_jiaocai_cion2);
		textbookIcon = this.getResources().getDrawable(R.drawable.iv_book);
		textbookIconSelected = this.getResources().getDrawable(R.drawable.iv_book2);

        // set all the bounds / dimensions
		arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());
		arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());
		subjectIconSelected.setBounds(0, 0, subjectIconSelected.getMinimumWidth(), subjectIconSelected.getMinimumHeight());
		subjectIcon.setBounds(0, 0, subjectIcon.getMinimumWidth(), subjectIcon.getMinimumHeight());
		textbookIconSelected.setBounds(0, 0, textbookIconSelected.getMinimumWidth(), textbookIconSelected.getMinimumHeight());
		textbookIcon.setBounds(0, 0, textbookIcon.getMinimumWidth(), textbookIcon.getMinimumHeight());
	}

    /** 打开选择学科的 */
	private void openSubjectTab() {
		// Message 1 asks VideoTabHandler for the subject-tab styling. The message is queued, so it
		// is handled after expandTab has started the show animation.
		tabHandler.sendEmptyMessage(1);
		expandTab(subjectText);
	}

    /** 学科选择列表 */
	private void setupSubjectGrid() {
		// The adapter marks selectedSubjectIndex, and taps on a subject go to
		// TextBookItemClickListener.
		subjectGrid.setAdapter(new SubjectGridAdapter(activity,
				buildSubjectNames(educationLevel), selectedSubjectIndex));
		subjectGrid.setOnItemClickListener(new TextBookItemClickListener(this));
	}

    /** 设置选中学科 */
	public void onSubjectTabSelected(int tabIndex) {
		// Restores the collapsed look of the subject bar (white background, visible underline,
		// down arrow) before clearing the flag and collapsing.
		subjectLine.setVisibility(View.VISIBLE);
		subjectText.setCompoundDrawables(textbookIcon, null, arrowDownDrawable, null);
		subjectTab.setBackgroundColor(0xFFFFFFFF);
		isTabExpanded = false;
		collapseTab(tabIndex);
	}

    /** 展开选择 */
	public void expandTab(TextView var) {
		// The overlay is made clickable so taps on the grey background reach the rl_background
		// case in onClick.
		var.setTextColor(activity.getApplicationContext().getResources()
				.getColor(R.color.color_blue_title));
		popupLayout.setVisibility(View.VISIBLE);
		// 显示可点击的遮罩层
		hideClickView.setVisibility(View.VISIBLE);
		hideClickView.setClickable(true);
		popupLayout.startAnimation(showAnim);
	}

    /** 用户选择学科后 设置完学科后重新获取新学科下的教材版本 */
	public void setSubjectAndName(String code, String name) {
		// Empties schoolBooks, so until a new list is stored, a tap on the textbook bar shows a
		// toast instead of opening the popup. It collapses with index 2 and does not fetch books
		// itself.
		subjectCode = code;
		subjectText.setText(name);
		schoolBooks = new ArrayList<SchoolBook>();
		onSubjectTabSelected(2);
	}

    /**
     * 按学科和学段获取教材列表
     */
	public void getBottomLayout() {
		// When offline, the loading animation is stopped and a toast is shown, with no request.
		// When online, the textbook grid is cleared and subject plus level are posted, and
		// SchoolBookCallback2 handles the result.
		loadingLayout.setVisibility(View.VISIBLE);
		AnimationHelper.startLoadingAnim(activity.getApplicationContext(), loadingAnim);
		if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
			AnimationHelper.stopLoadingAnim(loadingAnim);
			loadingLayout.setVisibility(View.GONE);
			ToastUtil.showToastRes(activity.getApplicationContext(), R.string.no_net);
		} else {
			textbookGrid.setAdapter(null);
			AjaxParams aparams = new AjaxParams();
			aparams.put("subject", subjectCode);
			// The level is sent as its decimal text; for example, level 2 becomes "2".
			aparams.put("educational",new StringBuilder(String.valueOf(educationLevel)).toString());
			http8.post("http://app.example/service/msct/video/fAllSchoolbookBySE", aparams,
					new SchoolBookCallback2(this));
		}
	}
	
	/**
	 * 选中教材tab
	 */
	public void onTextbookTabSelected(int tabIndex) {
		// Mirrors onSubjectTabSelected for the textbook bar.
		textbookTab.setBackgroundColor(0xFFFFFFFF);
		textbookLine.setVisibility(View.VISIBLE);
		textbookText.setCompoundDrawables(subjectIcon, null, arrowDownDrawable,
				null);
		isTabExpanded = false;
		collapseTab(tabIndex);
	}

	/**
	 * 打开教材选择
	 */
	public void openTextbookTab() {
		// Message 2 selects the textbook-tab styling in VideoTabHandler.
		tabHandler.sendEmptyMessage(2);
		expandTab(textbookText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only an offline state reacts here, with a toast; when online the tap does nothing.
		case R.id.tv_again: // 点击重新加载
			if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
				ToastUtil.showToastRes(activity.getApplicationContext(), R.string.no_net);
				break;
			}
			break;
		case R.id.rl_background: // 点击灰色背景的时候
			// Closing from the background passes index 0.
			if (isTabExpanded) {
				isTabExpanded = false;
				collapseTab(0);
			}
			break;
		case R.id.ll_subject: // 点击中间学科的条框的时候
			// When either tab is open, a tap on the subject bar closes the popup instead of
			// switching tabs.
			if (isTabExpanded) {
				isTabExpanded = false;
				onSubjectTabSelected(0);
			} else
				openSubjectTab(); // 打开学科的选择

			break;
		case R.id.ll_jiaocai: // 点击中间教材版本的条框时候
			if (isTabExpanded) {
				isTabExpanded = false;
				onTextbookTabSelected(0);
			} else {
				// An empty book list blocks opening. The toast then reports no network if offline,
				// or a failure to get textbook data if online. A null or non-empty list opens the
				// popup.
				if (schoolBooks != null && schoolBooks.size() == 0) {
					if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
						ToastUtil.showToastRes(activity.getApplicationContext(),
								R.string.no_net);
					} else {
						ToastUtil.showToast(activity.getApplicationContext(),
								"获取教材信息失败");
					}
				} else {
					openTextbookTab();
				}
			}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured here because onCreateView and the helpers call methods on activity.
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		
		// The inflater is cloned with the page-indicator theme so the TabPageIndicator in the
		// layout gets its style attributes.
		View view = ((LayoutInflater)inflater.cloneInContext(new ContextThemeWrapper(getActivity(),R.style.Theme_PageIndicatorDefaults))).inflate(R.layout.fragment_find_video,container, false);

		loadDrawables();
		noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no_data);
		hideClickView = (HideClickView) view.findViewById(R.id.rl_background);
		popupLayout = (RelativeLayout) view.findViewById(R.id.rl_teacher_intro_titl);
		videoBookLayout = (RelativeLayout) view.findViewById(R.id.rl_video_book);
		subjectGrid = (GridView) view.findViewById(R.id.gridView_subject);
		textbookGrid = (GridView) view.findViewById(R.id.gridView_jiaocai);
		subjectTab = (RelativeLayout) view.findViewById(R.id.ll_subject);
		textbookTab = (RelativeLayout) view.findViewById(R.id.ll_jiaocai);
		subjectText = (TextView) view.findViewById(R.id.tv_subject);
		textbookText = (TextView) view.findViewById(R.id.tv_jiaocai);
		textbookLine = (ImageView) view.findViewById(R.id.iv_line_jiaocai);
		subjectLine = (ImageView) view.findViewById(R.id.iv_line_subject);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading_anim);
		loadingAnim = (ImageView) view.findViewById(R.id.iv_loading_anim);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		tabStrip = (TabPageIndicator) view.findViewById(R.id.indicator);
		dividerLine = (ImageView) view.findViewById(R.id.lines1);

		// The pager and its indicator stay hidden until specials are loaded.
		tabStrip.setVisibility(View.GONE);
		dividerLine.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		subjectTab.setOnClickListener(this);
		textbookTab.setOnClickListener(this);
		hideClickView.setOnClickListener(this);
		specials = new ArrayList<VedioSpecial>();
		recommendedVideos = new ArrayList<VedioSpecial>();
		allVideos = new ArrayList<VedioSpecial>();
        
        http8 = new FinalHttp();
		// The cast requires the application object to be a GloableParams.
		app = (GloableParams) activity.getApplicationContext();
		schoolBooks = new ArrayList<SchoolBook>();
		
		// For example, a current education of 0 with an education of 2 gives level 2.
		educationLevel = app.getUserInfo().getCurrentEdu();
		if (educationLevel == 0) {
			educationLevel = app.getUserInfo().getEducation();
		}
		// For other users, the default subject code stays in place and the label keeps its layout
		// text.
		if (1 != app.getUserInfo().getType()
				&& !StringUtils.isEmpty(app.getUserInfo().getSubjectId())) {
			subjectCode = SubjectHelper.getSubjectCode(educationLevel, app
					.getUserInfo().getSubjectId());
			subjectText.setText(SubjectHelper.getSubjectName(subjectCode, activity
					.getApplicationContext()));
		}
		// Order matters: getBottomLayout needs subjectCode, educationLevel and http8, and
		// setupSubjectGrid needs educationLevel.
		getBottomLayout();
		setupSubjectGrid();
		initAnimations();

		return view;
	}
	
	@Override
	public void onDetach() {
	    super.onDetach();
	    try {
	        // Sets the support Fragment's private mChildFragmentManager field to null by
	        // reflection after detaching. Any exception, such as the field not being found, is
	        // ignored.
	        Field childFragmentManager =   Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this,null);

	    } catch (Exception e) {
	    }

	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same page name, so each visible period is
		// recorded once.
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
