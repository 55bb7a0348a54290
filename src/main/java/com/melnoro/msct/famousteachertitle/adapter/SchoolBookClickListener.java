/*
 * Click handler for the textbook title row that opens VedioTextBookActivity for a result, passing
 * the adapter's textbook list, special id and current textbook.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melnoro.msct.famousteachertitle.activity.VedioTextBookActivity;

import java.io.Serializable;

/**点击教材标题，打开教材界面**/
class SchoolBookClickListener implements View.OnClickListener
{

	SchoolBookClickListener(VideoListAdapter owner)
	{
		this.owner = owner;
	}

	public void onClick(View paramView)
	{
		owner.intent = new Intent(owner.context, VedioTextBookActivity.class);
		// The list is cast to Serializable for the extra, so the List given to the adapter must be
		// serializable or this cast throws at runtime.
		owner.intent.putExtra("schoolBooks", (Serializable)owner.schoolBooks);
		owner.intent.putExtra("vedioSpecialId", owner.specialId);
		owner.intent.putExtra("schoolBook",  owner.schoolBook);
		((Activity)owner.context).startActivityForResult(owner.intent, 1002);
	}

	final VideoListAdapter owner;
}
