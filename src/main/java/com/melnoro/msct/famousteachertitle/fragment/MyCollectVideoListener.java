package com.melnoro.msct.famousteachertitle.fragment;

import android.os.SystemClock;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;

class MyCollectVideoListener implements XListView.IXListViewListener {
    final MyCollectVideoFragment owner;

    MyCollectVideoListener(MyCollectVideoFragment pMyCollectVideoFragment) {
        this.owner = pMyCollectVideoFragment;
    }

    @Override
    public synchronized void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(owner.activity)) {
            ToastUtil.show(owner.activity, R.string.no_net);
            owner.scheduleStopRefresh();

        } else {
            owner.refreshing = true;
            // 复制数组
            System.arraycopy(owner.refreshTimes, 1, owner.refreshTimes, 0, owner.refreshTimes.length-1);
            // 重新赋值
            owner.refreshTimes[owner.refreshTimes.length-1] = SystemClock.uptimeMillis();

            // 如果刷新太快的话，延迟一秒
            if(owner.refreshTimes[0] <= SystemClock.uptimeMillis() - 3000 ){
                // refreshTimes holds the two latest refresh times, oldest first. Example:
                // refreshes at 10000 and 12000 ms leave [10000, 12000]. The check 10000 <= 9000
                // fails, so no request is sent and the header closes after the one-second delay.
                // A refresh that is sent starts over at page 0 with a new list and re-allows
                // load-more; a skipped one leaves the shown list as it is.
                owner.pageNo = 0;
                owner.videos = new ArrayList<FamousVideo>();
                owner.noMoreData = false;
                owner.requestData();
            } else {
                owner.scheduleStopRefresh();
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isNetworkAvailable(owner.activity)) {
            ToastUtil.show(owner.activity, R.string.no_net);
            owner.scheduleStopRefresh();

        } else {
            // Once an empty page sets noMoreData, pulls here send nothing until onRefresh resets
            // it.
            if (!owner.noMoreData) {
                // Advanced before sending. The callback reads pageNo to work out how many items
                // remain.
                owner.pageNo++;
                owner.loadingMore = true;
                owner.requestData();
            }
        }
    }
}
