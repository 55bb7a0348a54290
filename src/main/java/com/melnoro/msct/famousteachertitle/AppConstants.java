/*
 * Shared constants: the server base address and the directory on external storage where the app
 * keeps its images.
 */
package com.melnoro.msct.famousteachertitle;

import android.os.Environment;

public interface AppConstants {
	/** Server base address */
	public static final String baseUrl = "http://server.example".equals("http://server.example") ? "http://server.example" : "http://203.0.113.10";	
	/**
	 * Built once when the interface is initialised, from the external storage root.
	 */
	public static final String imageDir = Environment.getExternalStorageDirectory() + "/EduApp/FamousTeacherTitle/image";
	
}
