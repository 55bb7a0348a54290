/*
 * An Application subclass that holds app-wide session state, reachable through the static instance
 * set in onCreate. The teacher and video getters load from AppDataManager when nothing is held,
 * then call saveTeacher or saveVideo. Those methods delete every stored row of that type in the
 * FinalDb database and save the single new one, tagged with the user's mid. The user itself is
 * loaded on demand by getUserInfo, which both save methods call. Many one-line aliases further
 * down forward to these same setters and saves.
 */
package com.melnoro.msct.famousteachertitle;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.melnoro.core.AppInitializer;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.bean.SpecialInfo;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.AppDataManager;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class GloableParams extends Application {

	/**
	 * Assigned in onCreate; it stays null until then.
	 */
	public static GloableParams instance;
	private User user;
	private FamousTeacher teacher;
	private FamousVideo video;
	private FamousTeacher attentionTeacher;

	private FamousTeacherInfo teacherInfo;

	/**
	 * Fetched again from DbHelper on each save.
	 */
	public FinalDb database;

	private String token;

	public static int screenWidth = 0;
	public static int screenHeight = 0;

	public boolean hasUpdate = false;
	public boolean hasNewVersion = false;
	private boolean paying = false;
	private int payState;
	private Activity currentActivity;
	private int specialId;
	private int commentChanged;
	private FamousZhiJin zhiJin;
	private List<FamousZhiJin> zhiJins;
	private List<SpecialInfo> specialInfos;

	private boolean cacheFlag=false;
	
	public boolean ready=false;
	
	/**
	 * Created with the no-argument constructor, so it binds to the Looper of the thread that
	 * builds the Application, which is the main thread.
	 */
	public Handler handler = new Handler();;
	private int pendingIndex;
	
	private int count = 0;

	private int level;
	
	/**
	 * Filled by addActivity; finishAll calls finish on each entry but does not empty the list.
	 */
	private List<Activity> activities = new LinkedList<Activity>();
	
	public int getCount() {
		return count;
	}
	
	public void setPendingIndex(int pendingIndex) {
		this.pendingIndex = pendingIndex;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Copies only the attention and flower times into a fresh object, so later changes to the
	 * argument are not seen here.
	 */
	public void saveTeacherStats(FamousTeacher attentionTeacher) {
		this.attentionTeacher = null;
		this.attentionTeacher = new FamousTeacher();
		this.attentionTeacher.setAttention_time(attentionTeacher
				.getAttention_time());
		this.attentionTeacher.setFlower_time(attentionTeacher.getFlower_time());

	}

	public void setTeacherInfo(FamousTeacherInfo teacherInfo) {
		this.teacherInfo = teacherInfo;
	}

	public void saveVideo(FamousVideo video) {
		if (null != video) {
			this.video = video;
			// Passes the static instance, so this only works after onCreate has run.
			database = DbHelper.getDatabase(GloableParams.instance);
			// Deleting every stored video leaves at most one row after the save.
			List<FamousVideo> temp = database.findAll(FamousVideo.class);
			if (temp.size() > 0) {
				for (int i = 0; i < temp.size(); i++) {
					database.delete(temp.get(i));
				}
			}
			// getUserInfo loads the stored user first if none is held yet.
			video.setUmid(getUserInfo().getMid());
			database.save(video);
		}
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setCacheFlag(boolean cacheFlag) {
		this.cacheFlag = cacheFlag;
	}

	public String getToken() {
		return token;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void saveTeacher(FamousTeacher teacher) {
		if (null != teacher) {
			this.teacher = teacher;
			database = DbHelper.getDatabase(GloableParams.instance);
			List<FamousTeacher> temp = database.findAll(FamousTeacher.class);
			if (temp.size() > 0) {
				for (int i = 0; i < temp.size(); i++) {
					database.delete(temp.get(i));
				}
			}
			// getUserInfo may load the user from AppDataManager before its mid is read.
			teacher.setUmid(getUserInfo().getMid());
			database.save(teacher);
		}
	}

	public int getLevel() {
		return level;
	}

	public FamousTeacherInfo getTeacherInfo() {
		return teacherInfo;
	}

	public boolean getCacheFlag() {
		return cacheFlag;
	}
	public boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * If the load returns null, user stays null and the next call tries again.
	 */
	public User getUserInfo() {
		if(null == user){
			user = AppDataManager.getInstance().loadCurrentUser(this);
			setUser(user);
		}
		return user;
	}

	private boolean loggedIn;

	public List<Activity> getActivities() {
		return activities;
	}

	public void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
	}
	/**
	 * If the loaded teacher is null, saveTeacher does nothing and null is returned. Otherwise the
	 * database is rewritten with the loaded teacher.
	 */
	public FamousTeacher getTeacher() {
		if(null == teacher){
			teacher = AppDataManager.getInstance().loadCurrentTeacher(instance);
			saveTeacher(teacher);
		}
		return teacher;
	}
	/**
	 * Only drops the in-memory reference; the next getTeacher reloads and stores again.
	 */
	public void clearTeacher(){
		teacher = null;
		
	}

	public FamousVideo getVideo() {
		if(null == video){
			video = AppDataManager.getInstance().loadCurrentVideo(instance);
			saveVideo(video);
		}
		return video;
	}


	
	/**
	 * Each of these aliases goes through the full save, including the database rewrite.
	 */
	public void saveFamousTeacher(FamousTeacher teacher) { saveTeacher(teacher); }
	public void setTeacher(FamousTeacher teacher) { saveTeacher(teacher); }
	public void updateTeacher(FamousTeacher teacher) { saveTeacher(teacher); }
	public void setFamousVideo(FamousVideo video) { saveVideo(video); }
	public void update(FamousVideo video) { saveVideo(video); }
	public void saveUser(User user) { setUser(user); }
	public void setFamousTeacherInfo(FamousTeacherInfo info) { setTeacherInfo(info); }
	/**
	 * Returns the FamousTeacherInfo set by setTeacherInfo, not the teacher from getTeacher.
	 */
	public FamousTeacherInfo getFamousTeacher() { return teacherInfo; }
	public List<Activity> getActivityList() { return activities; }
	public void setCurrentActivity(Activity activity) { currentActivity = activity; }
	public void setPaying(boolean paying) { this.paying = paying; }
	public void setPayState(int payState) { this.payState = payState; }

	public void setSpecialId(int specialId) { this.specialId = specialId; }
	public int getSpecialId() { return specialId; }
	// The special's name is kept in the token field.
	public void setSpecialName(String specialName) { setToken(specialName); }
	/**
	 * Reads the same field as getToken, so setToken and setSpecialName overwrite each other.
	 */
	public String getSpecialName() { return token; }
	public void setCommentChanged(int commentChanged) { this.commentChanged = commentChanged; }
	public int getCommentChanged() { return commentChanged; }
	public void setZhiJin(FamousZhiJin zhiJin) { this.zhiJin = zhiJin; }
	public FamousZhiJin getZhiJin() { return zhiJin; }
	public void setZhiJins(List<FamousZhiJin> zhiJins) { this.zhiJins = zhiJins; }
	public List<FamousZhiJin> getZhiJins() { return zhiJins; }
	public void setSpecialInfos(List<SpecialInfo> specialInfos) { this.specialInfos = specialInfos; }

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before AppInitializer runs, so code it starts can already reach the instance.
		instance = this ;
		
		AppInitializer.getInstance(instance).init();
	}
	


}
