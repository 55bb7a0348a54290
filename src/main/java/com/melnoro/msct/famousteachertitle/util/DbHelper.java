/*
 * Lazily opens one shared FinalDb on "jyt.db" at schema version 6, with DbUpgradeListener
 * migrating older files; later calls return the same instance whatever context they pass.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalDb.DbUpdateListener;

public class DbHelper {

	private static FinalDb database = null;
	private static DbUpdateListener updateListener = null;
	
	private static DbUpdateListener getUpdateListener(){
		if(updateListener == null){
			updateListener = new DbUpgradeListener();
		}
		
		return updateListener;
	}
	
	public static FinalDb getDatabase(Context context){
		if(database == null){
			// The application context keeps the cached database from holding an activity.
			database = FinalDb.create(
					context.getApplicationContext(), "jyt.db",
					true, 6, getUpdateListener());
		}
		
		return database;
	}
}
