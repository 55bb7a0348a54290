/*
 * Handles a tap on a textbook in the popup list: the tapped book becomes the static
 * VedioTextBookActivity.schoolBook, and if it is already the one named in tv_class_room the popup
 * is simply closed.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.bean.SchoolBook;

class SchoolBookItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final VedioTextBookActivity activity;

    SchoolBookItemClickListener(VedioTextBookActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The static field is replaced before the comparison, even when the same book is tapped
        // again.
        VedioTextBookActivity.schoolBook = (SchoolBook)activity.schoolBooks.get(i);
        if (VedioTextBookActivity.schoolBook.getSchoolbook_name().equals(activity.tv_class_room.getText().toString()))
        {
            activity.popupWindow.dismiss();
            return;
        } else
        {
            // For a different book, vedioSpecialId is reset to 0 before choiceFlag is called with
            // it.
            activity.vedioSpecialId = 0;
            activity.choiceFlag(VedioTextBookActivity.schoolBook, true);
            return;
        }
    }
}
