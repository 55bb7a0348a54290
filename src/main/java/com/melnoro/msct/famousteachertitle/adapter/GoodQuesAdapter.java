/*
 * Binds a list of GoodQues into numbered rows and handles what happens once a question is opened.
 * GoodQuesClickListener decides on each click whether to show a tip dialog or open
 * QuestionDetailsActivity. It fills the shared intent field before it calls loadSubQuestions.
 * Questions of typeId 6 first have their sub-question ids fetched over HTTP, or read from the
 * local FinalDb when offline. The intent is then started. diffSubQuesList compares stored and
 * freshly fetched sub-questions by subQuesId and deletes database rows for unmatched new ones. The
 * context must be an Activity, because dialogs and progress views are shown by casting it.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.GoodQues;
import com.melnoro.msct.famousteachertitle.bean.GoodSubQues;
import com.melnoro.msct.famousteachertitle.util.AppDataManager;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.HtmlImageLoader;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.view.PatchedTextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("UseSparseArrays")
public class GoodQuesAdapter extends BaseAdapter
{
	/**
	 * Replaced with a new loader on every getView call, so it only holds the loader for the most
	 * recently bound row.
	 */
	private HtmlImageLoader richText;
	private FinalHttp http = FinalHttpHolder.getHttp();
	Context context;
	/**
	 * One holder field is shared by all rows; getView reassigns it on each call before using it,
	 * either to a new holder or to the one tagged on the recycled view.
	 */
	private SchoolBookViewHolder holder;
	/**
	 * Read once in the constructor from AppDataManager's current user; the click listener compares
	 * it with the teacher's mid to decide whether the attention tip is needed.
	 */
	int currentTeacherId;// 当前登录用户的id
	private List<GoodQues> quesList;
	private boolean initialized = false;
	ProgressDialog progressDialog;
	GloableParams app;
	/**
	 * Static, so every GoodQuesAdapter instance shares it and each constructor call overwrites the
	 * value.
	 */
	public static FamousTeacherInfo teacherInfo;
	/**
	 * Null until GoodQuesClickListener assigns a fresh QuestionDetailsActivity intent on a click;
	 * openLocalSubQuestions and any later start of the details screen depend on that assignment.
	 */
	Intent intent;
	FinalDb db;
	int type;

	public GoodQuesAdapter(Context context, List<GoodQues> list, ListView listView, FamousTeacherInfo teacherInfo, int mid, int type)
	{
		this.context = context;
		this.app = (GloableParams) context.getApplicationContext();
		this.type = type;
		GoodQuesAdapter.teacherInfo = teacherInfo;
		quesList = list;
		db = DbHelper.getDatabase(context);
		currentTeacherId = AppDataManager.getInstance().loadCurrentUser(context).getTeacherId();
		// The listener receives the same list and teacher info, so clicks and displayed rows refer
		// to the same GoodQues objects.
		listView.setOnItemClickListener(new GoodQuesClickListener(this, list, teacherInfo, mid, context)); // 点击进入问题详细信息界面
	}

	final void showFlowerDialog()
	{
		// The cast requires the context to be an Activity; the constructed AttentionTipAction
		// receives this adapter and the activity.
		Activity activity = (Activity) context;
		new  AttentionTipAction(this, activity, activity);

	}

	/**
	 * Called by the click listener for typeId 6 questions after it has set intent, which the
	 * offline branch starts directly.
	 */
	void loadSubQuestions(GoodQues question)
	{
		// 无网络时打开本地保存的子问题
		if (!NetworkUtils.isNetworkAvailable(context))
		{
			openLocalSubQuestions(question);
		} else
		{
			// 再根据问题id获取子问题id列表
			String url = "http://server.example/service/msct/mteac/subids?quesId=" + question.getQuesId() + "&subject=" + question.getSubject();
			// The dialog is kept in a field so code holding this adapter can reach it after the
			// asynchronous GET, which reports to GoodQuesCallback together with the question.
			progressDialog = ProgressDialogHelper.show((Activity) context);
			http.get(url, new GoodQuesCallback(this, question));

		}
	}

	/**
	 * 根据子问题ID，拉取子问题详细信息
	 * 
	 * @param list
	 *        子问题列表
	 */
	@SuppressLint("UseValueOf")
	void downloadSubQuestions(List<GoodSubQues> list)
	{
		// An empty list returns without a request; otherwise ids are joined with commas, e.g.
		// sub-questions 5 and 7 give "5,7,", and the substring drops the trailing comma to give
		// "5,7".
		if (list.size() != 0)
		{
			String subIDs = "";
			for (int i = 0; i < list.size(); i++)
			{
				subIDs = subIDs + list.get(i).getSubQuesId() + ",";
			}
			subIDs = subIDs.substring(0, subIDs.length() - 1);
			String subQuesUrl = "http://server.example/service/msct/mteac/sublistbd?subQuesIds=" + subIDs;
			http.get(subQuesUrl, new GoodSubQuesCallback(this));
		} else
		{
			return;
		}
	}

	final void showAttentionDialog()
	{
		Activity activity = (Activity) context;
		new LessonInProgressTip( this,  activity);

	}

	/**
	 * 如果没有网络，展示子问题列表
	 * 
	 * @param question
	 *        要展示子问题的那个问题
	 */
	final void openLocalSubQuestions(GoodQues question)
	{
		// The rows are selected by the question's quesId and passed as a Serializable extra, so
		// the cast relies on the list returned by FinalDb being serializable.
		List<GoodSubQues> list = db.findAllByWhere(GoodSubQues.class, "quesId=" + question.getQuesId());
		intent.putExtra("goodSubQues", (Serializable) list);
		context.startActivity(intent);
	}

	/**
	 * 对比已有和新拉取的子问题列表
	 * 
	 * @param existingList
	 *        已有的
	 * @param newList
	 *        新拉取的
	 * @param filteredList
	 *        比较后的结果
	 */
	public void diffSubQuesList(List<GoodSubQues> existingList, List<GoodSubQues> newList, List<GoodSubQues> filteredList)
	{
		// Both maps are keyed by list index, not by subQuesId; a removal by j or i drops exactly
		// the entry placed for that position.
		Map<Integer, GoodSubQues> mapE = new HashMap<Integer, GoodSubQues>();
		Map<Integer, GoodSubQues> mapN = new HashMap<Integer, GoodSubQues>();
		initialized = false;
		// Trace with existing [A(1), B(2)] and new [B(2), C(3)]: pass 0 fills mapE with A and B,
		// then the match on id 2 removes B from mapE and new index 0 from mapN; pass 1 keeps C.
		// C's rows are deleted and A goes to filteredList. An empty newList skips the loop, so
		// mapE stays empty and nothing is added.
		for (int i = 0; i < newList.size(); i++)
		{
			int quesId = newList.get(i).getSubQuesId();
			mapN.put(i, newList.get(i));
			for (int j = 0; j < existingList.size(); j++)
			{
				GoodSubQues question = existingList.get(j);
				// mapE is filled only while initialized is false. That flag is reset at the start
				// of each call and set after the first outer pass, so only the first outer pass
				// of each call fills it.
				if (!initialized)
				{
					mapE.put(j, question);
				}
				if (question.getSubQuesId() == quesId)
				{
					mapE.remove(j);
					mapN.remove(i);
				}
			}
			initialized = true;
		}
		for (Map.Entry<Integer, GoodSubQues> entry : mapN.entrySet())
		{
			GoodSubQues ques = entry.getValue();
			// Each new sub-question whose subQuesId was not found in existingList has its stored
			// rows removed by that id.
			db.deleteByWhere(GoodSubQues.class, "subQuesId=" + ques.getSubQuesId());
		}
		for (Map.Entry<Integer, GoodSubQues> entry : mapE.entrySet())
		{
			// Existing sub-questions with no matching id in newList are appended in HashMap
			// iteration order, which need not follow their original list order.
			filteredList.add(entry.getValue());
		}
	}

	@Override
	public int getCount()
	{
		return quesList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return quesList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.tizu_detailed_list_item, null);
			holder = new SchoolBookViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_tizu_number);
			holder.bodyView = (PatchedTextView) convertView.findViewById(R.id.tv_tizu_content);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_tizu_video);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_tizu_detailed);
			convertView.setTag(holder);
		} else
		{
			holder = (SchoolBookViewHolder) convertView.getTag();
		}
		// Row numbers are one-based, so position 0 is shown as "1、".
		holder.titleView.setText((position + 1) + "、");
		int quesId = quesList.get(position).getQuesId();
		String title = quesList.get(position).getTitle();
		String quesmediaPath = quesList.get(position).getQuesmediaPath();
		int isAnswer = quesList.get(position).getIsAnswer();
		richText = new HtmlImageLoader(false, quesId, 2, context, 1);
		// A trailing space is appended to the title before the HTML is set into the
		// PatchedTextView.
		richText.setHtml(title + " ", holder.bodyView);
		// The video marker is shown only for a non-empty media path; a null or empty path hides
		// it.
		if (!StringUtils.isEmpty(quesmediaPath) && !"".equals(quesmediaPath))
		{
			holder.dateView.setVisibility(View.VISIBLE);
		} else
		{
			holder.dateView.setVisibility(View.GONE);
		}
		// Any non-zero isAnswer shows the answered marker; only 0 hides it.
		if (isAnswer == 0)
		{
			holder.timeView.setVisibility(View.GONE);
		} else
		{
			holder.timeView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
