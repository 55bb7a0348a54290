/*
 * Receives the bitmap chosen in the image pick dialog and hands it to MyFragment.uploadAvatar; it
 * always returns false.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.graphics.Bitmap;

import com.melnoro.msct.famousteachertitle.util.BitmapSelectListener;

class PhotoPickCallback implements BitmapSelectListener{
	final MyFragment fragment;
	PhotoPickCallback(MyFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public boolean onBitmapSelected(Bitmap bitmap) {
		fragment.uploadAvatar(bitmap);
		return false;
	}
}
