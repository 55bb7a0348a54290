/*
 * Builds the personal-center screen for the user held in GloableParams and handles its actions.
 * onCreateView creates the upload client; initViews then reads the user and preferences and finds
 * the views. initData fills the icon grid, the name, the fans count from preferences, the
 * attention count over the network and the avatar through Picasso. Tapping the avatar opens
 * ImagePickDialog, and PhotoPickCallback passes the chosen bitmap to uploadAvatar, which writes a
 * temporary JPEG, posts it and lets UploadCallBack update the user and reload the avatar.
 * Package-private fields are shared with these helper classes, and startWaitTask refreshes the
 * screen once the avatar view is shown.
 */
package com.melnoro.msct.famousteachertitle.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.activity.MyFasActivity;
import com.melnoro.msct.famousteachertitle.adapter.IconGridAdapter;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.BitmapBlurrer;
import com.melnoro.msct.famousteachertitle.util.BitmapCache;
import com.melnoro.msct.famousteachertitle.util.BitmapEntry;
import com.melnoro.msct.famousteachertitle.util.FileUtils;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.ImagePickDialog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.MyGridView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的Fragment
 */
@SuppressLint("HandlerLeak") 
public class MyFragment extends BaseFragment{


	private String logTag = "FTTMyFragment";

	/**
	 * Package-private, like several fields below, so PhotoTarget, WaitForLoadTask and the
	 * callbacks in this package can reach it.
	 */
	CircleImageView avatarView;
	private MyGridView gridView;
	/**
	 * Created in onCreateView and used only for the avatar upload; the attention request goes
	 * through attentionHttp instead.
	 */
	private FinalHttp httpClient;
	User user;

	// 个人中心界面所需要的item图标
	private Bitmap classIcon;
	private Bitmap collectIcon;
	private Bitmap downloadIcon;
	private Bitmap accountIcon;
	private Bitmap messageIcon;
	private Bitmap systemAnnouncementIcon;
	private Bitmap feedbackIcon;
	private Bitmap jytProductIcon;

	private IconGridAdapter iconAdapter;
	/**
	 * Rebuilt by initIcons: cleared, then filled with seven labelled entries and two empty ones.
	 */
	private ArrayList<BitmapEntry> iconItems = new ArrayList<BitmapEntry>();

	private TextView fansText;
	private TextView lineView;
	Context context;
	/**
	 * The "config" preferences: read for the new-fans count and written through prefsEditor when
	 * the fans list is opened.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor prefsEditor;
	GloableParams globalParams;
	private TextView nameText;
	ProgressDialog progressDialog;
	/**
	 * 关注
	 */
	TextView attentionText;
	/**
	 * 我的顶部头布局，用于设置头像背景
	 */
	RelativeLayout headerLayout;

	/**
	 * Used by PhotoTarget to blur the loaded avatar for the header background.
	 */
	BitmapBlurrer blurHelper;

	/**
	 * 我的关注fragment布局中的灰色背景
	 */
	RelativeLayout grayBackground;

	/**
	 * 当前学段
	 */
	private int currentEdu;

	/**
	 * 关注  Http
	 */
	private FinalHttp attentionHttp = FinalHttpHolder.getHttp();
	
	/**
	 * Receives message code 2 from WaitForLoadTask's worker thread, so the view updates run on the
	 * looper this handler was created on.
	 */
	Handler handler = new MyFragmentHandler(this);
	
	/**
	 * Shared with WaitForLoadTask: false keeps it polling and true ends its loop. startWaitTask
	 * resets it.
	 */
	boolean loading = false;
	
	/**
	 * Held in a field because Picasso keeps only a weak reference to a Target; without it the
	 * callback could be collected before the image arrives.
	 */
	Target photoTarget = new PhotoTarget(this); 

	/**
	 * 将图片保存到指定目录
	 * @param photoFile 要保存的头像图片
	 */
	private void saveBitmap(Bitmap photoFile,String filePath,String fileName) {
		//将图片保存到指定路径
		File photoPath;
		try {
			photoPath = new File(filePath+"/"+fileName);
			// If a file already exists, it is left as it is and nothing is written, which is why
			// uploadAvatar deletes the temporary file first.
			if(!photoPath.exists()){
				//创建文件
				photoPath.createNewFile();
				FileOutputStream fos = new FileOutputStream(photoPath);
				try {
					//把Bitmap对象解析成流
					photoFile.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				} finally {
					// Closing in finally releases the stream even when compress or flush throws.
					fos.close();
				}
			}
		} catch (Exception e) {
			// On any failure while creating or writing the file, the bitmap is kept in BitmapCache
			// under the file name instead.
			BitmapCache.getInstance().put(fileName, new BitmapDrawable(null, photoFile));
		}
	}

