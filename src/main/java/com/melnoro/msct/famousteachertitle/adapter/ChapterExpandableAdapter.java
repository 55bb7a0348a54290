/*
 * Drives a two-level list of video topics: groups come from the groups list, and each group's
 * children from childrenMap, keyed by group position. Group and child rows are inflated once and
 * reused through holders kept as row tags; binding then sets the expand arrow, the connector
 * circles and lines, and the selected highlight. The holder fields are overwritten on every view
 * call and only carry the row being bound. childrenMap needs a list for every group position,
 * since child counts, child lookups and group rendering all call childrenMap.get(groupPosition)
 * directly.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;

import java.util.List;
import java.util.Map;

/**
 * 视频专题适配器
 * 
 * 
 */
public class ChapterExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Keyed by group position (0 to groups.size()-1), not by group id.
	 */
	private Map<Integer, List<VedioSpecial>> childrenMap;
	private List<VedioSpecial> groups;
	/**
	 * Id of the child to highlight; groups are never compared against it.
	 */
	private int selectedId;
	private GroupViewHolder groupHolder;
	private ChildViewHolder childHolder;

	public ChapterExpandableAdapter(Context context, int selectedId,
			List<VedioSpecial> group, Map<Integer, List<VedioSpecial>> childMap) {
		super();
		this.context = context;
		this.childrenMap = childMap;
		this.groups = group;
		this.selectedId = selectedId;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the child's name, not the VedioSpecial, and getChildView shows it through
		// toString().
		return childrenMap.get(groupPosition).get(childPosition).getName();

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.expandablelist_child_item, null);
			childHolder = new ChildViewHolder(this);
			childHolder.childText = (TextView) convertView
					.findViewById(R.id.tv_child);
			childHolder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.iv_selected_icon);
			childHolder.lines = (ImageView) convertView
					.findViewById(R.id.lines);
			childHolder.circle1 = (TextView) convertView
					.findViewById(R.id.tv_circle_1);
			childHolder.circle2 = (TextView) convertView
					.findViewById(R.id.tv_circle_2);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildViewHolder) convertView.getTag();
		}
		// Matches the selection by id, so the highlight follows the entry rather than a position.
		if (childrenMap.get(groupPosition).get(childPosition).getId() == selectedId) {
			childHolder.selectedIcon.setVisibility(View.VISIBLE);
			childHolder.childText.setTextColor(Color.parseColor("#16AFF1"));
		} else {
			childHolder.selectedIcon.setVisibility(View.GONE);
			childHolder.childText.setTextColor(Color.parseColor("#666666"));
		}
		childHolder.childText.setText(getChild(groupPosition, childPosition)
				.toString());
		// 每一组最后一个条目显示线条
		if (childrenMap.get(groupPosition).size() - 1 == childPosition) {
			// Reached for the last child only: with 3 children, childPosition 2 equals size - 1,
			// so the second circle is hidden but keeps its space and the line is shown; earlier
			// children do the opposite.
			childHolder.circle2.setVisibility(View.INVISIBLE);
			childHolder.lines.setVisibility(View.VISIBLE);
		} else {
			childHolder.circle2.setVisibility(View.VISIBLE);
			childHolder.lines.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// An empty list gives a group that expands to nothing, which getGroupView draws with its
		// closing line.
		return childrenMap.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		// Like getChild, returns only the name, which getGroupView shows through toString().
		return groups.get(groupPosition).getName();
	}

	@Override
	public int getGroupCount() {

		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.expandablelist_group_item, null);
			groupHolder = new GroupViewHolder(this);
			groupHolder.groupText = (TextView) convertView
					.findViewById(R.id.tv_group);
			groupHolder.title1 = (TextView) convertView
					.findViewById(R.id.tv_chapter_title_1);
			groupHolder.title2 = (TextView) convertView
					.findViewById(R.id.tv_chapter_title_2);
			groupHolder.groupIcon = (ImageView) convertView
					.findViewById(R.id.iv_chapter_group);
			groupHolder.lines = (ImageView) convertView
					.findViewById(R.id.lines);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		// Expanded groups get the up arrow and collapsed ones the down arrow; the second title and
		// the line are switched to match.
		if (isExpanded) {
			groupHolder.title2.setVisibility(View.VISIBLE);
			groupHolder.groupIcon
					.setBackgroundResource(R.drawable.select_up_icon);
			// An expanded group with no children hides the second title and shows the line, the
			// same look as a collapsed group.
			if (childrenMap.get(groupPosition).size() == 0) {
				groupHolder.title2.setVisibility(View.INVISIBLE);
				groupHolder.lines.setVisibility(View.VISIBLE);
			} else {
				groupHolder.lines.setVisibility(View.GONE);
				groupHolder.title2.setVisibility(View.VISIBLE);
			}
		} else {
			// INVISIBLE keeps the view's space in the layout, while GONE would remove it.
			groupHolder.title2.setVisibility(View.INVISIBLE); // 否则占用
			groupHolder.groupIcon
					.setBackgroundResource(R.drawable.select_down_icon);
			groupHolder.lines.setVisibility(View.VISIBLE);
		}

		groupHolder.groupText.setText(getGroup(groupPosition).toString());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

}
