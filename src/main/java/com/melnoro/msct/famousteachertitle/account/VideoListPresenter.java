/*
 * Loads a paged video list for one special and switches between the loading, list, empty and error
 * layouts. When online, the constructor posts the first page request, whose reply goes to
 * ListCallBack, and installs LoadMoreListener; pull-to-refresh stays disabled. Each show*View
 * method posts message 1 to delayHandler one second later, so RefreshHandler then ends the list's
 * refresh state. updateAttention and updatePlayCount copy values from the application's current
 * teacher or video into matching cached entries.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.VideoListAdapter2;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/***
 * 专题下的视频列表
 */
public class VideoListPresenter implements View.OnClickListener {


    Context context;
    XListView listView;
    /**
     * 页码（0开始)
     */
    int pageNo = 0;
    /**
     * 页大小
     */
    private int pageSize = 15;
    /**
     * Entries that updateAttention and updatePlayCount edit in place before notifying the adapter.
     */
    List<PayClassEntity> payClassList = new ArrayList<PayClassEntity>();
    /**
     * 视频列表适配器
     */
    VideoListAdapter2 adapter;
    /**
     * 是否正在加载更多
     */
    boolean loadingMore = false;
    /**
     * 是否正在刷新
     */
    boolean refreshing = false;
    boolean firstLoad = false;

    private int schoolBookId;
    /**
     * 专题id
     */
    private int specialId = 0;
    /**
     * RefreshHandler holds a reference to this presenter and ends refreshing when it receives
     * message 1.
     */
    @SuppressLint("HandlerLeak")
    public Handler delayHandler = new RefreshHandler(this);


    /**
     * 加载框
     */
    RelativeLayout loadingLayout;
    ImageView loadingImage;

    /**
     * 无内容布局
     */
    private RelativeLayout emptyLayout;
    /**
     * 加载失败布局
     */
    private RelativeLayout errorLayout;

    private FinalHttp http;
    private GloableParams app;

    public VideoListPresenter(Context activityContext, int schoolBookId, int specialId,
                              RelativeLayout emptyRelativeLayout, RelativeLayout errorRelativeLayout,
                              RelativeLayout loadingRelativeLayout, ImageView loadingImage,
                              XListView listView, TextView errorText) {
        this.listView = listView;
        this.schoolBookId = schoolBookId;
        this.specialId = specialId;
        loadingLayout = loadingRelativeLayout;
        this.loadingImage = loadingImage;
        emptyLayout = emptyRelativeLayout;
        errorLayout = errorRelativeLayout;
        context = activityContext;
        http = new FinalHttp();
        // app is the Application cast to GloableParams. It supplies the user mid and the current
        // teacher and video.
        app = (GloableParams) activityContext.getApplicationContext();
        // Clicks on the error text come to onClick, which acts on the R.id.tv_again id.
        errorText.setOnClickListener(this);
        loadingRelativeLayout.setVisibility(View.VISIBLE);
        AnimationHelper.startLoading(activityContext.getApplicationContext(),
                loadingImage);
        // When offline at construction, the load-more listener is not installed. A retry through
        // onClick installs it later.
        if (!NetworkUtils
                .isNetworkAvailable(activityContext.getApplicationContext())) {
            loadingRelativeLayout.setVisibility(View.GONE);
            AnimationHelper.stopLoading(loadingImage);
            showErrorView();
            listView.setPullRefreshEnable(false);
        } else {
            loadVideos();
            setupRefresh();
        }
    }

    /**
     * Keeps pull refresh off and installs the load-more listener. It runs again on each retry,
     * replacing the earlier listener.
     */
    private void setupRefresh() {
        //刷新
        listView.setPullRefreshEnable(false);
        // 加载更多
        listView.setXListViewListener(new LoadMoreListener(this));
    }

