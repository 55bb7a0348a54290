/*
 * Reconciles the local question table for one member and paper with the server's list of question
 * ids, video paths and answer flags. An empty reply deletes the local rows. Otherwise the reply
 * becomes lightweight GoodQues entries, and there are three cases. If both sides have entries,
 * diffQuestions runs and then fetchQuestionInfo gets the difference. If only the server has
 * entries, all of them are fetched. If the server list is empty, the local rows are deleted and
 * the count is refreshed. Any exception in these steps ends loading with a load-failed toast.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.adapter.GoodQuesAdapter;
import com.melnoro.msct.famousteachertitle.bean.GoodQues;
import com.melnoro.msct.famousteachertitle.bean.GoodQuesMedia;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang3.StringUtils;

class QuestionSyncCallback extends AjaxCallBack {

	final QuestionListController owner;

	QuestionSyncCallback(QuestionListController owner) {
		this.owner = owner;
	}

	public void handleResponse(String t) {
		if (StringUtils.isEmpty(t)
				|| "[]".equals(t)) {
			// An empty reply is taken to mean the paper has no questions, so every cached row for
			// this member and paper is removed.
			owner.db.deleteByWhere(GoodQues.class,
					"mid" + "=" + owner.memberId + " and " + "paperId" + "="
							+ owner.paperId);
			owner.hideLoading();
			if (owner.refreshing) {
				Toast.makeText(owner.context, "更新成功", Toast.LENGTH_SHORT).show();
			}
			owner.userQuestions = owner.db.findAllByWhere(GoodQues.class, "mid"
					+ "=" + owner.memberId + " and " + "paperId" + "="
					+ owner.paperId + " and " + "umid" + "=" + owner.userId);
			int size = owner.userQuestions.size();
			owner.countText.setText("（" + size + "道）");
			owner.hideLoading();
			// The new adapter is built over owner.questions, the list loaded earlier, which is not
			// read again after the deletion.
			owner.adapter = new GoodQuesAdapter(owner.context, owner.questions, owner.listView,
					owner.teacherInfo, owner.userId, owner.viewType);
			owner.listView.setAdapter(owner.adapter);
			Toast.makeText(owner.context, "没有试题信息", Toast.LENGTH_SHORT).show();
		} else {
			try {
				List<GoodQues> serverList = new ArrayList<GoodQues>();
				List<GoodQuesMedia> medias = JSON.parseArray(
						t, GoodQuesMedia.class);
				for (int i = 0; i < medias.size(); i++) {
					GoodQues temp = new GoodQues();
					temp.setQuesId(medias.get(i).getQuesId());
					// The video path is stored as the media path so that diffQuestions compares it
					// with the cached value.
					temp.setQuesmediaPath(medias.get(i).getVedioPath());
					temp.setIsAnswer(medias.get(i).getIsAnswer());
					serverList.add(temp);
				}
				// Empty lists become null, so the branches below only need null checks.
				if (serverList.size() == 0) {
					serverList = null;
				}
				// 判断本地列表是否有值
				List<GoodQues> localList = owner.db.findAllByWhere(GoodQues.class,
						"paperId" + "=" + owner.paperId + " and " + "mid"
								+ "=" + owner.memberId);
				if (localList != null && localList.size() == 0) {
					localList = null;
				}

				List<GoodQues> fetchList = new ArrayList<GoodQues>();
				if ((localList != null) & (serverList != null)) {
					owner.diffQuestions(serverList, localList, fetchList);
					owner.fetchQuestionInfo(fetchList);
				} else if ((localList == null) & (serverList != null)) {
					owner.fetchQuestionInfo(serverList);
				} else if (serverList == null) {
					if (localList != null) {
						owner.db.deleteByWhere(GoodQues.class, "mid" + "="
								+ owner.memberId + " and " + "paperId" + "="
								+ owner.paperId);
					}
					owner.userQuestions = owner.db.findAllByWhere(GoodQues.class, "mid"
							+ "=" + owner.memberId + " and " + "paperId" + "="
							+ owner.paperId + " and " + "umid" + "="
							+ owner.userId);
					int size = owner.userQuestions.size();
					owner.countText.setText("（" + size + "道）");
					owner.hideLoading();
					Toast.makeText(owner.context, "更新成功", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				owner.hideLoading();
				Toast.makeText(owner.context, "数据加载失败", Toast.LENGTH_SHORT).show();
				return;
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Only ends loading and shows a toast; the cached rows stay as they were.
		Toast.makeText(owner.context, "网络连接错误", Toast.LENGTH_SHORT).show();
		owner.hideLoading();
	}

	@Override
	public void onSuccess(Object t) {
		this.handleResponse((String) t);
	}

}
