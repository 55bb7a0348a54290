package com.melnoro.msct.famousteachertitle.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

	public static boolean exists(String path) {
		return new File(path).exists();
	}

	public static void ensureDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * Deletes a file, or a directory with everything in it.
	 */
	public static void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	/**
	 * Total bytes of a file or of everything under a directory; 0 when it does not exist.
	 */
	public static long getDirectorySize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getDirectorySize(child);
		}
		return size;
	}

	/**
	 * Bytes as text with two decimals: "512B", "1.50K", "2.25M", "1.00G".
	 */
	public static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "K";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "M";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "G";
	}
}