    /**
     * 获取视频列表
     */
    final void loadVideos() {
        if (!NetworkUtils
                .isNetworkAvailable(context.getApplicationContext())) {
            // When offline, load-more is turned off and the loading animation is stopped behind
            // the error view.
            listView.setPullLoadEnable(false);
            showErrorView();
            loadingLayout.setVisibility(View.GONE);
            AnimationHelper.stopLoading(loadingImage);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                ToastUtil.showQuickToast(context.getApplicationContext(), R.string.no_net);
            } else {
                // Every parameter is sent as the decimal text of its int. pageNo starts at 0 for
                // the first page.
                AjaxParams params = new AjaxParams();
                params.put("schoolBookId", new StringBuilder(String.valueOf(schoolBookId)).toString());
                params.put("specialId", new StringBuilder(String.valueOf(specialId)).toString());
                params.put("umid", new StringBuilder(String.valueOf(app.getUserInfo().getMid())).toString());
                params.put("pageNo", new StringBuilder(String.valueOf(pageNo)).toString());
                params.put("pageSize", new StringBuilder(String.valueOf(pageSize)).toString());

                // The reply is handled by ListCallBack, which is given this presenter.
                http.post("http://api.example/service/msct/video/fVideoBySpecialIdForPhone",
                        params, new ListCallBack(this)
                );
            }
        }
    }

    /**
     * 显示加载失败的布局
     */
    final void showErrorView() {
        // Only one of the error, empty and list views is visible after each show*View call.
        errorLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // Message 1 goes to RefreshHandler after 1000 ms and stops the list's refresh and
        // load-more animations.
        delayHandler.sendEmptyMessageDelayed(1,
                1000);
    }

    /**
     * 显示无内容的布局
     */
    final void showEmptyView() {
        errorLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        delayHandler.sendEmptyMessageDelayed(1,
                1000);
    }

    /**
     * 显示listView, 隐藏问题布局
     */
    final void showListView() {
        listView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        delayHandler.sendEmptyMessageDelayed(1,
                1000);
    }


    /***
     * 结束刷新
     */
    final void stopRefreshing() {
        // Stops both animations so that neither pull-refresh nor load-more is left spinning.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 更新关注数量
     */
    public void updateAttention() {
        FamousTeacher teacher = app.getTeacher();
        // Does nothing when no teacher is stored in the application.
        if (teacher != null && payClassList != null) {
            PayClassEntity item = null;
            int index = 0;
            // Each entry with the teacher's mid and a different attention count is updated in
            // place. It is then taken out and put back at its own index, and the adapter is
            // notified right away. item is reset so the next iteration starts clean.
            for (int i = 0; i < payClassList.size(); i++) {
                // 同一名师
                if (payClassList.get(i).getMid() == teacher.getMid()) {
                    if (payClassList.get(i).getAttention_num() != teacher.getAttention_num()) {
                        item = payClassList.get(i);
                        item.setAttention_num(teacher.getAttention_num());
                        index = i;
                    }
                }
                if (item != null) {
                    payClassList.remove(item);
                    payClassList.add(index, item);
                    adapter.notifyDataSetChanged();
                    item = null;
                }
            }
        }
    }

    /**
     * 播放后更新数量
     */
    public void updatePlayCount() {
        FamousVideo video = app.getVideo();
        if (video != null && payClassList != null) {
            PayClassEntity item = null;
            int index = 0;
            // Every entry with the video's id and a different play count is updated in place. item
            // keeps only the last such entry. After the loop that entry is taken out and put back
            // at its index, and the adapter is notified once.
            for (int i = 0; i < payClassList.size(); i++) {
                // 同一视频
                if (payClassList.get(i).getVedio_id() == video.getVedio_id()) {
                    if (payClassList.get(i).getPlaycount() != video.getPlaycount()) {
                        item = payClassList.get(i);
                        item.setPlaycount(video.getPlaycount());
                        index = i;
                    }
                }
            }
            if (item != null) {
                payClassList.remove(item);
                payClassList.add(index, item);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_again:

                // The loading animation starts before the network check, so the offline branch
                // stops it again.
                loadingLayout.setVisibility(View.VISIBLE);
                AnimationHelper.startLoading(
                        context.getApplicationContext(), loadingImage);
                if (!NetworkUtils
                        .isNetworkAvailable(context.getApplicationContext())) {
                    ToastUtil.showQuickToast(context.getApplicationContext(), R.string.no_net);
                    loadingLayout.setVisibility(View.GONE);
                    AnimationHelper.stopLoading(loadingImage);
                    showErrorView();
                    // An offline retry turns off both pull refresh and load-more.
                    listView.setPullRefreshEnable(false);
                    listView.setPullLoadEnable(false);
                } else {
                    // An online retry reloads the current pageNo and reinstalls the load-more
                    // listener.
                    loadVideos();
                    setupRefresh();
                }
                break;
        }
    }
}
