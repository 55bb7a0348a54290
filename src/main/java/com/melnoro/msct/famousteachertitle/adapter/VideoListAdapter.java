/*
 * Feeds a ListView with a title row followed by one row per video, or a single placeholder row
 * when there are no videos. Its static list is read and changed by index from the click listeners
 * and callbacks in this package. getView builds or reuses a holder per row type and fills each
 * video row from its collect state and type, and for types 2 and 3 it shows a support count. It
 * wires row clicks to VideoItemClickListener and the title to SchoolBookClickListener.
 * addFreeVideo and addSupport send FinalHttp GET requests whose callbacks update GloableParams or
 * the list, then refresh the view or open the detail screen.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.SchoolBook;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DateUtil;
import com.melnoro.msct.famousteachertitle.util.DebugLog;

import java.util.List;

import net.tsz.afinal.FinalHttp;

public class VideoListAdapter extends BaseAdapter 
{

	/**
	 * Static, so every adapter shares one list and the callbacks reach it as
	 * VideoListAdapter.videos; each constructor call replaces it, so the newest adapter's list is
	 * the one in use.
	 */
	public static   List<FamousVideo> videos;
	
	private FamousTeacher teacher;
    /**
     * Spinner started by addFreeVideo and stopped by FreeVideoCallBack on either outcome.
     */
    ImageView progressIcon;
	private FinalHttp http;
	/**
	 * View type ids: getItemViewType gives 0 only for the title row, and getView sends every other
	 * value to its default branch.
	 */
	private final int videoViewType=1;
	private final int titleViewType=0;
	List<SchoolBook> schoolBooks;
	private TitleViewHolder titleHolder;
	/**
	 * Holder of the most recently bound video row, overwritten on each bind; SupportClickListener
	 * hands it to addSupport.
	 */
	PanelViewHolder videoHolder;
	int userMid;
	/**
	 * Shared intent slot that the listeners and FreeVideoCallBack fill just before starting an
	 * activity.
	 */
	Intent intent;
	private String bookTitle;
	int specialId;
	/**
	 * The Application object cast to GloableParams; it supplies user info and the teacher, and
	 * carries the free-view count and the pending index.
	 */
	GloableParams params;
	/**教材**/
	SchoolBook schoolBook;
	/**上下文**/
	Context context;
	
	/**
	 * The application must be a GloableParams with non-null user info, or the cast or getMid call
	 * fails; the context must also be an Activity for the dialogs and activity starts elsewhere in
	 * this class.
	 */
	public VideoListAdapter(Context context,List<FamousVideo> videos,
			List<SchoolBook> schoolBooks,SchoolBook schoolBook,String bookTitle,int specialId,ImageView progressIcon) {
		super();
		this.context=context;
		this.progressIcon=progressIcon;
		this.videos=videos;
		this.schoolBook=schoolBook;
		this.specialId=specialId;
		this.schoolBooks=schoolBooks;
		this.bookTitle=bookTitle;
	    params=(GloableParams)context.getApplicationContext();
	    userMid=params.getUserInfo().getMid();
	    teacher=params.getTeacher();
	    // Resetting the count for each new adapter makes the next non-exempt click fetch the count
	    // from the server.
	    params.setCount(0);
		http=new FinalHttp();
	}
	
    /**弹出赠送花的提示**/
	final void showFlowerDialog() {
		new SendFlowersPrompt(VideoListAdapter.this, (Activity) context);
	}
	
	/**添加免费视频记录**/
	final void addFreeVideo(int position)
	{
		//记录免费播放视频次数
		String url="http://api.example/service/msct/video/addFreeplayVideo?" +
				"fmid="+teacher.getMid()+
				"&umid="+userMid;
		// The request carries the teacher's mid as fmid and the user's mid as umid;
		// FreeVideoCallBack reads the reply as the viewing count.
		DebugLog.log("url------23232>"+url);
		AnimationHelper.startRotate(context, progressIcon);
		// The index into videos travels with the callback so the matching video can be opened once
		// the count returns.
		http.get(url, new FreeVideoCallBack(this, position));
	}
	
	/**视频点赞**/
	final void addSupport(int id,int umid,PanelViewHolder videoHolder,int position) {
		
				// Disabled before the request so repeated taps send nothing more. SupportCallBack
				// re-enables it on failure; otherwise it stays disabled until getView binds the
				// row again.
				videoHolder.addVideoLayout.setClickable(false);
				String url="http://api.example/service/msct/video/addSupportVideo?" +
						"videoId="+id+
						"&umid="+umid;
				DebugLog.log("url=======================>" +url);
				http.get(url, new SupportCallBack(this, position,videoHolder));
	}
	
	@Override
	public int getCount() {
		// One extra row for the title: 5 videos give 6 rows, and 0 videos give 2, so a placeholder
		// row can show the no-data layout.
		if (videos.size() == 0)
		{
			return 2;
		}
		return videos.size()+1;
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
	public int getViewTypeCount()
	{

		if (videos.size() == 0)
		{
			return 2;
		}
		return videos.size()+1;
	}
	@Override
	public int getItemViewType(int position)
	{
		// Only position 0 is the title; positions from 2 on get -1, which getView handles exactly
		// like 1.
		switch (position)
		{
		case 0:
			return titleViewType;
		case 1:
			return videoViewType;
		}
		// 返回条目的类型
		return -1;
	}
	/**
	 * Times of the last two clicks, shared by SupportClickListener and VideoItemClickListener, so
	 * a tap on one also debounces the other.
	 */
	long[] clickTimes = new long[2];
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		int itemViewType = getItemViewType(position);
		// Inflate only when nothing is recycled; the holder is stored in the tag so reuse skips
		// the findViewById lookups.
		if (convertView == null) {
			switch (itemViewType) {
			// One layout serves both the video content and the no-data placeholder, and the bind
			// step shows one of the two.
			default:
				videoHolder = new PanelViewHolder(this);
				view = View.inflate(context, R.layout.video_list_item, null);
				videoHolder.titleView = (TextView) view
						.findViewById(R.id.tv_video_title);
				videoHolder.dateView = (TextView) view
						.findViewById(R.id.tv_videoDate);
				videoHolder.thumbView = (ImageView) view
						.findViewById(R.id.iv_video);
				videoHolder.commentView= (TextView) view
						.findViewById(R.id.tv_collection);
				videoHolder.collectIcon =(ImageView) view.findViewById(R.id.iv_collection);
				videoHolder.addressLayout= (RelativeLayout) view
						.findViewById(R.id.rl_vedio_address);
				videoHolder.countView=  (TextView) view
						.findViewById(R.id.tv_video_address);
				videoHolder.myLayout=(RelativeLayout) view.findViewById(R.id.rl_no_data);
				videoHolder.videoLayout=(RelativeLayout) view.findViewById(R.id.my_relative);
				videoHolder.addVideoLayout=(LinearLayout) view.findViewById(R.id.ll_add_video);
				view.setTag(videoHolder);
				break;
			case titleViewType:
				titleHolder = new TitleViewHolder(this);
				view = View.inflate(context, R.layout.new_video_title_item, null);
				titleHolder.dateView = (TextView) view.findViewById(R.id.tv_school_book_address);
				titleHolder.titleView = (TextView) view.findViewById(R.id.tv_school_book);
				titleHolder.layout = (RelativeLayout) view.findViewById(R.id.rl_content_title);
				view.setTag(titleHolder);
				break;
			}
		} else {
			// A recycled view is assumed to carry the holder for this row's type, because the tag
			// is cast without a check.
			view = convertView;
		}

		switch (itemViewType) {
		default:
	
			videoHolder = (PanelViewHolder) view.getTag();
			// With no videos, the placeholder row shows the no-data layout and gets no listeners.
			if(videos.size() == 0){
				videoHolder.videoLayout.setVisibility(View.GONE);
				videoHolder.myLayout.setVisibility(View.VISIBLE);
			}else{
				videoHolder.videoLayout.setVisibility(View.VISIBLE);
				videoHolder.myLayout.setVisibility(View.GONE);
				// Each bind attaches a fresh listener that replaces the one from the view's
				// earlier use; every lookup below uses position-1 to skip the title.
				videoHolder.videoLayout.setOnClickListener(new VideoItemClickListener(this, position));
				videoHolder.addressLayout.setVisibility(View.VISIBLE);
				//设置数据
			    videoHolder.countView.setText(videos.get(position-1).getSourcePath());
				videoHolder.titleView.setText(videos.get(position-1).getTitle());
				String time = videos.get(position-1).getPublish_time();
				 //设置发布时间
				if (time == null) {
					videoHolder.dateView.setText(new StringBuilder(String.valueOf(""))
	                .append("  发布").toString());
				} else {
					 videoHolder.dateView.setText(new StringBuilder(String.valueOf(DateUtil.formatDateTime(time)))
				                .append("  发布").toString());
				}
				// Collect states 0 and 1 pick the icon and label; any other value leaves what a
				// recycled view last showed.
				switch (videos.get(position-1).getHasCollect()) {
				case 0:
					videoHolder.thumbView.setBackgroundResource(R.drawable.video_icon);
					videoHolder.collectIcon.setVisibility(View.VISIBLE);
					videoHolder.commentView.setTextColor(Color.parseColor("#8b8b8b"));
					videoHolder.collectIcon.setBackgroundResource(R.drawable.collectstaricon);
					videoHolder.commentView.setText("未收藏");
					break;

				case 1:
					videoHolder.thumbView.setBackgroundResource(R.drawable.video_icon);
					videoHolder.collectIcon.setVisibility(View.VISIBLE);
					videoHolder.commentView.setTextColor(Color.parseColor("#8b8b8b"));
					videoHolder.collectIcon.setBackgroundResource(R.drawable.collect_over_icon);
						videoHolder.commentView.setText("已收藏");
					break;
				}
				// Types 2 and 3 replace the date line with the support count, swap the thumbnail
				// drawable, hide the collect icon and show release-date text. Type 2 shows a
				// formatted date, and a hasSupport above 0 makes the support layout unclickable.
				switch (videos.get(position-1).getType()) {
				case 2:
					 if(videos.get(position-1).getHasSupport()>0){
						 videoHolder.addVideoLayout.setClickable(false);
						 videoHolder.dateView.setTextColor(Color.parseColor("#8b8b8b"));
					 }else{
						 videoHolder.addVideoLayout.setClickable(true);
						 videoHolder.dateView.setTextColor(Color.parseColor("#16AFF1"));
					 }
					 videoHolder.dateView.setText("着急看（" + videos.get(position-1).getSupportcount() + "）");
					 videoHolder.thumbView.setBackgroundResource(R.drawable.video_icon_grey);
					 videoHolder.collectIcon.setVisibility(View.GONE);
					 videoHolder.commentView.setText("预发布日期：" + DateUtil.formatDate(videos.get(position-1).getPublish_time()));
					 videoHolder.commentView.setTextColor(Color.parseColor("#F77400"));
					break;

				case 3:
					//未发布
					 videoHolder.dateView.setText("着急看（" + videos.get(position-1).getSupportcount()+ "）");
					 videoHolder.thumbView.setBackgroundResource(R.drawable.video_icon_grey);
					 videoHolder.commentView.setTextColor(Color.parseColor("#8b8b8b"));
					 if(videos.get(position-1).getHasSupport()>0){
						 videoHolder.addVideoLayout.setClickable(false);
						 videoHolder.dateView.setTextColor(Color.parseColor("#8b8b8b"));
					 }else{
						 videoHolder.addVideoLayout.setClickable(true);
						 videoHolder.dateView.setTextColor(Color.parseColor("#16AFF1"));
					 }
					 videoHolder.collectIcon.setVisibility(View.GONE);
					 videoHolder.commentView.setText("发布日期：待定");
					break;
				}
				
				// Only videos of type 2 or 3 that are not yet supported get a
				// SupportClickListener, and it receives the row position, which still counts the
				// title.
				if(videos.get(position-1).getType()==2||videos.get(position-1).getType()==3){
					if(videos.get(position-1).getHasSupport()==0){
					videoHolder.addVideoLayout.setOnClickListener(new SupportClickListener(this,  position));	
					}
				}
			}
			break;
			case titleViewType:
			titleHolder = (TitleViewHolder) view.getTag();
			// With no textbook, both labels get fixed default texts; with one, its name is the
			// title, and a non-null bookTitle replaces the second label.
			if (schoolBook == null) {
				titleHolder.titleView.setText("同步人教版");
				titleHolder.dateView.setText("最新微课");
			} else {
				if (bookTitle == null) {
					titleHolder.titleView.setText(schoolBook
							.getSchoolbook_name());
					titleHolder.dateView.setText("最新微课");
				} else {
					titleHolder.titleView.setText(schoolBook
							.getSchoolbook_name());
					titleHolder.dateView.setText(bookTitle);
				}
			}
			// Tapping the title row opens VedioTextBookActivity through SchoolBookClickListener.
			titleHolder.layout
			.setOnClickListener(new SchoolBookClickListener(this));
			break;
		}
		return view;
	}

}
