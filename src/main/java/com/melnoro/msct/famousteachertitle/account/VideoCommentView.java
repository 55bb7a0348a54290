/*
 * Shows and posts comments for one video in an Activity. The constructor registers a receiver for
 * update_comment_video and starts a loading animation. When online, it fetches page pageNo through
 * loadComments and wires the scroll and load-more listeners. Offline, it sets up an adapter over
 * the empty list and turns off both pull gestures. The package-private fields are shared state
 * that the callbacks, listener and receiver read and write directly: commentList gathers pages,
 * adapter wraps it, and pageNo, loadingMore and allLoaded steer paging. postComment sends one
 * comment, and PostCommentCallBack puts the result at the top of the list.
 */
package com.melnoro.msct.famousteachertitle.account;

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
import com.melnoro.msct.famousteachertitle.adapter.VideoCommentAdapter;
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

/**
 * 视频评论
 */
public class VideoCommentView {
    public boolean isRefreshing = false;
    /**
     * Set by the list callback when a load-more page comes back with no rows, and cleared by the
     * receiver. While it is true, pull-ups send no request.
     */
    boolean allLoaded = false;//是否已经加载全部
    /**
     * Set by the load listener just before a page request. The list callback reads it to choose
     * between refreshing the adapter and building a new one, then clears it.
     */
    boolean loadingMore = false;//是否正在加载更多

    /**
     * Zero-based: the first request sends 0. The load listener raises it by one per page, and the
     * receiver resets it.
     */
    int pageNo = 0;//当前是第几页

    /**
     * 接收更新评论的广播
     */
    public BroadcastReceiver commentReceiver = new VideoCommentReceiver(this);

    public VideoCommentAdapter adapter;//适配器

    /**
     * Written by PostCommentCallBack, either from the parsed reply or from the locally built row.
     */
    CommentDetail newComment;//刚刚评论的对象
    ProgressDialog progressDialog;//进度条

    Activity activity;
    private RelativeLayout loadingLayout;//加载的对话框
    ImageView loadingImage;//加载图片

    XListView listView;//评论列表
    EditText commentInput;//发表评论

    List<VideoPreview> videoList;//视频列表
    List<CommentDetail> commentList;//评论列表
    int parentId;//视频的id
    boolean canReply;//是否可以回复
    int videoIndex;//第几个视频的下标
    /**
     * The last "sum" from the server, passed into each new adapter. It stays 0 until a list reply
     * arrives, so adapters built offline get 0.
     */
    int totalCount;//总条数

    /**
     * Static fields, shared by every VideoCommentView and written only by
     * VideoCommentScrollListener.
     */
    public static int scrollPosition = 0;
    public static int scrollTop = 0;

    private FinalHttp http;//请求对象
    GloableParams appParams;
    int userId;//用户id

