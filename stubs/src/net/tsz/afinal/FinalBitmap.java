// Stand-in for afinal's FinalBitmap, written from the app's callers: loads an image URL into an
// ImageView through Picasso.
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class FinalBitmap {

	private final Context context;

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext();
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(ImageView imageView, String uri) {
		Picasso.with(context).load(uri).into(imageView);
	}
}
