/*
 * Holds the teacher's specials in a field and shows their names in a list. setSpecials can be
 * called before or after the view exists, and refresh draws whatever list is current once the
 * views are found. A tap turns the chosen special into a Phonepaper and hands it to the host
 * activity.
 */
package com.melnoro.msct.famousteachertitle.e;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.TeacherActivity1;
import com.melnoro.msct.famousteachertitle.bean.Phonepaper;
import com.melnoro.msct.famousteachertitle.bean.SpecialInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu of TeacherActivity1: the teacher's specials. A pick goes to onSpecialPicked as a paper
 * carrying the special's id and name; showNoSpecials() shows that the teacher has none.
 */
public class TeacherMenuFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Both views stay null until onCreateView, which refresh checks through listView.
	 */
	private ListView listView;
	private TextView emptyText;
	/** Kept until the view exists, since the list may arrive first. */
	private List<SpecialInfo> specials = new ArrayList<SpecialInfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_teacher_menu, container, false);
		listView = (ListView) view.findViewById(R.id.lv_menu_specials);
		emptyText = (TextView) view.findViewById(R.id.tv_menu_empty);
		listView.setOnItemClickListener(this);
		// Draws any list stored before the view was created.
		refresh();
		return view;
	}

	/**
	 * The teacher has no special.
	 */
	public void showNoSpecials() {
		setSpecials(new ArrayList<SpecialInfo>());
	}

	/**
	 * The list is kept by reference and replaces the old one, so later outside changes to it show
	 * on the next refresh.
	 */
	public void setSpecials(List<SpecialInfo> specials) {
		this.specials = specials;
		refresh();
	}

	private void refresh() {
		if (listView == null) {
			return;
		}
		List<String> names = new ArrayList<String>();
		for (SpecialInfo special : specials) {
			names.add(special.getSepcialName());
		}
		// A new adapter each time, built in the same order as specials, so a click position
		// indexes specials directly.
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		emptyText.setVisibility(specials.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The host must be TeacherActivity1, or the cast below throws ClassCastException.
		SpecialInfo special = specials.get(position);
		Phonepaper paper = new Phonepaper();
		paper.setSpecialId(special.getSpecialId());
		paper.setPaperName(special.getSepcialName());
		((TeacherActivity1) getActivity()).onSpecialPicked(paper);
	}
}
