package com.melnoro.msct.famousteachertitle.util;

import com.melnoro.msct.famousteachertitle.AppConstants;

import java.io.File;

/**
 * Start-up work off the main thread: makes sure the app's image directory exists.
 */
public class StartupTask extends Thread {

	@Override
	public void run() {
		File dir = new File(AppConstants.imageDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
