// Stand-in for the support RenderScript blur: a Gaussian-like blur (three box-blur passes each
// way) done on the pixels in plain Java.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {

	private float radius = 5f;
	private Allocation input;

	private ScriptIntrinsicBlur() {
	}

	public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
		return new ScriptIntrinsicBlur();
	}

	/** radius in pixels, in (0, 25] */
	public void setRadius(float radius) {
		if (radius <= 0 || radius > 25) {
			throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
		}
		this.radius = radius;
	}

	public void setInput(Allocation input) {
		this.input = input;
	}

	public void forEach(Allocation output) {
		int w = input.type.x;
		int h = input.type.y;
		int r = Math.max(1, Math.round(radius / 2));
		int[] a = input.pixels.clone();
		int[] b = new int[a.length];
		for (int pass = 0; pass < 3; pass++) {
			box(a, b, w, h, 1, w, r);
			box(b, a, h, w, w, 1, r);
		}
		System.arraycopy(a, 0, output.pixels, 0, a.length);
	}

	/** One box-blur pass along lines of len pixels, step apart; lines start lineStep apart. */
	private static void box(int[] in, int[] out, int len, int lines, int step, int lineStep, int r) {
		int n = 2 * r + 1;
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			int sa = 0, sr = 0, sg = 0, sb = 0;
			for (int i = -r; i <= r; i++) {
				int p = in[base + clamp(i, len) * step];
				sa += p >>> 24;
				sr += (p >> 16) & 0xff;
				sg += (p >> 8) & 0xff;
				sb += p & 0xff;
			}
			for (int i = 0; i < len; i++) {
				out[base + i * step] = (sa / n) << 24 | (sr / n) << 16 | (sg / n) << 8 | (sb / n);
				int p = in[base + clamp(i + r + 1, len) * step];
				int q = in[base + clamp(i - r, len) * step];
				sa += (p >>> 24) - (q >>> 24);
				sr += ((p >> 16) & 0xff) - ((q >> 16) & 0xff);
				sg += ((p >> 8) & 0xff) - ((q >> 8) & 0xff);
				sb += (p & 0xff) - (q & 0xff);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : i >= len ? len - 1 : i;
	}
}
