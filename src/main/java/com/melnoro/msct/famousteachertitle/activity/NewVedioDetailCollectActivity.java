/*
 * Plays one video passed in the launching intent's "video" extra and lets the user collect or
 * uncollect it, like it and post comments or replies. onCreate reads the user id from the
 * application object, requests the video detail with its exercises, sets the collect label, builds
 * the playback URL, and attaches listener classes that call back into the package-private methods
 * here. A comment goes through rl_comment_vedio, which checks the text, then pinglun, which may
 * add reply markup and hands the text to newCollectVideoEngine. The back key either exits
 * fullscreen or finishes, returning famousVideo with result code 1 when isOperation is set;
 * currentOrientation tracks which of the two applies.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.baidulibrary.view.BaiduPlayerView;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.CommentList;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.VideoPreview;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.InputLimitHelper;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.CustomRelativeLayout;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

/**
 * 视频播放页
 */
public class NewVedioDetailCollectActivity extends BaseActivity {

	@ViewInject(id = R.id.rl_zan_count)
	RelativeLayout rl_zan_count;
	@ViewInject(id = R.id.iv_zan_count)
	ImageView iv_zan_count;
	@ViewInject(id = R.id.tv_zan_count)
	TextView tv_zan_count;

	// 收藏
	@ViewInject(id = R.id.iv_video_collect)
	ImageView iv_video_collect;
	@ViewInject(id = R.id.tv_video_collect)
	TextView tv_video_collect;
	@ViewInject(id = R.id.rl_video_collect)
	RelativeLayout rl_video_collect;
	@ViewInject(id = R.id.tv_play_count)
	TextView tv_play_count;
	// 视频总布局
	@ViewInject(id = R.id.rl_video)
	RelativeLayout rl_video;
	@ViewInject(id = R.id.rl_video_player_zan)
	RelativeLayout rl_video_player_zan;
	// 评论
	@ViewInject(click = "rl_comment_vedio", id = R.id.rl_comment_vedio)
	RelativeLayout rl_comment_vedio;
	// 评论编辑框
	@ViewInject(id = R.id.et_vedio_comments)
	EditText et_vedio_comments;
	// 评论列表
	@ViewInject(id = R.id.lv_vedion_comment)
	XListView myListView;

	@ViewInject(id = R.id.baidu_video)
	BaiduPlayerView baidu_video;

	@ViewInject(id = R.id.ll_loading_black_vedio)
	RelativeLayout ll_loading_black_vedio;
	@ViewInject(id = R.id.loading_black_vedio)
	ImageView loading_black_vedio;

	@ViewInject(id = R.id.ll_comment_vedio)
	RelativeLayout ll_comment_vedio;

	/**
	 * Default hint for the comment box; when the box's hint equals it the text is a new comment,
	 * and any other hint means reply mode.
	 */
	private String et_hint = "说些什么吧...";
	/**
	 * Trimmed text captured by rl_comment_vedio; pinglun may prefix reply markup to it before
	 * posting.
	 */
	private String et_zhijin = "";

	/**
	 * Shared client taken from FinalHttpHolder in onCreate, used for the collect, uncollect,
	 * praise and detail requests.
	 */
	private FinalHttp finalHttp;
	GloableParams gloableParams;

	ProgressDialog mProgressDialog;

	List<VideoPreview> videoPreviews;
	// 用户id
	private int umid;

	// url播放视频地址
	private String videoPath = "";

	// 获取视屏布局高
	int height;
	// 是否是全屏
	boolean currentOrientation = false;
	LinearLayout mll_iv_back;
	LinearLayout mll_information;

	/**
	 * Switched back to the small-full-screen drawable when pressBackKey leaves fullscreen.
	 */
	ImageView iv_pic_small_full_screen;

	FamousVideo video;
	FamousVideo famousVideo;
	/**
	 * When true at back press, famousVideo is returned to the caller with result code 1.
	 */
	boolean isOperation = false;
	CommentList newCollectVideoEngine;
	long[] mHits = new long[2];

