package com.melnoro.msct.famousteachertitle.account;

import android.widget.RelativeLayout;

import com.common.lang.text.util.StringChecks;
import com.json.parser.JsonListParser;
import com.json.parser.JsonObject;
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
      if ((!StringChecks.isEmpty(response)) && (response.startsWith("{")) && (response.endsWith("}")))
      {
        String resultList = JsonObject.parse(response).get("resultList").toString();
        if ((!StringChecks.isEmpty(resultList)) && (resultList.startsWith("[")) && (resultList.endsWith("]")))
        {
          if (owner.newItems.size() != 0) {
            owner.newItems.clear();
          }
          owner.newItems = JsonListParser.parseList(resultList, MyFas.class);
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
      super.onFailure(t, errorNo, strMsg);
      ToastUtil.showToast(owner.context, owner.context.getString(R.string.net_failure));
      this.emptyLayout.setVisibility(8);
      this.listView.setVisibility(8);
      this.layout.setVisibility(0);
    }

    @Override
    public void onSuccess(Object result)
    {
      handleAttentionPage((String)result);
    }
  }
