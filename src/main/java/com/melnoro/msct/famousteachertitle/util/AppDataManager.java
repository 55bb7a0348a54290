package com.melnoro.msct.famousteachertitle.util;

import android.content.Context;

import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.User;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * Reads the user, teacher and video kept in the local database. Login keeps one User row; the
 * teacher and video rows are tagged with the mid of the user who saved them.
 */
public class AppDataManager {
	private static AppDataManager instance;

	public static synchronized AppDataManager getInstance() {
		if (instance == null) {
			instance = new AppDataManager();
		}
		return instance;
	}

	/**
	 * The user saved at the last login, or null when nobody is logged in.
	 */
	public User loadCurrentUser(Context context) {
		List<User> users = DbHelper.getDatabase(context).findAll(User.class);
		if (users == null || users.isEmpty()) {
			return null;
		}
		return users.get(0);
	}

	/**
	 * The mid of the logged-in user, 0 when there is none.
	 */
	public int getUserMid(Context context) {
		User user = loadCurrentUser(context);
		return user == null ? 0 : user.getMid();
	}

	/**
	 * Replaces the saved user, as login does.
	 */
	public void saveUser(Context context, User user) {
		FinalDb db = DbHelper.getDatabase(context);
		List<User> users = db.findAll(User.class);
		if (users != null) {
			for (User old : users) {
				db.delete(old);
			}
		}
		db.save(user);
	}

	public FamousTeacher loadCurrentTeacher(Context context) {
		int mid = getUserMid(context);
		List<FamousTeacher> teachers = DbHelper.getDatabase(context).findAll(FamousTeacher.class);
		if (teachers != null) {
			for (FamousTeacher teacher : teachers) {
				if (teacher.getUmid() == mid) {
					return teacher;
				}
			}
		}
		return null;
	}

	public FamousVideo loadCurrentVideo(Context context) {
		int mid = getUserMid(context);
		List<FamousVideo> videos = DbHelper.getDatabase(context).findAll(FamousVideo.class);
		if (videos != null) {
			for (FamousVideo video : videos) {
				if (video.getUmid() == mid) {
					return video;
				}
			}
		}
		return null;
	}
}
