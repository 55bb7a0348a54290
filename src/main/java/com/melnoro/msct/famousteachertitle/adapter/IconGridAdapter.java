/*
 * Binds a list of BitmapEntry items, each a label and a bitmap, to grid cells. getView reuses cell
 * views through an ImageTextHolder tag, gives each cell a PositionClickListener built with its
 * position, and draws the last item as a blank, wider cell. handleClick maps positions 0 to 6 to
 * activities started from context, which must be an Activity for the inflater cast and the
 * start-for-result cast. baseWidth links the two width branches: it is read from a freshly
 * inflated cell, then used both to widen the last cell and to restore recycled cells.
 */
package com.melnoro.msct.famousteachertitle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.FeedbackIdeaActivity;
import com.melnoro.msct.famousteachertitle.activity.MyAcount4MoreActivity;
import com.melnoro.msct.famousteachertitle.activity.MyCollectionActivityReplace;
import com.melnoro.msct.famousteachertitle.activity.MyDownloadActivity;
import com.melnoro.msct.famousteachertitle.activity.MyMessageActivity;
import com.melnoro.msct.famousteachertitle.activity.PayClassActivity;
import com.melnoro.msct.famousteachertitle.activity.SystemActivity;
import com.melnoro.msct.famousteachertitle.util.BitmapEntry;
import com.melnoro.msct.famousteachertitle.util.PreferencesHelper;

import java.util.ArrayList;

public class IconGridAdapter extends ArrayAdapter<BitmapEntry> {
	Context context;
	int layoutResId;
	/**
	 * Replaced in the constructor by the same list handed to super, so getView and the
	 * ArrayAdapter read one list.
	 */
	ArrayList<BitmapEntry> items = new ArrayList<BitmapEntry>();
	/**
	 * Width taken from the layout params of the most recently inflated cell, used as the normal
	 * cell width.
	 */
	int baseWidth;

	public IconGridAdapter(Context context, int layoutResId, ArrayList<BitmapEntry> data) {
		super(context, layoutResId, data);
		this.layoutResId = layoutResId;
		this.context = context;
		items = data;
	}

	/**
	 * 根据不同的点击跳入各个页面
	 * 
	 * @param position
	 */
	final void handleClick(int position) {
		// Positions outside 0 to 6 do nothing.
		switch (position) {
		case 0:// BuyClass 已购课程
			Intent intent_out3 = new Intent();
			intent_out3.setClass(context, PayClassActivity.class);
			context.startActivity(intent_out3);
			break;
		case 1:// MyCollectionActivityReplace 我的收藏
			Intent intent_out2 = new Intent();
			intent_out2.setClass(context, MyCollectionActivityReplace.class);
			context.startActivity(intent_out2);
			break;
		case 2:// MyDownload 我的下载
			Intent intent_out = new Intent();
			intent_out.setClass(context, MyDownloadActivity.class);
			context.startActivity(intent_out);
			break;
		case 3:// MyAcount4MoreActivity 我的账号
			Intent account = new Intent();
			account.setClass(context, MyAcount4MoreActivity.class);
			((Activity) context).startActivityForResult(account, 3);
			break;
		case 4:// MyMessageActivity 我的消息
			// The hasMessageUpdate preference is set to false before the message page opens.
			PreferencesHelper.putValue(context, "hasMessageUpdate",
					false);
			Intent message = new Intent();
			message.setClass(context, MyMessageActivity.class);
			context.startActivity(message);
			break;
		case 5:// SystemActivity 系统设置
			Intent system = new Intent();
			system.setClass(context, SystemActivity.class);
			context.startActivity(system);
			break;
		case 6:
			Intent feed = new Intent();
			feed.setClass(context, FeedbackIdeaActivity.class);
			context.startActivity(feed);
			break;
		default:
			break;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ImageTextHolder holder = null;

		if (view == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Inflating against parent without attaching gives the view layout params, which the
			// next line reads.
			view = inflater.inflate(layoutResId, parent, false);
			baseWidth = view.getLayoutParams().width;
			holder = new ImageTextHolder();
			holder.text = (TextView) view.findViewById(R.id.item_text);
			holder.icon = (ImageView) view.findViewById(R.id.item_image);
			view.setTag(holder);
		} else {
			holder = (ImageTextHolder) view.getTag();
		}
		BitmapEntry item = items.get(position);
		// A new listener is set on every bind, so a recycled view's click carries this row's
		// current position.
		view.setOnClickListener(new PositionClickListener(this,position));
		// The last item is drawn blank and widened by a third of the display width plus 10. With
		// baseWidth 200 and a 1080-pixel display, the cell becomes 200 + 360 + 10 = 570.
		if (items.size() - 1 == position) {
			holder.text.setText("");
			holder.icon.setImageBitmap(null);
			WindowManager manager = (WindowManager) getContext()
					.getSystemService(Activity.WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay();
			int width = display.getWidth();
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.width = baseWidth + width / 3 + 10;
			view.setLayoutParams(layoutParams);
			Log.d("a", "");
		} else {
			holder.text.setText(item.getKey());
			holder.icon.setImageBitmap(item.getBitmap());
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// A recycled view may be the widened last cell, so any width other than baseWidth is
			// reset.
			if (params.width != baseWidth) {
				params.width = baseWidth;
				view.setLayoutParams(params);
			}
		}
		return view;
	}
}
