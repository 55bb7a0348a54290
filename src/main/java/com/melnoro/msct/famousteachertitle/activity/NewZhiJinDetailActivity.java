/*
 * Shows one FamousZhiJin item with a comment list run by a ZhiJinCommentView, a collect toggle in
 * tv_ok and comment or reply posting. onCreate reads the item from the "famousZhiJins" extra and
 * the teacher and user id from GloableParams, then builds the comment engine from the layout's
 * views. Posting and collecting are gated: when the teacher's mtype is 6 and the teacher's mid
 * differs from the user's, ZhiJinBusyDialog is shown instead. Leaving by the back key or the back
 * button ends in setResultActivity, which returns code 1100 with the item, isOperation and
 * recordCommentSum.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacher;
import com.melnoro.msct.famousteachertitle.bean.FamousZhiJin;
import com.melnoro.msct.famousteachertitle.util.InputLimitHelper;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.CustomRelativeLayout;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

/**
 * 指津详情
 */
public class NewZhiJinDetailActivity extends BaseActivity{

	/**
	 * Owns comment loading and posting; its receiver is unregistered in onDestroy.
	 */
	private com.melnoro.msct.famousteachertitle.account.ZhiJinCommentView commentZhiJinEngine;
	
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(click = "tv_ok",id = R.id.tv_ok)
	TextView tv_ok;
	
	@ViewInject(click = "rl_comment_zhijin", id = R.id.rl_comment_zhijin)
	RelativeLayout rl_comment_zhijin;
	
	@ViewInject(id = R.id.et_zhijin_comment)
	EditText et_zhijin_comment;
	
	@ViewInject(id = R.id.lv_zhijin_comment)
	XListView myListView;
	// 加载中布局
	@ViewInject(id = R.id.ll_loading_black_zhijin)
	RelativeLayout ll_loading_black_zhijin;
	
	@ViewInject(id=R.id.ll_nonet)
	RelativeLayout ll_nonet;
	
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	

	@ViewInject(id = R.id.tv_again)
	TextView tv_again;
	
	@ViewInject(id = R.id.loading_black_zhijin)
	ImageView loading_black_zhijin;
	
	ProgressDialog mProgressDialog;
	
	@ViewInject(id=R.id.buy)
	LinearLayout mBuyLayout;
	
	private FinalHttp finalHttp;

	private GloableParams gloableParams;
	
	/**
	 * Default hint; any other hint on the comment box means reply mode.
	 */
	private String et_hint = "说些什么吧...";
	private String et_zhijin = "";
	/**
	 * Sent back to the caller in the result intent together with the item.
	 */
	boolean isOperation = false;
	
	// 用户id
	private int umid;
	
	private FamousTeacher famousTeacher;
	
	private String subject;

	FamousZhiJin famousZhiJin;
	// 评论数
	private int recordCommentSum = 0;
	/**
	 * 防止快速点击
	 */
	long[] mHits = new long[2];

	/**
	 * 指津收藏
	 */
	private void addCollectVedio() {
		if(!NetworkUtils.isNetworkAvailable(NewZhiJinDetailActivity.this)){
			ToastUtil.showToastRes(NewZhiJinDetailActivity.this, R.string.no_net);
		}else{
			// The subject is re-read from the teacher on each call; the item's disabuse id goes in
			// as paperId and ZhiJinCollectCallBack handles the reply.
			subject = famousTeacher.getSubject();
			String url="http://app.teach.example/service/home/hques/paperId"+"?mid="+umid+"&paperId="+famousZhiJin.getDisabuseId()+"&source=6&type=0"+"&subjectId="+subject;
			finalHttp.get(url, new ZhiJinCollectCallBack(NewZhiJinDetailActivity.this));
		}
			
	}

	/**
	 * 取消收藏
	 */
	private void cancelCollectVedio() {
		if(!NetworkUtils.isNetworkAvailable(NewZhiJinDetailActivity.this)){
			ToastUtil.showToastRes(NewZhiJinDetailActivity.this, R.string.no_net);
		}else{
			// Same parameters minus type; ZhiJinUncollectCallBack handles the reply.
			subject = famousTeacher.getSubject();
			String url = "http://app.teach.example/service/home/hques/removecoll"+"?mid="+umid+"&paperId="+famousZhiJin.getDisabuseId()+"&source=6"+"&subjectId="+subject;
			finalHttp.get(url, new ZhiJinUncollectCallBack(NewZhiJinDetailActivity.this));
			
		}

	}

	/**
	 * 评论编辑区的监听
	 */
	private void editTextListen() {
		InputLimitHelper edit = new InputLimitHelper();
		edit.attachWatcher(et_zhijin_comment,this);
	}
	
	/**
	 * 进入界面更新界面
	 */
	private void init() {
		rl_btn_list.setVisibility(View.GONE);
		
		tv_ok.setVisibility(View.VISIBLE);
		
		tv_title.setText("指津详情");
		// isCollect 1 labels the button "取消收藏"; any other value labels it "收藏".
		if(famousZhiJin!=null){
			tv_ok.setText((famousZhiJin.getIsCollect()==1)?"取消收藏":"收藏");
		}
		
	}
	private void pinglun() {
		String hintStr = et_zhijin_comment.getHint().toString().trim();
		if(!et_hint.equals(hintStr)){
			// Same reply prefix as the video screen: the hint minus its first three chars and last
			// char is wrapped in grey font markup.
			if(hintStr.contains("回复 ")){
				// 加上回复对象
				String repaly =  "回复 <font color='#A5A5A5'>" + hintStr.substring(3, hintStr.length() - 1)+"</font>：";
				et_zhijin = repaly+et_zhijin;
			}
		}
		commentZhiJinEngine.postComment(et_zhijin);

		KeyboardUtil.hideKeyboard(getApplicationContext(), et_zhijin_comment);
	}
	
