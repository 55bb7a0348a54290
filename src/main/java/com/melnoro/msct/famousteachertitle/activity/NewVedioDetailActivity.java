/*
 * Plays one video passed in the intent under "video", shows its play and praise counts with a
 * comment list, and lets the user collect or uncollect, praise and comment on it. onCreate reads
 * the teacher and user id from the application object, starts the detail request, turns the stored
 * path into a playable URL and attaches listener and callback objects that are each given this
 * activity. Those objects call back into the package-private methods here, such as addPraiseVideo,
 * addCollectVedio, cancelCollectVedio, addCountNum, full and pressBackKey. The currentOrientation
 * and isCollect fields decide what the back key does.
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
import com.melnoro.msct.famousteachertitle.account.VideoCommentView;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.bean.VideoPreview;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.InputLimitHelper;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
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

public class NewVedioDetailActivity extends BaseActivity {
	@ViewInject(id = R.id.baidu_video)
	BaiduPlayerView baidu_video;
	@ViewInject(id = R.id.iv_video_collect)
	ImageView iv_video_collect;
	@ViewInject(id = R.id.tv_play_count)
	TextView tv_play_count;
	@ViewInject(id = R.id.iv_zan_count)
	ImageView iv_zan_count;
	@ViewInject(id = R.id.tv_zan_count)
	TextView tv_zan_count;
	@ViewInject(id = R.id.lv_vedion_comment)
	XListView myListView;
	@ViewInject(id = R.id.rl_video_collect)
	RelativeLayout rl_video_collect;
	@ViewInject(id = R.id.tv_video_collect)
	TextView tv_video_collect;
	@ViewInject(id = R.id.rl_zan_count)
	RelativeLayout rl_zan_count;
	@ViewInject(id = R.id.rl_video)
	RelativeLayout rl_video;
	LinearLayout mll_information;
	LinearLayout mll_iv_back;
	// 评论布局公用--------------------------------------------
	@ViewInject(id = R.id.rl_comment_vedio, click = "rl_comment_vedio")
	RelativeLayout rl_comment_vedio;
	@ViewInject(id = R.id.et_vedio_comments)
	EditText et_vedio_comments;
	@ViewInject(id = R.id.ll_comment_vedio)
	RelativeLayout ll_comment_vedio;
	// --------------------------------------------------
	private FinalHttp finalHttp;
	ProgressDialog mProgressDialog;
	/**
	 * Hint that marks comment mode; any other hint in the comment box means reply mode, in both
	 * rl_comment_vedio and pinglun.
	 */
	private String et_hint = "说些什么吧...";
	/**
	 * Trimmed text from the comment box; in reply mode pinglun prefixes it with the reply target
	 * before posting.
	 */
	private String et_zhijin = "";
	/**
	 * Resolved playback URL; it stays "" when the intent video has no path, and is still handed to
	 * the player.
	 */
	private String videoPath = "";

	@ViewInject(id = R.id.ll_loading_black_vedio)
	RelativeLayout ll_loading_black_vedio;
	@ViewInject(id = R.id.loading_black_vedio)
	ImageView loading_black_vedio;
	/**
	 * True while the player is in full-screen landscape; false means back closes the screen.
	 */
	boolean currentOrientation = false;
	@ViewInject(id = R.id.rl_video_player_zan)
	RelativeLayout rl_video_player_zan;
	ImageView iv_pic_small_full_screen;
	FamousVideo famousVideo;
	List<FamousVideo> famousVideos;
	VideoCommentView commentVideoEngine;
	GloableParams gloableParams;// 获取老师的id；mid；
	FamousTeacher famousTeacher;
	int umid;
	List<VideoPreview> videoPreviews;
	FamousVideo video;

	/**
	 * When true, pressBackKey returns result 1200 with the current famousVideo.
	 */
	boolean isCollect = false;
	long[] mHits = new long[2];

	/**
	 * Checks for a network first; DetailAddCollectCallBack handles the reply. It needs famousVideo
	 * and famousTeacher to be non-null.
	 */
	final void addCollectVedio() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, R.string.no_net);
			return;
		}
		String url = "http://media.video.example/service/home/hques/paperId?mid="
				+ umid + "&paperId=" + famousVideo.getVedio_id()
				+ "&source=7&type=0&subjectId=" + famousTeacher.getSubject();
		DebugLog.log("url点击添加收藏---------->" + url);
		finalHttp.get(url, new DetailAddCollectCallBack(this));
	}

	private void editTextListen() {

		// Attached once from onCreate to the comment box.
		InputLimitHelper inputLimitHelper = new InputLimitHelper();
		inputLimitHelper.attachWatcher(et_vedio_comments, NewVedioDetailActivity.this);
	}

	/*****
	 * 全屏或取消全屏
	 *
	 * @param enable
	 */
	final void full(boolean enable) {
		// Enabling sets FLAG_FULLSCREEN through the window attributes and adds
		// FLAG_LAYOUT_NO_LIMITS so content can extend under the system bars; disabling clears
		// both.
		if (enable) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(lp);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams attr = getWindow().getAttributes();
			// Clears only the full-screen bit and keeps every other window flag.
			attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attr);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	/*****
	 * 获取视频播放，点赞，评论等
	 */
	private void getVideoAndExerciseById(FamousVideo video) {
		// Sends the video id and the user id; VideoDetailCallBack receives the video it refers to.
		String url = "http://media.video.example/service/msct/video/getVideoAndExerciseById?vedioId="
				+ video.getVedio_id() + "&umid=" + umid;
		DebugLog.log("随堂练------------>" + url);
		finalHttp.get(url, new VideoDetailCallBack(this, video));
	}

	/******
	 * 添加点赞
	 */

	final void addPraiseVideo(final FamousVideo video) {
		// 请求期间禁止重复点赞
		rl_zan_count.setClickable(false);
		// The id comes from the famousVideo field, not from the parameter; the parameter goes only
		// to NewVedioPraiseCallBack.
		String url = "http://media.video.example/service/msct/video/addPraiseVideo?videoId="
				+ famousVideo.getVedio_id() + "&umid=" + umid;
		DebugLog.log("url点赞--------------->" + url);

		finalHttp.get(url, new NewVedioPraiseCallBack(NewVedioDetailActivity.this,video));
	}

	@Override
	public void onBackPressed() {
		pressBackKey();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request is rejected.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_vedio_detail);
		// Assumes the application object already holds a teacher and user info.
		gloableParams = (GloableParams) getApplicationContext();
		famousTeacher = gloableParams.getTeacher();
		umid = gloableParams.getUserInfo().getMid();
		finalHttp = FinalHttpHolder.getHttp();
		// Portrait height of the video area, read once here and restored by pressBackKey.
		height = rl_video.getLayoutParams().height;
		videoPreviews = new ArrayList<VideoPreview>();
		video = new FamousVideo();
		famousVideo = (FamousVideo) getIntent().getSerializableExtra("video");
		AnimationHelper.startLoadingAnimation(NewVedioDetailActivity.this, loading_black_vedio);

		// 评论
		editTextListen();
		getVideoAndExerciseById(famousVideo);
		rl_video_player_zan.setVisibility(View.VISIBLE);
		// A hasCollect of 0 shows the "collect" label and icon; any other value shows "cancel
		// collect".
		if (famousVideo.getHasCollect() == 0) {
			tv_video_collect.setText("收藏");
			iv_video_collect
					.setBackgroundResource(R.drawable.collectstaricon);

		} else {
			tv_video_collect.setText("取消收藏");
			iv_video_collect
					.setBackgroundResource(R.drawable.collect_over_icon);
		}
		// 收藏
		rl_video_collect.setOnClickListener(new NewVedioCollectListener(NewVedioDetailActivity.this));
		// 视频地址解析
		if (famousVideo != null
				&& !StringUtils.isEmpty(famousVideo.getVedio_path())) {
			if (famousVideo.getVedio_path().startsWith("http://")) {
				String adress = famousVideo.getVedio_path().substring(0, famousVideo.getVedio_path().lastIndexOf("video.example") + 14);
				String realAdress = famousVideo.getVedio_path().substring(famousVideo.getVedio_path().lastIndexOf(".video.example") + 14, famousVideo.getVedio_path().length());

				if("http://media.video.example".equals(adress)){
					videoPath = famousVideo.getVedio_path();
				}else{
					videoPath = "http://media.video.example"+realAdress;
				}
			} else if (famousVideo.getVedio_path().startsWith("https://")) {
				// HTTPS paths are used unchanged.
				videoPath = famousVideo.getVedio_path();
			} else {
				// 播放地址直接是地址路径 不带Http协议 所以默认加上
				videoPath = "http://media.video.example" + famousVideo.getVedio_path();
			}

			// For audio the player view is hidden but still gets the path, so playback goes on.
			if (videoPath.endsWith(".mp3")){
				baidu_video.setVisibility(View.INVISIBLE);

			}
		} else {
			ToastUtil.showQuickToast(this, "视频地址出错");
		}
		baidu_video.setVideoPath(videoPath);
		baidu_video.setLisenter(new NewVedioPlayerListener(NewVedioDetailActivity.this));

		// 软件盘弹起和消失,控制收藏等显示和隐藏
		((CustomRelativeLayout) this.findViewById(R.id.parent_layout))
				.setOnKeyboardChangeListener(new NewVedioKeyboardListener(NewVedioDetailActivity.this));
		// 在加评论时使用
		et_vedio_comments.addTextChangedListener(new NewVedioCommentWatcher(NewVedioDetailActivity.this));

			}

	/**
	 * In portrait it hides the keyboard, sets the result if needed and finishes. In full screen it
	 * restores the portrait layout and stays open.
	 */
	final void pressBackKey() {
		if (!currentOrientation) {
			currentOrientation = true;
			KeyboardUtil.hideKeyboard(getApplicationContext(), et_vedio_comments);
			if (isCollect) {
				Intent intent = new Intent();
				intent.putExtra("famousVideo", famousVideo);
				// Result code 1200 carries the video, whose collect state may have changed, back
				// to the caller.
				setResult(1200, intent);
			}
			finish();

		} else {
			rl_video_player_zan.setVisibility(View.VISIBLE);
			iv_pic_small_full_screen
					.setBackgroundResource(R.drawable.pic_small_full_screen);
			// Uses the height saved in onCreate, because the full-screen layout changed it.
			rl_video.getLayoutParams().height = height;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			myListView.setVisibility(View.VISIBLE);
			ll_comment_vedio.setVisibility(View.VISIBLE);
			currentOrientation = false;
			mll_information.setVisibility(View.GONE);
			// currentOrientation is now false, so this leaves full-screen mode.
			full(currentOrientation);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each teardown step has its own try, so a failure in one, such as a null
		// commentVideoEngine or a receiver that was never registered, does not stop the player
		// from being destroyed.
		try {
			unregisterReceiver(commentVideoEngine.commentReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			baidu_video.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(NewVedioDetailActivity.this);
		// Stops the player whenever the screen leaves the foreground; onRestart and onResume pass
		// the matching events back to it.
		baidu_video.setActStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		baidu_video.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Matches onSaveInstanceState, which stores the same key before calling super.
		famousVideo = (FamousVideo) savedInstanceState
				.getSerializable("famousVideo");
	}

	@Override
	protected void onResume() {
		super.onResume();
		baidu_video.onResume();
		MobclickAgent.onResume(NewVedioDetailActivity.this);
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

	public void rl_comment_vedio(View view) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, R.string.no_net);
			return;
		}
		et_zhijin = et_vedio_comments.getText().toString().trim();
		String etHint = et_vedio_comments.getHint().toString().trim();
		// 判断是评论还是回复
		if (et_hint.equals(etHint)) {// 此时是评论
			// Because of the trim, input made only of whitespace counts as empty here.
			if (StringUtils.isEmpty(et_zhijin) || "".equals(et_zhijin)) {
				ToastUtil.showQuickToast(this, "请输入评论内容！");
				return;
			}
		} else { // 此时是回复
			if (StringUtils.isEmpty(et_zhijin) || "".equals(et_zhijin)) {
				ToastUtil.showQuickToast(this, "请输入回复内容！");
				return;
			}
		}
		// A teacher of mtype 6 who is not the current user gets the preparing dialog instead of a
		// post.
		if (famousTeacher.getMtype() == 6 && famousTeacher.getMid() != umid) {
			showDialogDai();
		} else {
			pinglun();
		}
	}

	private void pinglun() {
		String etHint = et_vedio_comments.getHint().toString().trim();
		if (!et_hint.equals(etHint)) {// 此时是回复
			// 回复时提示为"回复 " + 用户名
			if (etHint.contains("回复 ")) {
				// substring(3, length-1) drops the three-character "回复 " prefix and the last
				// character, e.g. "回复 abc：" becomes "回复 <font color='#A5A5A5'>abc</font>：" before
				// the typed text.
				etHint = "回复 <font color='#A5A5A5'>"
						+ etHint.substring(3, etHint.length() - 1) + "</font>：";
				et_zhijin = etHint + et_zhijin;
			}
		}
		// Needs commentVideoEngine to be set before a comment is posted.
		commentVideoEngine.postComment(et_zhijin);
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_vedio_comments);
	}

	/*****
	 * 教师准备中对话框
	 */
	final void showDialogDai() {
		// Only shows the preparing view; nothing is posted.
		new PreparingEmptyView(NewVedioDetailActivity.this, this);

	}

	/*****
	 * 取消收藏
	 */
	final void cancelCollectVedio() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showQuickToast(this, R.string.no_net);
			return;
		}
		// Same parameters as the collect request but with no type parameter.
		String url = "http://media.video.example/service/home/hques/removecoll?mid="
				+ umid + "&paperId=" + famousVideo.getVedio_id()
				+ "&source=7" + "&subjectId=" + famousTeacher.getSubject();
		DebugLog.log("url点击取消收藏---------->" + url);
		finalHttp.get(url, new DetailCancelCollectCallBack(NewVedioDetailActivity.this));
	}

	/*******
	 * 播放次数+1
	 *
	 * @param famousVideo1
	 */
	final void addCountNum(FamousVideo famousVideo1) {
		// A null video sends nothing.
		if (famousVideo1 == null) {
			return;
		}
		String url = "http://media.video.example/service/msct/video/addCountNum?demoId="
				+ famousVideo1.getVedio_id() + "&flag=1";
		// The count plus one is worked out before the request and given to
		// NewVedioPlayCountCallBack, e.g. a playcount of 41 gives 42.
		final int playcount = famousVideo1.getPlaycount() + 1;
		DebugLog.log("观看微课堂次数加一----》" + url);

		// Uses its own FinalHttp instance instead of the shared finalHttp field.
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.get(url, new NewVedioPlayCountCallBack(NewVedioDetailActivity.this, playcount, famousVideo1));
	}

	/**
	 * Portrait height of rl_video, filled in onCreate.
	 */
	int height;

}
