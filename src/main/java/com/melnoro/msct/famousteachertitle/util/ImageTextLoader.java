/*
 * Renders HTML text with inline images into a PatchedTextView. load converts full-width
 * characters, installs a LocalImageGetter and calls applyHtml. The getter resolves each image from
 * memory, then from imageDir when cacheMode is not 0, and otherwise calls loadDrawable, which may
 * start an ImageDownloadTask2 and returns null. When the last pending download finishes, the task
 * calls applyHtml again with the saved textView and text, and the stored images are then found.
 * text, textView, pendingCount, imageDir and cacheMode are shared with those helper classes.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.view.PatchedTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

// 通过该类，并设置加载模式，可以直接加载图片
public class ImageTextLoader {
	String imageDir;
	// 缩放模式：1 按高度缩放，2 按宽度缩放
	private int mode;
	String text;
	/**
	 * Raised in each ImageDownloadTask2 constructor and lowered as each task completes; reaching
	 * zero triggers the re-render.
	 */
	int pendingCount;
	PatchedTextView textView;

	private Html.ImageGetter imageGetter;

	private DisplayMetrics metrics;

	private float density;
	/**
	 * Fixed when the class first loads, e.g. a screen width of 1080 gives (int) 432.0 = 432.
	 */
	static final int sampleSize = (int) (GloableParams.screenWidth / 2.5);
	/**
	 * A value of 0 keeps downloads only in BitmapCache; any other value also saves them as files
	 * in imageDir.
	 */
	int cacheMode;

	private Context context;

	public ImageTextLoader(boolean backward, int itemId, int mode,
			Context context, int cacheMode) {
		this.mode = mode;
		this.context = context;
		this.cacheMode = cacheMode;
		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		density = metrics.density;

		this.imageDir = Environment.getExternalStorageDirectory()
				+ "/ExampleCo/msct/imageItem/" + itemId;
	}

	/**
	 * Mode 1 picks a factor by height, mode 2 picks one by width, and other modes leave the bounds
	 * alone. Integer division happens before density is applied, e.g. mode 1 with a 350x480 image
	 * at density 2.0 gives 350*1/7=50 and 480*1/7=68, so the bounds are (0,-5,100,136).
	 */
	Drawable scaleDrawable(Drawable drawable) {
		if (mode == 1) {
			if (drawable.getIntrinsicHeight() > 450
					&& drawable.getIntrinsicHeight() < 500) {
				drawable.setBounds(
						0,
						-5,
						(int) (drawable.getIntrinsicWidth() * 1 / 7 * density),
						(int) (drawable.getIntrinsicHeight() * 1 / 7 * density));
			} else if (drawable.getIntrinsicHeight() > 400
					&& drawable.getIntrinsicHeight() <= 450) {
				drawable.setBounds(
						0,
						-5,
						(int) (drawable.getIntrinsicWidth() * 2 / 7 * density),
						(int) (drawable.getIntrinsicHeight() * 2 / 7 * density));
			} else if (drawable.getIntrinsicHeight() > 350
					&& drawable.getIntrinsicHeight() <= 400) {
				drawable.setBounds(
						0,
						-5,
						(int) (drawable.getIntrinsicWidth() * 3 / 7 * density),
						(int) (drawable.getIntrinsicHeight() * 3 / 7 * density));
			} else if (drawable.getIntrinsicHeight() > 200
					&& drawable.getIntrinsicHeight() <= 250) {
				drawable.setBounds(
						0,
						-5,
						(int) (drawable.getIntrinsicWidth() * 4 / 7 * density),
						(int) (drawable.getIntrinsicHeight() * 4 / 7 * density));
			} else if (drawable.getIntrinsicHeight() > 150
					&& drawable.getIntrinsicHeight() <= 200) {
				drawable.setBounds(
						0,
						-5,
						(int) (drawable.getIntrinsicWidth() * 5 / 7 * density),
						(int) (drawable.getIntrinsicHeight() * 5 / 7 * density));
			} else if (drawable.getIntrinsicHeight() > 100
					&& drawable.getIntrinsicHeight() <= 150) {
				drawable.setBounds(
						0,
						0,
						(int) (drawable.getIntrinsicWidth() * 6 / 7 * density),
						(int) (drawable.getIntrinsicHeight() * 6 / 7 * density));
			} else if (drawable.getIntrinsicHeight() > 50
					&& drawable.getIntrinsicHeight() <= 100) {
				drawable.setBounds(0, -5,
						(int) (drawable.getIntrinsicWidth() * density),
						(int) (drawable.getIntrinsicHeight() * density));
			} else {
				// Also takes heights in (250, 350] and heights of 500 or more, which no branch
				// above covers.
				drawable.setBounds(0, -5,
						(int) (drawable.getIntrinsicWidth() * density),
						(int) (drawable.getIntrinsicHeight() * density));
			}
		} else if (mode == 2) {
			if (drawable.getIntrinsicWidth() > 350
					&& drawable.getIntrinsicWidth() <= 400) {
				drawable.setBounds(
						0,
						-5,
						(int) (drawable.getIntrinsicWidth() * 6 / 10 * density),
						(int) (drawable.getIntrinsicHeight() * 6 / 10 * density));
			} else if (drawable.getIntrinsicWidth() > 300
					&& drawable.getIntrinsicWidth() <= 350) {
				drawable.setBounds(
						0,
						-5,
						(int) (drawable.getIntrinsicWidth() * 7 / 10 * density),
						(int) (drawable.getIntrinsicHeight() * 7 / 10 * density));
			} else if (drawable.getIntrinsicWidth() > 250
					&& drawable.getIntrinsicWidth() <= 300) {
				drawable.setBounds(
						0,
						-5,
						(int) (drawable.getIntrinsicWidth() * 8 / 10 * density),
						(int) (drawable.getIntrinsicHeight() * 8 / 10 * density));
			} else if (drawable.getIntrinsicWidth() > 200
					&& drawable.getIntrinsicWidth() <= 250) {
				drawable.setBounds(
						0,
						-5,
						(int) (drawable.getIntrinsicWidth() * 9 / 10 * density),
						(int) (drawable.getIntrinsicHeight() * 9 / 10 * density));
			} else if (drawable.getIntrinsicWidth() > 150
					&& drawable.getIntrinsicWidth() <= 200) {
				drawable.setBounds(
						0,
						-5,
						(int) (drawable.getIntrinsicWidth() * 6 / 5 * density),
						(int) (drawable.getIntrinsicHeight() * 6 / 5 * density));
			} else {
				// Takes widths of 150 or less and widths above 400, e.g. width 100 at density 1.5
				// gives 100*6/5=120, then 180.
				drawable.setBounds(0, -5,
						(int) (drawable.getIntrinsicWidth() * 6 / 5 * density),
						(int) (drawable.getIntrinsicHeight() * 6 / 5 * density));
			}
		}
		return drawable;
	}

	/**
	 * Backslashes are stripped and the last path segment becomes the file name, e.g. "\/up\/a.png"
	 * gives "/up/a.png" and "a.png". Only a file already in imageDir returns a drawable, which is
	 * not scaled; otherwise the method returns null, possibly after starting a download.
	 */
	Drawable loadDrawable(String source) {
		source = source.replace("\\", "");
		String realUrl = "http://api.example" + source;
		String[] split = source.split("/");
		String fileName = split[split.length - 1];
		Drawable drawable = null;
		if(cacheMode == 0) {
			downloadImage(realUrl, fileName);
			return drawable;
		}
		File fileDir = new File(imageDir);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		String[] fileNames = fileDir.list();
		List<String> imageNames = new ArrayList<String>();
		if(fileNames != null) {
			for(int i = 0; i < fileNames.length; i++) {
				imageNames.add(fileNames[i]);
			}
		}
		if(!imageNames.contains(fileName)) {
			// When offline nothing is started, so the image stays missing in this render.
			if (NetworkUtils.isConnected(context)) {
				downloadImage(realUrl, fileName);
				return drawable;
			} else {
				return drawable;
			}
		} else {
			//显示图片
			drawable = BitmapUtil.loadSampledDrawable(new File(imageDir + "/" + fileName), sampleSize);
			return drawable;
		}
	}

	private void prepareText(TextView textView, String text) {
		this.text = convertFullWidth(text);
		// The getter must exist before applyHtml, which calls it for each image tag.
		imageGetter = new LocalImageGetter(this);
		applyHtml(textView, this.text);
	}

	private void downloadImage(String imagePath, String fileName) {
		new ImageDownloadTask2(this, fileName).executeInParallel(imagePath);
	}

	// 全角字符转换为半角字符
	private String convertFullWidth(String text) {
		char[] charArray = text.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			if (charArray[i] == 12288) {
				charArray[i] = (char) 32;
				continue;
			}
			if (charArray[i] > 65280 && charArray[i] < 65375) {
				charArray[i] = (char) (charArray[i] - 65248);
			}
		}

		return new String(charArray);
	}

	final void applyHtml(TextView textView, String text) {
		textView.setText(Html.fromHtml(text, imageGetter, null));
	}

	/**
	 * The view is kept even for null or empty input, which renders nothing.
	 */
	public void load(String jsons, PatchedTextView pTextView) {
		this.textView = pTextView;
		if (!StringUtils.isEmpty(jsons)) {
			prepareText(pTextView, jsons);
		}
	}

}
