/*
 * An adapter for the subject grid. initData builds the subject list once, from the current user's
 * currentEdu and education values. getView then styles each position with its own background,
 * header colour and label. The list only decides getCount; the labels come from the position
 * switch, which repeats the same checks for position 3, so the two must change together.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends BaseAdapter {
	
	private GloableParams app;
	private List<String> subjects;
	private Context context;
	/**
	 * Stored as a field and overwritten on every getView call.
	 */
	private SubjectViewHolder viewHolder;
	
	public SubjectAdapter(Context context) {
		this.context = context;
		initData();
	}
	
	private void initData() {
		Log.d("testt","----initData---");
		// The cast requires the application object to be a GloableParams; getUserInfo loads the
		// user if none is held yet.
		app = (GloableParams) context.getApplicationContext();
		subjects = new ArrayList<String>();
		subjects.add("语文");
		subjects.add("数学");
		subjects.add("英语");
		
		// The fourth subject is chosen as follows: currentEdu 0 with education 1 gives 思想品德, and
		// currentEdu 0 with any other education gives 政治. currentEdu 1 gives 思想品德, and any other
		// currentEdu gives 政治.
		if (app.getUserInfo().getCurrentEdu()==0) {
			if (app.getUserInfo().getEducation()==1) {
				subjects.add("思想品德");	
			}else {
				subjects.add("政治");
			}
		}else if (app.getUserInfo().getCurrentEdu()==1) {
			subjects.add("思想品德");
		}else {
			subjects.add("政治");
		}	
		
		subjects.add("化学");
		subjects.add("物理");
		subjects.add("历史");
		subjects.add("生物");
		subjects.add("地理");
		
		// 科学 is added only for currentEdu 1, or for currentEdu 0 with education 1. That makes 10
		// subjects; otherwise there are 9.
		if (app.getUserInfo().getCurrentEdu()==0) {
			if (app.getUserInfo().getEducation()==1) {
				subjects.add("科学");	
			}
		}else if (app.getUserInfo().getCurrentEdu()==1) {
			subjects.add("科学");
		}	
		
	}
	
	@Override
	public int getCount() {
		Log.d("testt", subjects.size()+"-------"+subjects.size()+"");
		return subjects.size();
	}

	@Override
	public Object getItem(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_mainsubject, null);
			viewHolder = new SubjectViewHolder();
			viewHolder.header = (TextView) convertView.findViewById(R.id.tv_header);
			viewHolder.subject = (TextView) convertView.findViewById(R.id.tv_subject);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (SubjectViewHolder) convertView.getTag();
		}
		
		// The positions follow the order used in initData. Position 9 exists only when 科学 was
		// added, so getCount keeps it out of reach otherwise.
		switch (position) {
		case 0:
			convertView.setBackgroundResource(R.drawable.subject_backgroud0);
			viewHolder.header.setBackgroundResource(R.color.Color_sujcet_yw);
			viewHolder.subject.setText("语文");
			break;
		case 1:
			convertView.setBackgroundResource(R.drawable.subject_backgroud1);
			viewHolder.header.setBackgroundResource(R.color.Color_sujcet_sx);
			viewHolder.subject.setText("数学");
			break;
		case 2:
			convertView.setBackgroundResource(R.drawable.subject_backgroud2);
			viewHolder.header.setBackgroundResource(R.color.Color_sujcet_yy);
			viewHolder.subject.setText("英语");
			break;
		case 3:
			convertView.setBackgroundResource(R.drawable.subject_backgroud3);
			viewHolder.header.setBackgroundResource(R.color.Color_sujcet_zz);
			if (app.getUserInfo().getCurrentEdu()==0) {
				if (app.getUserInfo().getEducation()==1) {
					viewHolder.subject.setText("思想品德");
				}else {
					viewHolder.subject.setText("政治");
				}
			}else if (app.getUserInfo().getCurrentEdu()==1) {
				viewHolder.subject.setText("思想品德");
			}else {
				viewHolder.subject.setText("政治");
			}		
			
			break;
		case 4:
			convertView.setBackgroundResource(R.drawable.subject_backgroud4);
			viewHolder.header.setBackgroundResource(R.color.Color_sujcet_hx);
			viewHolder.subject.setText("化学");
			break;
		case 5:
			convertView.setBackgroundResource(R.drawable.subject_backgroud5);
			viewHolder.header.setBackgroundResource(R.color.Color_sujcet_wl);
			viewHolder.subject.setText("物理");
			break;
		case 6:
			convertView.setBackgroundResource(R.drawable.subject_backgroud6);
			viewHolder.header.setBackgroundResource(R.color.Color_sujcet_ls);
			viewHolder.subject.setText("历史");
			break;
		case 7:
			convertView.setBackgroundResource(R.drawable.subject_backgroud7);
			viewHolder.header.setBackgroundResource(R.color.Color_sujcet_sw);
			viewHolder.subject.setText("生物");
			break;
		case 8:
			convertView.setBackgroundResource(R.drawable.subject_backgroud8);
			viewHolder.header.setBackgroundResource(R.color.Color_sujcet_dl);
			viewHolder.subject.setText("地理");
			break;
		case 9:
			convertView.setBackgroundResource(R.drawable.subject_backgroud9);
			viewHolder.header.setBackgroundResource(R.color.Color_sujcet_kx);
			viewHolder.subject.setText("科学");
		default:
			break;
		}
		
		Log.d("testt",convertView.toString()+"-------"+position);
		return convertView;
	}

}
