/*
 * Shows the details of one bought micro-lesson and lets the user buy it again. onCreate reads the
 * BuyClassEntity passed in the launching intent and opens the local FinalDb database. onResume
 * refills every view from that entity each time the screen comes back. The buy button turns the
 * entity into a FamousVideo, reusing a cached database row for the same video id if one exists. It
 * puts that video and this activity into the shared params object, then opens PayVideoActivity in
 * mode 3.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.BuyClassEntity;
import com.melnoro.msct.famousteachertitle.bean.FamousVideo;
import com.melnoro.msct.famousteachertitle.util.DbHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("SimpleDateFormat")
public class BuyClassDetailActivity extends BaseActivity{

	@ViewInject(click="ll_btn_back",id=R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	@ViewInject(id=R.id.tv_teachername)
	TextView tv_teachername;
	@ViewInject(id=R.id.tv_class_title)
	TextView tv_class_title;//微课

	@ViewInject(id=R.id.tv_wayname)
	TextView tv_wayname;
	@ViewInject(id=R.id.tv_total_prices)
	TextView tv_total_prices;

	@ViewInject(id=R.id.tv_buy_time)
	TextView tv_buy_time;
	@ViewInject(id=R.id.tv_effectivetime)
	TextView tv_effectivetime;

	@ViewInject(click="btn_buy_class",id=R.id.btn_buy_class)
	TextView btn_buy_class;//buy

	@ViewInject(id=R.id.rl_btn_list)
	RelativeLayout rl_btn_list;

	@ViewInject(id=R.id.tv_title)
	TextView tv_title;//buyclassdetail

	private BuyClassEntity bClassEntity;
	private FinalDb db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyclassdetail);

		// The entity must be present: initDate and btn_buy_class dereference it without a null
		// check.
		bClassEntity =(BuyClassEntity) getIntent().getSerializableExtra("BuyClassEntity");
		
		db=DbHelper.getDatabase(getApplicationContext());
	}


	@Override
	protected void onResume() {
		super.onResume();
		initDate();
	}

	public void initTitleView() {

	}

	private void initDate() {
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("购买微课详情");

		tv_teachername.setText("名师"+bClassEntity.gettName()+"的微课:");

		tv_class_title.setText(bClassEntity.getWkName());

		// Payment id 2 shows the price as a whole coin count and id 1 shows it with a currency
		// sign. Any other id leaves both views as the layout set them.
		if(bClassEntity.getPaymentId()==2){
			tv_wayname.setText("好题币");
			Float price = new Float(bClassEntity.getPayPrice());
			// intValue truncates toward zero, so a pay price of 12.9 is shown as "12" coins.
			tv_total_prices.setText(price.intValue()+"好题币");
		}else if (bClassEntity.getPaymentId()==1){
			tv_wayname.setText("支付宝");
			tv_total_prices.setText("￥"+bClassEntity.getPayPrice());

		}

		String endTime = bClassEntity.getEndTime();
		String payTime = bClassEntity.getPayTime();

		// The pay time is parsed and then formatted with the same pattern, so only text that
		// parses is shown. On a ParseException the trace is printed and the buy-time view keeps
		// its layout text.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date paytime = null;
		try {
			paytime = sdf.parse(payTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(paytime!=null)
			tv_buy_time.setText(sdf.format(paytime));
		//tv_effectivetime

		if(!StringUtils.isEmpty(endTime)){
			// Text longer than 10 characters is cut to its first 10, which in the yyyy-MM-dd
			// HH:mm:ss layout is the date part. Status 1 hides the buy button, while status 9
			// shows it and colours the date red. Other statuses leave the button as it was.
			// Shorter text is shown as is, and null or empty text shows a fixed fallback string.
			if(endTime.length()>10){
				if(1==bClassEntity.getStatus()){
					btn_buy_class.setVisibility(View.GONE);
					String endtime=endTime.substring(0, 10);
					tv_effectivetime.setText("截止"+endtime);
				}else if(9==bClassEntity.getStatus()){
					btn_buy_class.setVisibility(View.VISIBLE);
					String endtime=endTime.substring(0, 10);
					tv_effectivetime.setText(Html.fromHtml(" <font color='#f61616'>  截止"+endtime+"</font>"));
				}else{
					tv_effectivetime.setText("截止"+endTime.substring(0, 10));
				}
			}else{
				tv_effectivetime.setText(endTime);
			}
		}else{
			tv_effectivetime.setText("不详");
		}

	}


	public void btn_buy_class(View v){
		//to pay 使用FinalDb封装新的对象（为了公用pay界面）
		List<FamousVideo> findAllByWhere = db.findAllByWhere(FamousVideo.class, "vedio_id="+bClassEntity.getVedioId());

		FamousVideo famousVideo=null;
		if(findAllByWhere!=null&&findAllByWhere.size()>0){
			famousVideo=findAllByWhere.get(0);	
			// A reused row keeps all its other fields; only the five fields copied in
			// classEntityTofamousVideo are overwritten.
			famousVideo = classEntityTofamousVideo(bClassEntity,famousVideo);
		}else{
			famousVideo = classEntityTofamousVideo(bClassEntity,null);
		}

		bClassEntity.getPayPrice();

		// The pay screen reads these from the shared params, so they are set before startActivity.
		params.setFamousVideo(famousVideo);
		params.setCurrentActivity(BuyClassDetailActivity.this);//记录标识
		Intent intent = new Intent(BuyClassDetailActivity.this,PayVideoActivity.class);
		intent.putExtra("videoOrSynopsis", 3);//购买微课
		startActivity(intent);

	}
	public void ll_btn_back(View v){
		finish();
	}
	/**
	 * Copies id, title (into both title fields), teacher id and mid from the entity onto the given
	 * video, or onto a new one when null, and returns it.
	 */
	private FamousVideo classEntityTofamousVideo(BuyClassEntity buyClassEntity,FamousVideo famousVideo) {
		if(famousVideo==null)
			famousVideo=new FamousVideo();
		famousVideo.setVedio_id(buyClassEntity.getVedioId());
		famousVideo.setVideoTitle(buyClassEntity.getWkName());
		famousVideo.setTitle(buyClassEntity.getWkName());
		famousVideo.setTeacherId(buyClassEntity.getEntityId());
		famousVideo.setMid(buyClassEntity.getMid());
		return famousVideo;
	}

}
