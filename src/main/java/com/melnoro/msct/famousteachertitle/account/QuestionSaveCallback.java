/*
 * Receives the details of the questions requested by fetchQuestionInfo. It saves each one to the
 * local table under the current user and member, then rebuilds the list and the question count
 * from the database. A reply of exactly "[]" saves nothing and only ends loading. A failure ends
 * loading and shows a network-error toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.bean.GoodQues;

import java.util.Date;

import net.tsz.afinal.http.AjaxCallBack;

 class QuestionSaveCallback extends AjaxCallBack {

	final QuestionListController owner;

	QuestionSaveCallback(QuestionListController owner) {
		this.owner = owner;
	}

	public void handleResponse(String t) {
		super.onSuccess(t);
		// Only the exact text "[]" takes this branch; any other text, including "[ ]", goes to
		// parsing.
		if ("[]".equals(t) && t.startsWith("[")) {
			owner.hideLoading();
			if (owner.refreshing) {
				Toast.makeText(owner.context, "更新成功", Toast.LENGTH_SHORT).show();
			}
		} else {
			// The parsed list is stored in owner.questions only briefly; refreshAdapter below
			// replaces it with the first page read back from the database.
			owner.questions = JSON.parseArray(
					t, GoodQues.class);
			for (GoodQues q : owner.questions) {
				// createTime arrives as a millisecond count in text and is stored formatted; a
				// non-numeric value throws NumberFormatException from new Long.
				q.setCreateTime(owner.dateFormat.format(new Date(
						new Long(q.getCreateTime()))));
				// umid and mid must be set before saving, because the count query below filters on
				// umid and all list queries filter on mid.
				q.setUmid(owner.userId);
				q.setMid(owner.memberId);
				owner.db.save(q);
			}
			owner.refreshAdapter();
			owner.userQuestions = owner.db.findAllByWhere(GoodQues.class, "mid"
					+ "=" + owner.memberId + " and " + "paperId" + "="
					+ owner.paperId + " and " + "umid" + "=" + owner.userId);
			int size = owner.userQuestions.size();
			owner.countText.setText("（" + size + "道）");
			if (owner.refreshing) {
				Toast.makeText(owner.context, "更新成功", Toast.LENGTH_SHORT).show();
			}
			owner.hideLoading();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		owner.hideLoading();
		Toast.makeText(owner.context, "网络连接错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object t) {
		this.handleResponse((String) t);
	}

}
