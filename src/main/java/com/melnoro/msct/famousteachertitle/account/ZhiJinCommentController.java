/*
 * Drives the comment list and comment box for one FamousZhiJin item. Construction runs init, which
 * reads the user id from the application object, registers updateReceiver for
 * "update_comment_zhijin", shows the loading animation and requests the first page. Paging state
 * (pageNo, totalCount, loadingMore, allLoaded), the comments list and the adapter are package
 * fields that CommentListCallBack, CommentListLoadListener, CommentUpdateReceiver2 and
 * AddCommentCallBack read and change directly. postComment sends a new comment, and the retry
 * button in onClick reloads from page 0.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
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

/***
 * 指津评论
 */
@SuppressLint("HandlerLeak")
public class ZhiJinCommentController implements View.OnClickListener {

    /**
     * Application object cast to GloableParams; init sets it from getApplicationContext and
     * postComment sets it again from getApplication.
     */
    GloableParams params;
    /** 获取指津评论列表&&评论 */
    private FinalHttp httpClient;
    ProgressDialog progressDialog;
    Activity activity;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    XListView listView;
    EditText inputView;
    FamousZhiJin zhiJin;
    // 指津适配器
    com.melnoro.msct.famousteachertitle.adapter.CommentAdapter2 adapter;
    // 评论集合
    List<CommentDetail> comments;
    // 新增评论
    CommentDetail newComment;
    // 当前用户id
    int userId;
    // 是否已经全部加载
    boolean allLoaded = false;
    // 正在进行分页请求
    boolean loadingMore = false;

    /**
     * Sent as pageSize on every request; the callbacks' last-page checks use a literal 10, so they
     * agree with this value only while it stays 10.
     */
    private int pageSize = 10;
    /**
     * Zero-based page index: the first request sends 0, each pull-up increments it before
     * requesting, and the receiver and retry button reset it to 0.
     */
    int pageNo = 0;
    /**
     * Filled from the reply's "sum" by CommentListCallBack.
     */
    int totalCount = 0;

    /** 评论刷新广播接收器 */
    public BroadcastReceiver updateReceiver = new CommentUpdateReceiver2(this);
    /** 接收评论加载结束的消息 **/
    public Handler messageHandler = new CommentHandler(this);

    /**
     * Stores the views, then calls init, so a network request may already be under way when the
     * constructor returns.
     */
    public ZhiJinCommentController(Activity context, FamousZhiJin zhiJin, XListView listView, EditText inputBox,
            RelativeLayout loadingLayout, ImageView loadingImage) {
        this.activity = context;
        this.loadingLayout = loadingLayout;
        this.loadingImage = loadingImage;
        this.listView = listView;
        this.inputView = inputBox;
        this.zhiJin = zhiJin;
        init();
    }

    /**
     * 初始化评论模块
     */
    private void init() {
        // 取出用户id
        params = (GloableParams) activity.getApplicationContext();
        // Expects a logged-in user; getUserInfo must not be null here.
        userId = params.getUserInfo().getMid();
        // 注册评论刷新广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_comment_zhijin");
        // Registered on the activity, so the receiver lives as long as that registration.
        activity.registerReceiver(updateReceiver, filter);
        // 展示评论加载框
        loadingLayout.setVisibility(View.VISIBLE);
        AnimationHelper.startLoading(activity, loadingImage);
        // The list is created before the request because CommentListCallBack appends each page to
        // it.
        httpClient = FinalHttpHolder.getHttp();
        comments = new ArrayList<CommentDetail>();
        refreshComments();
        setupListView();
    }

    /**
     * Pull-down refresh is turned off and pull-up goes to CommentListLoadListener, which pages
     * through requestComments.
     */
    private void setupListView() {
        // 禁用下拉刷新
        listView.setPullRefreshEnable(false);
        // 设置加载更多监听器
        listView.setXListViewListener(new CommentListLoadListener(this));
    }

    /*** 停止滚动加载 */
    final void stopLoading() {
        // Ends both the header and footer loading states of the list.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /*** 隐藏动画加载界面 */
    final void hideLoadingView() {
        // Stops the animation before hiding its layout.
        AnimationHelper.stopLoading(loadingImage);
        loadingLayout.setVisibility(View.GONE);
    }

    /*** 请求评论列表 */
    final void requestComments() {
        // 请求评论列表
        String url = "http://comments.example/service/msct/comment/getCommentList?parentId=" + zhiJin.getDisabuseId()
                + "&type=2&pageNo=" + pageNo + "&pageSize=" + pageSize + "&mid=" + userId;
        DebugLog.log("指津下的评论URL----->" + url);
        // The query carries the zhijin id from getDisabuseId, type 2, the current pageNo, pageSize
        // and mid; CommentListCallBack parses the reply.
        httpClient.get(url, new CommentListCallBack(this));
    }

    /*** 隐藏评论列表 */
    final void hideList() {
        listView.setVisibility(View.GONE);
    }

    /*** 显示评论列表 */
    final void showList() {
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新评论列表
     */
    public void refreshComments() {
        // 请求网络
        // 如果网络断开,关闭滚动
        if (NetworkUtils.isConnected(activity)) {
            // Requests whatever pageNo holds; callers that reload set pageNo to 0 first, and at
            // init it is already 0.
            requestComments();
        } else {
            // Offline, the loading view and list are hidden and pull-up is turned off, with no
            // request made.
            hideLoadingView();
            hideList();
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * 提交评论
     */
    public void postComment(String content) {
        params = (GloableParams) activity.getApplication();
        // The adapter exists only after the first page reply builds it, and AddCommentCallBack
        // inserts into adapter.comments, so posting before then does nothing.
        if (adapter == null) {
            return;
        }
        if (!NetworkUtils.isConnected(activity)) {
            ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.no_net));
        } else {
            AjaxParams params = new AjaxParams();
            // The ids are sent as decimal strings, with type "2" as in the list request.
            params.put("parentId", new StringBuilder().append(zhiJin.getDisabuseId()).toString());
            params.put("type", "2");
            params.put("umid", new StringBuilder().append(userId).toString());
            params.put("content", content);
            // 展示加载进度
            ProgressDialogHelper.show(activity);
            // The progress dialog is shown before posting, and AddCommentCallBack dismisses
            // owner.progressDialog on every reply path.
            httpClient.post("http://comments.example/service/msct/comment/addComment", params,
                    new AddCommentCallBack(this, content));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry reloads from the first page into a fresh list; offline it only shows a toast.
            case R.id.tv_again:
                if (NetworkUtils.isConnected(activity)) {
                    pageNo = 0;
                    comments = new ArrayList<CommentDetail>();
                    requestComments();
                } else {
                    ToastUtil.showQuickToast(activity, R.string.no_net);
                }
                break;
        }

    }

}
