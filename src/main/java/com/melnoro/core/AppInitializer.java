package com.melnoro.core;

import com.melnoro.msct.famousteachertitle.GloableParams;

/**
 * Start-up of the application: loads the user saved at the last login, with that user's teacher
 * and video, into GloableParams. Runs after GloableParams.instance is set, which the loading
 * needs to open the database.
 */
public class AppInitializer {
	private static AppInitializer instance;
	private final GloableParams app;

	private AppInitializer(GloableParams app) {
		this.app = app;
	}

	public static synchronized AppInitializer getInstance(GloableParams app) {
		if (instance == null || instance.app != app) {
			instance = new AppInitializer(app);
		}
		return instance;
	}

	public void init() {
		if (app.getUserInfo() != null) {
			app.getTeacher();
			app.getVideo();
		}
	}
}
