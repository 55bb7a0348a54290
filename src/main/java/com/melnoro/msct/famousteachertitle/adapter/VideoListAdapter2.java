/*
 * Binds PayClassEntity records to video list rows and converts each one into the FamousVideo and
 * FamousTeacher beans that the tap listeners save before opening detail screens. The constructor
 * attaches an item listener to the XListView over the same entity list, and getView attaches a
 * teacher listener to each row's avatar. saveVideoAndTeacher keeps shared state: isSaveOk lets the
 * first save skip the database checks, and each save after that consults FinalDb first.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;
import com.melnoro.msct.famousteachertitle.util.CountFormatUtil;
import com.melnoro.msct.famousteachertitle.util.DbHelper;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 找视频列表适配器
 * 
 */
public class VideoListAdapter2 extends BaseAdapter {
	private FinalDb db;
	private VideoViewHolder holder;
	/**
	 * True only until the first saveVideoAndTeacher call, which clears it.
	 */
	private boolean isSaveOk;
	private GloableParams gloableParams;
	/**
	 * Package-visible so the listener classes can read the context and entities and store the
	 * intent.
	 */
	Context context;
	List<PayClassEntity> entities;
	Intent intent;

	public VideoListAdapter2(Context context, List<PayClassEntity> resouce, XListView xListView, boolean isSaveOk) {
		this.context = context;
		this.entities = resouce;
		this.isSaveOk = isSaveOk;
		// The application object must be a GloableParams; otherwise this cast throws
		// ClassCastException.
		gloableParams = (GloableParams) context.getApplicationContext();
		db = DbHelper.getDatabase(context);
		// The listener gets the same list reference as entities, so both see later changes to that
		// list.
		xListView.setOnItemClickListener(new VideoItemClickListener2(this, resouce, context));
	}

	/**
	 * Copies the video fields of one entity into a new FamousVideo and leaves the entity
	 * unchanged.
	 */
	final FamousVideo toFamousVideo(PayClassEntity payClassEntity) {
		FamousVideo video = new FamousVideo();
		video.setHasCollect(payClassEntity.getHasCollect());
		video.setHasFlower(payClassEntity.getHasFlower());
		video.setMid(payClassEntity.getMid());
		video.setPlaycount(payClassEntity.getPlaycount());
		video.setPublish_time(payClassEntity.getPublish_time());
		video.setSubject(payClassEntity.getSubject());
		video.setTitle(payClassEntity.getTitle());
		video.setVedio_id(payClassEntity.getVedio_id());
		video.setVedio_path(payClassEntity.getVedio_path());
		video.setHasPay(payClassEntity.getHasPay());
		return video;
	}

	final FamousTeacher toFamousTeacher(PayClassEntity payClassEntity) {
		FamousTeacher teacher = new FamousTeacher();
		teacher.setAttention_num(payClassEntity.getAttention_num());
		teacher.setHasAttention(payClassEntity.getHasAttention());
		teacher.setPhotoPath(payClassEntity.getPhotoPath());
		teacher.setFlower_num(payClassEntity.getFlower_num());
		teacher.setHasFlower(payClassEntity.getHasFlower());
		teacher.setMid(payClassEntity.getMid());
		teacher.setTname(payClassEntity.getTname());
		teacher.setSubject(payClassEntity.getSubject());
		teacher.setSubjectName(payClassEntity.getSubjectName());
		// Always mtype 3, which TeacherListAdapter.setTeachers places in its live group.
		teacher.setMtype(3);
		teacher.setSchool(payClassEntity.getSchool());
		teacher.setEducation(payClassEntity.getEducation());
		teacher.setBussiness(payClassEntity.getBussiness());
		return teacher;
	}

	final void saveVideoAndTeacher(FamousVideo play, FamousTeacher teacher) {
		// First call: saves both beans without checking and clears the flag, so later calls take
		// the checked branch.
		if (isSaveOk) {
			isSaveOk = false;
			gloableParams.saveVideo(play);
			gloableParams.saveTeacher(teacher);
		} else {
			// Later calls look up stored rows for the current user's mid (umid) that match the
			// video id and the teacher mid.
			List<FamousVideo> videoList = db.findAllByWhere(FamousVideo.class, "umid='" + gloableParams.getUserInfo().getMid() + "' and vedio_id=" + play.getVedio_id());
			List<FamousTeacher> teaList = db.findAllByWhere(FamousTeacher.class, "umid='" + gloableParams.getUserInfo().getMid() + "' and mid='" + teacher.getMid() + "'");
			// If the video is not stored yet, a missing teacher is saved and then the video. If
			// the video is stored, only a missing teacher is saved. Example: video found and
			// teacher list empty saves only the teacher. A null teacher result saves no teacher.
			if (!(videoList != null && videoList.size() > 0)) {
				if (teaList != null && teaList.size() == 0) {
					gloableParams.saveTeacher(teacher);
				}
				gloableParams.saveVideo(play);
			} else if (teaList != null && teaList.size() == 0) {
				gloableParams.saveTeacher(teacher);
			}
		}
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// The holder field is reassigned on every call and points at the row currently being
		// bound.
		if (convertView == null) {
			view = View.inflate(context, R.layout.new_findvideo_list_item, null);
			holder = new VideoViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.tv_video_title);
			holder.playCountView = (TextView) view.findViewById(R.id.tv_video_playcount);
			holder.teacherImage = (CircleImageView) view.findViewById(R.id.iv_teacher_img);
			holder.teacherInfoView = (TextView) view.findViewById(R.id.tv_teacher_info);
			holder.attentionView = (TextView) view.findViewById(R.id.tv_has_attention);
			holder.teacherNameView = (TextView) view.findViewById(R.id.tv_teacher_name);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (VideoViewHolder) view.getTag();
		}
		holder.titleView.setText(entities.get(position).getTitle());
		// The play count goes through CountFormatUtil with the 万 unit and is shown after the 播放
		// prefix.
		holder.playCountView.setText("播放 : " + CountFormatUtil.format(entities.get(position).getPlaycount(), "万"));

		// The teacher bean built here also feeds the avatar click listener, so a tap saves the
		// values shown in this row.
		FamousTeacher teacher = toFamousTeacher(entities.get(position));
		try {
			Picasso.with(context).load("http://media.teacher.example" + teacher.getPhotoPath()).error(R.drawable.people).into(holder.teacherImage);
		} catch (Exception e) {
			holder.teacherImage.setBackgroundResource(R.drawable.people);
			e.printStackTrace();
		}
		// A new listener is set on every bind, replacing the one left from the row's previous
		// position.
		holder.teacherImage.setOnClickListener(new TeacherClickListener(this, position, teacher));
		holder.teacherNameView.setText(teacher.getTname());
		holder.teacherInfoView.setText("  " + teacher.getSchool());
		// Turned into text before display, because TextView.setText with an int argument would
		// treat it as a string resource id.
		holder.attentionView.setText("" + teacher.getAttention_num());

		return view;
	}
}
