package com.melnoro.msct.famousteachertitle;

/**
 * The attributes StartCustomTextView and StringTextView read with obtainStyledAttributes, by
 * index: 1 typeface (normal, sans, serif, monospace as 0-3), 2 text size, 3 text color, 4 line
 * spacing, 5 horizontal padding. Index 0 is not read.
 */
public final class StyleableAttributes {
	/** Declared in res/values/attrs.xml, so the ids are in the ascending order obtainStyledAttributes needs. */
	public static final int[] view = R.styleable.view;
}
