/*
 * Handles a tap in the subject grid. It moves the pressed background to the tapped cell, records
 * subjectIndex, and maps the position to a subject code and display name for selectSubject.
 * Positions outside 0 to 9 only move the highlight.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.R;

/**
 * 科目监听
 */
class SubjectClickListener implements AdapterView.OnItemClickListener {
	final FindTeacherFragment page;

	SubjectClickListener(FindTeacherFragment cf) {
		page = cf;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		page.onClick(page.subjectLayout);
		// The child index is relative to the first visible cell, so an off-screen previous
		// selection gives null and keeps its old background.
		View beforeView = page.subjectGrid.getChildAt(page.subjectIndex - parent.getFirstVisiblePosition());
		if (beforeView != null) {
			beforeView.setBackgroundResource(R.drawable.textview_back_nor);
		}
		view.setBackgroundResource(R.drawable.textview_back_press);
		page.subjectIndex = position;
		// The fade is replayed on the cover only while the cover is shown.
		if (page.coverView != null
				&& page.coverView.getVisibility() == View.VISIBLE) {
			page.coverView.startAnimation(page.fadeInAnim);
		}
		switch (position) {
		case 0:
			page.selectSubject("YW", "语文");
			break;
		case 1:
			page.selectSubject("SX", "数学");
			break;
		case 2:
			page.selectSubject("YY", "英语");
			break;
		case 3:
			page.selectSubject("WL", "物理");
			break;
		case 4:
			page.selectSubject("HX", "化学");
			break;
		case 5:
			page.selectSubject("SW", "生物");
			break;
		case 6:
			// Position 6 depends on education. currentEdu 1 gives SP; currentEdu 0 falls back to
			// the stored education, where 1 gives SP; any other value gives ZZ.
			if (page.app.getUserInfo().getCurrentEdu() == 0) {
				if (page.app.getUserInfo().getEducation() == 1) {
					page.selectSubject("SP", "思想品德");
				} else {
					page.selectSubject("ZZ", "政治");
				}
			} else if (page.app.getUserInfo().getCurrentEdu() == 1) {
				page.selectSubject("SP", "思想品德");
			} else {
				page.selectSubject("ZZ", "政治");
			}
			break;
		case 7:
			page.selectSubject("LS", "历史");
			break;
		case 8:
			page.selectSubject("DL", "地理");
			break;
		case 9:
			// Position 9 selects only when current education is 1 (or 0 with stored education 1);
			// otherwise the tap just moves the highlight.
			if (page.currentEdu == 1) {
				page.selectSubject("KX", "科学");
			}
			break;
		default:
			break;
		}
	}
}
