/*
 * Shows one pager page of a chapter tree as an expandable list. Each group is an item from allList
 * whose parent_id equals the position argument, and each child is a layer-3 item whose parent_id
 * equals that group's id. newInstance filters the groups and packs them, the third-layer list, the
 * node id and the pager number into the argument Bundle. onCreateView reads these back, builds
 * childrenByGroup keyed by group index and passes everything to ChapterExpandableAdapter, then
 * wires the group-expand and child-click listeners to this fragment. contentText is kept across
 * instance-state saves.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.ChapterExpandableAdapter;
import com.melnoro.msct.famousteachertitle.activity.VedioTextBookActivity;
import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 3层2层目录
 */
@SuppressLint("UseSparseArrays")
public final class VedioChapterFragment extends Fragment {

	private ExpandableListView listView; // 可展开listview
	private String contentText = ""; // 拼接的文本内容
	String content = ""; // 参数中的内容
	private ExpandableListAdapter adapter; // ExpandlistView的适配器
	/**
	 * Maps a group index (0-based, in zhangList order) to that group's layer-3 children; every
	 * group gets an entry, which may be an empty list.
	 */
	Map<Integer, List<VedioSpecial>> childrenByGroup = new HashMap<Integer, List<VedioSpecial>>();
	private List<VedioSpecial> thirdLayer;
	private int vedioSpecialId;
	Activity activity;
	int position;

	/**
	 * allList is scanned for groups by parent_id against position, while pagerNumber is only
	 * stored for the auto-expand check in onCreateView.
	 */
	public static VedioChapterFragment newInstance(String content,
			int vedioSpecialId, List<VedioSpecial> secondLayerlist,
			List<VedioSpecial> allList, List<VedioSpecial> thirdLayer,
			int position, int pagerNumber) {
		VedioChapterFragment fragment = new VedioChapterFragment();
		StringBuilder builder = new StringBuilder();

		List<VedioSpecial> zhangList = new ArrayList<VedioSpecial>();
		// contentText repeats content once per second-layer item, separated by spaces; for
		// example, 3 items and content "A" give "A A A" once the trailing space is removed.
		for (int i = 0; i < secondLayerlist.size(); i++) {
			builder.append(content).append(" ");
		}
		for (int i = 0; i < allList.size(); i++) {
			if (allList.get(i).getParent_id() == position) {
				zhangList.add(allList.get(i));
			}
		}
		// secondLayerlist must be non-empty: with no items the builder is empty, and
		// deleteCharAt(-1) throws.
		builder.deleteCharAt(builder.length() - 1);
		fragment.contentText = builder.toString();
		Bundle bundle = new Bundle();
		bundle.putInt("vedioSpecialId", vedioSpecialId);
		// Both lists are cast to Serializable, so the thirdLayer list passed in must be a
		// serializable List implementation, or the cast throws.
		bundle.putSerializable("secondLayer2", (Serializable) zhangList);
		bundle.putSerializable("thirdLayer", (Serializable) thirdLayer);
		bundle.putSerializable("content", content);
		// The "position" key carries pagerNumber, not the position used for filtering above.
		bundle.putInt("position", pagerNumber);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Only contentText is restored here; the lists and ids are read again from the arguments
		// in onCreateView.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey("TestFragment:Content")) {
			contentText = savedInstanceState.getString("TestFragment:Content");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_vedio_chapter,
				container, false);
		List<VedioSpecial> zhangList = (List<VedioSpecial>) getArguments()
				.getSerializable("secondLayer2");
		thirdLayer = (List<VedioSpecial>) getArguments().getSerializable(
				"thirdLayer");
		vedioSpecialId = getArguments().getInt("vedioSpecialId");// 指定节点
		content = getArguments().getString("content");
		position = getArguments().getInt("position");
		// 给数据进行分组
		for (int i = 0; i < zhangList.size(); i++) {
			// Each group scans the whole thirdLayer list, so the cost is groups times items; a
			// group with no matching children still gets an empty list.
			List<VedioSpecial> thireList = new ArrayList<VedioSpecial>();
			for (int k = 0; k < thirdLayer.size(); k++) {
				if (thirdLayer.get(k).getLayer() == 3
						&& thirdLayer.get(k).getParent_id() == zhangList.get(i)
								.getId()) {
					thireList.add(thirdLayer.get(k));
				}
			}
			childrenByGroup.put(i, thireList);
		}
		listView = (ExpandableListView) root.findViewById(R.id.elv_listview);
		adapter = new ChapterExpandableAdapter(activity, vedioSpecialId,
				zhangList, childrenByGroup);
		listView.setAdapter(adapter);
		listView.setGroupIndicator(null);
		// The saved group is expanded only on the page whose number equals
		// VedioTextBookActivity.PAGERNUMBER, and only when a non-zero node id was given.
		if (position == VedioTextBookActivity.PAGERNUMBER
				&& vedioSpecialId != 0) {
			listView.expandGroup(VedioTextBookActivity.MGROUPPOSITION);
		}
		listView.setOnGroupExpandListener(new GroupExpandListener(this));
		listView.setOnChildClickListener(new VedioChildClickListener(this,
				zhangList));
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Uses the same key that onCreate checks when restoring.
		outState.putString("TestFragment:Content", contentText);
		super.onSaveInstanceState(outState);
	}
}
