/*
 * Picasso target that paints the fetched avatar into MyFragment. The round avatar view shows the
 * image, and the header shows a blurred copy behind a semi-transparent gray layer.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.melnoro.msct.famousteachertitle.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class PhotoTarget implements Target {

	final MyFragment fragment;
	PhotoTarget(MyFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onBitmapFailed(Drawable e) {
		// Only a non-null error drawable triggers the fallback; a null one leaves the views
		// unchanged.
		if(e!=null){
			fragment.avatarView.setBackgroundResource(R.drawable.people);
			fragment.headerLayout.setBackgroundColor(Color.BLACK);
		}
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmapAvatar, Picasso.LoadedFrom from) {
		// Alpha 80 of 255 keeps the gray overlay mostly transparent over the blurred header.
		fragment.grayBackground.getBackground().setAlpha(80);
		fragment.headerLayout.setBackgroundDrawable(new BitmapDrawable(fragment.blurHelper.blur(bitmapAvatar, 24.0f)));
		fragment.avatarView.setImageBitmap(bitmapAvatar);
	}

	@Override
	public void onPrepareLoad(Drawable placeHolder) {
	}
}
