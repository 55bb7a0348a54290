// Stand-in for the support RenderScript Allocation: ARGB pixels held in a Java array.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {

	public static final int USAGE_SCRIPT = 0x0001;

	public enum MipmapControl {
		MIPMAP_NONE, MIPMAP_FULL, MIPMAP_ON_SYNC_TO_TEXTURE
	}

	final Type type;
	final int[] pixels;

	private Allocation(Type type) {
		this.type = type;
		this.pixels = new int[type.x * type.y];
	}

	public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
		Allocation a = new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()));
		bitmap.getPixels(a.pixels, 0, a.type.x, 0, 0, a.type.x, a.type.y);
		return a;
	}

	public static Allocation createTyped(RenderScript rs, Type type) {
		return new Allocation(type);
	}

	public Type getType() {
		return type;
	}

	// The pixels are a Java array, so there is nothing to free beyond dropping the reference.
	public void destroy() {
	}

	public void copyTo(Bitmap bitmap) {
		bitmap.setPixels(pixels, 0, type.x, 0, 0, type.x, type.y);
	}
}
