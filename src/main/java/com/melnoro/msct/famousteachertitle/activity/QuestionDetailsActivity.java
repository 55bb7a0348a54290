/*
 * Shows one question passed in through the Intent, with an optional video explanation and a
 * collapsible answer section. onCreate reads the GoodQues, its list of sub-questions and a
 * position, and works out the video address. It then hands the text and loading views to a
 * GoodQuesView, which shows the question and fetches the answer. Tapping the answer header toggles
 * the answer through the flag field. The refresh action retries the answer request when a network
 * exists, and tapping the video image opens MediaPlayerActivity with the computed address.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.GoodQuesView;
import com.melnoro.msct.famousteachertitle.bean.GoodQues;
import com.melnoro.msct.famousteachertitle.bean.GoodSubQues;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.PatchedTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("HandlerLeak")
public class QuestionDetailsActivity extends BaseActivity{
	
	@ViewInject(id=R.id.iv_answer_loading)
	ImageView iv_answer_loading;
	@ViewInject(id=R.id.rl_answer_loading)
	RelativeLayout rl_answer_loading;
	@ViewInject(id=R.id.rl_answer_nonet)
	RelativeLayout rl_answer_nonet;
	@ViewInject(click="tv_answer_refresh",id=R.id.tv_answer_refresh)
	TextView tv_answer_refresh;
	/**
	 * 标题
	 */
	@ViewInject(id=R.id.tv_title)
	TextView tv_title;
//导航条返回键
	@ViewInject(click="iv_btn_back",id=R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	//科目
	@ViewInject(click="tv_subject",id=R.id.tv_subject)
	TextView tv_subject;
	@ViewInject(id=R.id.iv_jiantou)
	ImageView iv_jiantou;
	
	@ViewInject(click="rl_videoexplain",id=R.id.rl_videoexplain)
	LinearLayout rl_videoexplain;
	
	@ViewInject(id=R.id.iv_btn_list)	
	ImageView iv_btn_list;
	//试题标题
	@ViewInject(id=R.id.tv_detailtitles)
	PatchedTextView tv_detailtitles;
	@ViewInject(click="tv_options",id=R.id.tv_options)
	PatchedTextView tv_options;
	
	@ViewInject(id=R.id.questionScrollView)
	ScrollView questionScrollView;
	@ViewInject(click="rl_answerdetail",id=R.id.rl_answerdetail)
	RelativeLayout rl_answerdetail;

	//视频讲解图片
	@ViewInject(id=R.id.iv_videoimg,click="iv_videoimg")
	ImageView iv_videoimg;
	private GoodQues goodQues;
	private GoodQuesView detailsEngine;
	@ViewInject(click="tv_answerdetail",id=R.id.tv_answerdetail)
	PatchedTextView tv_answerdetail;
	@ViewInject(id=R.id.rl_answer)
	RelativeLayout rl_answer;
	private String subjectId;
	private List<GoodSubQues> goodSubQues;
	private int position;
	
	/**
	 *视频地址 
	 */
	private String videoPath;
	
	public void iv_btn_back(View view){//返回键
		finish();
	}
	public void iv_videoimg(View view){
		// Without a network the player is not started and only a toast appears.
		if(NetworkUtils.isNetworkAvailable(this)){
			Intent intent  = new Intent(this,MediaPlayerActivity.class);
			intent.putExtra("videoPath", videoPath);
			startActivity(intent);
		}else{
			ToastUtil.showToast(this, R.string.no_net);
		}
		
	}
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questtiondetails_activity);	

		// The "goodQues" extra is required, because subjectId is read from it straight away.
		goodQues = (GoodQues) getIntent().getSerializableExtra("goodQues");
		// Defaults to 1 when the launcher sends no position.
		position = getIntent().getIntExtra("position", 1);
		subjectId = goodQues.getSubject();
		goodSubQues = (List<GoodSubQues>) getIntent().getSerializableExtra("goodSubQues");
		
		
		
		String quesmediaPath = goodQues.getQuesmediaPath();
		if(!StringUtils.isEmpty(quesmediaPath)){
			rl_videoexplain.setVisibility(View.VISIBLE);
			// Absolute http or https addresses are used as they are. Any other path is prefixed
			// with the fixed server base, so "/v/12.mp4" becomes that base followed by
			// "/v/12.mp4".
			if (quesmediaPath.startsWith("http://") || quesmediaPath.startsWith("https://")) {
				videoPath = quesmediaPath;
			} else {
				videoPath = "http://api.example"+quesmediaPath;
			}
		}else{
			rl_videoexplain.setVisibility(View.GONE);
		}
		
		
		tv_title.setText("试题详情");
		iv_btn_list.setVisibility(View.GONE);
		// The engine receives every view it fills or toggles, plus the question, subject,
		// sub-question list and position. showQuestion then draws the question from them.
		detailsEngine = new GoodQuesView(QuestionDetailsActivity.this,tv_title,tv_subject,tv_detailtitles,
				tv_options,tv_answerdetail,goodQues,subjectId,rl_answer_nonet,iv_answer_loading,rl_answer_loading,
				goodSubQues,position);
		detailsEngine.showQuestion();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}



	@SuppressLint("Wakelock")
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	
	/**
	 * false means the answer is collapsed, so the first tap expands it.
	 */
	boolean flag = false;
	public void rl_answerdetail(View v){
		flag=!flag;
		// The header background, arrow image, answer text and answer container change together, so
		// the header's look always matches whether the answer is shown.
		if(flag){
			rl_answerdetail.setBackgroundResource(R.drawable.answerdetail_pressed);
			iv_jiantou.setBackgroundResource(R.drawable.addjian_press);
			tv_answerdetail.setVisibility(View.VISIBLE);
			rl_answer.setVisibility(View.VISIBLE);
		}else{
			rl_answerdetail.setBackgroundResource(R.drawable.answerdetai_nor);
			iv_jiantou.setBackgroundResource(R.drawable.addjian_nor);
			tv_answerdetail.setVisibility(View.GONE);
			rl_answer.setVisibility(View.GONE);
		}
	} 
		
	//重新加载答案
	public void tv_answer_refresh(View v){
		// Without a network the loading indicator is hidden and the no-network panel takes its
		// place.
		if(!NetworkUtils.isNetworkAvailable(this)){
			ToastUtil.showToast(this, R.string.no_net);
			iv_answer_loading.setVisibility(View.GONE);
			rl_answer_nonet.setVisibility(View.VISIBLE);
		}else{
			detailsEngine.requestAnswer();
		}
		
	}
}
