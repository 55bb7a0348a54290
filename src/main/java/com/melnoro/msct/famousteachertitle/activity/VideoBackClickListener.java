/*
 * Forwards clicks on its view to MyVedioDetailActivity.pressBackKey.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener{
    final MyVedioDetailActivity activity;
	VideoBackClickListener(MyVedioDetailActivity activity) {
    	this.activity=activity;
               }

			@Override
			public void onClick(View v) {
				activity.pressBackKey();
			}
		}