    public VideoCommentView(Activity activity, int parentId, XListView listView,
                            EditText commentInput, RelativeLayout loadingLayout, ImageView loadingImage, List<VideoPreview> videoList, boolean canReply, int videoIndex) {
        this.activity = activity;
        this.loadingLayout = loadingLayout;
        this.loadingImage = loadingImage;
        this.listView = listView;
        this.commentInput = commentInput;
        this.videoList = videoList;
        this.parentId = parentId;
        this.canReply = canReply;
        this.videoIndex = videoIndex;

        commentList = new ArrayList<CommentDetail>();
        http = FinalHttpHolder.getHttp();
        // The Application must be a GloableParams, or this cast throws.
        appParams = (GloableParams) activity.getApplication();
        // getUserInfo() must not be null here, so a logged-in user is required before this view is
        // built.
        userId = appParams.getUserInfo().getMid();


        listView.setFooterVisibility(View.GONE);//隐藏FooterView
        listView.hideFooter();//隐藏底部，否则他会默认显示点点点....的FooterView

        loadingLayout.setVisibility(View.VISIBLE);//加载对话框
        AnimationHelper.startLoading(activity, loadingImage);//动画效果

        // The list stays hidden until loadComments makes it visible, leaving only the loading
        // layout on screen.
        listView.setVisibility(View.GONE);

        IntentFilter intentFilter = new IntentFilter();//注册广播
        intentFilter.addAction("update_comment_video");
        activity.registerReceiver(commentReceiver, intentFilter);

        // The listeners are set only when online, so an instance built offline never gets the
        // load-more or scroll listener.
        if (NetworkUtils.isConnected(activity)) {//网络有连接
            loadComments();
            setListeners();
        } else {//网络未连接
            listView.setVisibility(View.VISIBLE);
            setupAdapter();
            //由于没有网络了，所以禁止掉下拉刷新和上拉加载的功能
            listView.setPullLoadEnable(false);
            listView.setPullRefreshEnable(false);
            hideLoading();
            ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.no_net));
        }

    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        // Only pull-up paging stays enabled, and it is handled by VideoCommentLoadListener.
        listView.setPullRefreshEnable(false);//禁止下拉刷新
        //listView滚动状态的监听器
        listView.setOnScrollListener(new VideoCommentScrollListener(this));
        //上拉加载监听器
        listView.setXListViewListener(new VideoCommentLoadListener(this));
    }


    /**
     * 停止刷新
     */
    final void stopRefresh() {
        // Ends both pull animations. It is called after replies and offline checks, whichever
        // gesture started the request.
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    /**
     * 设置适配器
     */
    final void setupAdapter() {
        listView.setFooterVisibility(View.GONE);//隐藏FooterView
        listView.hideFooter();//隐藏底部，否则他会默认显示点点点....的FooterView
        // Builds an adapter over the current commentList and totalCount. It is used offline, after
        // a failed request, and for the empty-reply case.
        adapter = new VideoCommentAdapter(activity,
                commentList, parentId, videoList, commentInput, totalCount, canReply, videoIndex);
        listView.setAdapter(adapter);
    }


    /**
     * 隐藏前半部分加载的对话框。
     */
    final void hideLoading() {
        loadingImage.clearAnimation();
        loadingLayout.setVisibility(View.GONE);
    }


    /**
     * 获取视频评论
     */
    public void loadComments() {
        // Makes the list visible before the request, then asks for page pageNo of size 10 for this
        // video with type 1 and the user id. The reply goes to a new VideoCommentListCallBack.
        listView.setVisibility(View.VISIBLE);
        String url = "http://api.example/service/msct/comment/getCommentList?parentId=" + parentId + "&type=1&pageNo=" + pageNo + "&pageSize=10&mid=" + userId;
        DebugLog.log("获取微课评论的url--------------->" + url);
        http.get(url, new VideoCommentListCallBack(this));
    }


    public void sendComment(String comment) {
        postComment(comment);
    }

    /**
     * 评论一个视频
     */
    public void postComment(String comment) {
        if (!NetworkUtils.isConnected(activity)) {// 网络未连接
            ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.no_net));
        } else {
            // With no adapter yet, the post is dropped without a dialog or toast, because
            // PostCommentCallBack writes into adapter.comments.
            if (adapter != null) {
                ProgressDialogHelper.show(activity);
                //初始化Ajax对象
                AjaxParams params = new AjaxParams();
                params.put("parentId", parentId + "");//评论视频的id
                params.put("type", "1");//type等于1代表评论微课
                params.put("umid", userId + "");//用户的id
                params.put("content", comment);//评论的内容
                //新增一条评论
                http.post("http://api.example/service/msct/comment/addComment", params, new PostCommentCallBack(this, comment));
            }
        }
    }

    /**
     * 显示删除按钮
     */
    public void showDeleteButtons() {
        if (adapter != null) {
            // Clears the adapter's hide flag, then walks the rows already on screen and makes each
            // row and its tv_comment_deleteOrreply view visible directly.
            adapter.setHideDelete(false);
        }
        //显示删除按钮
        if (null != listView) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                View v = listView.getChildAt(i);
                if (null != v) {
                    v.setVisibility(View.VISIBLE);

                    View deleteLayout = v.findViewById(R.id.tv_comment_deleteOrreply);
                    if (null != deleteLayout) {
                        deleteLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
