/*
 * A video player widget built on Baidu's BVideoView. It inflates its own layout with a control
 * bar, a seek bar and overlays for loading, errors and completion, and drives playback through
 * three handlers. mUIHandler on the main looper makes the view changes; for the progress and
 * resume messages it also refreshes the seek bar every 200 ms while playing. mControllerHandler
 * hides the control bar and shows the error or completion state, and EventHandler on a background
 * HandlerThread loads and starts the source for EVENT_PLAY. Player callbacks, button clicks,
 * gestures and a broadcast receiver (screen lock, unlock, connectivity, battery) set shared flags
 * such as isPlaying, isNormalStop and mPlayerStatus and post messages to these handlers. onResume,
 * onRestart, setActStop and destroy are the public lifecycle entry points, and the context must be
 * an Activity because the dialog and brightness code cast it.
 */
package com.melnoro.baidulibrary.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.core.BVideoView.OnCompletionListener;
import com.baidu.cyberplayer.core.BVideoView.OnErrorListener;
import com.baidu.cyberplayer.core.BVideoView.OnPlayingBufferCacheListener;
import com.baidu.cyberplayer.core.BVideoView.OnPreparedListener;
import com.melnoro.baidulibrary.R;
import com.melnoro.baidulibrary.util.DialogUtil;
import com.melnoro.baidulibrary.util.NetUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("DefaultLocale")
public class BaiduPlayerView extends LinearLayout
{

    // VideoView
    BVideoView mVV;

    // 视频路径
    String mVideoSource;

    // 时间滑动条
    SeekBar mProgress;
    // 当前时间
    TextView mCurrPostion;
    // 长时间
    TextView mDuration;
    // 控制栏
    LinearLayout mController;
    // 文本显示时间
    private TextView tv_time;

    private GestureDetector mGestureDetector;

    ImageButton mPlaybtn;
    ImageView fullScreen;

    /* 错误布局 */
    RelativeLayout rl_error;
    /* 错误提示文字 */
    TextView tv_error;
    /* 错误重试按钮*/
    private Button bt_error;
    /* loading动画*/
    RelativeLayout rl_loading;
    ImageView iv_loading;
    Animation animation_loading;
    TextView tv_loading;

    RelativeLayout rl_root_view;
    /* 播放完成图片 */
    ImageView iv_video_complete;

    RelativeLayout rl_pic_small_full_screen;

    // 当前播放位置
    int curr;

    // 音量管理
    private AudioManager mAudioManager;

    // 广播接收者对多种情况进行监听处理
    private BroadcastReceiver mReceiver;

    /**
     * Set when the screen-off broadcast paused playback, so that only the following unlock resumes
     * it; a progress refresh that runs while playing also clears it.
     */
    boolean isSreenOffPuase;
    // 最大音量
    private int mMaxVolume;
    // Activity 是否已停止
    boolean atctivityIsStop;

    /**
     * Large centred play icon shown while paused; tapping it starts or resumes playback.
     */
    ImageView iv_pause;

    // 触屏时间
    private long mTouchTime;

    // 加载圈是否在显示
    boolean isLoading = false;

    /**
     * Message codes for mUIHandler. Some share values with the controller codes further down (1
     * with INVISIABLE_CONTROLLER, 2 with VIDEO_ERROR, 3 with VIDEO_COMPLETION), so the case that
     * runs depends on which handler a message is sent to.
     */
    private final int UI_EVENT_UPDATE_CURRPOSITION = 1;
    private final int UI_DELET_APP_ICON = 2;
    private final int UI_ADD_APP_ICON = 3;

    // 是否正在播放
    boolean isPlaying = false;

    // onResume() 中是否执行 start()方法
    boolean isUseOnresum = true;

    // 是否为正常停止，为 false 时 onResume/onRestart 会恢复播放
    boolean isNormalStop = true;

    // 标示是否是刚进播放器
    boolean isStartPlay = false;

    // 视频信息图标
    RelativeLayout ll_video_info_icon;
    ImageView iv_video_info_icon;
    // 视频名称
    LinearLayout ll_title;
    private TextView tv_title;
    // 是否需要回调统计有效播放时间
    boolean isCallbackCount = true;
    // log tag
    private final String TAG = "BaiduPlayerView";

    /**
     * Monitor notified by the completion and error callbacks.
     */
    final Object SYNC_Playing = new Object();

    /**
     * What-code handled by EventHandler, which loads and starts mVideoSource; EventHandler matches
     * it as the literal 0.
     */
    private final int EVENT_PLAY = 0;

    /**
     * Background thread whose looper runs EventHandler, so the player's setVideoPath/start calls
     * happen off the main thread.
     */
    private HandlerThread mHandlerThread;

