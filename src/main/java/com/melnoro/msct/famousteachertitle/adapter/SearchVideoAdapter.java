/*
 * Shows search entries in one of two layouts chosen by type. Type 1 lists saved history and adds a
 * trailing clear-history row, whose click listener deletes all SearchVideo rows through db and
 * then calls the listener. Type 2 lists title suggestions. A single entry with videoId 0 is shown
 * as a "search for" prompt instead.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.SearchVideo;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class SearchVideoAdapter extends BaseAdapter {
	
			/**
			 * Stays null until setOnHistoryClearListener is called; ClearHistoryClickListener
			 * checks for null before calling it.
			 */
			OnHistoryClearListener listener = null;

	 public void setOnHistoryClearListener(OnHistoryClearListener listener) {
	  this.listener = listener;
	 }
	private List<SearchVideo> videos;
	private Context context;
	private int type;
	FinalDb db;

	public SearchVideoAdapter(Context context,List<SearchVideo> vidoess,int type) {
		super();
		this.context = context;
		this.videos = vidoess;
		this.type = type;
		db = DbHelper.getDatabase(context);
	}

	@Override
	public int getCount() {
		// In type 1 one extra row is counted for clear-history: 3 videos give 4 rows, and position
		// 3 is the clear row.
		return type == 1 ? videos.size() + 1 : videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (type) {
		case 1:
			convertView = View.inflate(context, R.layout.search_video_adapter, null);
			TextView titleView = (TextView) convertView.findViewById(R.id.tv_search_video);
			RelativeLayout clearHistoryLayout = (RelativeLayout) convertView.findViewById(R.id.rl_clear_history_video);
			RelativeLayout recordLayout = (RelativeLayout) convertView.findViewById(R.id.rl_record);
			if(videos!=null&&videos.size()>0){
				// The position equal to the list size is the extra row, which shows only the
				// clear-history layout.
				if(videos.size() == position){
					clearHistoryLayout.setVisibility(View.VISIBLE);
					recordLayout.setVisibility(View.GONE);
				}else{
					titleView.setText(videos.get(position).getTitle());	
					clearHistoryLayout.setVisibility(View.GONE);
					recordLayout.setVisibility(View.VISIBLE);
				}
			}else{
				// With no saved history the clear row is hidden, and the record layout keeps its
				// inflated visibility.
				clearHistoryLayout.setVisibility(View.GONE);
			}
			clearHistoryLayout.setOnClickListener(new ClearHistoryClickListener(this));
			break;
		case 2:
			convertView = View.inflate(context, R.layout.search_title_adapter, null);
			TextView recordView = (TextView) convertView.findViewById(R.id.tv_search_record);
			// A single entry with videoId 0 is rendered as the prompt 查找 “title”; any other entry
			// shows its plain title.
			if(videos != null && videos.size() == 1 && videos.get(position).getVideoId() == 0){
				recordView.setText("查找 “" + videos.get(position).getTitle() + "”");
			}else if(videos != null){
				recordView.setText(videos.get(position).getTitle());			
			}
			break;
		default:
			break;
		}
		return convertView;
	}
	
}
