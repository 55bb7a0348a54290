/*
 * Shows teachers in up to three pinned-header sections that setTeachers builds from each teacher's
 * mtype: 3 goes to the live group (开讲啦), 6 to the pending group (待开放) and any other value to the
 * review group (审核中). Empty groups are skipped, so a section index maps to a different list
 * depending on which groups have data. getCountForSection, getItem, getSectionHeaderView and
 * getItemView each repeat the same branching to make that mapping. The group-1 branches read
 * visibleGroupCount, which only getSectionCount refreshes, so that method must run before those
 * lookups. updateTeacher replaces one teacher in place and re-sorts its group.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.util.SubjectHelper;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * 名师列表适配器
 */
public class TeacherListAdapter extends SectionedBaseAdapter {
	private Activity activity;
	/**
	 * Each group keeps the order of the incoming list until updateTeacher re-sorts that group.
	 */
	private List<FamousTeacher> liveTeachers = new ArrayList<FamousTeacher>();
	private List<FamousTeacher> pendingTeachers = new ArrayList<FamousTeacher>();
	private List<FamousTeacher> reviewTeachers = new ArrayList<FamousTeacher>();
	private LinearLayout emptyView;
	private PinnedHeaderListView listView;
	/**
	 * Sizes of the live and pending groups as recorded by setTeachers; the group-0 lookups read
	 * these instead of the lists. updateTeacher never adds or removes entries, so they stay equal
	 * to the list sizes.
	 */
	private int sectionOneSize;
	private int sectionTwoSize;

	/**
	 * 可见组数
	 */
	private int visibleGroupCount;

	/**
	 * emptyView and listView are assigned before setTeachers runs, because it toggles their
	 * visibility during construction; both must be non-null.
	 */
	public TeacherListAdapter(List<FamousTeacher> originalList, Activity activity, LinearLayout emptyView, PinnedHeaderListView listView) {
		this.activity = activity;
		this.emptyView = emptyView;
		this.listView = listView;
		setTeachers(originalList);
	}

	/**
	 * 合并单个数据，并排序
	 */
	private List<FamousTeacher> mergeAndSort(List<FamousTeacher> originalList, FamousTeacher teacher) {
		// Swaps the incoming teacher in at the first entry with the same mid. If nothing matches,
		// the list is only re-sorted and the teacher is not added.
		for (int i = 0; i < originalList.size(); i++) {
			if (teacher.getMid() == originalList.get(i).getMid()) {
				originalList.set(i, teacher);
				break;
			}
		}
		// Bubble sort in place, descending by attention_num, with ties broken by the later
		// settled_date first. Example: attention 5, 9 (date 100), 9 (date 200) ends as 9 (200), 9
		// (100), 5. Entries with equal count and date keep their relative order.
		for (int i = 0; i < originalList.size() - 1; i++) {
			for (int j = 1; j < originalList.size() - i; j++) {
				FamousTeacher current = originalList.get(j - 1);
				FamousTeacher next = originalList.get(j);
				if (current.getAttention_num() < next.getAttention_num()) {
					originalList.set(j - 1, next);
					originalList.set(j, current);
				} else if (current.getAttention_num() == next.getAttention_num()) {
					// Reached only for equal attention counts. Both settled_date values must parse
					// as a long, or Long.parseLong throws NumberFormatException out of
					// updateTeacher.
					if (Long.parseLong(current.getSettled_date()) < Long.parseLong(next.getSettled_date())) {
						originalList.set(j - 1, next);
						originalList.set(j, current);
					}
				}
			}
		}
		// Returns the same list object it was given, now reordered.
		return originalList;
	}

	// 组数
	@Override
	public int getSectionCount() {
		// Counts the non-empty groups and stores the result for the group-1 branches elsewhere.
		// The lock is the class object, which all instances share.
		synchronized (getClass()) {
			visibleGroupCount = 0;
			if (liveTeachers.size() != 0) {
				visibleGroupCount++;
			}
			if (pendingTeachers.size() != 0) {
				visibleGroupCount++;
			}
			if (reviewTeachers.size() != 0) {
				visibleGroupCount++;
			}
			return visibleGroupCount;
		}

	}