	/**
	 * 初始化控件
	 * 
	 * @param rootView
	 */
	private void initViews(View rootView) {
		// initViews must run before initData and the refresh methods, since they use globalParams,
		// preferences and the views assigned here.
		context = getActivity();
		globalParams = (GloableParams) context.getApplicationContext();
		preferences = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE);
		prefsEditor = preferences.edit();
		user = globalParams.getUserInfo();
		currentEdu = globalParams.getUserInfo().getCurrentEdu();
		// A current stage of 0 falls back to the user's education; for example, currentEdu 0 and
		// education 3 give 3.
		if(currentEdu == 0) {
			currentEdu = globalParams.getUserInfo().getEducation();
		}
		blurHelper = 
				new BitmapBlurrer(context.getApplicationContext());
		headerLayout = 
				(RelativeLayout)rootView.findViewById(R.id.pic_linearLavout);

		avatarView = (CircleImageView) rootView.findViewById(R.id.iv_pic);

		gridView = (MyGridView) rootView.findViewById(R.id.gridView1);

		fansText = (TextView) rootView.findViewById(R.id.tx_my_myfas);
		attentionText = (TextView)rootView.findViewById(R.id.my_attention);
		
		grayBackground = (RelativeLayout)rootView.findViewById(R.id.rl_gray_bg);
		lineView = (TextView) rootView.findViewById(R.id.my_line);
		nameText = (TextView) rootView.findViewById(R.id.user_name);
		disableGridFocus();
	}
	
	/**
	 * 加载头像
	 * @param url 头像地址
	 */
	void loadAvatar(String url){
		// Skipped when the fragment is detached, since Picasso needs a context; a failed load
		// hands the people drawable to PhotoTarget.onBitmapFailed.
		if(getActivity()!=null){
			Picasso.with(getActivity()).load(url).error(R.drawable.people).into(photoTarget);
		}
	}

	/**
	 * The path and name are joined without a separator, so filePath must end with one, as in
	 * uploadAvatar's ".../imageItem/" plus "titleTemp.jpg".
	 */
	final void deleteCacheFile(String filePath,String fileName) {
		if(FileUtils.exists(filePath+fileName)){
			FileUtils.deleteFile(new File(filePath+fileName));
		}
	}

	/**
	 * 阻止gridView获取焦点
	 * 在父控件中，gridView总是想要获取焦点，防止在应用初始启动时控件与控件之间的交互出现混乱
	 */
	private void disableGridFocus() {
		gridView.setFocusable(false);
		gridView.setFocusableInTouchMode(false);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		avatarView.setOnClickListener(this);
		fansText.setOnClickListener(this);
		attentionText.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		initIcons();
		showUserName();
		// This only starts an asynchronous request; the attention label is filled later by
		// AttentionCallBack2.
		getBottomLayout();
		showFansCount();
		StringBuffer avatarUrl = new StringBuffer();
		// Paths starting with "http" are used as given. Otherwise, including when
		// StringUtils.isEmpty returns true, the path is prefixed with the service host.
		if(!StringUtils.isEmpty(user.getPhotoPath()) && user.getPhotoPath().startsWith("http")){
			avatarUrl.append(user.getPhotoPath());
		}else{
			avatarUrl.append("http://app.example"+user.getPhotoPath());
		}
		Log.d(logTag, "initDate()---" + avatarUrl.toString());
		loadAvatar(avatarUrl.toString());
	}
	
	/**
	 * 初始化各个图标
	 */
	private void initIcons() {
		// Each icon is looked up in the shared BitmapCache by key. On a miss it is decoded from
		// resources and cached, so later builds reuse the same bitmap.
		BitmapCache cache = BitmapCache.getInstance();
		BitmapDrawable drawableClass = cache.get("classIcon");
		BitmapDrawable drawableCollect = cache.get("collectIcon");
		BitmapDrawable drawableDown = cache.get("mydownIcon");
		BitmapDrawable drawableAcount = cache.get("myAccountIcon");
		BitmapDrawable drawableMessage = cache.get("myMessageIcon");
		BitmapDrawable drawableAnnouncement = cache.get("systemAnnouncementIcon");
		BitmapDrawable drawableFeedback = cache.get("feedbackIcon");
		BitmapDrawable drawableProduct = cache.get("jytProductIcon");
		if (drawableClass != null) {
			classIcon = drawableClass.getBitmap();
		} else {
			classIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.my_class_icon);
			cache.put("classIcon", new BitmapDrawable(classIcon));
		}
		if (drawableCollect != null) {
			collectIcon = cache.get("collectIcon").getBitmap();
		} else {
			collectIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.my_collect_icon);
			cache.put("collectIcon", new BitmapDrawable(collectIcon));
		}
		if (drawableDown != null) {
			downloadIcon = cache.get("mydownIcon").getBitmap();
		} else {
			downloadIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.mydown_icon);
			cache.put("mydownIcon", new BitmapDrawable(downloadIcon));
		}
		if (drawableAcount != null) {
			accountIcon = cache.get("myAccountIcon").getBitmap();
		} else {
			accountIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.my_account_icon);
			cache.put("myAccountIcon", new BitmapDrawable(accountIcon));
		}
		if (drawableMessage != null) {
			messageIcon = cache.get("myMessageIcon").getBitmap();
		} else {
			messageIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.my_message_icon);
			cache.put("myMessageIcon", new BitmapDrawable(messageIcon));
		}
		if (drawableAnnouncement != null) {
			systemAnnouncementIcon = cache.get("systemAnnouncementIcon").getBitmap();
		} else {
			systemAnnouncementIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.system_announcement_icon);
			cache.put("systemAnnouncementIcon", new BitmapDrawable(systemAnnouncementIcon));
		}
		if (drawableFeedback != null) {
			feedbackIcon = cache.get("feedbackIcon").getBitmap();
		} else {
			feedbackIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.feedback_icon);
			cache.put("feedbackIcon", new BitmapDrawable(feedbackIcon));
		}
		if (drawableProduct != null) {
			jytProductIcon = cache.get("jytProductIcon").getBitmap();
		} else {
			jytProductIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.jyt_product_icon);
			cache.put("jytProductIcon", new BitmapDrawable(jytProductIcon));
		}
		// Clearing first keeps repeated calls from appending duplicate entries.
		iconItems.clear();
		iconItems.add(new BitmapEntry(classIcon, "付费微课"));
		iconItems.add(new BitmapEntry(collectIcon, "我的收藏"));
		iconItems.add(new BitmapEntry(downloadIcon, "我的下载"));
		iconItems.add(new BitmapEntry(accountIcon, "我的账户"));
		iconItems.add(new BitmapEntry(messageIcon, "我的消息"));
		iconItems.add(new BitmapEntry(systemAnnouncementIcon, "系统公告"));
		iconItems.add(new BitmapEntry(feedbackIcon, "意见反馈"));
		// Two entries with a null bitmap and label pad the list to nine items for IconGridAdapter.
		iconItems.add(new BitmapEntry(null, null));
		iconItems.add(new BitmapEntry(null, null));

		iconAdapter = new IconGridAdapter(context, R.layout.row_grid, iconItems);
		gridView.setAdapter(iconAdapter);
	}
	
	/**
	 * 显示用户名
	 */
	final void showUserName() {
		// Re-read from globalParams so that a refresh through the handler shows changes stored
		// there, such as by UploadCallBack.
		user = globalParams.getUserInfo();
		StringBuffer s=new StringBuffer();
		// For third-party users (flag 1), a missing real name falls back to the nickname.
		if (user.getIsThirdUser() == 1) {
			if (!TextUtils.isEmpty(user.getName())) {
				s.append(user.getName());
			}else {
				s.append(user.getNickname());
			}
		} else {
			if (!TextUtils.isEmpty(user.getName())) {
				s.append(user.getName());
			}else {
				String loginName = user.getLoginName();
					// Login names longer than 10 characters are shortened. A "#p" name shows the
					// first 11 characters of the phone number when one is set, and otherwise the
					// name without "#p". Any other long name becomes its first 11 characters plus
					// "...", so "abcdefghijklmn" gives "abcdefghijk...".
					if (loginName.length() > 10) {
						if(loginName.startsWith("#p")){
							loginName = loginName.replace("#p", "");
							if(!StringUtils.isEmpty(user.getPhone())){
								loginName = user.getPhone().substring(0,11);
							}
						}else{
							loginName = loginName.substring(0, 11)+"...";
						}
					}
					s.append(loginName);
			}
		}
		nameText.setText(s.toString());
	}
	
	/**
	 * 显示粉丝数量
	 */
	final void showFansCount() {
		// The fans count comes from preferences, defaulting to 0, not from the network.
		int hasnewfascommentnum = preferences.getInt("hasnewfascommentnum", 0);
		// User types 1 and 2 get no fans label and no divider line.
		if (user.getType() == 1 ||
				user.getType() == 2) {
			fansText.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		} else {
			fansText.setVisibility(View.VISIBLE);
			fansText.setText("粉丝  " + hasnewfascommentnum);
			lineView.setVisibility(View.VISIBLE);
		}
	}

	private void onAvatarClick() {
		// PhotoPickCallback sends the chosen bitmap to uploadAvatar.
		ImagePickDialog.show(context,new PhotoPickCallback(this));
	}

	/**
	 * 保存选择的头像并上传
	 */
	public void uploadAvatar(Bitmap bitmap) {
		String dirPath = Environment.getExternalStorageDirectory() + "/JYT/znjf/imageItem/";
		// Deleting first makes saveBitmap write a fresh file, since it skips existing ones.
		deleteCacheFile(dirPath, "titleTemp.jpg");
		FileUtils.ensureDir(dirPath);
		saveBitmap(bitmap, dirPath, "titleTemp.jpg");
		AjaxParams params = new AjaxParams();
		params.put("mid", String.valueOf(user.getMid()));
		params.put("typem", String.valueOf(user.getType()));
		// If the file is missing, the image part is left out and the request is still posted with
		// mid and typem only.
		try {
			params.put("himg", new File(dirPath + "titleTemp.jpg"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// UploadCallBack gets the directory so it can delete the temporary file once the upload
		// succeeds.
		httpClient.post("http://app.example/service/grzx/grzx/updatePic", params,
				new UploadCallBack(this, dirPath));
	}

	/**
	 * 获取关注的数量
	 */
	public void getBottomLayout() {
		user = globalParams.getUserInfo();
		// Offline: a toast is shown, any progress dialog is closed and no request is sent.
		if (!NetworkUtils.isNetworkAvailable(context
				.getApplicationContext())) {
			ToastUtil.showQuickToast(getActivity(), R.string.no_net);
			ProgressDialogHelper.dismiss(progressDialog);
		} else {
			// The query carries the user's mid and current stage, read straight from the user
			// object.
			String url = "http://app.example/service/msct/home/countMyAttention?umid=" + user.getMid() +"&currentEdu="+user.getCurrentEdu();
			attentionHttp.get(
					url,
					new AttentionCallBack2(MyFragment.this));
		}
	}
	
	public void startWaitTask(){
		// Resetting loading before starting makes the new task poll until the avatar view is
		// shown.
		loading = false;
		new WaitForLoadTask(MyFragment.this,getActivity()).executeInParallel("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_pic:
				onAvatarClick();
				break;
			case R.id.my_attention:
				//关注老师
				MainActivity mainHome = (MainActivity)getActivity();
				// The host activity must be a MainActivity; the tap is forwarded as a click on its
				// bottom attention tab.
				mainHome.onClick(mainHome.ll_bottom_myattention);
				break;
			case R.id.tx_my_myfas:
				//我的粉丝
				Intent intent = new Intent();
				intent.setClass(context, MyFasActivity.class);
				startActivity(intent);
				// Opening the fans list clears the new-fans flag in preferences.
				prefsEditor.putBoolean("hasnewfascomment", false);
				prefsEditor.commit();
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my, container, false);
		// The upload client is created here, so uploadAvatar needs onCreateView to have run.
		httpClient = new FinalHttp();
		initViews(rootView);
		bindClickListeners();
		initData();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page start and end use the same screen name so Umeng can pair them.
		MobclickAgent.onPageEnd("FTTMyFragmentScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FTTMyFragmentScreen");
	}
}
