/*
 * Shows and posts comments for one ZhiJin item. init registers a receiver for
 * update_comment_zhijin, starts a loading animation, requests the first page through reload and
 * sets the retry and load-more listeners. The package-private fields are shared state that the
 * callback, listener, receiver and handler read and write directly: commentList gathers pages,
 * adapter wraps it, and pageNo, loadingMore and allLoaded steer paging. The list and an empty page
 * with a retry button take turns on screen through showList and showEmpty. postComment sends one
 * comment with type 2 and hands the reply to CommentSubmitCallback.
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
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.CommentListAdapter;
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

/**
 * 智金评论的View
 */
@SuppressLint("HandlerLeak")
public class ZhiJinCommentView implements View.OnClickListener {

    private FinalHttp http;//请求对象
    GloableParams appParams;

    Activity activity;//Activity容器
    ProgressDialog progressDialog;//进度条
    private RelativeLayout loadingLayout;//加载的对话框
    private ImageView loadingImage;//加载图片

    private RelativeLayout emptyLayout;//没有数据时的空页面
    private TextView retryButton;//重试的按钮

    XListView listView;//评论的列表
    EditText commentInput;//评论的输入框

    FamousZhiJin zhiJin;//智金对象
    CommentDetail newComment;//刚刚评论的对象
    List<CommentDetail> commentList;//评论列表
    CommentListAdapter adapter;//适配器


    boolean allLoaded = false;//是否已经加载全部
    boolean loadingMore = false;//是否正在加载更多


    /**
     * Sent with every request. The list callback and load listener use a literal 10 in their
     * checks, so the two agree only while this stays 10.
     */
    private int pageSize = 10;//每页10条评论
    /**
     * Zero-based. The load listener raises it by one per page; the receiver and the retry button
     * reset it.
     */
    int pageNo = 0;//评论是第几页
    int totalCount = 0;//总数
    int userId;//用户id

    public ZhiJinCommentView(Activity activity,
                             FamousZhiJin zhiJin, XListView listView, EditText commentInput,
                             RelativeLayout loadingLayout, ImageView loadingImage, RelativeLayout emptyLayout,
                             TextView retryButton) {
        this.activity = activity;
        this.loadingLayout = loadingLayout;
        this.loadingImage = loadingImage;
        this.listView = listView;
        this.commentInput = commentInput;
        this.zhiJin = zhiJin;
        this.emptyLayout = emptyLayout;
        this.retryButton = retryButton;
        // Every argument is stored before init runs, because init uses loadingLayout,
        // loadingImage, listView and retryButton.
        init();
    }

    /**
     * 初始化评论View
     */
    private void init() {
        // Requires a logged-in user, because getMid() is called on getUserInfo() directly.
        appParams = (GloableParams) activity.getApplicationContext();
        userId = appParams.getUserInfo().getMid();

        //注册广播接受者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_comment_zhijin");
        // receiver is declared at the end of the class, but field initializers run before the
        // constructor body, so it is already built when it is registered here.
        activity.registerReceiver(receiver, intentFilter);

        loadingLayout.setVisibility(View.VISIBLE);//加载对话框
        AnimationHelper.startLoading(activity, loadingImage);//动画效果
        http = FinalHttpHolder.getHttp();

        commentList = new ArrayList<CommentDetail>();

        // Requests the first page before the listeners are set; offline, reload shows the empty
        // page instead.
        reload();//获取最新的智金的评论
        setListeners();//设置监听器
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        retryButton.setOnClickListener(this);
        listView.setPullRefreshEnable(false);//禁止下拉刷新
        //上拉加载监听器
        listView.setXListViewListener(new ZhiJinCommentLoadListener(this));
    }


    @Override
    public void onClick(View resource) {
        switch (resource.getId()) {
            // The retry button starts over at page 0 with a new list. allLoaded and loadingMore
            // are left as they are.
            case R.id.tv_again://重新加载
                //网络未连接
                if (!NetworkUtils.isConnected(activity)) {
                    ToastUtil.showQuickToast(activity, R.string.no_net);
                } else {
                    pageNo = 0;
                    commentList = new ArrayList<CommentDetail>();
                    loadComments();//获取最新的评论
                }
                break;
        }
    }

    /**
     * 停止刷新
     */
    final void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    /**
     * 隐藏加载的图片，并且停止中加载的对话框
     */
    final void hideLoading() {
        loadingImage.clearAnimation();//停止动画效果
        loadingLayout.setVisibility(View.GONE);//隐藏加载的对话框
    }


    /**
     * 抱歉，暂时没有最新的智金评论
     */
    final void showEmpty() {
        // Swaps the list for the empty page. showList does the reverse and is called at the start
        // of every list reply.
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    //listView和空页面的切换
    final void showList() {
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 重新加载
     */
    public void reload() {
        //网络未连接
        if (!NetworkUtils.isConnected(activity)) {
            // Offline, the loading layout gives way to the empty page and pull-to-load is turned
            // off, so the retry button is the way back.
            hideLoading();
            showEmpty();
            listView.setPullLoadEnable(false);//禁止上拉加载
        } else {
            loadComments();//获取最新的评论
        }
    }

    /**
     * 获取最新的评论
     */
    final void loadComments() {
        //加载评论
        String url = "http://api.example/service/msct/comment/getCommentList?parentId=" + zhiJin.getDisabuseId() +
                "&type=2&pageNo=" + pageNo + "&pageSize=" + pageSize + "&mid=" + userId;
        // Asks for page pageNo of this item's comments, using getDisabuseId as the parent id and
        // type 2. Unlike the video view, it does not make the list visible here; the callback's
        // showList does that.
        DebugLog.log("指津下的评论URL----->" + url);
        http.get(url, new ZhiJinCommentListCallBack(this));//获取评论接口
    }


    /**
     * 评论一个智金
     *
     * @param comment 评论的内容
     */
    public void postComment(String comment) {
        // Re-reads the GloableParams from the Application. userId was already taken during init
        // and is not refreshed here.
        appParams = (GloableParams) activity.getApplication();
        // With no adapter yet, meaning no list reply has arrived, the post is dropped without a
        // toast or dialog.
        if (adapter != null) {
            //网络不可用
            if (!NetworkUtils.isConnected(activity)) {
                ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.no_net));
            } else {
                //初始化Ajax对象
                AjaxParams params = new AjaxParams();
                params.put("parentId", zhiJin.getDisabuseId() + "");//评论对象的id
                params.put("type", "2");//type等于2代表评论智金
                params.put("umid", userId + "");//用户的id
                params.put("content", comment);//评论的内容
                // The progress dialog is shown only once the request is certain to be sent;
                // closing it is left to the response callback.
                ProgressDialogHelper.show(activity);
                http.post("http://api.example/service/msct/comment/addComment", params, new CommentSubmitCallback(this, comment));
            }
        }
    }

    /**
     * 广播接受者
     */
    public BroadcastReceiver receiver = new ZhiJinCommentReceiver(this);


    /**
     * Created with the instance on the thread that builds this view, and used by
     * ZhiJinCommentLoadListener for the delayed message 1.
     */
    public Handler handler = new ZhiJinCommentHandler(this);

}