	// 组内条目数
	@Override
	public int getCountForSection(int groupPosition) {
		// Group 0 is the first non-empty group in the order live, pending, review. When all three
		// are empty it falls through to the review size, which is 0.
		if (groupPosition == 0) {
			if (sectionOneSize == 0) {
				if (sectionTwoSize == 0) {
					return reviewTeachers.size();
				} else {
					return sectionTwoSize;
				}
			}
			return sectionOneSize;
			// 若组序号为 1
		} else if (groupPosition == 1) {

			// 1、待开放组无数据，组数为 2
			if (pendingTeachers.size() == 0 && visibleGroupCount == 2) {
				// Live and review data without pending. With all three groups present, this test
				// fails and the next one picks pending.
				return reviewTeachers.size();
			}
			// 2、待开放组与开讲啦组都有数据
			else if (pendingTeachers.size() != 0 && liveTeachers.size() != 0) {
				// Live and pending both have data, so group 1 is pending whether or not review has
				// data.
				return sectionTwoSize;
			}
			// 3、审核组有数据，组数为 2
			else if (reviewTeachers.size() != 0 && visibleGroupCount == 2) {
				// Pending and review without live: group 0 is pending, so group 1 is review.
				return reviewTeachers.size();
			}
			// 若组序号为 2
		} else if (groupPosition == 2) {
			// Index 2 is a visible group only when all three groups have data, and is then the
			// review group.
			return reviewTeachers.size();
		} else {
			return 0;
		}
		// A group-1 index that matches no case, such as when only one group is visible, yields no
		// items.
		return 0;
	}

	// 条目
	@Override
	public Object getItem(int groupPosition, int childPosition) {
		// Stays null when the position matches no visible group. The selection must mirror
		// getCountForSection(int), so that a group's count and its items come from the same list.
		FamousTeacher teacher = null;
		// 若组序号为 0
		if (groupPosition == 0) {
			if (sectionOneSize == 0) {
				if (sectionTwoSize == 0) {
					teacher = reviewTeachers.get(childPosition);
				} else {
					teacher = pendingTeachers.get(childPosition);
				}
			} else {
				teacher = liveTeachers.get(childPosition);
			}
			// 若组序号为 1
		} else if (groupPosition == 1) {
			// 1、待开放组无数据，组数为 2
			if (pendingTeachers.size() == 0 && visibleGroupCount == 2) {
				teacher = reviewTeachers.get(childPosition);
			}
			// 2、待开放组与开讲啦组都有数据
			else if (pendingTeachers.size() != 0 && liveTeachers.size() != 0) {
				teacher = pendingTeachers.get(childPosition);
			}
			// 3、审核组有数据，组数为 2
			else if (reviewTeachers.size() != 0 && visibleGroupCount == 2) {
				teacher = reviewTeachers.get(childPosition);
			}
			// 若组序号为 2
		} else if (groupPosition == 2) {
			teacher = reviewTeachers.get(childPosition);
		}
		return teacher;
	}

	// 条目 id
	@Override
	public long getItemId(int groupPosition, int childPosition) {
		// Ids restart at 0 in each section, so they are unique only within one group.
		return childPosition;
	}

