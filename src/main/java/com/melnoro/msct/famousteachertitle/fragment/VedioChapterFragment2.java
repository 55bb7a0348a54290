/*
 * Shows one page of the video-on-demand chapter tree as an expandable list. Groups are the
 * second-level specials under a given parent id, and children are the third-level specials under
 * each group. newInstance filters the input lists into the arguments bundle, and onCreateView
 * unpacks them, builds childrenMap and wires the adapter and listeners. ChildClickListener reads
 * childrenMap and schoolBookId on a tap, and scroll events go with the page position to the host's
 * ScrollListener.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.ChapterExpandableAdapter;
import com.melnoro.msct.famousteachertitle.bean.VedioSpecial;
import com.melnoro.msct.famousteachertitle.flying.ScrollFragment;
import com.melnoro.msct.famousteachertitle.flying.ScrollListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频点播二级页面显示的fragment
 * 
 */
@SuppressLint("UseSparseArrays")
public final class VedioChapterFragment2 extends ScrollFragment
		implements AbsListView.OnScrollListener {

 	/**
 	 * Space-joined repeat of the content text, kept across instance-state saves under
 	 * "TestFragment:Content".
 	 */
 	private String savedContent = "";

	private ExpandableListView expandableListView;
	private ExpandableListAdapter expandAdapter;
	Activity activity;
	private List<VedioSpecial> vedioList;
	private int vedioSpecialId;
	int schoolBookId;
	private int position;
	
	private String contentText = "";
	
	/**
	 * 关联二级的位置与三级标题列表
	 */
	Map<Integer, List<VedioSpecial>> childrenMap = new HashMap<Integer, List<VedioSpecial>>();

	public static VedioChapterFragment2 newInstance(int schoolBookId,
			int position, String content, int vedioSpecialId,
			List<VedioSpecial> fourthLayer, List<VedioSpecial> secondLayer,
			List<VedioSpecial> thirdLayer, int id) {

		VedioChapterFragment2 fragment = new VedioChapterFragment2();

		StringBuilder sb = new StringBuilder();
		
		
		List<VedioSpecial> secondLayer2 = new ArrayList<VedioSpecial>();
		
		// The content is repeated once per fourth-layer entry: three entries and content "A" give
		// "A A A" once the trailing space is removed, so fourthLayer must hold at least one entry.
		for (int i = 0; i < fourthLayer.size(); i++) {
			sb.append(content + " ");
		}
		
		// Only second-layer entries whose parent id equals id become groups, kept in their
		// original order.
		for(int i = 0 ; i < secondLayer.size(); i++){
			if(secondLayer.get(i).getParent_id() == id){
				secondLayer2.add(secondLayer.get(i));
			}
		}
		
		sb.deleteCharAt(sb.length() - 1);
		// Set on the field, not in the bundle, so a recreated fragment gets it back only through
		// onSaveInstanceState.
		fragment.savedContent = sb.toString();

		Bundle args = new Bundle();
		args.putInt("vedioSpecialId", vedioSpecialId);
		args.putInt("schoolBook_id", schoolBookId);
		args.putSerializable("secondLayer2", (Serializable) secondLayer2);
		args.putSerializable("thirdLayer", (Serializable) thirdLayer);
		args.putSerializable("content", content);
		args.putInt("position", position);
		// The lists go into the bundle as Serializable, so the passed thirdLayer must be a
		// serializable List.
		fragment.setArguments(args);

		return fragment;
	}
	
	protected ScrollListener scrollListener2;
	
	@Override
	public void setScrollListener(ScrollListener scrollListener) {
		// onScroll and onScrollStateChanged forward only while this is non-null.
		scrollListener2 = scrollListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();
		position = getArguments().getInt("position");

		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey("TestFragment:Content")) {
			savedContent = savedInstanceState.getString("TestFragment:Content");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_vedio_chapter,
				container, false);
		List<VedioSpecial> vedioList2 = (List<VedioSpecial>) getArguments()
				.getSerializable("secondLayer2");
		vedioList = (List<VedioSpecial>) getArguments().getSerializable(
				"thirdLayer");
		vedioSpecialId = getArguments().getInt("vedioSpecialId");
		schoolBookId = getArguments().getInt("schoolBook_id");
		contentText = getArguments().getString("content");
		// Keys are group positions 0..n-1, matching ChildClickListener's lookup. Groups with ids
		// 10 and 20 and one layer-3 entry with parent id 20 give {0: [], 1: [that entry]}. A
		// rebuilt view overwrites the same keys.
		for (int i = 0; i < vedioList2.size(); i++) {
			List<VedioSpecial> useVedio = new ArrayList<VedioSpecial>();
			for (int j = 0; j < vedioList.size(); j++) {
				if (vedioList.get(j).getLayer() == 3
						&& vedioList.get(j).getParent_id() == vedioList2.get(i)
								.getId()) {
					useVedio.add(vedioList.get(j));
				}
			}
			childrenMap.put(i, useVedio);
		}
		expandableListView = (ExpandableListView) view
				.findViewById(R.id.elv_listview);
		expandAdapter = new ChapterExpandableAdapter(activity, vedioSpecialId,
				vedioList2, childrenMap);
		expandableListView.setAdapter(expandAdapter);
		// A null group indicator hides the default expand arrow.
		expandableListView.setGroupIndicator(null);
		expandableListView.setOnScrollListener(this);
		expandableListView
				.setOnGroupExpandListener(new GroupExpandListener2(this));

		expandableListView.setOnChildClickListener(new ChildClickListener(this));
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("TestFragment:Content", savedContent);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(scrollListener2!=null){
			// The page position is passed along so the listener can tell which page scrolled.
			scrollListener2.onScroll2(view, firstVisibleItem, visibleItemCount,totalItemCount, position);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollListener2!=null){
			scrollListener2.onScrollStateChanged(view, scrollState);
		}
	}
}
