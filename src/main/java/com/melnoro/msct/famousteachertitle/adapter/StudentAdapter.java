/*
 * Shows FamousStudents as rows with name, school, content and an avatar that Picasso loads with a
 * square crop. Rows are recycled through a StudentViewHolder kept in the view tag. The holder
 * reference lives in a field, so it holds the row bound most recently. The divider is hidden only
 * on the final position.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousStudents;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StudentAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	List<FamousStudents> students;
	Context context;

	public StudentAdapter(List<FamousStudents> students, Context context) {
		this.students = students;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return students.size();
	}

	@Override
	public Object getItem(int position) {
		return students.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with false takes layout params from the list without attaching the
			// row to it.
			convertView = inflater.inflate(R.layout.tianxiataoli_list_item,
					parent, false);

			holder = new StudentViewHolder(this);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_txtltitle);
			holder.schoolView = (TextView) convertView
					.findViewById(R.id.tv_shoolName);
			holder.dividerView = (ImageView) convertView       //分割线，隐藏用
					.findViewById(R.id.iv_lines);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_txtlcontent);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.iv_teacher_icon);
			convertView.setTag(holder);
		} else {
			holder = (StudentViewHolder) convertView.getTag();
		}

		FamousStudents student = students.get(position);
		// 加载数据
		holder.titleView.setText(student.getStudentName());
		// Concatenation turns a null school name into the text null.
		holder.schoolView.setText(student.getSchoolName() + "");
		holder.contentView.setText(student.getContent());

		String url = "http://media.example" + student.getPicPath();
		// Picasso shows the people image while loading and again on error. The catch only covers
		// exceptions thrown while the request is being built.
		try {
			Picasso.with(context).load(url).placeholder(R.drawable.people)
					.transform(new CropSquareTransformation())
					.error(R.drawable.people).into(holder.avatarView);
		} catch (Exception e) {
			holder.avatarView.setBackgroundResource(R.drawable.people);
		}

		// Example: with 5 students, position 4 hides the divider and positions 0 to 3 show it. The
		// else branch restores the divider on recycled rows.
		if (students.size() - 1 == position) {//最后一条，隐藏分割线
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private StudentViewHolder holder;
}
