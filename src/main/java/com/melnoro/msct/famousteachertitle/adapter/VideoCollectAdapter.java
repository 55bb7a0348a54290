/*
 * Backs the list of collected videos. Rows show the title and collection time, and taps go to
 * VideoCollectItemClickListener, which calls showResourceMissing or loadUserByMid. loadUserByMid
 * requests teacher details for TeacherInfoCallback, which calls saveIfAbsent and opens the detail
 * screen. removeCollect sends a removal request whose RemoveCollectCallback edits the shared
 * videos list. The listener and callbacks read and write the package-visible fields directly.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.DateUtil;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

/** 收藏微课列表的adapter */
public class VideoCollectAdapter extends BaseAdapter {
	/**
	 * One holder shared by all rows and overwritten on every getView call; only the holder of the
	 * row being bound is valid.
	 */
	private VideoCollectViewHolder holder;
	List<FamousVideo> videos;
	Activity activity;
	ProgressDialog progressDialog;
	/**
	 * The logged-in user's mid, read once in the constructor and sent with both the teacher
	 * request and the removal request.
	 */
	private int mid;
	GloableParams params;
	private FinalDb db;
	/**
	 * When true, the next saveIfAbsent saves without checking the database and clears the flag, so
	 * later calls check first.
	 */
	private boolean needsSave;
	private FinalHttp http;
	/**
	 * Uptime of the last two row taps, oldest first, which the item click listener uses to drop
	 * repeated taps.
	 */
	long[] clickTimes = new long[2];
	Intent intent;

	public VideoCollectAdapter(Activity act, List<FamousVideo> videos, final XListView listView, final ImageView nullView,
			boolean needsSave) {
		this.activity = act;
		this.videos = videos;
		params = (GloableParams) activity.getApplicationContext();
		mid = params.getUserInfo().getMid();
		http = new FinalHttp();
		this.needsSave = needsSave;
		db = DbHelper.getDatabase(activity);
		// The listener receives the same videos list, so rows removed through the callbacks are
		// seen by it as well.
		listView.setOnItemClickListener(new VideoCollectItemClickListener(this, videos, act, listView, nullView));
	}

	final void loadUserByMid(int fmid, FamousVideo video) {
		ProgressDialogHelper.show(activity);
		String url = "http://app.example/service/msct/home/userByMid?umid=" + mid + "&fmid=" + fmid;
		DebugLog.log("url--->" + url);
		http.get(url, new TeacherInfoCallback(this, video));
	}

	// 保存
	final void saveIfAbsent(FamousVideo video) {
		if (needsSave) {
			needsSave = false;
			params.saveVideo(video);
		} else {
			// Looks for a cached row with this user's mid and this video id; the video is saved
			// only when the query returns an empty list, so a null result saves nothing.
			List<FamousVideo> cacheList = db.findAllByWhere(FamousVideo.class,
					"umid='" + params.getUserInfo().getMid() + "' and " + "vedio_id=" + video.getVedio_id());
			if (cacheList != null && cacheList.size() == 0) {
				params.saveVideo(video);
			}
		}
	}

	// 取消收藏
	final void removeCollect(FamousVideo video, final int position, final XListView listView, final ImageView nullView) {
		// 检查是否有网络，如果没有不执行
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.showQuickToast(activity, activity.getResources().getString(R.string.no_net));
		} else {
			String url = "http://app.example/service/home/hques/removecoll?" + "mid=" + mid + "&paperId="
					+ video.getVedio_id() + "&source=7&subjectId=" + video.getSubject();
			DebugLog.log("url移除---------->" + url);
			// 取消移除收藏
			http.get(url, new RemoveCollectCallback(this, position, listView, nullView));
		}
	}

	// 已经删除的微课
	final void showResourceMissing(FamousVideo video, int position, XListView listView, ImageView nullView) {
		// The prompt is not kept; the row is removed only when the user confirms it.
		new ResourceMissingPrompt(this, activity, video, position, listView, nullView);
	}

	@Override
	public int getCount() {
		return videos.size();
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
		if (convertView == null) {
			holder = new VideoCollectViewHolder(this);
			convertView = View.inflate(activity, R.layout.video_collect_list_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_video_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_videoDate);
			holder.commentView = (TextView) convertView.findViewById(R.id.tv_collection);
			holder.iconView = ((ImageView) convertView.findViewById(R.id.iv_collection));
			holder.addressLayout = (RelativeLayout) convertView.findViewById(R.id.rl_vedio_address);
			holder.myLayout = ((RelativeLayout) convertView.findViewById(R.id.my_relative));
			holder.addVideoLayout = ((LinearLayout) convertView.findViewById(R.id.ll_add_video));
			convertView.setTag(holder);
		} else {
			holder = (VideoCollectViewHolder) convertView.getTag();
		}
		// Only the title and date are bound for each row; the other views found above stay as
		// inflated.
		holder.titleView.setText(videos.get(position).getTitle());
		String date = videos.get(position).getCollecttime();
		if (date == null) {
			// With no collection time, the date view shows only the two spaces and the collected
			// label.
			holder.dateView.setText(("") + "  " + "收藏");
		} else {
			holder.dateView.setText(DateUtil.formatDateTime(date) + "  " + "收藏");
		}
		return convertView;
	}
}
