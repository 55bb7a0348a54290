/*
 * Manages the question list of one paper for one member. It shows pages from a local FinalDb
 * table, syncs that table with the server and lets the list page further through the cache. A sync
 * runs from requestQuestions to QuestionSyncCallback, which uses diffQuestions to delete stale
 * rows and collect missing ones. The missing ones go to fetchQuestionInfo and
 * QuestionSaveCallback, which saves details and calls refreshAdapter. The listener, handler and
 * callback classes read and write its package-private fields directly, so questions, pageOffset,
 * refreshing, db and countText are shared state.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.GoodQuesAdapter;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.FamousTiJi;
import com.melnoro.msct.famousteachertitle.bean.GoodQues;
import com.melnoro.msct.famousteachertitle.util.AppDataManager;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

@SuppressLint("UseSparseArrays")
public class QuestionListController {

	/**
	 * Static, so the last scroll position is shared by all instances and survives a new
	 * controller; ListScrollListener writes both values.
	 */
	public static int scrollPosition = 0;
	public static int scrollOffset = 0;

	public GoodQuesAdapter adapter;
	/**
	 * Set by ListPullListener.onRefresh and cleared by message 1 on handler; the callbacks check
	 * it to decide whether to show the "update succeeded" toast.
	 */
	public boolean refreshing = false;
	boolean loadingMore = false;

	// 分页参数
	int pageSize = 10;
	/**
	 * Row offset of the last page loaded; refreshAdapter resets it to 0, and the footer checks
	 * compare row counts with the literal 10, which equals pageSize.
	 */
	int pageOffset = 0;

	Context context;
	List<GoodQues> questions;
	List<GoodQues> userQuestions;
	TextView countText;
	XListView listView;
	int memberId;
	private FinalHttp httpClient = FinalHttpHolder.getHttp();
	private ImageView loadingIcon;
	private TextView titleText;
	private GloableParams app;
	FinalDb db;
	int userId;
	private FamousTiJi paper;
	int paperId;
	int viewType;
	FamousTeacherInfo teacherInfo;
	/**
	 * Used only inside diffQuestions, so that server entries are added to the map during the first
	 * local row's pass only.
	 */
	private boolean firstPass = false;

	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	boolean noMoreShown = false;

	public QuestionListController(Context c, XListView clv, ImageView ls,
			int memberId, FamousTiJi paper, TextView titleView,
			TextView countView, FamousTeacherInfo teacherInfo) {
		this.context = c;
		this.listView = clv;
		this.memberId = memberId;
		this.loadingIcon = ls;
		this.paper = paper;
		this.titleText = titleView;
		this.countText = countView;
		this.teacherInfo = teacherInfo;
		this.app = (GloableParams) c.getApplicationContext();
		this.db = DbHelper.getDatabase(context);
		AppDataManager app = AppDataManager.getInstance();
		this.userId = app.getUserMid(context);
		// paper must be non-null here; handler is a field initializer, so it already exists when
		// initView calls hideLoading.
		this.paperId = this.paper.getPaperId();
		// Runs last because it needs db, userId and paperId, which are set above.
		this.initView();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		hideLoading();
		// First page: rows for this member and paper, one per quesId, oldest first, 10 rows from
		// offset 0.
		questions = db.findAllByWhere(
				GoodQues.class,
				"mid=" + this.memberId + " and " + "paperId=" + this.paperId
						+ " group by quesId ",
				" createTime ASC " + " " + " limit " + pageSize + " offset "
						+ pageOffset);
		// While the application-wide flag is false, the first controller with network access syncs
		// and sets the flag as soon as the request is sent; later controllers sync only if their
		// cached page is empty.
		if (app.getCacheFlag() == false) {
			if (!NetworkUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, "无网络，请检查您的网络连接", Toast.LENGTH_SHORT)
						.show();

			} else {
				requestQuestions();
				app.setCacheFlag(true);
			}
		} else {
			if (questions.size() == 0) {
				requestQuestions();
			}

		}
		// Fewer than 10 cached rows means there is no second page, so the footer is hidden; this
		// uses the cache as it was before any sync reply arrives.
		if (questions.size() < 10) {
			listView.setFooterVisibility(View.GONE);
			listView.hideFooter();
		}
		bindListeners();
		// Counts rows for this member and paper saved under the current user, without grouping;
		// that number is shown as the question count.
		userQuestions = db.findAllByWhere(
				GoodQues.class,
				"mid=" + this.memberId + " and " + "paperId=" + this.paperId
						+ " and " + "umid=" + userId);
		Paint paint = titleText.getPaint();
		paint.setTextSize(titleText.getTextSize());
		String paperName = this.paper.getPaperName();
		// The screen width is cached globally on first use, which requires context to be an
		// Activity.
		if (GloableParams.screenWidth == 0) {
			GloableParams.screenWidth = ((Activity) context).getWindowManager()
					.getDefaultDisplay().getWidth();
		}
		// The paper name is cut with an ellipsis to fit half the screen width, measured with the
		// title view's own paint and text size.
		CharSequence c = TextUtils.ellipsize(paperName, (TextPaint) paint,
				GloableParams.screenWidth / 2, TextUtils.TruncateAt.END);
		titleText.setText(c + "");
		int size = userQuestions.size();
		countText.setText("（" + size + "道）");
		adapter = new GoodQuesAdapter(context, questions, listView, teacherInfo,
				userId, viewType);
		this.listView.setAdapter(adapter);
	}

	/**
	 * 获取试题信息
	 * 
	 * @param fetchList
	 */
	@SuppressLint("UseValueOf")
	final void fetchQuestionInfo(List<GoodQues> fetchList) {
		// Builds a comma list of ids (ids 5, 8 and 13 give "5,8,13" once the trailing comma is
		// cut). An empty list instead rebuilds the count and the list from the cache.
		if (fetchList.size() != 0) {
			StringBuilder quesIds = new StringBuilder();
			for (int i = 0; i < fetchList.size(); i++) {
				quesIds.append(fetchList.get(i).getQuesId()).append(",");
			}
			String ids = quesIds.toString().substring(0,
					quesIds.toString().length() - 1);
			// Ids and subject are appended as they are here, while requestQuestions passes the
			// subject through Uri.encode.
			String queUrl = "http://api.example/service/msct/mteac/phonequesinfo?quesIds="
					+ ids
					+ "&subject="
					+ teacherInfo.getSubject()
					+ "&tmid="
					+ teacherInfo.getMid() + "&paperId=" + paperId;
			httpClient.get(queUrl, new QuestionSaveCallback(this));
		} else {
			if (refreshing) {
				Toast.makeText(context, "更新成功", Toast.LENGTH_SHORT).show();
			}
			userQuestions = db.findAllByWhere(GoodQues.class, "mid" + "="
					+ this.memberId + " and " + "paperId" + "=" + paperId
					+ " and " + "umid" + "=" + userId);
			int size = userQuestions.size();
			countText.setText("（" + size + "道）");
			refreshAdapter();
			hideLoading();
		}
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {
		this.listView
				.setOnScrollListener(new ListScrollListener(QuestionListController.this));
		// Enables both gestures that ListPullListener handles.
		this.listView.setPullLoadEnable(true);
		this.listView.setPullRefreshEnable(true);
		this.listView
				.setXListViewListener(new ListPullListener(QuestionListController.this));
	}

	/**
	 * 刷新试题列表
	 */
	final void requestQuestions() {
		// Without network, only a toast is shown; the loading icon and the refreshing flag are not
		// touched.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "无网络，请检查您的网络连接", Toast.LENGTH_SHORT).show();
		} else {
			loadingIcon.setVisibility(View.VISIBLE);
			Animation rotateAnimation = AnimationUtils.loadAnimation(context,
					R.anim.wrongtitle_icon_loading);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			loadingIcon.startAnimation(rotateAnimation);
			String sqUrl = "http://api.example/service/msct/mteac/phonequesbp?paperId="
					+ paperId + "&subject=" + Uri.encode(teacherInfo.getSubject());
			httpClient.get(sqUrl, new QuestionSyncCallback(this));
		}
	}

	/**
	 * 刷新适配器
	 */
	final void refreshAdapter() {
		// Paging restarts at 0 and a new adapter is created for the reloaded first page; the
		// footer is shown only when that page is full.
		pageOffset = 0;
		questions = db.findAllByWhere(GoodQues.class,
				"mid" + "=" + memberId + " and " + "paperId" + "=" + paperId
						+ " group by quesId ",
				" createTime ASC " + " " + " limit " + pageSize + " offset "
						+ pageOffset);
		if (questions.size() < 10) {
			listView.setFooterVisibility(View.GONE);
			listView.hideFooter();
		} else {
			listView.setFooterVisibility(View.VISIBLE);
			listView.showFooter();
		}
		adapter = new GoodQuesAdapter(context, questions, listView, teacherInfo,
				userId, viewType);
		listView.setAdapter(adapter);
	}

	/**
	 * 隐藏刷新
	 */
	final void hideLoading() {
		loadingIcon.clearAnimation();
		loadingIcon.setVisibility(View.GONE);
		// Every call also posts message 1, so refreshing is cleared and the list's indicators stop
		// on the next pass of the main loop.
		handler.sendEmptyMessage(1);
	}

	/**
	 * 停止刷新
	 */
	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ListRefreshHandler(this);
	/**
	 * 两个list对比筛选
	 * 
	 * @param serverList
	 * @param localList
	 * @param fetchList
	 */

	public void diffQuestions(List<GoodQues> serverList,
			List<GoodQues> localList, List<GoodQues> fetchList) {
		// Entries match when quesId, media path (null treated as "") and isAnswer are all equal.
		// For example, server [A, B] and local [A', C], where A' equals A, leave serverMap {1: B}
		// and localMap {1: C}. Then C's rows are deleted and B goes to fetchList. The caller
		// passes non-empty lists, since serverMap is filled only inside the local loop.
		firstPass = false;
		Map<Integer, GoodQues> serverMap = new HashMap<Integer, GoodQues>();
		Map<Integer, GoodQues> localMap = new HashMap<Integer, GoodQues>();
		for (int i = 0; i < localList.size(); i++) {
			int localQuesId = localList.get(i).getQuesId();
			String localQuesMediaPath = localList.get(i).getQuesmediaPath();
			int isAnswer = localList.get(i).getIsAnswer();
			if (localQuesMediaPath == null) {
				localQuesMediaPath = "";
			}
			localMap.put(i, localList.get(i));
			for (int j = 0; j < serverList.size(); j++) {
				GoodQues tmp = serverList.get(j);
				int quesId = tmp.getQuesId();
				String quesMediaPath = tmp.getQuesmediaPath();
				if (quesMediaPath == null) {
					quesMediaPath = "";

				}
				if (firstPass != true) {
					serverMap.put(j, tmp);
				}
				if ((quesId == localQuesId)
						&& (quesMediaPath.equals(localQuesMediaPath))
						&& (tmp.getIsAnswer() == isAnswer)) {
					serverMap.remove(j);
					localMap.remove(i);
				}
			}
			firstPass = true;
		}
		// update local
		for (Entry<Integer, GoodQues> entry : localMap.entrySet()) {
			GoodQues item = entry.getValue();
			// Deletes by quesId, member and paper, so every row of that question goes, including
			// duplicates.
			db.deleteByWhere(GoodQues.class, "quesId" + "=" + item.getQuesId()
					+ " and " + "mid" + "=" + memberId + " and " + "paperId"
					+ "=" + paperId);
		}
		// update from server
		for (Entry<Integer, GoodQues> entry : serverMap.entrySet()) {
			// Entries added here carry only id, media path and answer flag; fetchQuestionInfo
			// requests the full details.
			fetchList.add(entry.getValue());
		}
	}
}
