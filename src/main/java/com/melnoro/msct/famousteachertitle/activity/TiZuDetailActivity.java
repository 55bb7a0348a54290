/*
 * Shows the question list for one special-topic item passed in the "tijis" intent extra. Loading
 * and filling the list are left to QuestionListController. The title and the teacher info come
 * from GloableParams, and both are saved and restored with the instance state. A paper button,
 * shown only when the item has a media path, opens the media player for non-followers only if they
 * are the teacher themselves.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.account.QuestionListController;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.FamousTiJi;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.XListView;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

/**
 * 问题列表的Activity
 * 包含教师ID，特级教师信息类，特级教师提问类
 */
public class TiZuDetailActivity extends BaseActivity {

	@ViewInject(id = R.id.xlistview_content)
	XListView xlistview_content;// 问题列表

	@ViewInject(id = R.id.iv_loading)
	ImageView iv_loading;// 加载动画图片

	@ViewInject(id = R.id.tv_title)
	TextView tv_title;// 特级老师主题

	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(click = "rl_famous_rests", id = R.id.rl_famous_rests)
	RelativeLayout rl_famous_rests;
	
	/**
	 * Teacher id of the logged-in user, compared with the teacher's mid to let a teacher open
	 * their own paper.
	 */
	private int teacherId;
	
	FamousTeacherInfo famousTeacherInfo;
	private FamousTiJi famousTiJi;
	private int umid;
	private String path;
	GloableParams gloableParams;
	@ViewInject(id = R.id.tv_tizu_title)
	TextView tv_tizu_title;

	@ViewInject(id = R.id.tv_tizu_title_size)
	TextView tv_tizu_title_size;
	private String videoPath;
	
	/**
	 * 初始化数据
	 */
	private void init() {
		gloableParams=(GloableParams) getApplicationContext();
		
		umid=gloableParams.getUserInfo().getMid();
		// An existing shared teacher info is kept; the one from the intent is used only when none
		// is set yet.
		teacherId=gloableParams.getUserInfo().getTeacherId();
		if(gloableParams.getTeacherInfo()==null){
			gloableParams.setTeacherInfo(famousTeacherInfo);
		}
		rl_btn_list.setVisibility(View.GONE);
		// The token "全部" or level 0 shows the item's own special name as the title; otherwise the
		// token itself is the title.
		if("全部".equals(gloableParams.getToken())||gloableParams.getLevel()==0){
			tv_title.setText(famousTiJi.getSpecialName());
		}else{
			tv_title.setText(gloableParams.getToken());
		}
		path=famousTiJi.getPapermediaPath();
		// StringUtils.isEmpty already covers both null and "", so either hides the paper button.
		if(StringUtils.isEmpty(path)||"".equals(path)){
			rl_famous_rests.setVisibility(View.GONE);
		}else{
			rl_famous_rests.setVisibility(View.VISIBLE);
		}
		new QuestionListController(this, xlistview_content, iv_loading,
				famousTiJi.getTeacherId(), famousTiJi,tv_tizu_title,tv_tizu_title_size,gloableParams.getTeacherInfo());

	}

	/**
	 * 获取传递的信息
	 */
	private void initData() {
		famousTiJi=(FamousTiJi) getIntent().getSerializableExtra("tijis");
		famousTeacherInfo = (FamousTeacherInfo) getIntent()
				.getSerializableExtra("famousTeacherInfo");

	}
	
	/**
	 * 返回上一页
	 * @param v
	 */
	public void ll_btn_back(View v){
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ti_zu_detail);
		// initData must run first, because init reads the intent extras it stores.
		initData();
		init();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
		

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate, so gloableParams has already been set by init.
		gloableParams.setTeacherInfo((FamousTeacherInfo) savedInstanceState.getSerializable("famousTeacherInfo"));
		gloableParams.setToken(savedInstanceState.getString("specialName"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("famousTeacherInfo", gloableParams.getTeacherInfo());
		outState.putString("specialName", gloableParams.getToken());
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * 查看试卷：
	 * 	未关注该老师时弹出提示对话框，否则打开播放页面
	 * @param v
	 */
	public void rl_famous_rests(View v){
		if(!NetworkUtils.isNetworkAvailable(this)){
			ToastUtil.showToast(this, "请开启网络");
		}else if(gloableParams.getTeacherInfo().getIsAttention()==0&&gloableParams.getTeacherInfo().getMid()!=umid&&teacherId!=gloableParams.getTeacherInfo().getMid()){
			if(gloableParams.getTeacherInfo().getMtype()==6){
				showDialogDai();
			}else{
				showDialog();
			}
		}else{
			// Absolute http or https paths are used as they are, and other paths are prefixed with
			// the app host.
			if(path.startsWith("http://") || path.startsWith("https://")){
				videoPath=path;
			}else{
				videoPath="http://app.example"+path;
			}
			Intent intent = new Intent(this, MediaPlayerActivity.class);
			intent.putExtra("videoPath", videoPath);
			startActivity(intent);
		}
		
	
	}
	
	private void showDialog(){
		new UnattentedDialog(this,this);
	}
	private void showDialogDai(){
		new LecturingDialog(this,this);
	}
}