	/**
	 * 收藏 点击
	 */
	final void addCollectVedio() {
		// With no network only a toast is shown and no request is made.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showToastRes(this, R.string.no_net);
		} else {

			// Sends the user id as mid, the video id as paperId and the video's subject;
			// CollectAddCallBack handles the reply.
			String url = "http://app.teach.example/service/home/hques/paperId" + "?mid=" + umid
					+ "&paperId=" + famousVideo.getVedio_id()
					+ "&source=7&type=0" + "&subjectId="
					+ famousVideo.getSubject();
			DebugLog.log("url点击添加收藏---------->" + url);
			finalHttp.get(url, new CollectAddCallBack(
					NewVedioDetailCollectActivity.this));
		}
	}

	/**
	 * 视频播放次数加一
	 * 
	 * @param video
	 */
	final void addCountNum(FamousVideo video) {
		if (video != null) {
			String uurl = "http://app.teach.example/service/msct/video/addCountNum" + "?demoId="
					+ video.getVedio_id() + "&flag=1";
			// The incremented count is computed before the request and handed to the callback, so
			// a count of 41 reaches PlayCountCallBack as 42.
			int playcount = video.getPlaycount() + 1;
			DebugLog.log("观看微课堂次数加一----》" + uurl);
			// Uses a new FinalHttp instance rather than the shared finalHttp.
			new FinalHttp().get(uurl, new PlayCountCallBack(
					NewVedioDetailCollectActivity.this, playcount, video));
		}

	}

	/**
	 * 添加点赞
	 * 
	 * @param video
	 */
	final void addPraiseVideo(FamousVideo video) {
		// The id in the URL comes from famousVideo, while the video argument is only passed on to
		// PraiseCallBack.
		String url = "http://app.teach.example/service/msct/video/addPraiseVideo" + "?videoId="
				+ famousVideo.getVedio_id() + "&umid=" + umid;
		DebugLog.log("url点赞--------------->" + url);
		finalHttp.get(url, new PraiseCallBack(
				NewVedioDetailCollectActivity.this, video));

	}

	/**
	 * 取消收藏
	 */
	final void cancelCollectVedio() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, getResources().getString(R.string.no_net));
		} else {
			// Unlike the add request, this one carries no type parameter; VideoCollectCallBack
			// handles the reply.
			String url = "http://app.teach.example/service/home/hques/removecoll" + "?mid=" + umid
					+ "&paperId=" + famousVideo.getVedio_id() + "&source=7"
					+ "&subjectId=" + famousVideo.getSubject();
			DebugLog.log("url点击取消收藏---------->" + url);
			finalHttp.get(url, new VideoCollectCallBack(
					NewVedioDetailCollectActivity.this));
		}

	}

	/**
	 * 评论输入框的改动
	 */
	private void editTextListen() {
		InputLimitHelper edit = new InputLimitHelper();
		edit.attachWatcher(et_vedio_comments, this);

	}

	/**
	 * 全屏设置
	 * 
	 * @param enable
	 */
	final void full(boolean enable) {
		// Enabling ORs FLAG_FULLSCREEN into the window attributes and lets layout extend past the
		// screen decor; disabling clears both flags again.
		if (enable) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(lp);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams attr = getWindow().getAttributes();
			attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attr);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

	}

	/**
	 * 获取视频详情及随堂练
	 * 
	 * @param video
	 */
	private void getVideoAndExerciseById(FamousVideo video) {
		String url = "http://app.teach.example/service/msct/video/getVideoAndExerciseById" + "?vedioId="
				+ video.getVedio_id() + "&umid=" + umid;
		DebugLog.log("随堂练------------>" + url);
		// The callback receives the video so it can apply the returned detail to it.
		finalHttp.get(url, new CollectVideoDetailCallBack(this, video));
	}

	private void pinglun() {
		String hintStr = et_vedio_comments.getHint().toString().trim();
		if (!et_hint.equals(hintStr)) {
			// The reply name is hintStr minus its first three chars and last char: a hint "回复
			// abc：" gives substring(3, 6) = "abc", so the posted text starts "回复 <font
			// color='#A5A5A5'>abc</font>：".
			if (hintStr.contains("回复 ")) {
				// 加上回复对象
				String repaly = "回复 <font color='#A5A5A5'>"
						+ hintStr.substring(3, hintStr.length() - 1) + "</font>：";
				et_zhijin = repaly + et_zhijin;
			}
		}
		newCollectVideoEngine.postComment(et_zhijin);

		// The keyboard is hidden only after the post is handed off.
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_vedio_comments);
	}

	/**
	 * 返回键
	 */
	final void pressBackKey() {
		// False means the normal portrait layout, so back leaves the screen; true means
		// fullscreen, so back restores the layout instead.
		if (!currentOrientation) {
			// 系统返回按键：结束当前Activity
			currentOrientation = true;
			KeyboardUtil.hideKeyboard(getApplicationContext(), et_vedio_comments);
			if (isOperation) {
				Intent intent = new Intent();
				intent.putExtra("famousVideo", famousVideo);
				// The result is set only when isOperation is true; otherwise the caller gets no
				// data.
				setResult(1, intent);
			}

			finish();
		} else {
			// 状态栏恢复
			rl_video_player_zan.setVisibility(View.VISIBLE);
			iv_pic_small_full_screen
					.setBackgroundResource(R.drawable.pic_small_full_screen);
			// Restores the height saved in onCreate before fullscreen changed it.
			rl_video.getLayoutParams().height = height;
			// 界面翻转
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			myListView.setVisibility(View.VISIBLE);
			ll_comment_vedio.setVisibility(View.VISIBLE);
			currentOrientation = false;
			mll_information.setVisibility(View.GONE);
			full(false);
		}
	}

	@Override
	public void onBackPressed() {
		pressBackKey();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 标题栏去掉
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_vedio_detail);

		// The application object is cast to GloableParams; its user's mid becomes umid for every
		// request.
		gloableParams = (GloableParams) getApplicationContext();
		umid = gloableParams.getUserInfo().getMid();
		finalHttp = FinalHttpHolder.getHttp();

		// Captured before any fullscreen change so pressBackKey can restore the player's original
		// height.
		height = rl_video.getLayoutParams().height;
		videoPreviews = new ArrayList<VideoPreview>();

		// The extra must be present: the detail request and the collect label read its fields
		// right after.
		famousVideo = (FamousVideo) getIntent().getSerializableExtra("video");
		// 监听评论
		editTextListen();
		// 视频播放图标动画加载
		AnimationHelper.startLoading(this, loading_black_vedio);
		// 获取视频详情
		getVideoAndExerciseById(famousVideo);

		rl_video_player_zan.setVisibility(View.VISIBLE);

		// 收藏
		if (famousVideo.getHasCollect() == 0) {
			tv_video_collect.setText("收藏");
			iv_video_collect.setBackgroundResource(R.drawable.collectstaricon);
		} else {
			tv_video_collect.setText("取消收藏");
			iv_video_collect.setBackgroundResource(R.drawable.collect_over_icon);
		}
		rl_video_collect.setOnClickListener(new DetailCollectClickListener(
				NewVedioDetailCollectActivity.this));

		// 视频显示区域
		if (famousVideo != null && !StringUtils.isEmpty(famousVideo.getVedio_path())) {
			// For an http path, sub is everything after the last ".teach.example" (that suffix is
			// 14 chars), so a matching host is kept whole and any other host has that remainder,
			// such as "/v/a.mp4", appended to the app host.
			if(famousVideo.getVedio_path().startsWith("http://")){
				String servie = famousVideo.getVedio_path().substring(0, famousVideo.getVedio_path().lastIndexOf("teach.example")+14);
				String sub = famousVideo.getVedio_path().substring(famousVideo.getVedio_path().lastIndexOf(".teach.example")+14, famousVideo.getVedio_path().length());
				if ("http://app.teach.example".equals(servie)) {
					videoPath=famousVideo.getVedio_path();
				}else {
					videoPath="http://app.teach.example"+sub;
						
				}
			}else if(famousVideo.getVedio_path().startsWith("https://")){
				// https paths are used unchanged.
				videoPath=famousVideo.getVedio_path();
			}else{
				// Any other value is taken as a path relative to the app host.
				videoPath = "http://app.teach.example"
						+ famousVideo.getVedio_path();
			}
			// An mp3 is audio only, so the player view is hidden but still gets the path.
			if (videoPath.endsWith(".mp3")) {
				baidu_video.setVisibility(View.INVISIBLE);
			}
		} else {
			ToastUtil.showToast(NewVedioDetailCollectActivity.this, "视频地址出错");
		}
		// Called on the error branch too, where videoPath keeps its empty default.
		baidu_video.setVideoPath(videoPath);

		baidu_video.setLisenter(new DetailPlayerListener(
				NewVedioDetailCollectActivity.this));

		CustomRelativeLayout mainView = (CustomRelativeLayout) findViewById(R.id.parent_layout);
		// The root layout reports keyboard show/hide to KeyboardListener.
		mainView.setOnKeyboardChangeListener(new KeyboardListener(
				NewVedioDetailCollectActivity.this));

		et_vedio_comments
				.addTextChangedListener(new CommentTextWatcher(
						NewVedioDetailCollectActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The player is released first; the unregister is wrapped so any exception, such as for a
		// receiver that was never registered, is printed and teardown still completes.
		baidu_video.destroy();
		try {
			unregisterReceiver(newCollectVideoEngine.updateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Lifecycle events are forwarded to the player so playback can pick up again.
		baidu_video.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the video saved in onSaveInstanceState after the activity is recreated.
		famousVideo = (FamousVideo) savedInstanceState
				.getSerializable("famousVideo");
	}

	@Override
	protected void onResume() {
		super.onResume();
		baidu_video.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("famousVideo", famousVideo);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void rl_comment_vedio(View v) {
		if (!NetworkUtils.isNetworkAvailable(NewVedioDetailCollectActivity.this)) {
			ToastUtil.showToastRes(NewVedioDetailCollectActivity.this, R.string.no_net);
		} else {

			// The trimmed text is stored in the field so pinglun can prefix reply markup to it.
			et_zhijin = et_vedio_comments.getText().toString().trim();
			String hintStr = et_vedio_comments.getHint().toString().trim();
			// Both branches reject empty text; the hint only picks whether the toast asks for a
			// comment or a reply.
			if (et_hint.equals(hintStr)) {
				if (StringUtils.isEmpty(et_zhijin) || "".equals(et_zhijin)) {
					ToastUtil.showToast(NewVedioDetailCollectActivity.this, "请输入评论内容！");
					return;
				}
			} else {
				if (StringUtils.isEmpty(et_zhijin) || "".equals(et_zhijin)) {
					ToastUtil.showToast(NewVedioDetailCollectActivity.this, "请输入回复内容！");
					return;
				}
			}
			pinglun();
		}
	}

}