	private void setResultActivity() {
		Intent intent = new Intent();
		intent.putExtra("famousZhiJin", famousZhiJin);
		intent.putExtra("isOperation", isOperation);
		intent.putExtra("recordCommentSum", recordCommentSum);
		// Every exit path passes through here, so the caller always gets code 1100 with the
		// current item, flag and comment count.
		setResult(1100, intent);
		finish();
	}
	
	/**
	 * 弹出提示框
	 */
	private void showDialogDai(){
		new ZhiJinBusyDialog(NewZhiJinDetailActivity.this,NewZhiJinDetailActivity.this);
	}
	/**
	 * 返回按键
	 * @param v
	 */
	public void ll_btn_back(View v){
		// The keyboard is hidden before the result is set and the activity finishes.
		KeyboardUtil.hideKeyboard(getApplicationContext(), et_zhijin_comment);
		setResultActivity();
	}
	
	@Override
	public void onBackPressed() {
		// 输入框为空时恢复默认提示
		if(et_zhijin_comment.getLineCount()==1 && "".equals(et_zhijin_comment.getText().toString().trim())){
			et_zhijin_comment.setHint("说些什么吧...");
		}
		setResultActivity();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_zhi_jin_detail);
		// The key here is the plural "famousZhiJins", unlike the saved-state key; the item must be
		// present because getCommentNum is read next.
		famousZhiJin = (FamousZhiJin) getIntent().getSerializableExtra("famousZhiJins");
		recordCommentSum = famousZhiJin.getCommentNum();
		gloableParams = (GloableParams) getApplicationContext();
		finalHttp = FinalHttpHolder.getHttp();
		
		// The teacher supplies the mtype and mid used to gate posting and collecting.
		famousTeacher = gloableParams.getTeacher();
		umid = gloableParams.getUserInfo().getMid();

		init();
		
		editTextListen();
		// Starts in new-comment mode by setting the default hint.
		et_zhijin_comment.setHint(et_hint);
		
		CustomRelativeLayout mainView = (CustomRelativeLayout) findViewById(R.id.parent_layout);
		mainView.setOnKeyboardChangeListener(new ZhiJinKeyboardListener(NewZhiJinDetailActivity.this));
		
		// The comment engine is built last, once every view it is given has been injected.
		et_zhijin_comment.addTextChangedListener(new ZhiJinCommentWatcher(NewZhiJinDetailActivity.this));
		
		// 指津评论
		commentZhiJinEngine = new com.melnoro.msct.famousteachertitle.account.ZhiJinCommentView(this,famousZhiJin,
				myListView,et_zhijin_comment,ll_loading_black_zhijin,
				loading_black_zhijin,ll_nonet,tv_again);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any exception from unregistering is printed so teardown still completes.
			unregisterReceiver(commentZhiJinEngine.receiver);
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
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		famousZhiJin = (FamousZhiJin) savedInstanceState.getSerializable("famousZhiJin");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("famousZhiJin", famousZhiJin);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * 点击发表评论
	 * @param v
	 */
	public void rl_comment_zhijin(View v){
		if(!NetworkUtils.isNetworkAvailable(NewZhiJinDetailActivity.this)){
			ToastUtil.showToastRes(NewZhiJinDetailActivity.this, R.string.no_net);
		}else{
			et_zhijin=et_zhijin_comment.getText().toString().trim();
			String hintStr = et_zhijin_comment.getHint().toString().trim();
			if(et_hint.equals(hintStr)){
				if(StringUtils.isEmpty(et_zhijin) || "".equals(et_zhijin)){
					ToastUtil.showToast(NewZhiJinDetailActivity.this, "请输入评论内容！");
					return;
				}
			}else{
				if(StringUtils.isEmpty(et_zhijin) || "".equals(et_zhijin)){
					ToastUtil.showToast(NewZhiJinDetailActivity.this, "请输入回复内容！");
					return;
				}
			}
			
			// While the no-network panel is showing, posting is refused until the page is
			// refreshed.
			if(ll_nonet.getVisibility()==View.VISIBLE){
				ToastUtil.showToast(NewZhiJinDetailActivity.this, "请刷新界面");
				return;
			}else{
				// When the teacher's mtype is 6 and the teacher is not the current user, the
				// dialog replaces posting.
				if((famousTeacher.getMid() != umid && famousTeacher.getMtype() == 6)){
					showDialogDai();
				}else{
					pinglun();
				}
				
			}
		}
	}
	
	/**
	 * 点击收藏
	 * @param v
	 */
	public void tv_ok(View v){
		
		// 防止快速点击
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		// Shifts the older tap time into slot 0 and stores the new one in slot 1; taps at 1000 and
		// 1300 ms leave mHits[0]=1000 > 800, so the second tap is ignored.
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		if (mHits[0] > SystemClock.uptimeMillis() - 500) {
			return;
		} else {
			// Uncollecting is never gated; collecting is gated the same way as posting.
			if (famousZhiJin.getIsCollect()==1) {
				// 取消收藏
				cancelCollectVedio();
			} else {
				if((famousTeacher.getMtype() == 6 && famousTeacher.getMid() != umid)){
					showDialogDai();
				}else{
					// 收藏
						addCollectVedio();
				}
			}
		}
		
	}

}
