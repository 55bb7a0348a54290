/*
 * Drives a paged comment list for one parent item. The constructor starts a loading animation and
 * registers updateReceiver for the "update_comment_video" broadcast. Offline, it shows an empty
 * list that cannot be pulled and a toast; online, it requests the first page. loadComments sends
 * pageNo to the server and hands the reply to CommentPageCallBack, later pages come through
 * CommentPageLoadListener, and CommentUpdateReceiver resets the paging state and reloads.
 * postComment sends new text and reports the result through SendCommentCallBack. Most fields are
 * package-visible so these helper classes can read and change them.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.CommentAdapter;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.bean.VideoPreview;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("UseSparseArrays")
public class CommentList {
	/**
	 * parentId是父元素的id
	 */
	public int parentId;

	public boolean refreshing = false;

	Activity activity;

	int commentStyle;

	private RelativeLayout loadingLayout;

	private ImageView loadingImage;

	XListView listView;
	boolean commentsLoading = false, posting = false;

	EditText inputBox;

	CommentDetail commentDetail;

	/**
	 * Page index sent as pageNo, where 0 is the first page; CommentUpdateReceiver resets it to 0
	 * before reloading.
	 */
	int pageNo = 0;
	List<VideoPreview> videos;
	List<CommentDetail> comments;
	CommentAdapter adapter;
	private FinalHttp http;
	GloableParams app;
	ProgressDialog progressDialog;
	int mid;

	public CommentList(Activity activity, int parentId, XListView listView,
			EditText inputBox, RelativeLayout loadingLayout,
			ImageView loadingImage, List<VideoPreview> videos) {
		this.activity = activity;
		this.loadingLayout = loadingLayout;
		this.loadingImage = loadingImage;
		this.listView = listView;
		this.inputBox = inputBox;
		this.videos = videos;
		this.parentId = parentId;
		comments = new ArrayList<CommentDetail>();
		http = FinalHttpHolder.getHttp();
		app = (GloableParams) activity.getApplication();
		// The member id is read once here and reused in every list and post request, so it does
		// not follow a later change of user.
		mid = app.getUserInfo().getMid();
		listView.setFooterVisibility(View.GONE);
		listView.hideFooter();
		loadingLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		AnimationHelper.startLoadingAnimation(activity, loadingImage);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update_comment_video");
		// updateReceiver is a field initializer, so it is already built by the time the
		// constructor body registers it.
		activity.registerReceiver(updateReceiver, intentFilter);

		// Offline, the list gets an adapter over the still-empty comments list and both pull
		// gestures are disabled, so the list itself cannot start a request.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			listView.setVisibility(View.VISIBLE);
			this.showComments();
			this.hideLoading();
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
			ToastUtil.showQuickToast(
					activity,
					activity.getResources().getString(
							R.string.no_net));
		} else {
			// Online, the first page request is issued before the load-more listener is attached,
			// and the reply arrives later through CommentPageCallBack.
			loadComments();
			setupListView();
		}
	}

	private void setupListView() {
		listView.setPullRefreshEnable(false);
		// 加载更多任务
		listView.setXListViewListener(new CommentPageLoadListener(this));
	}

	final void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Builds a new adapter over whatever list comments currently refers to, so a list swapped in
	 * by the receiver is only displayed after this runs again.
	 */
	final void showComments() {
		listView.setFooterVisibility(View.GONE);
		listView.hideFooter();
		adapter = new CommentAdapter(activity, comments, parentId, videos,
				inputBox, commentStyle);
		listView.setAdapter(adapter);
	}

	/** 隐藏加载动画 **/
	final void hideLoading() {
		AnimationHelper.stopLoadingAnimation(loadingImage);
		loadingLayout.setVisibility(View.GONE);
	}

	public BroadcastReceiver updateReceiver = new CommentUpdateReceiver(this);

	/** 加载评论 */
	public void loadComments() {
		listView.setVisibility(View.VISIBLE);

		// With parentId 7 and pageNo 0 the query reads parentId=7&type=1&pageNo=0&pageSize=10,
		// followed by the member id.
		String url = "http://api.example/service/msct/comment/getCommentList?parentId=" + parentId
				+ "&type=1&" + "pageNo=" + pageNo + "&pageSize=10&mid=" + mid;
		DebugLog.log("我的收藏中的评论-----------------------》"+url);
		http.get(url, new CommentPageCallBack(this));
	}

	public void postComment(String content) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.no_net));
		} else {
			// Nothing is sent until showComments has created an adapter, and before that the call
			// returns silently. The form carries the same parentId, type 1 and member id as the
			// list query.
			if (adapter != null) {
				ProgressDialogHelper.show(activity);
				AjaxParams params = new AjaxParams();
				params.put("parentId", parentId + "");
				params.put("type", "1");
				params.put("umid", mid + "");
				params.put("content", content);
				http.post("http://api.example/service/msct/comment/addComment", params,
						new SendCommentCallBack( this,
								content));
			}
		}
	}
}
