/*
 * Drives timed UI changes on the video detail page from messages posted to the activity's handler.
 * Message 0 hides the attention bar. Message 1 shows the cover and back button, hides the content
 * and starts the background loop by sending 2. Messages 2 and 3 swap the cover image between two
 * drawables and post each other after 2000 ms.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melnoro.msct.famousteachertitle.R;

class MyVedioHandler extends Handler {
	final MyVedioDetailActivity activity;

	MyVedioHandler(MyVedioDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.ll_attention.setVisibility(View.GONE);
			break;
		case 1:
			activity.rl_cover.setVisibility(View.VISIBLE);
			activity.Rl_content_view.setVisibility(View.GONE);
			if (activity.iv_back.getVisibility() == View.GONE) {
				activity.iv_back.setVisibility(View.VISIBLE);
			}
			activity.iv_draw_map.setVisibility(View.VISIBLE);
			activity.iv_draw_map.setBackgroundResource(R.drawable.iv_daxiang_bg);
			activity.handler.sendEmptyMessage(2);
			activity.ll_attention.setVisibility(View.GONE);
			break;
		case 2:
			// 背景图片交替切换
			if (activity.needChangeBackgrund) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 1;
				if (activity.iv_draw_map != null) {
					activity.iv_draw_map.setBackground(new BitmapDrawable(BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.iv_daxiang_bg2, opts)));
				}
				// The loop runs while needChangeBackgrund is true and ends at the next message
				// once it is false, because neither case posts again then.
				activity.handler.sendEmptyMessageDelayed(3, 2000);
			}
			break;
		case 3:
			if (activity.needChangeBackgrund) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 1;
				if (activity.iv_draw_map != null) {
					activity.iv_draw_map.setBackground(new BitmapDrawable(BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.iv_daxiang_bg, opts)));
				}
				activity.handler.sendEmptyMessageDelayed(2, 2000);
			}
			break;
		}

	}

}
