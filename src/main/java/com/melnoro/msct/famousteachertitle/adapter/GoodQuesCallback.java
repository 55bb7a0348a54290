/*
 * Handles the server reply that lists the sub-question ids for one GoodQues. It compares them with
 * the sub-questions stored in owner.db to decide what to download before owner.intent is opened.
 * The reply is read as a bracketed, comma-separated list of integers. On failure it closes the
 * progress dialog and falls back to owner.openLocalSubQuestions. Both paths toggle
 * owner.progressDialog first, which assumes it was shown when the request began.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import com.melnoro.msct.famousteachertitle.bean.GoodQues;
import com.melnoro.msct.famousteachertitle.bean.GoodSubQues;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class GoodQuesCallback extends AjaxCallBack {

    private final GoodQues question;

    final GoodQuesAdapter owner;

    GoodQuesCallback(GoodQuesAdapter adapter, GoodQues ques) {
        super();
        owner = adapter;
        question = ques;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        ProgressDialogHelper.toggleProgress(owner.progressDialog);
        owner.openLocalSubQuestions(question);
    }

    @Override
    public void onSuccess(Object rs) {
        handleResponse((String) rs);
    }

    public void handleResponse(String result) {
        ProgressDialogHelper.toggleProgress(owner.progressDialog);
        // An empty reply, "[]" or a non-array reply deletes the local sub-questions for this
        // quesId and opens the intent directly.
        if (StringUtils.isEmpty(result) || "[]".equals(result)
                || !result.startsWith("[")) {// 无子题，子题数组为空
            // 删除本地子题目
            owner.db.deleteByWhere(GoodSubQues.class,
                    "quesId=" + question.getQuesId());

            owner.context.startActivity(owner.intent);
            return;
        }
        // Example: "[12,15,20]" becomes "12,15,20", giving three GoodSubQues with ids 12, 15 and
        // 20 and no other fields set. An element such as " 15" with a space, or any non-integer,
        // makes parseInt throw NumberFormatException.
        result = result.substring(1, result.length() - 1);
        List<GoodSubQues> new_subQues = new ArrayList<GoodSubQues>();
        String[] strs = result.split(",");
        for (int i = 0; i < strs.length; i++) {
            GoodSubQues sques = new GoodSubQues();
            sques.setSubQuesId(Integer.parseInt(strs[i]));
            new_subQues.add(sques);
        }
        List<GoodSubQues> local_subQues = owner.db
                .findAllByWhere(GoodSubQues.class,
                        "quesId=" + question.getQuesId());
        // An empty result is turned into null, so the branches below treat "nothing stored" the
        // same whether the query gave null or an empty list.
        if (local_subQues != null && local_subQues.size() == 0) {
            local_subQues = null;
        }
        List<GoodSubQues> subToDownload = new ArrayList<GoodSubQues>();// 要下载的子题
        if (local_subQues != null & new_subQues != null) {// 都不为空，比较差异
            // diffSubQuesList fills subToDownload. downloadSubQuestions is called even when that
            // list stays empty, and then the local sub-questions are opened.
            owner.diffSubQuesList(new_subQues, local_subQues, subToDownload);
            owner.downloadSubQuestions(subToDownload);

            // 没有要下载的子题，直接打开本地子题
            if (subToDownload.size() == 0) {
                owner.openLocalSubQuestions(question);
            }
        } else if (local_subQues != null & new_subQues == null) {// 删除本地子题
            owner.db.deleteByWhere(GoodSubQues.class,
                    "quesId=" + question.getQuesId());
        } else if (new_subQues != null & local_subQues == null) {// 本地没有子题
            // Nothing is stored locally, so every listed id is downloaded.
            owner.downloadSubQuestions(new_subQues);
        }
    }
}
