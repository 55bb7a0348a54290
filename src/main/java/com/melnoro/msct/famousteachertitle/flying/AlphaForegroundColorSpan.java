/*
 * Text span that paints with the span's foreground color but swaps its alpha channel for the alpha
 * field scaled from 0..1 to 0..255. When parcelled, it appends that alpha value after the parent's
 * data.
 */
package com.melnoro.msct.famousteachertitle.flying;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/** 带透明度的文字颜色 */
public class AlphaForegroundColorSpan extends ForegroundColorSpan {

	  private float alpha = 1f;  
	  protected AlphaForegroundColorSpan() {  
	    super(0x00000000);  
	  }  

	  private int getAlphaColor() {  
	    int foregroundColor = getForegroundColor();  
	    // For example, alpha 0.5 gives (int) 127.5 = 127 as the alpha byte, while red, green and
	    // blue are kept as they are.
	    return Color.argb((int) (alpha * 255), Color.red(foregroundColor),  
	        Color.green(foregroundColor), Color.blue(foregroundColor));  
	  }

	  @Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(getAlphaColor());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeFloat(alpha);
	}
	
	
}
