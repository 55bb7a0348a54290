package com.melnoro.msct.famousteachertitle.fragment;

import android.os.SystemClock;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.ArrayList;

class ZhiJinCollectListener implements XListView.IXListViewListener {
    final ZhiJinCollectFragment owner;

    ZhiJinCollectListener(ZhiJinCollectFragment pZhiJinCollectFragment) {
        this.owner = pZhiJinCollectFragment;
    }

    @Override
    public void onRefresh() {
        if(!NetworkUtils.isNetworkAvailable(owner.activity)){
            // Offline stops at once, with no delay and no change to page or list.
            owner.stopRefreshing();
            ToastUtil.show(owner.activity, R.string.no_net);
        }else{
            owner.refreshing=true;
            // 复制数组
            System.arraycopy(owner.refreshTimes, 1, owner.refreshTimes, 0, owner.refreshTimes.length-1);
            // 重新赋值
            owner.refreshTimes[owner.refreshTimes.length-1] = SystemClock.uptimeMillis();

            // 如果刷新太快的话，不再请求
            if(owner.refreshTimes[0] <= SystemClock.uptimeMillis() - 3000 ){
                // Two-slot window of refresh times. Example: [10000, 12000] at 12000 ms fails
                // 10000 <= 9000, so no request is sent and only the stop is posted.
                // A refresh that is sent starts over at page 0 with a new list and re-allows
                // load-more; a skipped one leaves the shown list as it is.
                owner.pageNo = 0;
                owner.items = new ArrayList<FamousZhiJin>();
                owner.noMoreData = false;
                owner.requestData();
            } else {
                owner.scheduleStopRefresh();
            }
        }
    }

    @Override
    public void onLoadMore() {
        if(!NetworkUtils.isNetworkAvailable(owner.activity)){
            owner.stopRefreshing();
            ToastUtil.show(owner.activity, R.string.no_net);
        }else{
            // After an empty page sets noMoreData, pulls send nothing until a refresh resets it.
            if(!owner.noMoreData){
                owner.loadingMore = true;
                owner.pageNo++;
                owner.requestData();
            }
        }
    }
}
