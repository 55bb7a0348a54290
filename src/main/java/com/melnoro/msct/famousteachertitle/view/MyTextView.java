/*
 * A TextView that adds nothing to the platform class; it can only be built by layout inflation,
 * since its one constructor takes attributes.
 */
package com.melnoro.msct.famousteachertitle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title bar's back label.
 */
public class MyTextView extends TextView {

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