	// 组头视图
	@Override
	public View getSectionHeaderView(int groupPosition, View convertView, ViewGroup parent) {
		LinearLayout view = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = (LinearLayout) inflater.inflate(R.layout.adapter_mainfindtea_header, null);
		} else {
			view = (LinearLayout) convertView;
		}
		TextView headerTextView = (TextView) view.findViewById(R.id.tv_adapter_mainfindtea_header);
		TextView typeTv = (TextView) view.findViewById(R.id.tv_teaType);
		// 若组序号为 0
		if (groupPosition == 0) {
			if (liveTeachers.size() == 0) {
				if (pendingTeachers.size() == 0) {
					headerTextView.setBackgroundColor(0xff16aff1);
					typeTv.setText("审核中");
				} else {
					headerTextView.setBackgroundColor(0xff339900);
					typeTv.setText("待开放");
				}
			} else {
				headerTextView.setBackgroundColor(0xfff99658);
				typeTv.setText("开讲啦");
			}
			// 若组序号为 1
		} else if (groupPosition == 1) {
			// 1、待开放组无数据，组数为 2
			if (pendingTeachers.size() == 0 && visibleGroupCount == 2) {
				headerTextView.setBackgroundColor(0xff16aff1);
				typeTv.setText("审核中");
			}
			// 2、待开放组与开讲啦组都有数据
			else if (pendingTeachers.size() != 0 && liveTeachers.size() != 0) {
				headerTextView.setBackgroundColor(0xff339900);
				typeTv.setText("待开放");
			}
			// 3、审核组有数据，组数为 2
			else if (reviewTeachers.size() != 0 && visibleGroupCount == 2) {
				headerTextView.setBackgroundColor(0xff16aff1);
				typeTv.setText("审核中");
			}
			// 若组序号为 2
		} else if (groupPosition == 2) {
			headerTextView.setBackgroundColor(0xff16aff1);
			typeTv.setText("审核中");
		} else {
			// An index outside 0 to 2 hides the header instead of labelling it.
			view.setVisibility(View.GONE);
		}
		return view;
	}

	// 条目视图
	@Override
	public View getItemView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
		View view;
		TeacherViewHolder2 holder;
		// View-holder pattern: the child views are looked up once at inflation and stored as the
		// row's tag, so recycled rows skip findViewById.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = (LinearLayout) inflater.inflate(R.layout.fragment_tealist_item, null);
			holder = new TeacherViewHolder2(this);
			holder.attentionLayout = (LinearLayout) view.findViewById(R.id.ll_attention);
			holder.teacherImage = (CircleImageView) view.findViewById(R.id.iv_teacherImg);
			holder.flowerView = (ImageView) view.findViewById(R.id.flower);
			holder.updateDot = (ImageView) view.findViewById(R.id.iv_point);
			holder.nameView = (TextView) view.findViewById(R.id.tv_teacher_name);// 教师名字
			holder.subjectView = (TextView) view.findViewById(R.id.tv_subject_teacher);// 教师科目
			holder.schoolView = (TextView) view.findViewById(R.id.tv_school_teacher);// 教师学校
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TeacherViewHolder2) view.getTag();
		}
		// Same group-to-list selection as getItem(int, int).
		FamousTeacher famousTeacher = null;
		// 若组序号为 0
		if (groupPosition == 0) {
			if (sectionOneSize == 0) {
				if (sectionTwoSize == 0) {
					famousTeacher = reviewTeachers.get(childPosition);
				} else {
					famousTeacher = pendingTeachers.get(childPosition);
				}
			} else {
				famousTeacher = liveTeachers.get(childPosition);
			}
			// 若组序号为 1
		} else if (groupPosition == 1) {
			// 1、待开放组无数据，组数为 2
			if (pendingTeachers.size() == 0 && visibleGroupCount == 2) {
				famousTeacher = reviewTeachers.get(childPosition);
			}
			// 2、待开放组与开讲啦组都有数据
			else if (pendingTeachers.size() != 0 && liveTeachers.size() != 0) {
				famousTeacher = pendingTeachers.get(childPosition);
			}
			// 3、审核组有数据，组数为 2
			else if (reviewTeachers.size() != 0 && visibleGroupCount == 2) {
				famousTeacher = reviewTeachers.get(childPosition);
			}
			// 若组序号为 2
		} else if (groupPosition == 2) {
			famousTeacher = reviewTeachers.get(childPosition);
		} else {
			// An index above 2 binds an empty teacher, so the code below has an object to read,
			// and hides the row.
			famousTeacher = new FamousTeacher();
			view.setVisibility(View.GONE);
		}
		// An exception while building the image request falls back to the default avatar as
		// background. Failures during loading show Picasso's error drawable instead.
		try {
			Picasso.with(activity.getApplicationContext()).load("http://media.teacher.example" + famousTeacher.getPhotoPath()).placeholder(R.drawable.people).transform(new CropSquareTransformation()).error(R.drawable.people)
					.into(holder.teacherImage);
		} catch (Exception e) {
			holder.teacherImage.setBackgroundResource(R.drawable.people);
		}
		// 教师姓名
		holder.nameView.setText(famousTeacher.getTname() + "");

		// With no subject name, the label comes from SubjectHelper using the subject field and the
		// activity. Both paths append 名师.
		if (TextUtils.isEmpty(famousTeacher.getSubjectName())) {
			holder.subjectView.setText(SubjectHelper.getSubjectLabel(famousTeacher.getSubject(), activity) + "名师");
		} else {
			holder.subjectView.setText(famousTeacher.getSubjectName() + "名师");
		}
		// Concatenating with an empty string shows a null school as the text null instead of
		// throwing.
		holder.schoolView.setText(famousTeacher.getSchool() + "");
		// Only the value 1 counts as set for the update, flower and attention flags; any other
		// value hides the matching view.
		if (famousTeacher.getHasUpdate() == 1) {
			holder.updateDot.setVisibility(View.VISIBLE);
		} else {
			holder.updateDot.setVisibility(View.GONE);
		}
		// 教师头像加花标
		if (famousTeacher.getHasFlower() == 1) {
			holder.flowerView.setVisibility(View.VISIBLE);
		} else {
			holder.flowerView.setVisibility(View.GONE);
		}
		// mtype 为 6 的教师去掉花标
		if (famousTeacher.getMtype() == 6) {
			// This check must stay after the flower check, because it overrides that check for
			// mtype 6 teachers.
			holder.flowerView.setVisibility(View.GONE);
		}
		// 若关注，显示小图标
		if (famousTeacher.getHasAttention() == 1) {
			holder.attentionLayout.setVisibility(View.VISIBLE);
		} else {
			holder.attentionLayout.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * 按 mtype 将数据分组
	 */
	public void setTeachers(List<FamousTeacher> list) {
		// Rebuilds all three groups from scratch, treating a null list as empty. It does not call
		// notifyDataSetChanged, so a caller that replaces the data after construction needs to
		// notify the list itself.
		liveTeachers.clear();
		pendingTeachers.clear();
		reviewTeachers.clear();
		if (list == null)
			list = new ArrayList<FamousTeacher>();
		for (FamousTeacher famousTeacher : list) {
			if (famousTeacher.getMtype() == 3) {
				liveTeachers.add(famousTeacher);
			} else if (famousTeacher.getMtype() == 6) {
				pendingTeachers.add(famousTeacher);
			} else {
				reviewTeachers.add(famousTeacher);
			}
		}
		sectionOneSize = liveTeachers.size();
		sectionTwoSize = pendingTeachers.size();
		// Shows the empty view instead of the list when no teacher landed in any group.
		if ((sectionOneSize + sectionTwoSize + reviewTeachers.size()) == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新老师信息
	 */
	public void updateTeacher(FamousTeacher teacher) {
		// Merged into the list of the group its mtype belongs to.
		if (teacher.getMtype() == 3) {
			liveTeachers = mergeAndSort(liveTeachers, teacher);
		} else if (teacher.getMtype() == 6) {
			pendingTeachers = mergeAndSort(pendingTeachers, teacher);
		} else {
			reviewTeachers = mergeAndSort(reviewTeachers, teacher);
		}
		// Refreshes the list. The group sizes stay the same, because mergeAndSort neither adds nor
		// removes entries.
		notifyDataSetChanged();
	}

	/**
	 * These getters return the adapter's own lists, not copies, so changes made by a caller alter
	 * the section contents.
	 */
	public List<FamousTeacher> getLiveTeachers() {
		return liveTeachers;
	}

	public List<FamousTeacher> getPendingTeachers() {
		return pendingTeachers;
	}

	public List<FamousTeacher> getReviewTeachers() {
		return reviewTeachers;
	}

	/**
	 * Value from the last getSectionCount call, or 0 before the first call.
	 */
	public int getVisibleGroupCount() {
		return visibleGroupCount;
	}
}
