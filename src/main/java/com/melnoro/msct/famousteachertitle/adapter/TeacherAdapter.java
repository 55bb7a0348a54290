/*
 * An adapter for the followed-teachers list. Each row shows the name, the subject label with 名师
 * appended, the school and a photo loaded with Picasso, plus markers driven by the teacher's
 * update and flower flags. Whenever a list is given, in the constructor or in setTeachers, its
 * size is written through AttentionStore.saveAttentionNum, so the stored count follows the
 * adapter's data. Rows reuse a TeacherViewHolder kept as the view's tag.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.AttentionStore;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.util.SubjectHelper;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TeacherAdapter extends BaseAdapter {

	private List<FamousTeacher> teachers;
	private Context context ;
	
	public TeacherAdapter(List<FamousTeacher> teachers, Context context) {
		this.teachers = teachers;
		this.context = context;
		AttentionStore.saveAttentionNum(teachers.size(), context);
	}
	
	public void setTeachers(List<FamousTeacher> teachers) {
		this.teachers = teachers;
		// Uses the application context here, where the constructor passes the context it was
		// given.
		AttentionStore.saveAttentionNum(teachers.size(), context.getApplicationContext());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return teachers.size();
	}

	@Override
	public Object getItem(int position) {
		return teachers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = (View)inflater.inflate(R.layout.fragment_tealist_item, null);
            viewHolder = new TeacherViewHolder(this);
            viewHolder.attentionLayout = (LinearLayout) convertView.findViewById(R.id.ll_attention);
            viewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.ll_status);
            viewHolder.photo = (CircleImageView) convertView.findViewById(R.id.iv_teacherImg);
            viewHolder.pointIcon = (ImageView) convertView.findViewById(R.id.iv_point);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            viewHolder.subjectText = (TextView) convertView.findViewById(R.id.tv_subject_teacher);
            viewHolder.schoolText = (TextView) convertView.findViewById(R.id.tv_school_teacher);
            convertView.setTag(viewHolder);
        }else {
        	viewHolder = (TeacherViewHolder) convertView.getTag();
		}
        // The attention block is hidden on every bind, including for recycled rows.
        viewHolder.attentionLayout.setVisibility(View.INVISIBLE);
       FamousTeacher famousTeacher = teachers.get(position);
       // String.valueOf shows "null" when the name or school is missing.
       viewHolder.nameText.setText(String.valueOf(famousTeacher.getTname()));
        // When subjectName is empty, SubjectHelper maps the numeric subject to a label. A
        // subjectName of 数学 shows as 数学名师.
        if (TextUtils.isEmpty(famousTeacher.getSubjectName())) {
        	  viewHolder.subjectText.setText(new StringBuilder(String.valueOf(SubjectHelper.getSubjectLabel(famousTeacher.getSubject(),context))).append("名师").toString());
		}else {
			viewHolder.subjectText.setText(new StringBuilder(famousTeacher.getSubjectName()).append("名师").toString());
		}
      
       viewHolder.schoolText.setText(String.valueOf(famousTeacher.getSchool()));
       
       // The URL is the server host followed by photoPath. Failures during the load show the
       // people drawable through error(). Only an exception thrown while the request is being set
       // up reaches the catch, which sets that drawable as the background.
       try {
    	   // 用户图片
		    Picasso.with(context.getApplicationContext()).load("http://server.example" + famousTeacher.getPhotoPath())
		    		.placeholder(R.drawable.people).transform(new CropSquareTransformation())
					.error(R.drawable.people).into(viewHolder.photo);
       } catch (Exception e) {
    	   viewHolder.photo.setBackgroundResource(R.drawable.people);
       }

    	   // The point appears only when both hasUpdate and hasFlower equal 1.
    	   if(famousTeacher.getHasUpdate() == 1 && famousTeacher.getHasFlower() == 1){
    		 viewHolder.pointIcon.setVisibility(View.VISIBLE);
    	   }else{
    		   viewHolder.pointIcon.setVisibility(View.GONE);	
    	   }
    	   // 鲜花
    	   if(famousTeacher.getHasFlower() == 1){
    		   viewHolder.statusLayout.setVisibility(View.VISIBLE);
    	   }else{
    		   // INVISIBLE keeps the status block's space in the layout, whereas the point icon
    		   // above uses GONE.
    		   viewHolder.statusLayout.setVisibility(View.INVISIBLE);
    	   }
		
		return convertView;
	}
}
