/*
 * HTTP callback for one attention page. onSuccess passes the body to handleAttentionPage, which
 * accepts it only if it looks like a JSON object whose resultList looks like a JSON array.
 * Accepted items become the loader's newItems and are appended through bindList. Any other reply
 * shows the empty state. A network failure shows a toast and replaces the list with layout.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.RelativeLayout;

import org.apache.commons.lang3.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.MyFas;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class AttentionPageCallBack extends AjaxCallBack {
    final AttentionListLoader owner;
    private final XListView listView;
    private final List list;
    private final RelativeLayout layout;
    private final RelativeLayout emptyLayout;

    AttentionPageCallBack(AttentionListLoader owner, XListView listView, List list, RelativeLayout layout, RelativeLayout emptyLayout) {
      this.owner = owner;
      this.listView = listView;
      this.list = list;
      this.layout = layout;
      this.emptyLayout = emptyLayout;
    }

    public void handleAttentionPage(String response)
    {
      super.onSuccess(response);
      // A cheap shape check on the surrounding braces comes before parsing; an empty body or any
      // non-object text goes straight to showEmpty.
      if ((!StringUtils.isEmpty(response)) && (response.startsWith("{")) && (response.endsWith("}")))
      {
        // resultList is turned back into text so its shape can be checked with the same bracket
        // test before typed parsing.
        String resultList = JSONObject.parseObject(response).get("resultList").toString();
        if ((!StringUtils.isEmpty(resultList)) && (resultList.startsWith("[")) && (resultList.endsWith("]")))
        {
          // This clears the previous list object, whose items bindList has already copied into
          // list with addAll; parseArray then supplies a new list.
          if (owner.newItems.size() != 0) {
            owner.newItems.clear();
          }
          owner.newItems = JSONArray.parseArray(resultList, MyFas.class);
          // Clearing the flag here, before binding, lets the next pull-up request proceed; the
          // empty and failure paths leave it as it was.
          owner.loadingMore = false;
          owner.bindList(listView, list, owner.newItems, layout, emptyLayout);
          return;
        }
        owner.showEmpty(listView, emptyLayout);
        return;
      }
      owner.showEmpty(listView, emptyLayout);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
      // The failure path hides emptyLayout and shows layout, so which view appears depends on the
      // order in which the caller passed them.
      super.onFailure(t, errorNo, strMsg);
      ToastUtil.showToast(owner.context, owner.context.getString(R.string.net_failure));
      this.emptyLayout.setVisibility(View.GONE);
      this.listView.setVisibility(View.GONE);
      this.layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object result)
    {
      handleAttentionPage((String)result);
    }
  }
