/*
 * Handles clicks on the good-question list. It maps the clicked position to a question, stores
 * teacher info in the application when none is there, and then shows a tip dialog if the user may
 * not view the question. Otherwise it builds the details intent on the adapter, and for typeId 6
 * questions it lets the adapter load sub-questions first.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.activity.QuestionDetailsActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.GoodQues;

import java.io.Serializable;
import java.util.List;

class GoodQuesClickListener implements AdapterView.OnItemClickListener
{
	final GoodQuesAdapter adapter;
	private final FamousTeacherInfo info;
	private final Context context;
	private final int mid;
	private final List quesList;

	GoodQuesClickListener(GoodQuesAdapter adapter, List list, FamousTeacherInfo teacherInfo, int mid, Context context)
	{
		this.adapter = adapter;
		this.quesList = list;
		this.info = teacherInfo;
		this.mid = mid;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Position 0 is ignored and position p opens quesList entry p-1, so position 1 opens the
		// first question; positions past the list size are ignored too.
		if (position > 0)
		{
			if (position <= quesList.size())
			{
				if (adapter.app.getTeacherInfo() == null)
				{
					adapter.app.setTeacherInfo(info);
				}
				// 未关注，且当前用户和传入的mid都不是该老师时，弹出提示框
				if (adapter.app.getTeacherInfo().getIsAttention() == 0 && adapter.currentTeacherId != adapter.app.getTeacherInfo().getMid() && adapter.app.getTeacherInfo().getMid() != mid)
				{
					if (adapter.app.getTeacherInfo().getMtype() == 6)
					{
						adapter.showAttentionDialog();
					} else
					{
						adapter.showFlowerDialog();
					}
				}
				// 否则进入问题详细界面
				else
				{
					// The intent is stored on the adapter before loadSubQuestions runs, because
					// the adapter's later start of the details screen uses this field.
					adapter.intent = new Intent(context, QuestionDetailsActivity.class);
					adapter.intent.putExtra("goodQues", (Serializable) quesList.get(position - 1));
					adapter.intent.putExtra("position", position);
					adapter.intent.putExtra("famousTeacherInfo", info);
					// typeId为6时先加载子问题
					if (((GoodQues) quesList.get(position - 1)).getTypeId() == 6)
					{
						adapter.loadSubQuestions((GoodQues) quesList.get(position - 1));
					} else
					{
						context.startActivity(adapter.intent);
					}
				}
			}
		}
	}
}
