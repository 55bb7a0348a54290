package com.melnoro.msct.famousteachertitle.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileIntentUtil {

	/**
	 * An intent to view a local file with an app that handles its type, taken from the file's
	 * extension; null when the file does not exist.
	 */
	public static Intent getOpenFileIntent(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}
		String name = file.getName();
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		return intent;
	}
}
