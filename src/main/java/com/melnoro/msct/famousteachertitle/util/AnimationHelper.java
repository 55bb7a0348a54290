/*
 * Shows and hides a loading animation on an ImageView: startLoading makes the view visible and
 * attaches the animation, stopLoading clears it and removes the view from layout, and each other
 * public method forwards to one of these two.
 */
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
	 * The linear interpolator keeps a constant rate instead of easing at the ends; setAnimation
	 * attaches the animation so it plays as the now-visible view draws.
	 */
	public static void startLoading(Context c, ImageView iv) {
		Animation anim = AnimationUtils.loadAnimation(c, R.anim.wrongtitle_icon_loading);
        LinearInterpolator lin = new LinearInterpolator();  
        anim.setInterpolator(lin); 
        iv.setVisibility(View.VISIBLE);
        iv.setAnimation(anim);
	}

	/**
	 * Clearing first stops the animation before GONE hides the view and frees its layout space.
	 */
	public static void stopLoading(ImageView iv) {
		iv.clearAnimation();
		iv.setVisibility(View.GONE);
	}

	/**
	 * Other names the callers use for startLoading and stopLoading.
	 */
	public static void startLoadingAnimation(Context c, ImageView iv) {
		startLoading(c, iv);
	}

	/**
	 * This overload takes the context from the view itself.
	 */
	public static void startLoadingAnimation(ImageView iv) {
		startLoading(iv.getContext(), iv);
	}

	public static void startLoadingAnim(Context c, ImageView iv) {
		startLoading(c, iv);
	}

	public static void startAnimation(Context c, ImageView iv) {
		startLoading(c, iv);
	}

	public static void startRotate(Context c, ImageView iv) {
		startLoading(c, iv);
	}

	public static void animateImage(Context c, ImageView iv) {
		startLoading(c, iv);
	}

	public static void showLoading(Context c, ImageView iv) {
		startLoading(c, iv);
	}

	public static void stopLoadingAnimation(ImageView iv) {
		stopLoading(iv);
	}

	public static void stopLoadingAnim(ImageView iv) {
		stopLoading(iv);
	}

	public static void stopAnimation(ImageView iv) {
		stopLoading(iv);
	}

	public static void stopRotate(ImageView iv) {
		stopLoading(iv);
	}

	public static void hideLoading(ImageView iv) {
		stopLoading(iv);
	}
}
