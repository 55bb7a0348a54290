/*
 * Binds FamousVideo items to rows that show the cover, title and play count, plus the teacher
 * parsed from each video's famousteacher JSON. Images load through Picasso from paths on a media
 * host. Rows whose teacher can't be parsed get default images and no click handlers. Clicks go to
 * VideoItemClickListener3, which reads the package-visible activity and clickTimes and calls
 * saveVideo. saveVideo caches the video and teacher in the local FinalDb for the current user
 * before screens open.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import com.alibaba.fastjson.JSON;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.CountFormatUtil;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.SubjectHelper;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class VideoListAdapter3 extends BaseAdapter {

	/**
	 * Shared by the listeners of every row, so a click on one row also blocks clicks on the others
	 * for one second.
	 */
	long []clickTimes=new long[2];		//记录点击时间
	// 上下文
	Activity activity;
	// 名师传的视频列表
	private List<FamousVideo> videos;
	// 视频列表容器
	private VideoViewHolder2 holder;
	// 当前视频
	private FamousVideo currentVideo;
	// 当前老师
	private FamousTeacher currentTeacher;
	// 数据库
	private FinalDb db;
	/**
	 * The application object cast to GloableParams; its saveTeacher and saveVideo do every write
	 * in saveVideo below.
	 */
	private GloableParams appParams;
	private int userMid;
	/**
	 * 构造函数
	 */
	public VideoListAdapter3(Activity activity, List<FamousVideo> videos) {
		this.activity = activity;
		this.videos = videos;
		this.db = DbHelper.getDatabase(activity);
		appParams = (GloableParams) activity.getApplicationContext();
		// The user's mid is read once here. Every later lookup and save uses it, so getUserInfo() must
		// be non-null when the adapter is built.
		this.userMid = appParams.getUserInfo().getMid();
	}
	
	/**
	 * Looks up the stored video by vedio_id and the teacher by mid, both scoped to this user's
	 * umid. In either branch, a teacher whose query returns an empty list is saved with mtype set
	 * to 3. A video that is not yet stored is saved as given. A stored video has its fields copied
	 * from temp and is saved, but only when its stored path is non-empty.
	 */
	final void saveVideo(FamousVideo temp, FamousTeacher curTeacher) {
		long now = System.nanoTime();
		// 数据库缓存视频
		List<FamousVideo> famousVideos = db.findAllByWhere(FamousVideo.class,
				"umid=" + userMid + " and vedio_id=" + temp.getVedio_id());
		List<FamousTeacher> famousTeachers = db.findAllByWhere(
				FamousTeacher.class, "umid=" + userMid + " and mid="
						+ curTeacher.getMid());
		if (famousVideos != null && famousVideos.size() > 0) {
			// 数据库已存在视频，老师不存在时保存老师
			if (famousTeachers != null && famousTeachers.size() == 0) {
				curTeacher.setMtype(3);
				appParams.saveTeacher(curTeacher);
			}
			// 检查本地视频地址，更新本地视频信息
			if (StringUtils.isNotEmpty(famousVideos.get(0).getVedio_path())) {
				famousVideos.get(0).setVedio_path(temp.getVedio_path());
				famousVideos.get(0).setHasCollect(temp.getHasCollect());
				famousVideos.get(0).setHasPay(temp.getHasPay());
				famousVideos.get(0).setHasFlower(temp.getHasFlower());
				famousVideos.get(0).setPlaycount(temp.getPlaycount());
				appParams.saveVideo(famousVideos.get(0));
			}
			// When the stored path is empty, the block above is skipped, and this one updates only
			// the pay state and play count if either differs from temp.
			if (famousVideos.get(0).getHasPay() != temp.getHasPay()
					|| famousVideos.get(0).getPlaycount() != temp
							.getPlaycount()) {
				// 支付信息或播放次数改变，更新本地
				famousVideos.get(0).setHasPay(temp.getHasPay());
				famousVideos.get(0).setPlaycount(temp.getPlaycount());
				appParams.saveVideo(famousVideos.get(0));
			}
		} else {
			// 不存在视频，保存视频，老师不存在时也保存老师
			if (famousTeachers != null && famousTeachers.size() == 0) {
				curTeacher.setMtype(3);
				appParams.saveTeacher(curTeacher);
			}
			appParams.saveVideo(temp);
		}
		// Logs the elapsed time of the lookups and saves, in nanoseconds.
		DebugLog.log("耗时时间为------->" + (System.nanoTime() - now));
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
		// 首先，判断convertView是否为空，如果是第一次，那么需要加载视图，如果不为空，
		// 那么可以重用，最后将该视图返回
		if (convertView == null) {
			// 加载布局，给搜索视图布局赋值,记得传入父布局参数
			// 第三个参数attachToRoot为false
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hot_list_item_layout, parent, false);
			// 初始化容器，从xml文件中找到相应的id
			holder = new VideoViewHolder2(this);
			holder.videoCover = (ImageView) convertView
					.findViewById(R.id.iv_video_background); // 视频封面
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_video_title); // 视频标题
			holder.playCountView = (TextView) convertView
					.findViewById(R.id.tv_play_count); // 播放次数
			holder.teacherImage = (CircleImageView) convertView
					.findViewById(R.id.iv_teacherImg); // 老师头像
			holder.teacherNameView = (TextView) convertView
					.findViewById(R.id.tv_teacher_name); // 老师姓名
			holder.subjectView = (TextView) convertView
					.findViewById(R.id.tv_teacher_subject); // 学科
			holder.teacherLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_teacher);
			holder.topBackground = (TextView) convertView
					.findViewById(R.id.top_background);
			holder.videoBackgroundLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_video_background);
			// 视图的tag为holder
			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (VideoViewHolder2) convertView.getTag();
		}
		if (position == 0) {
			// 在第一个条目，把上边的空隙露出来
			holder.topBackground.setVisibility(View.VISIBLE);
		} else {
			holder.topBackground.setVisibility(View.GONE);
		}
		// 设置数据
		currentVideo = videos.get(position);
		// currentTeacher is an adapter field, so it is cleared when parsing throws.
		try {
			// 得到视频json对应的老师信息
			currentTeacher = JSON.parseObject(currentVideo.getFamousteacher(),
					FamousTeacher.class);

		} catch (Exception e) {
			// With no teacher, the else branch below renders the row without click targets.
			currentTeacher = null;
			e.printStackTrace();
		}
		// With no teacher, the row shows this video's title and play count with default images and
		// no click targets. The click listeners capture this row's teacher and video because the fields
		// change on every bind.
		if (currentTeacher != null) {
			// 视频封面，利用Picasso开源框架加载图片
			if (!(StringUtils.isNotEmpty(currentVideo.getVedio_pic()) && "null".equals(currentVideo.getVedio_pic()))) {
				// Load failures show the error drawable through Picasso. The catch only covers
				// exceptions thrown while the request is being built or started.
				try {
					Picasso.with(activity)
					.load("http://media.example" + currentVideo.getVedio_pic())
					.placeholder(R.drawable.default_video_pic)
					.transform(new CropSquareTransformation())
					.error(R.drawable.video_bg1).into(holder.videoCover);
				} catch (Exception e) {
					holder.videoCover.setBackgroundResource(R.drawable.video_bg1);
				}
			} else {
				holder.videoCover.setBackgroundResource(R.drawable.video_bg1);
			}
			// 设置视频封面的监听
			holder.videoBackgroundLayout
					.setOnClickListener(new VideoItemClickListener3(this,1, currentTeacher,
							currentVideo));
			// 视频标题
			holder.titleView.setText(currentVideo.getTitle());
			// 视频播放次数
			holder.playCountView.setText("已播放："
					+ CountFormatUtil.formatCount(
							currentVideo.getPlaycount(), "w") + "次");
			// 老师头像
			if (!(StringUtils.isNotEmpty(currentTeacher.getPhotoPath()) && "null".equals(currentTeacher.getPhotoPath()))) {
				// Same loading pattern as the cover, with the people drawable used as the
				// placeholder, the error image and the fallback.
				try {
					Picasso.with(activity)
					.load("http://media.example" + currentTeacher.getPhotoPath())
					.placeholder(R.drawable.people)
					.transform(new CropSquareTransformation())
					.error(R.drawable.people).into(holder.teacherImage);
				} catch (Exception e) {
					holder.teacherImage.setBackgroundResource(R.drawable.people);
				}
			} else {
				holder.teacherImage.setBackgroundResource(R.drawable.people);
			}
			// 设置老师头像的监听
			holder.teacherLayout
					.setOnClickListener(new VideoItemClickListener3(this,2,currentTeacher,
							currentVideo));
			// 老师姓名
			holder.teacherNameView.setText(currentTeacher.getTname() + "");
			// 老师学科（int转化为string）
			String subjectName = SubjectHelper.getSubjectLabel(
					currentTeacher.getSubject(), activity);
			holder.subjectView.setText(subjectName);
		} else {
			// Pending Picasso loads for these views are cancelled, so a request started for an
			// earlier row can't replace the defaults set next.
			Picasso.with(activity).cancelRequest(holder.videoCover);
			Picasso.with(activity).cancelRequest(holder.teacherImage);
			holder.videoCover.setImageResource(R.drawable.video_bg1);
			holder.teacherImage.setImageResource(R.drawable.people);
			holder.titleView.setText(currentVideo.getTitle());
			holder.playCountView.setText("已播放："
					+ CountFormatUtil.formatCount(
							currentVideo.getPlaycount(), "w") + "次");
			holder.teacherNameView.setText("");
			holder.subjectView.setText("");
			// The listeners are cleared so a recycled view doesn't keep opening the previous row's
			// video or teacher.
			holder.videoBackgroundLayout.setOnClickListener(null);
			holder.teacherLayout.setOnClickListener(null);
		}
		return convertView;
	}
}
