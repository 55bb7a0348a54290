/*
 * Informational dialog shown instead of the reply prompt when CommentClickListener2 finds a
 * teacher with mtype 6 who is not the current user; it takes no action.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.util.BaseDialog;

class TeacherBusyDialog extends BaseDialog
{
	final CommentListAdapter adapter;

    TeacherBusyDialog(CommentListAdapter commentlistadapter,  Activity activity)
    {
        // Uses the one-argument BaseDialog constructor, unlike the other dialogs here, which pass
        // 1001.
        super(activity);
        adapter = commentlistadapter;
    }

    @Override
    public void onConfirm()
    {
    	// Nothing runs on confirm; the dialog only informs.
    	return;
    }

    @Override
    public void bindView(TextView textview, Button button, Button button1, LinearLayout layout, ImageView imageview)
    {
        textview.setText("\u540D\u5E08\u5907\u8BFE\u4E2D\uFF0C\u656C\u8BF7\u671F\u5F85");
        button.setText("\u786E\u5B9A");
    }
}
