/*
 * Binds PayClassEntity items into rows showing teacher photo, title, source, play count, school,
 * attention count and name. The views are cached in a PayClassViewHolder tagged on each recycled
 * row. Tapping a teacher photo triggers a PayClassClickListener. That listener converts the entity
 * with toTeacher into a FamousTeacher and opens the teacher screen. The context must be an
 * Activity for that listener's startActivityForResult call.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;
import com.melnoro.msct.famousteachertitle.util.CountFormatUtil;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PayClassAdapter extends BaseAdapter {
	Context context;
	private List<PayClassEntity> entities;

	public PayClassAdapter(Context context,List<PayClassEntity> entities) {
		super();
		this.context = context;
		this.entities = entities;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		PayClassViewHolder holder;
		// A new row is inflated and its views are looked up once; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_payclass_item, null);
			holder = new PayClassViewHolder(this);
			holder.teacherImage = (CircleImageView) convertView
					.findViewById(R.id.iv_teacherImg);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.class_title);
			holder.sourcePathView = (TextView) convertView
					.findViewById(R.id.class_sourcePath);
			holder.playNumView = (TextView) convertView
					.findViewById(R.id.payclass_playnum);
			holder.schoolView = (TextView) convertView
					.findViewById(R.id.teacher_amessage);
			holder.attentionView = (TextView) convertView
					.findViewById(R.id.payclass_attention_num);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_teacher_name);
			convertView.setTag(holder);
		} else {
			holder = (PayClassViewHolder) convertView.getTag();
		}
		final PayClassEntity entity = entities.get(position);
		try {
			// The photo path is appended to a fixed host prefix; the people drawable serves as
			// placeholder and as error image, and any exception thrown while building the request
			// sets it as background instead.
			Picasso.with(context).load("http://server.example" + entity.getPhotopath()).placeholder(R.drawable.people)
					.transform(new CropSquareTransformation()).error(R.drawable.people).into(holder.teacherImage);
		} catch (Exception e) {
			holder.teacherImage.setBackgroundResource(R.drawable.people);
		}
		// A new listener is attached on every bind, so a recycled row's photo always opens the
		// entity currently bound to it.
		holder.teacherImage.setOnClickListener(new PayClassClickListener(this, entity));
		holder.titleView.setText(entity.getTitle());
		holder.sourcePathView.setText(entity.getSourcePath());
		// The play count is formatted by CountFormatUtil with the "w" unit argument and prefixed
		// with the play label.
		String playnum = "播放" + "  : " + CountFormatUtil.format(entity.getPlaycount(), "w");
		String name = entity.getTname() + " ";

		String school = entity.getSchool();
		// A null school is shown as an empty string, so a recycled row never keeps the previous
		// row's school.
		if (school != null)
			holder.schoolView.setText(school);
		else
			holder.schoolView.setText("");

		holder.nameView.setText(name);
		// Concatenating with "" turns the numeric count into text, which avoids setText treating
		// an int as a resource id.
		holder.attentionView.setText(entity.getAttention_num() + "");
		holder.playNumView.setText(playnum);

		return convertView;
	}
	
	/**
	 * Copies the entity's profile, attention, flower and update fields one by one into a new
	 * FamousTeacher; mtype is always set to 3 regardless of the entity, and photoPath is copied
	 * without the host prefix that getView adds.
	 */
	final FamousTeacher toTeacher(PayClassEntity entity)
	{
		FamousTeacher teacher = new FamousTeacher();
		teacher.setAttention_num(entity.getAttention_num());
		teacher.setAttention_time(entity.getAttention_time());
		teacher.setBussiness(entity.getBussiness());
		teacher.setEducation(entity.getEducation());
		teacher.setFlower_num(entity.getFlower_num());
		teacher.setFlower_time(entity.getFlower_time());
		teacher.setGlory(entity.getGlory());
		teacher.setHasAttention(entity.getHasAttention());
		teacher.setHasFlower(entity.getHasFlower());
		teacher.setHasUpdate(entity.getHasUpdate());
		teacher.setMid(entity.getMid());
		teacher.setMtype(3);
		teacher.setPersonal_experience(entity.getPersonal_experience());
		teacher.setPersonal_info(entity.getPersonal_info());
		teacher.setPersonal_others(entity.getPersonal_others());
		teacher.setPersonal_success(entity.getPersonal_success());
		teacher.setPhotoPath(entity.getPhotopath());
		teacher.setSchool(entity.getSchool());
		teacher.setSettled_date(entity.getSettled_date());
		teacher.setSubject(entity.getSubject());
		teacher.setSubjectName(entity.getSubjectName());
		teacher.setTname(entity.getTname());
		return teacher;
	}
}
