// Stand-in for the support RenderScript Element: only the 8-bit RGBA element the blur uses.
package android.support.v8.renderscript;

public class Element {

	private static final Element U8_4 = new Element();

	private Element() {
	}

	public static Element U8_4(RenderScript rs) {
		return U8_4;
	}
}
