/*
 * Plays one video and hosts its comments, likes, favourites and paid-access gate. onCreate reads
 * the teacher, user id and video from the application-wide GloableParams and builds a
 * PlayerController around the player views and handler. It then decides whether payment is needed,
 * fetches the price, details and exercises, and resolves the stream URL. Each server reply is
 * handled by a callback object that receives this activity. The back key and onActivityResult
 * change the shared needPay, currentOrientation, isCollect and playCount flags; these decide what
 * the screen shows and which result code the caller gets.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.melnoro.msct.famousteachertitle.account.PlayerController;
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
import com.melnoro.msct.famousteachertitle.view.HideClickView;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

//视频播放界面
public class MyVedioDetailActivity extends BaseActivity {
	@ViewInject(id = R.id.lv_vedion_comment)
	XListView myListView;// 评论列表
	@ViewInject(id = R.id.iv_zan_count)
	ImageView iv_zan_count;// 点赞
	@ViewInject(id = R.id.tv_zan_count)
	TextView tv_zan_count;// 点赞
	@ViewInject(id = R.id.rl_video_player_zan)
	RelativeLayout rl_video_player_zan;
	@ViewInject(id = R.id.rl_zan_count)
	RelativeLayout rl_zan_count;
	@ViewInject(id = R.id.tv_video_collect)
	TextView tv_video_collect;// 收藏
	@ViewInject(id = R.id.iv_video_collect)
	ImageView iv_video_collect;// 收藏
	@ViewInject(id = R.id.rl_video_collect)
	RelativeLayout rl_video_collect;// 收藏

	@ViewInject(id = R.id.iv_close_attention)
	ImageView iv_close_attention;
	@ViewInject(id = R.id.ll_loading_black_vedio)
	RelativeLayout ll_loading_black_vedio;
	@ViewInject(id = R.id.loading_black_vedio)
	ImageView loading_black_vedio;
	/**
	 * Created by innitHandler before the PlayerController is built, because the controller
	 * receives it. onDestroy clears its four message codes and then nulls it.
	 */
	Handler handler;
	@ViewInject(id = R.id.iv_draw_map)
	HideClickView iv_draw_map;

	@ViewInject(id = R.id.Rl_content_view)
	RelativeLayout Rl_content_view;
	/**
	 * Set to false at the start of onDestroy's teardown, before the handler's pending messages are
	 * removed.
	 */
	boolean needChangeBackgrund = true;
	@ViewInject(id = R.id.ll_send_flower)
	LinearLayout ll_send_flower;
	@ViewInject(id = R.id.ll_pay)
	LinearLayout ll_pay;// 需要支付才能观看
	@ViewInject(id = R.id.tv_htb_weike)
	TextView tv_htb_weike;// 微课币
	@ViewInject(id = R.id.tv_htb_xianhua)
	TextView tv_htb_xianhua;// 鲜花币
	@ViewInject(id = R.id.iv_play_btn)
	ImageView iv_play_btn;
	@ViewInject(id = R.id.rl_cover)
	RelativeLayout rl_cover;

	@ViewInject(id = R.id.baidu_video)
	BaiduPlayerView baidu_video;
	@ViewInject(id = R.id.rl_video)
	RelativeLayout rl_video;
	@ViewInject(id = R.id.et_vedio_comments)
	EditText et_vedio_comments;// 评论
	@ViewInject(id = R.id.ll_attention)
	LinearLayout ll_attention;
	@ViewInject(id = R.id.ll_comment_vedio)
	RelativeLayout ll_comment_vedio;
	@ViewInject(click = "rl_comment_vedio", id = R.id.rl_comment_vedio)
	RelativeLayout rl_comment_vedio;// 评论按钮

	/**
	 * Send button handler, bound by the click attribute of its ViewInject annotation. Input is
	 * trimmed first, so text made only of whitespace counts as empty. The hint shows the mode: the
	 * default hint means a new comment, and any other hint means a reply, which only changes the
	 * warning text.
	 */
	public void rl_comment_vedio(View view) {
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.showShort(getApplicationContext(), R.string.no_net);
			return;
		}
		et_zhijin = et_vedio_comments.getText().toString().trim();
		String hintcontent = et_vedio_comments.getHint().toString().trim();
		if (et_hint.equals(hintcontent)) {
			if (StringUtils.isEmpty(et_zhijin) || "".equals(et_zhijin)) {
				ToastUtil.showShort(getApplicationContext(), "请输入评论内容！");
				return;
			}
		} else {
			if (StringUtils.isEmpty(et_zhijin) || "".equals(et_zhijin)) {
				ToastUtil.showShort(getApplicationContext(), "请输入回复内容！");
				return;
			}
		}
		pinglun();
	}

	// 发表评论，回复时在内容前加上被回复的人
	private void pinglun() {
		// Reply hints look like "回复 name：". substring(3, length-1) drops the three-character "回复 "
		// and the last character. For example, "回复 abc：" (7 chars) gives "abc", so the sent text
		// becomes "回复 <font color='#A5A5A5'>abc</font>：" followed by the typed text.
		String hintcontent = et_vedio_comments.getHint().toString().trim();
		if (!et_hint.equals(hintcontent) && hintcontent.contains("回复 ")) {
			String replyPrefix = "回复 <font color='#A5A5A5'>"
					+ hintcontent.substring(3, hintcontent.length() - 1)
					+ "</font>：";
			et_zhijin = replyPrefix + et_zhijin;
		}
		commentVideoEngine.sendComment(et_zhijin);
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_vedio_comments);// 隐藏键盘
	}

	@ViewInject(id = R.id.ll_pay_money)
	LinearLayout ll_pay_money;

	@ViewInject(id = R.id.iv_back_act)
	ImageView iv_back;
	ProgressDialog mProgressDialog;

	VideoCommentView commentVideoEngine;
	private FinalHttp finalHttp;

	@ViewInject(id = R.id.tv_introduction)
	TextView tv_introduction;// 课程介绍
	@ViewInject(id = R.id.tv_num)
	TextView tv_num;// 观看次数

	private FamousTeacher famousTeacher;// 老师信息
	FamousVideo video;
	FamousVideo famousVideo;
	List<FamousVideo> fList;
	private GloableParams gloableParams;

	private int umid;
	private PlayerController engine;

	LinearLayout mll_information;// 需要大图显示的信息
	LinearLayout mll_iv_back;// 需要大图消失的返回按钮

	List<VideoPreview> videoPreviews;

	/**
	 * enable=true adds FLAG_FULLSCREEN through the window attributes and also
	 * FLAG_LAYOUT_NO_LIMITS. false clears both flags, so the status bar and normal layout bounds
	 * come back.
	 */
	public void full(boolean enable) {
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
	 * Portrait height of the video area, read from the layout in onCreate. pressBackKey writes it
	 * back when leaving landscape.
	 */
	int height;
	ImageView iv_pic_small_full_screen;

	/**
	 * Default hint of the comment box. While the box shows this hint, sending posts a plain
	 * comment rather than a reply.
	 */
	private String et_hint = "说些什么吧...";

	/**
	 * Trimmed text from the last send click. pinglun may put a reply prefix in front of it before
	 * it is sent.
	 */
	private String et_zhijin = "";

	/**
	 * Resolved in onCreate. If the video has no path, it stays empty and is still passed to the
	 * player.
	 */
	private String videoPath = "";

	/**
	 * false means portrait, true means full-screen landscape. pressBackKey reads it to choose
	 * between closing the screen and leaving full screen.
	 */
	boolean currentOrientation = false;// 默认竖屏

	/**
	 * Back is routed through pressBackKey, so full-screen playback first returns to portrait
	 * instead of closing the activity.
	 */
	@Override
	public void onBackPressed() {
		pressBackKey();
	}

	boolean isCollect = false;// 当前是否收藏，
	int pageIndex;// vedioadapter传入的索引值
	/**
	 * Read from the "flag" intent extra. It selects which result code pressBackKey reports when
	 * the screen closes.
	 */
	int flag = 0;// flag=0;从首页vedioadapter跳转到详情页；1代表当用户登录后，收藏成功返回到登录前界面 ；
	boolean playCount = false;// 观看微课堂次数加一返回到首页，从而对观看次数加一

	// 按返回键
	public void pressBackKey() {
		// In portrait the screen closes. With flag 1, a favourite made here returns result 1 with
		// an empty Intent. Otherwise a counted view or a favourite returns result 80; both paths
		// set the same code, so either one is enough.
		if (!currentOrientation) {// 竖屏
			currentOrientation = true;
			KeyboardUtil.hideKeyboard(getApplicationContext(), et_vedio_comments);// 隐藏键盘
			if (flag == 1) {// 当用户登录后，收藏成功返回到登录前界面
				if (isCollect) {// 是否收藏
					isCollect = false;
					Intent intent = new Intent();
					setResult(1, intent);
				}
			} else {// 从首页跳转到详情页
				if (playCount) {// 增加观看次数
					playCount = false;
					setResult(80);
				}
				if (isCollect) {// 是否收藏
					isCollect = false;
					setResult(80);
				}
			}
			finish();
		} else {
			// In landscape, back only restores the portrait layout: like bar, small-screen icon,
			// saved height, comment list and comment bar. The pay panel comes back only while
			// needPay is still true, and then full(false) leaves full screen.
			rl_video_player_zan.setVisibility(View.VISIBLE);
			iv_pic_small_full_screen
					.setBackgroundResource(R.drawable.pic_small_full_screen);
			rl_video.getLayoutParams().height = height;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			myListView.setVisibility(View.VISIBLE);
			ll_comment_vedio.setVisibility(View.VISIBLE);
			currentOrientation = false;
			mll_information.setVisibility(View.GONE);
			if (needPay) {
				ll_pay_money.setVisibility(View.VISIBLE);
			}
			full(currentOrientation);// 退出全屏
		}
	}

	long[] mHits = new long[2];

	/**
	 * Computed in onCreate by getNeedPay and lowered in onActivityResult once payment succeeds.
	 * Leaving full screen uses it to decide whether the pay panel shows again.
	 */
	boolean needPay = false;

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Uses the same "famousVideo" key that onSaveInstanceState writes. Android calls this
		// after onCreate, so onCreate itself works from the global video.
		famousVideo = (FamousVideo) savedInstanceState
				.getSerializable("famousVideo");
	}

	@Override
	protected void onSaveInstanceState(Bundle ou) {
		ou.putSerializable("famousVideo", famousVideo);
		// Make sure to call the super method so that the states of our views
		// are saved
		super.onSaveInstanceState(ou);
	}

	// 观看视频增加视频观看数
	final void addCountNum(FamousVideo famousVideo) {

		// The URL and the new count both use the field famousVideo, while the parameter goes to
		// the callback. With a playcount of 41, index becomes 42. flag=1 is sent as a fixed query
		// value.
		if (famousVideo != null) {
			String addRul = "http://api.media.example/service/msct/video/addCountNum"
					+ "?demoId="
					+ this.famousVideo.getVedio_id()
					+ "&flag=1";
			final int index = this.famousVideo.getPlaycount() + 1;
			DebugLog.log("观看微课堂次数加一----》" + addRul);
			// 观看视频次数加一
			FinalHttp finalHttp = new FinalHttp();
			finalHttp.get(addRul, new MyVedioPlayCountCallBack(
					MyVedioDetailActivity.this, famousVideo, index));
		}
	}

	/**
	 * 请求服务器添加收藏标签
	 */
	final void addCollectVedio() {
		// Without a network only a toast is shown and no request is made. The request carries the
		// user mid, the video id as paperId, the subject, and fixed source=7 and type=0.
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.showShort(getApplicationContext(), R.string.no_net);
			return;
		}
		String url = "http://api.media.example/service/home/hques/paperId"
				+ "?mid="
				+ this.umid + "&paperId=" + this.famousVideo.getVedio_id()
				+ "&source=7&type=0&subjectId=" + this.famousVideo.getSubject();
		DebugLog.log("url点击添加收藏---------->" + url);
		finalHttp.get(url, new CollectResponseCallBack(
				MyVedioDetailActivity.this));
	}

	/**
	 * 请求服务器取消收藏标签
	 */
	final void cancelCollectVedio() {
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.showShort(getApplicationContext(), R.string.no_net);
			return;
		}
		// Same parameters as adding a favourite but with no type value.
		// CancelCollectResponseCallBack handles the reply.
		String url = "http://api.media.example/service/home/hques/removecoll"
				+ "?mid="
				+ this.umid + "&paperId=" + this.famousVideo.getVedio_id()
				+ "&source=7&subjectId=" + this.famousVideo.getSubject();
		DebugLog.log("url点击取消收藏---------->" + url);
		finalHttp.get(url, new CancelCollectResponseCallBack(
				MyVedioDetailActivity.this));
	}

	/**
	 * 点赞
	 * 
	 */
	final void addPraiseVideo(FamousVideo famousVideo) {
		// The like button stops taking clicks before the request goes out, so repeated taps cannot
		// send duplicate likes while it is pending.
		rl_zan_count.setClickable(false);
		String url = "http://api.media.example/service/msct/video/addPraiseVideo"
				+ "?videoId=" + this.famousVideo.getVedio_id() + "&umid="
				+ this.umid;
		DebugLog.log("url点赞--------------->" + url);
		finalHttp.get(url, new PraiseResponseCallBack(
				MyVedioDetailActivity.this, famousVideo));
	}

	private void editTextListen() {
		new InputLimitHelper().attachWatcher(et_vedio_comments, getApplicationContext());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView; calling it later throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new2_activity_vedio_detail);
		innitHandler();
		gloableParams = (GloableParams) getApplicationContext();
		famousTeacher = gloableParams.getTeacher();
		umid = gloableParams.getUserInfo().getMid();
		flag = getIntent().getIntExtra("flag", 0);
		pageIndex = getIntent().getIntExtra("pageIndex", 0);
		finalHttp = FinalHttpHolder.getHttp();
		// Captured before any full-screen change, so it holds the portrait height that
		// pressBackKey restores.
		height = rl_video.getLayoutParams().height;
		videoPreviews = new ArrayList<VideoPreview>();

		video = new FamousVideo();
		famousVideo = gloableParams.getVideo();

		engine = new PlayerController(MyVedioDetailActivity.this,
				iv_play_btn, rl_cover, Rl_content_view, baidu_video,
				ll_attention, iv_close_attention, iv_draw_map, ll_pay_money,
				iv_back, ll_comment_vedio, ll_pay, ll_send_flower, handler);

		needPay = getNeedPay(famousVideo, famousTeacher, getIntent());
		engine.setActive(needPay);
		// Fetches the flower price only when payment is needed; otherwise no request is made.
		getPrice(needPay);

		// When returning from login (flag 1), null is passed instead of tv_num, so the view count
		// is not set.
		if (!(flag == 1)) {
			engine.setTitleAndViewers(tv_introduction, famousVideo.getTitle(),
					tv_num, famousVideo.getPlaycount());
		} else {
			engine.setTitleAndViewers(tv_introduction, famousVideo.getTitle(),
					null, famousVideo.getPlaycount());
		}

		AnimationHelper.startLoading(getApplicationContext(), loading_black_vedio);
		editTextListen();
		getVideoAndExerciseById(famousVideo);

		rl_video_player_zan.setVisibility(View.VISIBLE);
		// A hasCollect of 0 means not yet a favourite. Any other value shows the "cancel
		// favourite" label and icon.
		if (this.famousVideo.getHasCollect() == 0) {// 未收藏
			tv_video_collect.setText("收藏");
			iv_video_collect.setBackgroundResource(R.drawable.collectstaricon);
		} else {// 已收藏
			tv_video_collect.setText("取消收藏");
			iv_video_collect
					.setBackgroundResource(R.drawable.collect_over_icon);
		}
		iv_back.setOnClickListener(new VideoBackClickListener(this));

		// 收藏点击
		rl_video_collect.setOnClickListener(new MyVedioCollectListener(this));

		// 视频路径获得
		if (famousVideo != null
				&& !StringUtils.isEmpty(famousVideo.getVedio_path())) {
			if (famousVideo.getVedio_path().startsWith("http://")) {
				String prePath = famousVideo.getVedio_path().substring(0,
						famousVideo.getVedio_path().lastIndexOf("media.example")
								+ 14);
				String endPath = famousVideo.getVedio_path()
						.substring(
								famousVideo.getVedio_path().lastIndexOf(
										".media.example")
										+ 14,
								famousVideo.getVedio_path().length());
				if ("http://api.media.example".equals(prePath)) {
					videoPath = famousVideo.getVedio_path();
				} else {
					videoPath = "http://api.media.example" + endPath;
				}
			} else if (famousVideo.getVedio_path().startsWith("https://")) {
				videoPath = famousVideo.getVedio_path();
			} else {
				videoPath = "http://api.media.example"
						+ famousVideo.getVedio_path();
			}
			// An .mp3 path hides the player's video surface, but the path is still handed to the
			// player below.
			if (videoPath.endsWith(".mp3")) {
				baidu_video.setVisibility(View.INVISIBLE);
			}
		} else {
			ToastUtil.showShort(getApplicationContext(), "视频地址出错");
		}
		baidu_video.setVideoPath(videoPath);
		baidu_video.setLisenter(new MyVedioPlayerListener(this));

		// 监听软键盘
		CustomRelativeLayout parentLayout = (CustomRelativeLayout) findViewById(R.id.parent_layout);
		// The cast requires the layout root to be a CustomRelativeLayout. MyVedioKeyboardListener
		// receives this activity to react to the soft keyboard showing or hiding.
		parentLayout
				.setOnKeyboardChangeListener(new MyVedioKeyboardListener(this));
		et_vedio_comments.addTextChangedListener(new MyVedioCommentWatcher(
				this));
	}

	/**
	 * Message codes used with the handler. onDestroy removes all four before dropping the handler.
	 */
	protected static final int CHANG_IV_DRAW_MAP_BG = 2;
	protected static final int CHANG_IV_DRAW_MAP_BG2 = 3;
	private static final int STOP_VIDEO_PLAY_NEED_PAY = 1;
	private static final int SET_LL_ATTENTION_GONE = 0;

	// 初始化消息处理
	@SuppressLint("HandlerLeak")
	private void innitHandler() {
		handler = new MyVedioHandler(this);
	}

	/**
	 * 判断是否需要支付
	 * 
	 * @param famousVideo
	 * @param teacher
	 * @param intent
	 * @return 是：需要支付 否：不需要支付
	 */
	private boolean getNeedPay(FamousVideo famousVideo, FamousTeacher teacher,
			Intent intent) {
		boolean needPay = false;
		// Decided in order. A video of the user's own teacher profile is free. With a "page"
		// extra, only status 1 (bought) is free. Otherwise teacher.getHasFlower()==1 or
		// video.getHasPay()>0 makes it free, each checked only when that object is present. With
		// neither object, payment is required.
		if (teacher != null && umid == teacher.getMid()) {// 点击当前教师的视频
			needPay = false;
		} else {
			if (intent != null
					&& !TextUtils.isEmpty(intent.getCharSequenceExtra("page"))) {// 不用判断是否赠送了鲜花
				if (famousVideo.getStatus() == 1) {// 点击购买的视频
					needPay = false;
				} else {
					needPay = true;
				}
			} else {
				if (teacher != null && famousVideo != null) {
					if (teacher.getHasFlower() == 1
							|| famousVideo.getHasPay() > 0) {// 已经支付过，
																// 無須健忘费
						needPay = false;
					} else {// 未支付过
						needPay = true;
					}
				} else if (famousVideo != null && teacher == null) {// 当前有视频信息
					if (famousVideo.getHasPay() > 0) {// 已经支付过，
						needPay = false;
					} else {
						needPay = true;
					}
				} else if (famousVideo == null && teacher != null) {// 当前有教师信息
					// 已经支付过：无須健忘费
					if (teacher.getHasFlower() == 1) {
						needPay = false;
					} else {
						needPay = true;
					}
				} else {// 既无视频信息也无教师信息
					needPay = true;
				}
			}
		}
		return needPay;
	}

	// 设置鲜花学币价格
	private void getPrice(boolean needPay) {
		if (needPay) {
			String url = "http://api.media.example/service/grzx/flower/getFlowerPrice";
			// MyVedioPriceCallBack gets this activity to show the returned price.
			finalHttp.get(url, new MyVedioPriceCallBack(
					MyVedioDetailActivity.this));
		}

	}

	// 获取随堂练地址请求
	private void getVideoAndExerciseById(FamousVideo famousVideo) {
		String downLoad = "http://api.media.example/service/msct/video/getVideoAndExerciseById"
				+ "?vedioId="
				+ famousVideo.getVedio_id() + "&umid=" + this.umid;
		DebugLog.log("随堂练------------>" + downLoad);
		// MyVedioDetailCallBack receives the video the request was built for, along with this
		// activity.
		finalHttp.get(downLoad, new MyVedioDetailCallBack(
				MyVedioDetailActivity.this, famousVideo));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 2 is the payment screen. needPay drops to false if either extra equals 2;
		// for example, pay_sucess_video=2 with no flower extra gives false.
		if (requestCode == 2 && data != null) {
			boolean needPay = (!(data.getIntExtra("pay_sucess_flower", 0) == 2))
					&& (!(data.getIntExtra("pay_sucess_video", 0) == 2));
			this.needPay = needPay;
			if (!needPay) {// 支付成功
				iv_back.setVisibility(View.GONE);
				// The drawn cover is hidden only if the controller had already accepted
				// mobile-data playback. Resume and start on the player are re-enabled only if
				// playback had timed out.
				if (engine.mobileDataAccepted) {
					iv_draw_map.setVisibility(View.GONE);
				}
				engine.setActive(needPay);
				if (engine.timedOut) {
					baidu_video.setOnRusumAndOnstartUsable(true);
				}
				if (commentVideoEngine != null) {// 如初次打开时重新加载评论，带上新的needPay
					// The old comment view's receiver is unregistered before the replacement is
					// built. The new one gets needPay=false, so comments reload for the paid
					// state.
					unregisterReceiver(commentVideoEngine.commentReceiver);
					commentVideoEngine = new VideoCommentView(this, famousVideo.getVedio_id(), myListView, et_vedio_comments,
							ll_loading_black_vedio, loading_black_vedio, videoPreviews, needPay, pageIndex);
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception during teardown is printed and ignored, and the steps after the failing
		// one are skipped.
		try {
			if (commentVideoEngine != null) {
				unregisterReceiver(commentVideoEngine.commentReceiver);
			}
			needChangeBackgrund = false;
			// Pending messages are removed before the handler is nulled, so delayed messages do
			// not reach the destroyed screen.
			handler.removeMessages(CHANG_IV_DRAW_MAP_BG);
			handler.removeMessages(CHANG_IV_DRAW_MAP_BG2);
			handler.removeMessages(SET_LL_ATTENTION_GONE);
			handler.removeMessages(STOP_VIDEO_PLAY_NEED_PAY);
			handler = null;

			// The player is destroyed before its reference and the controller's reference are
			// dropped.
			baidu_video.destroy();
			engine = null;
			baidu_video = null;
			iv_draw_map.destroyDrawingCache();
			iv_draw_map.clearAnimation();
			iv_draw_map = null;
			System.gc();
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}

	// 当按home时方法
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the analytics session and playback. setActStop marks the player as stopped by the
		// activity.
		MobclickAgent.onPause(getApplicationContext());
		baidu_video.pause();
		baidu_video.setActStop();
	}

	// 再打开app时，调用系统自动执行的方法
	@Override
	protected void onRestart() {
		super.onRestart();
		// Lets the player know the activity is returning from the stopped state.
		baidu_video.onRestart();
	}

	// 第二步(当切换到该activity时)
	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the player before the analytics session.
		baidu_video.onResume();
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
