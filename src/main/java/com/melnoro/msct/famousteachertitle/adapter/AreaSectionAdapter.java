/*
 * Feeds a pinned-header sectioned list of regions and their provinces: each map entry becomes one
 * section under a header from a fixed array of region names, and each row shows one Area's name.
 * Section indexes are zero-based while map keys are read one-based, so section n reads key n+1;
 * for example, section 0 reads key 1 under the header "华北区".
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Area;

import java.util.List;
import java.util.Map;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class AreaSectionAdapter extends SectionedBaseAdapter {
	/**
	 * Header text by section index; with eight entries, a ninth section would throw
	 * ArrayIndexOutOfBoundsException in getSectionHeaderView.
	 */
	private String[] areaNames = { "华北区", "东北区", "华东区", "华中区", "华南区", "西南区", "西北区", "港澳台地区" };
	private Map<Integer, List<Area>> areasByProvince;

	public AreaSectionAdapter(Map<Integer, List<Area>> areasByProvince) {
		super();
		this.areasByProvince = areasByProvince;
	}

	@Override
	public int getSectionCount() {
		// The count is the map size, so keys must run 1..size without gaps; with keys 1, 2 and 4,
		// section 2 asks for key 3, gets null and throws NullPointerException.
		return areasByProvince.size();
	}

	@Override
	public int getCountForSection(int section) {
		return areasByProvince.get(section + 1).size();
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The cast requires the inflated layout's root to be a LinearLayout, and recycled
			// views are cast the same way.
			layout = (LinearLayout) inflator.inflate(R.layout.adapter_mysection_item, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		((TextView) layout.findViewById(R.id.tv_province)).setText(areasByProvince.get(section + 1).get(position).getName());
		return layout;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflator.inflate(R.layout.adapter_mysection_header, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		((TextView) layout.findViewById(R.id.tv_area)).setText(areaNames[section]);
		return layout;
	}

	@Override
	public Object getItem(int section, int position) {
		return areasByProvince.get(section + 1).get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		// Only the position inside its section, so row 0 of every section shares id 0.
		return position;
	}

}