    EventHandler mEventHandler;
    @SuppressLint("HandlerLeak")
    Handler mUIHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Returns early once destroy has cleared mVV.
            if (mVV == null) { return; }
            switch (msg.what)
            {
                // Does nothing in the switch and falls through to the progress refresh after it.
                case UI_EVENT_UPDATE_CURRPOSITION:
                    break;
                case UI_DELET_APP_ICON:
                    ll_video_info_icon.setVisibility(View.GONE);
                    return;
                case UI_ADD_APP_ICON:
                    ll_video_info_icon.setVisibility(View.VISIBLE);
                    return;
                case UI_DELET_IV_VIDEO_INFO:
                    iv_video_complete.setVisibility(View.GONE);
                    return;
                case UI_UPDATE_PROGRESS:
                {
                    // 缓冲百分比
                    int percent = (Integer) msg.obj;
                    // A 0% report marks the start of buffering, so the spinner is shown together
                    // with its percentage text.
                    if (percent == 0)
                    {
                        isLoading = true;
                        tv_loading.setVisibility(View.VISIBLE);
                        rl_loading.setVisibility(View.VISIBLE);
                        iv_loading.startAnimation(animation_loading);
                    }
                    // Left-pads the text so it keeps four characters: 5 gives "  5%", 42 gives "
                    // 42%", 100 gives "100%".
                    if (percent < 10)
                    {
                        tv_loading.setText("  " + percent + "%");
                    }
                    else if (percent != 100)
                    {
                        tv_loading.setText(" " + percent + "%");
                    }
                    else
                    {
                        tv_loading.setText(percent + "%");
                    }
                    // Buffering has finished, so the spinner is hidden and the periodic refresh is
                    // restarted; the refresh stops itself while isLoading is true.
                    if (percent == 100)
                    {
                        isLoading = false;
                        mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
                        iv_loading.clearAnimation();
                        rl_loading.setVisibility(View.GONE);
                    }
                    return;
                }
                case UI_DELETE_RL_ERROR:
                    rl_error.setVisibility(View.GONE);
                    return;
                // Spinner without percentage text, used while EventHandler starts a source.
                case UI_START_LOADING:
                    isLoading = true;
                    rl_loading.setVisibility(View.VISIBLE);
                    iv_loading.startAnimation(animation_loading);
                    tv_loading.setVisibility(View.GONE);
                    return;
                // Clears isLoading and sends a refresh, which lets the 200 ms progress loop run
                // again.
                case UI_STOP_LOADING:
                    isLoading = false;
                    mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
                    rl_loading.setVisibility(View.GONE);
                    iv_loading.clearAnimation();
                    tv_loading.setVisibility(View.VISIBLE);
                    return;
                // Resumes the player and marks it playing, then falls through to the progress
                // refresh, which also restarts the refresh loop.
                case UI_EVENT_UPDATE_PLAYER_BUTTON:
                    atctivityIsStop = false;
                    mPlaybtn.setImageResource(R.drawable.mediacontroller_pause_button);
                    iv_pause.setVisibility(View.GONE);
                    mVV.resume();
                    // A pause hides the spinner, so it is brought back if buffering is still under
                    // way.
                    if (isLoading)
                    {
                        rl_loading.setVisibility(View.VISIBLE);
                    }
                    isPlaying = true;
                    break;
                case UI_VIDEO_PAUSE:
                    // The paused icon is not shown over the error layout.
                    if (rl_error.getVisibility() == View.INVISIBLE || rl_error.getVisibility() == View.GONE)
                    {
                        iv_pause.setVisibility(View.VISIBLE);
                    }
                    if (rl_loading.getVisibility() == View.VISIBLE)
                    {
                        rl_loading.setVisibility(View.GONE);
                    }
                    mPlaybtn.setImageResource(R.drawable.mediacontroller_play_button);
                    iv_video_complete.setVisibility(View.GONE);
                    // isPlaying is not changed here, so the refresh loop stops only if the caller
                    // has cleared it.
                    mVV.pause();
                    return;
                case UI_VIDEO_START:
                    start();
                    return;
                default:
                    return;
            }
            // 更新播放进度
            if (isPlaying)
            {
                isSreenOffPuase = false;
            }
            // Positions are treated as seconds throughout; see updateTextViewWithTimeFormat.
            int currPosition = mVV.getCurrentPosition();
            Log.i("testt", "currPosition--->" + currPosition);
            Log.i("testt", "currPosition--isPlaying->" + mVV.isPlaying());
            // The timeout check is skipped when the position equals the duration, that is, at the
            // end of the clip.
            if (currPosition != mVV.getDuration())
            {
                timeOut(currPosition);
            }
            curr = currPosition;
            // Zero is not stored, so postion and mLastPos keep the last real position when a
            // reload reports 0.
            if (currPosition != 0)
            {
                postion = currPosition;
                mLastPos = currPosition;
            }
            // A negative position makes EventHandler reload and start the source.
            if (currPosition < 0)
            {
                Log.i(TAG3, "currPosition--->" + currPosition);
                mEventHandler.sendEmptyMessage(EVENT_PLAY);
            }
            else
            {
                mProgress.setProgress(currPosition);
                duration = mVV.getDuration();
                updateTextViewWithTimeFormat(mCurrPostion, currPosition);
                updateTextViewWithTimeFormat(mDuration, duration);
                mProgress.setMax(duration);
                // Reschedules itself every 200 ms. The loop ends when playback stops or buffering
                // starts; UI_STOP_LOADING, a 100% buffer report or UI_EVENT_UPDATE_PLAYER_BUTTON
                // restart it.
                if (isPlaying && !isLoading)
                {
                    mUIHandler.sendEmptyMessageDelayed(UI_EVENT_UPDATE_CURRPOSITION, 200);
                }
            }
        }
    };
    /**
     * Bound to the looper of the thread that constructs the view; it hides the control bar and
     * shows the error and completion states.
     */
    @SuppressLint("HandlerLeak")
    Handler mControllerHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case INVISIABLE_CONTROLLER:
                    mController.setVisibility(View.GONE);
                    ll_title.setVisibility(View.GONE);
                    barShow = false;
                    break;
                case VIDEO_ERROR:
                    // Error code 302 keeps the completion image and shows a toast. Any other code
                    // shows the error layout with its retry button and disables the play button
                    // until the retry button enables it again.
                    if (((Integer) msg.obj).intValue() == 302)
                    {
                        iv_video_complete.setVisibility(View.VISIBLE);
                        rl_error.setVisibility(View.GONE);
                        Toast.makeText(context, "获取视频信息异常", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        tv_error.setText(R.string.video_error);
                        rl_error.setVisibility(View.VISIBLE);
                        iv_video_complete.setVisibility(View.GONE);
                        mPlaybtn.setClickable(false);
                    }
                    mPlaybtn.setImageResource(R.drawable.mediacontroller_play_button);
                    mController.setVisibility(View.GONE);
                    ll_title.setVisibility(View.GONE);
                    isPlaying = false;
                    iv_pause.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.GONE);
                    break;
                // Clears the resume position and rewinds to 0, so the next play starts from the
                // beginning; the listener may restyle the completion image.
                case VIDEO_COMPLETION:
                    mLastPos = 0;
                    iv_video_complete.setVisibility(View.VISIBLE);
                    iv_pause.setVisibility(View.GONE);
                    ll_video_info_icon.setVisibility(View.GONE);
                    iv_video_info_icon.setVisibility(View.GONE);
                    if (lisenter != null)
                    {
                        lisenter.setVideoCompleteImage(rl_root_view, iv_video_complete);
                    }
                    mPlaybtn.setImageResource(R.drawable.mediacontroller_play_button);
                    mVV.seekTo(0);
                    break;
                default:
                    break;
            }
        }
    };

    private LinearLayout ll_iv_back;

    /**
     * Icon, container and text of the volume/brightness bubble, updated by onVolumeSlide and
     * onBrightnessSlide and hidden on touch-up.
     */
    private ImageView mIvPercentIcon;

    private LinearLayout ll_information;

    private RelativeLayout mRlPercent;

    private TextView mTvPercent;
    /**
     * postion is the last nonzero position, used by onRestart and by EventHandler after an error.
     * mLastPos is where EventHandler seeks on its next start; completion, setVideoPath and MThread
     * reset it to 0.
     */
    int postion;
    int mLastPos = 0;
    protected static final int VIDEO_ERROR = 2;
    protected static final int VIDEO_COMPLETION = 3;
    protected static final int INVISIABLE_CONTROLLER = 1;
    private static final int UI_EVENT_UPDATE_PLAYER_BUTTON = 10;
    private static final int UI_VIDEO_PAUSE = 11;
    private static final int UI_VIDEO_START = 12;
    private static final int UI_DELETE_RL_ERROR = 7;
    private static final int UI_START_LOADING = 8;
    private static final int UI_STOP_LOADING = 9;
    protected static final int UI_UPDATE_PROGRESS = 6;
    private static final int UI_DELET_IV_VIDEO_INFO = 5;

    /**
     * Mobile-data warning dialog. Every showDialog call is guarded by isShowDialog, which is never
     * reset, so the dialog appears at most once per view instance.
     */
    DialogUtil diaog;
    Context context;
    private BaiduPlayerTimeLisenter timeLisenter;
    /**
     * Last duration read by the refresh; onRestart compares postion with it so that a finished
     * clip is not resumed.
     */
    int duration;
    /**
     * Limits timeOut to one callback per view instance.
     */
    private boolean hadNotifiedTimeOut = false;
    /**
     * Set by destroy so that a late completion callback is ignored.
     */
    boolean isDestry = false;
    private int curr2;

    // bar是否显示
    boolean barShow = true;

    BatteryView batteryView;

    BaiduPlayerLisenter lisenter;

    // 错误
    boolean isError = false;

    // 记录是否弹出过流量超额提示框
    boolean isShowDialog = false;

    // 音量、亮度气泡是否显示
    boolean isMdiaControlerShow;

    private int mVolume = -1;

    private float mBrightness = -1f;
    // 视频播放完成标志位
    boolean isVideoComplete = false;

    public BaiduPlayerView(Context context)
    {
        super(context);
        // Order matters: innitView sets context and the views that handerThreadInit, innitLisenter
        // and innitDialog use.
        innitView(context);
        handerThreadInit();
        innitLisenter(this);
        innitDialog(context);
        innitRecever(context);
    }

    public BaiduPlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // init player
        innitView(context);
        // handler
        handerThreadInit();
        // 控制界面监听
        innitLisenter(this);
        innitDialog(context);
        // 网络监听广播
        innitRecever(context);
    }

    /**
     * True only for a non-empty path naming an existing file; the network and mobile-data checks
     * are skipped for such local sources.
     */
    final boolean fileIsExists(String strFile)
    {
        if (TextUtils.isEmpty(strFile)) { return false; }
        return new File(strFile).exists();
    }

    private void handerThreadInit()
    {
        // Quits any previous thread before a new one is created.
        if (mHandlerThread != null)
        {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        mHandlerThread = new HandlerThread("event handler thread", Process.THREAD_PRIORITY_BACKGROUND);

        mHandlerThread.start();
        Looper mLooper = mHandlerThread.getLooper();
        if (Looper.myLooper() == null)
        {
            Looper.prepare();
            Looper.loop();
        }
        // EventHandler runs on the background looper; mVV must already exist here, which is why
        // innitView runs first.
        mEventHandler = new EventHandler(this, mLooper);
        mVV.requestFocus();

        // Starts an initial progress refresh.
        mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);

        // 设置手势监听
        mGestureDetector = new GestureDetector(context, new MyGestureListener(this));

        // Shows the control bar, which hides itself after 5 s.
        updateControlBar(true);
    }

    private void innitDialog(Context context)
    {
        // Casts this.context rather than the parameter, so innitView must already have set it, and
        // it must be an Activity.
        diaog = new DialogUtil((Activity) this.context){

            @Override
            public void setText(TextView tvMessage, Button btnContinue, Button btnCancel, LinearLayout llContent,
                    ImageView ivIcon)
            {
                tvMessage.setText("正在使用2G/3G/4G网络，继续观看可能会产生流量费用。");
                tvMessage.setTextColor(Color.DKGRAY);
                btnContinue.setText("继续观看");
                btnContinue.setTextColor(Color.rgb(0xff, 0x80, 00));
                btnCancel.setText("取消观看");
                btnCancel.setTextColor(Color.DKGRAY);
            }

            @Override
            public void clickYes()
            {
                // "Continue" on mobile data resumes playback. If nothing has been loaded yet
                // (PLAYER_IDLE), it also asks EventHandler to load and start the source and marks
                // the state as preparing.
                isNormalStop = false;
                mVV.resume();
                iv_pause.setVisibility(View.GONE);
                isPlaying = true;
                mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
                if (mPlayerStatus == PLAYER_STATUS.PLAYER_IDLE)
                {
                    mEventHandler.sendEmptyMessage(EVENT_PLAY);
                    mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARING;
                }
                mPlaybtn.setImageResource(R.drawable.mediacontroller_pause_button);
            }

            @Override
            public void clickNo()
            {
                // "Cancel" keeps playback stopped; setting isNormalStop to true stops onResume and
                // onRestart from restarting it.
                isNormalStop = true;
                isPlaying = false;
                pause();
            }};
    }

    private void innitLisenter(final BaiduPlayerView baiduPlayerView)
    {
        // 进度条监听
        mProgress.setOnTouchListener(new OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                // 播放连接是 网络资源
                boolean netError = !NetUtil.checkNet(context) && !fileIsExists(mVideoSource);
                if (netError)
                {
                    if (isPlaying)
                    {
                        Toast.makeText(context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    return false;
                }
                return true;
            }
        });

        mProgress.setOnSeekBarChangeListener(new OnSeekBarChangeListener()
        {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                updateTextViewWithTimeFormat(mCurrPostion, progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Stops the periodic refresh so it does not move the thumb while the user is
                // dragging it.
                mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Seeks to where the thumb was released and restarts the refresh after 201 ms.
                int progress = seekBar.getProgress();
                postion = progress;
                timeOut(progress);
                mVV.seekTo(progress);
                mUIHandler.sendEmptyMessageDelayed(UI_EVENT_UPDATE_CURRPOSITION, 201);

            }
        });
        bt_error.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // Retry only reloads when a network is available. It re-enables the play button
                // that the error state disabled.
                if (!NetUtil.checkNet(context))
                {
                    Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    iv_pause.setVisibility(View.GONE);
                    mPlaybtn.setImageResource(R.drawable.mediacontroller_pause_button);
                    mEventHandler.sendEmptyMessage(EVENT_PLAY);
                    rl_error.setVisibility(View.GONE);
                    mPlaybtn.setClickable(true);
                }
            }
        });
        // 暂停播放监听
        mPlaybtn.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // While playing, a press pauses. If the source is still being prepared
                // (isStartPlay), playback is stopped entirely and the state returns to idle, so
                // the next press reloads the source.
                if (isPlaying)
                {
                    isPlaying = false;
                    isNormalStop = true;
                    // 正在初始化视频资源，此时中断播放
                    if (isStartPlay)
                    {
                        mVV.stopPlayback();
                        rl_loading.setVisibility(View.GONE);
                        isLoading = false;
                        mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
                        mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
                    }
                    pause();
                }
                else
                {
                    // 播放连接是网络资源
                    if (!fileIsExists(mVideoSource))
                    {
                        if (!NetUtil.checkNet(context))
                        {
                            Toast.makeText(context, "请检查网络", Toast.LENGTH_LONG).show();

                            return;
                        }
                        else if (NetUtil.isMobileConnectivity(context) && !isPlaying && !isShowDialog)
                        {

                            diaog.showDialog();
                            mVV.pause();
                            isShowDialog = true;
                            return;
                        }
                    }
                    // 开始或恢复播放
                    if (!isPlaying)
                    {
                        // Idle means nothing is loaded, so EventHandler loads the path, and an
                        // empty path does nothing; otherwise the loaded player is resumed.
                        if (mPlayerStatus == PLAYER_STATUS.PLAYER_IDLE)
                        {
                            if (TextUtils.isEmpty(mVideoSource))
                            {
                                return;
                            }
                            mEventHandler.sendEmptyMessage(0);
                            isNormalStop = false;
                            isStartPlay = true;
                        }
                        else
                        {
                            resume();
                            isNormalStop = false;
                        }
                    }

                }
            }
        });
        // 全屏切换
        fullScreen.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (lisenter != null)
                {

                    lisenter.fullScrean(rl_pic_small_full_screen, fullScreen);
                }
            }
        });
        // 播放按钮监听
        iv_pause.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // 播放连接是网络资源
                if (!fileIsExists(mVideoSource))
                {
                    if (!NetUtil.checkNet(context))
                    {
                        Toast.makeText(context, "请检查网络", Toast.LENGTH_LONG).show();

                        return;
                    }
                    else if (NetUtil.isMobileConnectivity(context) && !isShowDialog)
                    {
                        diaog.showDialog();
                        mVV.pause();
                        isShowDialog = true;
                        return;
                    }
                }
                // 播放初始化
                if (mPlayerStatus == PLAYER_STATUS.PLAYER_IDLE)
                {
                    mEventHandler.sendEmptyMessage(EVENT_PLAY);
                    isStartPlay = true;
                }
                else
                {
                    resume();
                }
                isNormalStop = false;

            }
        });
        // 准备完成监听
        mVV.setOnPreparedListener(new OnPreparedListener()
        {

            public void onPrepared()
            {
                // Preparation has finished, so isStartPlay is cleared; a later play-button press
                // then pauses instead of stopping.
                isStartPlay = false;
                Log.d("www", "onPrepared");
                mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARED;
                Log.i(TAG3, "onPrepared--->");
                // On mUIHandler, code 1 is UI_EVENT_UPDATE_CURRPOSITION, so this refreshes the
                // progress.
                mUIHandler.sendEmptyMessage(INVISIABLE_CONTROLLER);
                // 5秒后隐藏控制栏
                mControllerHandler.sendEmptyMessageDelayed(INVISIABLE_CONTROLLER, 5000);
                // 隐藏网络资源播放失败”错误提示”
                mUIHandler.sendEmptyMessage(UI_DELETE_RL_ERROR);
                // 隐藏loading圈
                mUIHandler.sendEmptyMessage(UI_STOP_LOADING);
            }
        });
        // 播放完毕监听
        mVV.setOnCompletionListener(new OnCompletionListener()
        {

            public void onCompletion()
            {
                // Ignored after destroy.
                if (isDestry) { return; }
                Log.d("www", "onCompletion");
                // 还没准备完毕，就停止播放
                if (isStartPlay)
                {
                    // Completion arrived before onPrepared, so the player is only paused and the
                    // flag cleared.
                    pause();
                    isStartPlay = false;
                }
                else
                {

                    mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
                    // While the activity is stopped, isNormalStop stays false so that onResume or
                    // onRestart resume playback later.
                    if (atctivityIsStop)
                    {
                        if (isPlaying)
                        {
                            isNormalStop = false;
                            pause();
                        }
                    }
                    else
                    {
                        synchronized (SYNC_Playing)
                        {
                            SYNC_Playing.notify();
                        }
                        // Lets the next start report countPlayTime again.
                        isCallbackCount = true;
                        isNormalStop = true;
                        mEventHandler.removeMessages(EVENT_PLAY);
                        // On mUIHandler, code 3 is UI_ADD_APP_ICON, so this shows the video info
                        // icon; the completion state itself comes from the mControllerHandler
                        // message below.
                        mUIHandler.sendEmptyMessage(VIDEO_COMPLETION);
                        mUIHandler.sendEmptyMessage(UI_STOP_LOADING);
                        mControllerHandler.sendEmptyMessage(VIDEO_COMPLETION);

                    }
                    isVideoComplete = true;
                    isPlaying = false;

                }


            }
        });

        // 播放出错监听
        mVV.setOnErrorListener(new OnErrorListener()
        {

            public boolean onError(int what, int extra)
            {
                Log.d("www", "onError");
                // isNormalStop true stops the lifecycle auto-resume, and isError makes the next
                // EVENT_PLAY seek back to postion.
                isNormalStop = true;
                synchronized (SYNC_Playing)
                {
                    SYNC_Playing.notify();
                }

                // Obtained from mUIHandler but sent through mControllerHandler, which becomes its
                // target and handles VIDEO_ERROR with the error code in obj.
                Message msg = mUIHandler.obtainMessage();
                msg.what = VIDEO_ERROR;
                msg.obj = what;
                mVV.pause();

                mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
                // On mUIHandler, code 1 is the progress refresh, so this cancels any pending
                // refresh.
                mUIHandler.removeMessages(INVISIABLE_CONTROLLER);
                mControllerHandler.sendMessage(msg);
                isError = true;
                mUIHandler.sendEmptyMessage(UI_STOP_LOADING);
                return true;
            }
        });

        mVV.setOnPlayingBufferCacheListener(new OnPlayingBufferCacheListener()
        {
            // 缓存进度的回调函数
            public void onPlayingBufferCache(int percent)
            {
                if (mUIHandler != null)
                {
                    // Forwards the buffer percentage to the main thread as UI_UPDATE_PROGRESS.
                    Message msg = mUIHandler.obtainMessage();
                    msg.obj = percent;
                    msg.what = UI_UPDATE_PROGRESS;
                    mUIHandler.sendMessage(msg);
                }
            }
        });
    }

    private void innitRecever(Context baiduPlayerViewActivity)
    {
        mReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                NetworkInfo activeInfo = ((ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action))
                {
                    // 锁屏，暂停播放
                    if (isPlaying)
                    {
                        // isUseOnresum false keeps onResume from restarting playback while the
                        // screen is locked; unlocking sets it back to true.
                        isUseOnresum = false;
                        isPlaying = false;
                        iv_pause.setVisibility(View.VISIBLE);
                        mPlaybtn.setImageResource(R.drawable.mediacontroller_play_button);
                        mVV.pause();
                        isSreenOffPuase = true;
                    }
                }

                else if (Intent.ACTION_USER_PRESENT.equals(action) && isSreenOffPuase)
                {
                    // 解锁，恢复播放
                    isUseOnresum = true;
                    mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_PLAYER_BUTTON);
                    isSreenOffPuase = false;
                }
                else if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    // Only streaming playback is paused for mobile data. This test comes before
                    // the battery test, so a battery broadcast received while the active network
                    // is mobile lands here and leaves the battery view unchanged.
                    if (!fileIsExists(mVideoSource) && isPlaying && !isShowDialog)
                    {
                        mVV.pause();
                        diaog.showDialog();
                        isShowDialog = true;
                    }
                }
                else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
                {
                    // 电量百分比 = level/scale*100
                    int level = intent.getIntExtra("level", 0);
                    // Example: level 45 and scale 100 give 45; if the scale extra is missing it
                    // defaults to 100.
                    int scale = intent.getIntExtra("scale", 100);
                    int percent = level * 100 / scale;
                    batteryView.setPower(percent);
                }
            }
        };
        IntentFilter iF = new IntentFilter();
        // 屏幕锁
        iF.addAction(Intent.ACTION_SCREEN_OFF);
        // 解锁
        iF.addAction(Intent.ACTION_USER_PRESENT);
        // 网络状态监听
        iF.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 监听电量
        iF.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Registered on the constructor's context and unregistered in destroy.
        baiduPlayerViewActivity.registerReceiver(mReceiver, iF);
    }

    // 初始化控件
    private void innitView(Context context)
    {
        this.context = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Inflated without a parent; it is added to this layout at the end of the method.
        RelativeLayout rootview = (RelativeLayout) View.inflate(context, R.layout.baidu_player_view, null);
        // 错误提示与loading

        rl_error = (RelativeLayout) rootview.findViewById(R.id.rl_error);
        tv_error = (TextView) rootview.findViewById(R.id.tv_error);
        bt_error = (Button) rootview.findViewById(R.id.bt_error);
        rl_loading = (RelativeLayout) rootview.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) rootview.findViewById(R.id.iv_loading);
        tv_loading = (TextView) rootview.findViewById(R.id.tv_loading);
        // 播放完成
        iv_video_complete = (ImageView) rootview.findViewById(R.id.iv_video_complete);
        mVV = (BVideoView) rootview.findViewById(R.id.video_view);
        rl_root_view = (RelativeLayout) rootview.findViewById(R.id.rl_root_view);
        tv_time = (TextView) rootview.findViewById(R.id.tv_time);
        tv_title = (TextView) rootview.findViewById(R.id.tv_title);
        ll_title = (LinearLayout) rootview.findViewById(R.id.ll_title);
        batteryView = (BatteryView) rootview.findViewById(R.id.rl_bettery);

        ll_iv_back = (LinearLayout) rootview.findViewById(R.id.ll_iv_back);
        ll_information =(LinearLayout) rootview.findViewById(R.id.ll_information);
        ll_information.setVisibility(View.GONE);
        // 解码模式
        mVV.setDecodeMode(BVideoView.DECODE_SW);

        BVideoView.setAKSK("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
        // 初始化暂停按钮
        iv_pause = (ImageView) rootview.findViewById(R.id.iv_pause);
        mCurrPostion = (TextView) rootview.findViewById(R.id.mediacontroller_time_current);
        mDuration = (TextView) rootview.findViewById(R.id.mediacontroller_time_total);
        mProgress = (SeekBar) rootview.findViewById(R.id.mediacontroller_seekbar);
        mPlaybtn = (ImageButton) rootview.findViewById(R.id.mediacontroller_play_pause);
        fullScreen = (ImageView) rootview.findViewById(R.id.pic_small_full_screen);
        rl_pic_small_full_screen = (RelativeLayout) rootview.findViewById(R.id.rl_pic_small_full_screen);
        mController = (LinearLayout) rootview.findViewById(R.id.controlbar);

        mIvPercentIcon = (ImageView) rootview.findViewById(R.id.iv_vb_icon);

        mRlPercent = (RelativeLayout) rootview.findViewById(R.id.rl_vb_percent);

        mTvPercent = (TextView) rootview.findViewById(R.id.tv_vb_percent);
        // 视频(logo,name,share)
        ll_video_info_icon = (RelativeLayout) rootview.findViewById(R.id.ll_video_info_icon);
        iv_video_info_icon = (ImageView) rootview.findViewById(R.id.iv_video_info_icon);

        LinearInterpolator lir = new LinearInterpolator();
        animation_loading = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        animation_loading.setInterpolator(lir);
        // 获取当前系统时间
        long sysTime = System.currentTimeMillis();
        // Sets the clock text once here; it is refreshed on each touch-down.
        setTime(sysTime);
        addView(rootview);
    }

    final void onBrightnessSlide(float percent)
    {
        // screenBrightness is negative when the window follows the system setting; such a value is
        // raised to 0.01 before the delta is added.
        mBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
        if (mBrightness < 0 && mBrightness < 0.01f) mBrightness = 0.01f;
        WindowManager.LayoutParams lpa = ((Activity) context).getWindow().getAttributes();
        // Example: 0.5 plus 0.25 gives 0.75 and the bubble shows 75%; the result is clamped to the
        // range 0.01 to 1.
        lpa.screenBrightness = mBrightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f) lpa.screenBrightness = 0.01f;
        // 弹出亮度调节显示气泡
        mIvPercentIcon.setImageResource(R.drawable.video_center_bright);
        mTvPercent.setText((int) (lpa.screenBrightness * 100) + "%");
        mRlPercent.setVisibility(View.VISIBLE);
        ((Activity) context).getWindow().setAttributes(lpa);
    }

    final void onVolumeSlide(float percent)
    {
        mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (mVolume == -1 && mVolume < 0) mVolume = 0;

        // Adds percent of the maximum to the current music volume and clamps the result to 0..max.
        // Example: max 15, current 7 and percent 0.2 give 3 + 7 = 10, and the bubble shows 66%.
        int index = (int) (percent * mMaxVolume) + mVolume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0) index = 0;
        // 弹出音量调节显示气泡
        mIvPercentIcon.setImageResource(R.drawable.video_center_volume);
        mTvPercent.setText((int) ((index * 1.0 / mMaxVolume) * 100) + "%");
        mRlPercent.setVisibility(View.VISIBLE);
        // 变更声音
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    final void resume()
    {
        // Posts a message so that the player call and the view updates run on the main thread.
        mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_PLAYER_BUTTON);
    }

    /**
     * 显示当前时间
     */
    @SuppressLint("SimpleDateFormat")
    private void setTime(long sysTime)
    {
        // 时间转化
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date data = new Date(sysTime);
        if (tv_time != null)
        {
            tv_time.setText(sdf.format(data));
        }
    }

    /**
     * 播放时间是否在有效时间之内
     */
    final void timeOut(int currPosition)
    {
        // 播放超过 59 秒则只回调一次超时
        if (timeLisenter != null && !hadNotifiedTimeOut && currPosition > 59)
        {
            // Latches on the first call with a position past 59. It also sets isNormalStop, so the
            // lifecycle methods stop resuming playback automatically.
            hadNotifiedTimeOut = true;
            isNormalStop = true;
            timeLisenter.TimeOut();
        }
    }

    @SuppressLint("DefaultLocale")
    final void updateTextViewWithTimeFormat(TextView view, int second)
    {
        // Example: 3725 gives 01:02:05, and 125 gives 02:05, because the hours are omitted when
        // they are zero.
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        // 超过一个小时
        String strTemp = null;
        if (0 != hh)
        {
            strTemp = String.format("%02d:%02d:%02d", hh, mm, ss);
        }
        else
        {
            strTemp = String.format("%02d:%02d", mm, ss);
        }
        view.setText(strTemp);
    }

    public void destroy()
    {
        try
        {
            // Set first, so completion callbacks triggered by stopPlayback are ignored.
            isDestry = true;
            Log.d("BaiduPlayer", "destroy");
            if (mReceiver != null && context != null)
            {
                // The unregister and the first stopPlayback run only while context is set, so a
                // second call to destroy skips them.
                context.unregisterReceiver(mReceiver);
                mVV.stopPlayback();
                isPlaying = false;
            }
            if (mUIHandler != null)
            {
                mUIHandler.removeMessages(VIDEO_COMPLETION);
                mUIHandler.removeMessages(UI_DELETE_RL_ERROR);
                mUIHandler.removeMessages(VIDEO_ERROR);
                mUIHandler.removeMessages(UI_DELET_IV_VIDEO_INFO);
                mUIHandler.removeMessages(INVISIABLE_CONTROLLER);
                mUIHandler.removeMessages(UI_EVENT_UPDATE_PLAYER_BUTTON);
                mUIHandler.removeMessages(UI_START_LOADING);
                mUIHandler.removeMessages(UI_STOP_LOADING);
                mUIHandler.removeMessages(UI_UPDATE_PROGRESS);
                mUIHandler.removeMessages(UI_VIDEO_PAUSE);
                mUIHandler.removeMessages(UI_VIDEO_START);
            }
            if (mControllerHandler != null)
            {
                mControllerHandler.removeMessages(VIDEO_COMPLETION);
                mControllerHandler.removeMessages(VIDEO_ERROR);
                mControllerHandler.removeMessages(INVISIABLE_CONTROLLER);
            }
            if (mEventHandler != null)
            {
                mEventHandler.removeMessages(EVENT_PLAY);
                // Quits the background looper, the same one mHandlerThread.quit below stops.
                mEventHandler.getLooper().quit();
            }
            if (mVV != null)
            {
                mVV.stopPlayback();
            }
            if (mHandlerThread != null)
            {
                mHandlerThread.quit();
            }
            // After this point only pause() guards against the cleared handlers, so the view
            // should be treated as finished.
            mUIHandler = null;
            mControllerHandler = null;
            mEventHandler = null;
            mHandlerThread = null;
            if (context != null)
            {
                context = null;
            }
            mVV = null;
        }
        catch (Exception e)
        {
            Log.e("BaiduPlayer", e.toString());
        }
    }

    public void onRestart()
    {
        Log.d("BaiduPlayer", "onRestart......." + isNormalStop);
        // Restores playback only when the last stop was not a normal one. When postion equals
        // duration the clip has ended, so nothing is restarted.
        if (!isNormalStop)
        {
            if (fileIsExists(mVideoSource))
            {
                {
                    if (postion != duration)
                    {
                        mVV.seekTo(postion);
                        resume();
                        mVV.start();
                    }
                }
            }
            else
            {
                // For a streaming source with no network, only a toast is shown; on mobile data
                // the dialog appears once and the player stays paused.
                if (!NetUtil.checkNet(context))
                {
                    Toast.makeText(context, "请检查网络", Toast.LENGTH_LONG).show();
                }
                else
                {
                    if (NetUtil.isMobileConnectivity(context) && !isShowDialog)
                    {
                        diaog.showDialog();
                        isShowDialog = true;
                        mVV.pause();
                    }
                    else
                    {
                        if (postion != duration)
                        {
                            Log.d("TAGV", "onRestart......." + (postion != duration));

                            mVV.seekTo(postion);
                            resume();
                            mVV.start();
                        }
                    }
                }

            }
        }
    }

    public void onResume()
    {
        Log.d("BaiduPlayer", "isUseOnresum ==" + isUseOnresum + "---->isNormalStop==" + isNormalStop);
        // Requires both isUseOnresum, which the screen-off pause clears, and a stop that was not
        // normal.
        if (isUseOnresum)
        {
            if (!isNormalStop)
            {
                mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_PLAYER_BUTTON);
                // start() repeats the local-file and network checks before it posts EVENT_PLAY.
                start();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (mGestureDetector == null) return false;

        // Touches that the detector does not consume are timed here; a release within 400 ms of
        // the press toggles the control bar.
        boolean consumed = mGestureDetector.onTouchEvent(event);

        if (!consumed)
        {
            switch (event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                {
                    mTouchTime = System.currentTimeMillis();
                    // 获取当前系统时间
                    setTime(mTouchTime);
                    break;
                }

                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    if ((System.currentTimeMillis() - mTouchTime) < 400)
                    {
                        updateControlBar(!barShow);

                    }
                    // 关闭声音、亮度调节显示气泡
                    if (isMdiaControlerShow)
                    {
                        isMdiaControlerShow = false;
                        mRlPercent.setVisibility(View.GONE);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
        }
        // Always returns true so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * PLAYER_IDLE means the next start must load the source through EventHandler rather than
     * resume the player.
     */
    PLAYER_STATUS mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;

    /**
     * Created but not started; stopPlayBack replaces it with a fresh MThread once the previous one
     * has finished.
     */
    private Thread thread = new MThread(this);

    public void pause()
    {
        // Posts UI_VIDEO_PAUSE, and does nothing after destroy.
        if (mUIHandler != null)
        {
            mUIHandler.sendEmptyMessage(UI_VIDEO_PAUSE);
        }
    }

    public void reStart()
    {
        // Marks the stop as not normal so the lifecycle resume applies, then starts playback.
        isNormalStop = false;
        start();
    }

    public void reStop()
    {
        // Clearing isPlaying ends the refresh loop; the queued resume is dropped before pausing.
        isPlaying = false;
        mUIHandler.removeMessages(UI_EVENT_UPDATE_PLAYER_BUTTON);
        pause();
    }

    /**
     * 标记 activity 已停止
     */
    public void setActStop()
    {
        Log.d("www", "onStop");
        atctivityIsStop = true;
    }

    /** 弹出框被点击过一次*/
    public void setDiaologIsShow()
    {
        // Suppresses the mobile-data dialog for the rest of this view's life.
        isShowDialog = true;

    }

    public void setLisenter(BaiduPlayerLisenter lisenter2)
    {
        // lisenter2 must not be null, because its methods are called immediately to hand over the
        // title, icon, back and full-screen views.
        this.lisenter = lisenter2;
        lisenter.setAPPIcon(ll_video_info_icon, iv_video_info_icon);
        lisenter.setVideoName(ll_title, tv_title);
        lisenter.backFullScrean(ll_iv_back,ll_information);
        lisenter.fullScrean(rl_pic_small_full_screen, fullScreen);

    }

    /**
     * 设置onresum和onstart有效
     * @param isUsable
     */
    public void setOnRusumAndOnstartUsable(boolean isUsable)
    {
        // Maps directly onto isNormalStop, inverted.
        if (isUsable)
        {
            isNormalStop = false;
        }
        else
        {
            isNormalStop = true;
        }
    }

    public void setTimeLisnter(BaiduPlayerTimeLisenter timeLisenter)
    {
        this.timeLisenter = timeLisenter;
    }

    public void setVideoPath(final String vidPath)
    {
        // Resets the saved positions so a new path starts from 0. Nothing is loaded here; start()
        // or a play press does that.
        this.mVideoSource = vidPath;
        Log.d(TAG, "vidPath==" + vidPath);
        mLastPos = 0;
        postion = 0;
    }
    public void start()
    {
        // 播放连接是本地资源
        if (fileIsExists(mVideoSource))
        {
            mEventHandler.sendEmptyMessage(EVENT_PLAY);

        }
        else
        {
            // 要播放的连接是网络资源
            if (!NetUtil.checkNet(context))
            {
                // Without a network, or on the first start over mobile data, the player is paused
                // instead of started.
                Toast.makeText(context, "请检查网络", Toast.LENGTH_LONG).show();
                pause();
            }
            else if (NetUtil.isMobileConnectivity(context) && !isShowDialog)
            {
                diaog.showDialog();
                isShowDialog = true;
                pause();
            }
            else
            {
                mEventHandler.sendEmptyMessage(EVENT_PLAY);
            }
        }
    }

    public void stopPlayBack()
    {
        // Ignored while a previous restart thread is still running, so repeated calls during its
        // 350 ms sleep start only one restart.
        if (!thread.isAlive())
        {
            thread = null;
            thread = new MThread(this);
            thread.start();
        }

    }

    /**
     * 显示或隐藏控制栏，显示时 5 秒后自动隐藏。
     *
     * @param addIt
     *            <code>true</code> ,the control bar will be shown,
     *            <code>false</code> ,the control bar will be hidden.
     *
     */
    public void updateControlBar(boolean addIt)
    {
        // Cancels any pending hide, so the 5 s timer restarts from now.
        mControllerHandler.removeMessages(INVISIABLE_CONTROLLER);
        if (addIt)
        {
            mController.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.VISIBLE);
            mControllerHandler.sendEmptyMessageDelayed(INVISIABLE_CONTROLLER, 5000);
        }
        else
        {
            mController.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);
        }
        barShow = addIt;
    }

    static private final String TAG3 = "TAG3";

    /**
     * Host callbacks. The host receives the title, icon, back and full-screen views to style, is
     * told about full-screen presses and completion, and gets the source path through
     * countPlayTime once per playback cycle.
     */
    public interface BaiduPlayerLisenter
    {

        public void backFullScrean(LinearLayout ll_iv_back,LinearLayout ll_information);
        public void countPlayTime(String VideoPath);
        public void fullScrean(RelativeLayout rl_pic_small_full_screen, ImageView fullScreen);

        public void setAPPIcon(RelativeLayout ll_video_info_icon, ImageView iv_video_info_icon) ;


        public void setVideoCompleteImage(RelativeLayout rl_root_view, ImageView iv_video_complete);
        public void setVideoName(LinearLayout ll_title, TextView tv_title) ;
    }

    /**
     * timeOut calls TimeOut at most once, the first time the position passes 59.
     */
    public interface BaiduPlayerTimeLisenter
    {
        public void TimeOut();
    }

}
