/*
 * Receives the reply to GoodQuesView.requestAnswer and stops the loading animation. When the body
 * is a non-empty JSON array, it parses the body into owner.answerDetails and has the owner render
 * it. On a network failure it hides the icon, shows the content again and shows a toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.bean.AnswerDetail;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class AnswerCallBack extends AjaxCallBack {
    final GoodQuesView owner;

    AnswerCallBack(GoodQuesView this$0) {
        this.owner = this$0;
    }

    public void handleAnswersResponse(String message) {
        super.onSuccess(message);
        this.owner.loadingIcon.clearAnimation();
        this.owner.answerLayout.setVisibility(View.GONE);
        // The body must start with "[" and must not be "[]"; any other body leaves answerDetails
        // and the answer view unchanged.
        if (!StringUtils.isEmpty(message) && !"[]".equals(message) && message.startsWith("[")) {
            this.owner.answerDetails = JSON.parseArray(message, AnswerDetail.class);
            this.owner.showAnswerDetails();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(this.owner.context, "获取答案失败，请检查网络连接", Toast.LENGTH_SHORT).show();
        this.owner.loadingIcon.clearAnimation();
        this.owner.loadingIcon.setVisibility(View.GONE);
        this.owner.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object t) {
        handleAnswersResponse((String) t);
    }
}
