/*
 * Lists one teacher's students in a plain list. Each row is filled by bindStudent, which
 * TeacherIntroExpandableAdapter also calls for its student sections.
 */
package com.melnoro.msct.famousteachertitle.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousStudent;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 天下桃李: a teacher's students with avatar, school and text, in the rows StudentAdapter uses.
 */
public class TeacherStudentAdapter extends BaseAdapter {
	private Context context;
	private List<FamousStudent> students;

	public TeacherStudentAdapter(Context context, List<FamousStudent> students) {
		this.context = context;
		this.students = students;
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
		// Only the final position passes last as true, so only the bottom row hides its divider.
		return bindStudent(context, convertView, parent, students.get(position),
				position == students.size() - 1);
	}

	/**
	 * Fills a student row, inflating one when convertView is null. The last row hides its divider.
	 */
	static View bindStudent(Context context, View convertView, ViewGroup parent, FamousStudent student,
			boolean last) {
		if (convertView == null) {
			// Recycled rows are refilled in full, divider visibility included; otherwise a reused
			// former last row would keep its divider hidden.
			convertView = View.inflate(context, R.layout.tianxiataoli_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_txtltitle)).setText(student.getStudentName());
		((TextView) convertView.findViewById(R.id.tv_shoolName)).setText(student.getSchoolName());
		((TextView) convertView.findViewById(R.id.tv_txtlcontent)).setText(student.getContent());
		convertView.findViewById(R.id.iv_lines).setVisibility(last ? View.GONE : View.VISIBLE);
		// The image path is appended to a fixed base address. Picasso shows the people drawable
		// while loading and on error, crops the image square, and replaces any earlier request on
		// the same recycled ImageView.
		Picasso.with(context).load("http://media.example" + student.getPicPath())
				.placeholder(R.drawable.people).transform(new CropSquareTransformation())
				.error(R.drawable.people).into((ImageView) convertView.findViewById(R.id.iv_teacher_icon));
		return convertView;
	}
}
