/*
 * Opens the detail screen for a tapped row of the controller's list, handing the chosen entry over
 * through the application object.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.activity.MyVedioDetailActivity;
import com.melnoro.msct.famousteachertitle.activity.PayClassActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.PayClassEntity;

class PayClassItemClickListener implements AdapterView.OnItemClickListener {
	final PayClassListController owner;
	private final PayClassActivity activity;

	PayClassItemClickListener(PayClassListController owner, PayClassActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		owner.app = (GloableParams) activity.getApplication();
		
		if (owner.entities != null) {
			// List positions are one ahead of entities indexes, so position 3 reads
			// entities.get(2); this check keeps that index below the list size.
			if (owner.entities.size() > (position - 1)) {
				PayClassEntity entity = owner.entities.get(position - 1);
				FamousVideo video = owner.toVideo(entity);
				// The video is stored on the application object rather than in the intent; the
				// extras only say which page opened the screen and which index was chosen.
				owner.app.saveVideo(video);
				owner.intent = new Intent(activity, MyVedioDetailActivity.class);
				owner.intent.putExtra("page", "PayClassActivity");
				owner.intent.putExtra("pageIndex", 1);
				owner.intent.putExtra("position", position - 1);
				activity.startActivityForResult(owner.intent, 0);
			}
		}
		
	}
}
