/*
 * Callback interface taking an int count and four floats, d1 to d4, through onCropChanged.
 */
package com.melnoro.msct.famousteachertitle.util;

public interface OnCropChangeListener {
	void onCropChanged(int count, float d1, float d2, float d3, float d4);  
}
