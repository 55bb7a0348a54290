/*
 * Saves the sub-questions returned as a JSON array into owner.db, attaches them to owner.intent as
 * "goodSubQues", and starts the intent. On network failure it starts the intent without that extra
 * and shows a toast. An empty or non-array reply returns without starting anything.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.bean.GoodSubQues;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class GoodSubQuesCallback extends AjaxCallBack {

    final GoodQuesAdapter owner;

    GoodSubQuesCallback(GoodQuesAdapter adapter) {
        super();
        owner = adapter;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        owner.context.startActivity(owner.intent);
        Toast.makeText(owner.context, "网络连接错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String result) {
        if (StringUtils.isEmpty(result) || "[]".equals(result)
                || !result.startsWith("[")) {// 接口返回[]
            return;
        }
        List<GoodSubQues> list = JSON.parseArray(result,
                GoodSubQues.class);
        for (GoodSubQues sq : list) {
            owner.db.save(sq);
        }
        // The cast succeeds only if the list fastjson returns implements Serializable; otherwise
        // it throws ClassCastException.
        owner.intent.putExtra("goodSubQues", (Serializable) list);
        owner.context.startActivity(owner.intent);
    }
}
