/*
 * Handles a tap on a textbook grid cell: it moves the highlight from the cell at tabState to the
 * tapped one, records the new index, book and name on the fragment, updates the label and calls
 * onTextbookTabSelected(1).
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.SchoolBook;

class SchoolBookItemClickListener implements AdapterView.OnItemClickListener {
    final SchoolBookCallback2 parent;

    SchoolBookItemClickListener(SchoolBookCallback2 callback) {
        parent = callback;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // getChildAt takes a position among visible children, so the first visible position is
        // subtracted; if the old cell is scrolled off screen, view1 is null and its background is
        // left as it is.
        View view1 = parent.screen.textbookGrid.getChildAt(parent.screen.tabState - adapterview.getFirstVisiblePosition());
        if (view1 != null) {
            view1.setBackgroundResource(R.drawable.textview_back_nor);
        }
        view.setBackgroundResource(R.drawable.textview_back_press);
        parent.screen.tabState = i;
        parent.screen.selectedSubjectName = ((SchoolBook) parent.screen.schoolBooks.get(i)).getSchoolbook_name();
        parent.screen.selectedBook = (SchoolBook) parent.screen.schoolBooks.get(i);
        parent.screen.textbookText.setText(parent.screen.selectedSubjectName);
        parent.screen.onTextbookTabSelected(1);
    }
}
