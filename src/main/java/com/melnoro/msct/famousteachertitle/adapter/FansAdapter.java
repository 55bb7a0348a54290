/*
 * Shows the user's fans, one row per MyFas, reusing rows through a FansViewHolder kept as the row
 * tag. For each row getView picks a display name (nickname, else a masked phone number when the
 * login name starts with "#p", else empty). It then shows the school or a fallback and derives a
 * grade or subject line from the fan type. Finally it shows or hides two views by getMsId and
 * loads the avatar with Picasso.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.MyFas;
import com.melnoro.msct.famousteachertitle.util.SubjectHelper;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import org.apache.commons.lang3.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 我的粉丝适配器
 * 
 * 
 */
public class FansAdapter extends BaseAdapter {

	private List<MyFas> fans;
	private Context context;

	public FansAdapter(List<MyFas> fans, Context context) {
		super();
		this.fans = fans;
		this.context = context;
	}

	@Override
	public int getCount() {

		return fans.size();
	}

	@Override
	public Object getItem(int position) {

		return fans.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_myfas_item,
					null);
			holder = new FansViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_teacher_name);
			holder.levelText = (TextView) convertView
					.findViewById(R.id.tv_level_teacher);
			holder.subjectText = (TextView) convertView
					.findViewById(R.id.tv_subject_teacher);
			holder.loginIcon = (ImageView) convertView
					.findViewById(R.id.iv_faslogin);
			holder.fansText = (TextView) convertView.findViewById(R.id.tv_fas);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.iv_teacherImg);

			convertView.setTag(holder);
		} else {

			holder = (FansViewHolder) convertView.getTag();
		}
		/** 教师名称 **/
		String realName = fans.get(position).getNickname();
		if (!StringUtils.isEmpty(realName)) {
			holder.nameText.setText(realName);
		} else {
			// Used only when the nickname is null or empty.
			String loginName = fans.get(position).getLoginName();
			if (!StringUtils.isEmpty(loginName)) {
				if (loginName.startsWith("#p")) {
					// Expects an 11-digit number: the first 3 and the last 4 characters are kept
					// around four asterisks, so 12345678901 becomes 123****8901.
					String phone = fans.get(position).getMmobile();
					if (!StringUtils.isEmpty(phone)) {
						// 手机号作为姓名
						String phoneName = phone.subSequence(0, 3) + "****"
								+ phone.subSequence(7, 11);
						holder.nameText.setText(phoneName);
					} else {
						holder.nameText.setText("");
					}
				} else {
					holder.nameText.setText("");
				}
			} else {
				holder.nameText.setText("");
			}
		}

		/** 学校 **/
		String school = fans.get(position).getSchool();
		// A null or empty school shows a fixed fallback text.
		if (StringUtils.isEmpty(school)) {
			holder.levelText.setText("学校未知");
		} else {
			holder.levelText.setText(school);
		}

		// Type 1 shows one of three fixed grade labels for grade 1, 2 or 3 and empty text
		// otherwise; types 2 to 6 show the subject name from SubjectHelper; any other type clears
		// the line.
		int fasType = fans.get(position).getMtype();
		if (fasType == 1) {
			int grade = fans.get(position).getGrade();
			if (grade == 1) {
				holder.subjectText.setText("高一年级");
			} else if (grade == 2) {
				holder.subjectText.setText("高二年级");
			} else if (grade == 3) {
				holder.subjectText.setText("高三年级");
			} else {
				holder.subjectText.setText("");
			}
		} else if (fasType == 3 || fasType == 6) {
			holder.subjectText.setText(SubjectHelper.getSubjectName(fans.get(position).getSubject(), context));
		} else if (fasType == 2 || fasType == 4 || fasType == 5) {
			holder.subjectText.setText(SubjectHelper.getSubjectName(fans.get(position).getSubject(), context));
		} else {
			holder.subjectText.setText("");
		}

		// msId 0 hides both the fans text and the login icon; any other value shows them.
		if (fans.get(position).getMsId() == 0) {
			holder.fansText.setVisibility(View.GONE);
			holder.loginIcon.setVisibility(View.GONE);
		} else {
			holder.fansText.setVisibility(View.VISIBLE);
			holder.loginIcon.setVisibility(View.VISIBLE);
		}

		String url = fans.get(position).getPhtoPath();
		if(!StringUtils.isEmpty(url)){
			if (!url.startsWith("http://")) {
				url = "http://images.example" + url;
			}
		}
		// Placeholder and error both use the default people image, and CropSquareTransformation
		// crops the loaded image; if building the request throws, the same drawable is set as the
		// background instead.
		try {
			Picasso.with(context).load(url).placeholder(R.drawable.people)
					.transform(new CropSquareTransformation())
					.error(R.drawable.people).into(holder.avatar);
		} catch (Exception e) {
			holder.avatar.setBackgroundResource(R.drawable.people);
		}

		return convertView;
	}

}
