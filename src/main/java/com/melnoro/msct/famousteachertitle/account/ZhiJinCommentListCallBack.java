/*
 * Turns one page of the comment list reply for a ZhiJin into list state on ZhiJinCommentView. The
 * reply is a JSON object with a total count in "sum" and the page's rows in "resultList". Rows are
 * appended to the view's shared commentList. The footer and pull-to-load are set from the total,
 * pageNo and the fixed size of 10. A load-more reply refreshes the current adapter; any other
 * reply builds a new CommentListAdapter. A malformed reply or a network failure switches to the
 * empty page, turns off pull-to-load and shows the network-failure toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.CommentListAdapter;
import com.melnoro.msct.famousteachertitle.bean.CommentDetail;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class ZhiJinCommentListCallBack extends AjaxCallBack {
    public void handleResponse(String s) {
        // Shows the list and hides the empty page before parsing; the error paths below switch
        // back to the empty page.
        zhiJinView.showList();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
            zhiJinView.totalCount = jsonObject.getInt("sum");
            // With 10 or fewer in total, one page holds everything, so pull-to-load is turned off
            // as well as the footer.
            if (zhiJinView.totalCount <= 10) {//如果总条数不超过10条，那么只加载一次就不用加载更多了
                zhiJinView.listView.setFooterVisibility(View.GONE);
                zhiJinView.listView.hideFooter();
                zhiJinView.listView.setPullLoadEnable(false);
            } else {//如果总条数大于10条
                /**
                 * 1，查看最后一次加载是否需要加载footerView
                 */
                int loadedCount = zhiJinView.totalCount - zhiJinView.pageNo * 10;
                // loadedCount is the number of rows from this page onward. With sum 23, pageNo 1
                // gives 13 and the footer stays; pageNo 2 gives 3 and the footer is hidden.
                if (loadedCount <= 10) {//如果最后一次加载的评论不超过10条，那么不加载FooterView
                    zhiJinView.listView.setFooterVisibility(View.GONE);
                    zhiJinView.listView.hideFooter();
                }
            }
            String resultList = jsonObject.getString("resultList");
            if (!StringUtils.isEmpty(resultList) && resultList.startsWith("[")
                    && !"[]".equals(resultList)) {
                // Pull-to-load is turned on only when the total exceeds 10. For example, sum 8
                // keeps it off even though rows arrived.
                zhiJinView.listView.setPullLoadEnable(zhiJinView.totalCount > 10);//允许上拉加载
                List<CommentDetail> listForPage = JSON.parseArray(
                        resultList, CommentDetail.class);//指定的某一页数据
                // Fewer than 10 rows marks the last page. Exactly 10 keeps the footer for a
                // possible next page, unless the total is 10 or less.
                if (null != listForPage
                        && (listForPage.size() < 10 || zhiJinView.totalCount <= 10)) {
                    zhiJinView.listView.setFooterVisibility(View.GONE);
                    zhiJinView.listView.hideFooter();
                } else {
                    zhiJinView.listView.setFooterVisibility(View.VISIBLE);
                    zhiJinView.listView.showFooter();
                }
                // Rows are appended and never replace earlier ones, so commentList grows by one
                // page per successful load.
                if (null != listForPage) {
                    for (CommentDetail dis : listForPage) {
                        zhiJinView.commentList.add(dis);
                    }
                }
                // A load-more reply only refreshes the current adapter. Any other reply builds a
                // new adapter over commentList, which the receiver or the retry button may have
                // replaced.
                if (zhiJinView.loadingMore) {
                    zhiJinView.loadingMore = false;
                    zhiJinView.adapter.notifyDataSetChanged();
                    zhiJinView.stopRefresh();
                } else {
                    zhiJinView.hideLoading();
                    zhiJinView.adapter = new CommentListAdapter(zhiJinView.activity,
                            zhiJinView.commentList, zhiJinView.commentInput, zhiJinView.zhiJin, zhiJinView.commentInput, zhiJinView.totalCount);
                    zhiJinView.listView.setAdapter(zhiJinView.adapter);
                }
            } else {
                //已经加载完了，所有的评论都加载完了
                if (zhiJinView.loadingMore) {//加载更多的时候
                    zhiJinView.listView.setFooterVisibility(View.GONE);
                    zhiJinView.listView.hideFooter();
                    ToastUtil.showQuickToast(zhiJinView.activity, "已加载全部");
                    // Setting allLoaded makes ZhiJinCommentLoadListener skip every later pull-up
                    // until the receiver clears it.
                    zhiJinView.allLoaded = true;
                    zhiJinView.loadingMore = false;
                    zhiJinView.stopRefresh();
                } else {//默认按照进入后，第一次加载所有的评论，没有数据了
                    // A first load with no rows hides the loading layout and attaches an adapter
                    // over the empty list, with pull-to-load off.
                    zhiJinView.stopRefresh();
                    zhiJinView.listView.setPullLoadEnable(false);//禁止上拉加载
                    zhiJinView.hideLoading();
                    zhiJinView.adapter = new CommentListAdapter(zhiJinView.activity,
                            zhiJinView.commentList, zhiJinView.commentInput, zhiJinView.zhiJin, zhiJinView.commentInput, zhiJinView.totalCount);
                    zhiJinView.listView.setAdapter(zhiJinView.adapter);
                }
            }
        } catch (JSONException e) {
            // A reply that is not a JSON object with "sum" and "resultList" is handled like a
            // network failure: empty page, pull-to-load off, failure toast.
            e.printStackTrace();
            zhiJinView.stopRefresh();
            zhiJinView.showEmpty();
            zhiJinView.listView.setPullLoadEnable(false);//禁止上拉加载
            ToastUtil.showQuickToast(zhiJinView.activity, R.string.net_failure);//网络失败的提示
        }
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String msg) {
        super.onFailure(t, strMsg, msg);
        // Clearing loadingMore means the next successful reply builds a new adapter instead of
        // refreshing the current one.
        zhiJinView.loadingMore = false;
        zhiJinView.hideLoading();
        zhiJinView.showEmpty();
        zhiJinView.listView.setPullLoadEnable(false);//禁止上拉加载
        ToastUtil.showQuickToast(zhiJinView.activity, R.string.net_failure);//网络失败的提示
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    final ZhiJinCommentView zhiJinView;

    ZhiJinCommentListCallBack(ZhiJinCommentView zhiJinCommentView) {
        zhiJinView = zhiJinCommentView;
    }
}
