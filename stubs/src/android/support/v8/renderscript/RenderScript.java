// Stand-in for the support RenderScript used by the app's BitmapBlurrer: a context object; the
// blur itself runs in plain Java (ScriptIntrinsicBlur).
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

	private RenderScript() {
	}

	public static RenderScript create(Context context) {
		return new RenderScript();
	}
}
