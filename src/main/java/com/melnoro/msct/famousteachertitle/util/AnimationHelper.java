package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.melnoro.msct.famousteachertitle.R;

public class AnimationHelper {
	
	/**
	 * Makes the view visible and attaches the loading animation with a linear interpolator, so it
	 * runs at constant speed.
	 */
	public static void startLoading(Context c, ImageView iv) {
		Animation anim = AnimationUtils.loadAnimation(c, R.anim.wrongtitle_icon_loading);
        LinearInterpolator lin = new LinearInterpolator();  
        anim.setInterpolator(lin); 
        iv.setVisibility(View.VISIBLE);
        iv.setAnimation(anim);
	}

	/**
	 * Counterpart of startLoading: clears the animation, then removes the view from layout with
	 * GONE.
	 */
	public static void stopLoading(ImageView iv) {
		iv.clearAnimation();
		iv.setVisibility(View.GONE);
	}
}
