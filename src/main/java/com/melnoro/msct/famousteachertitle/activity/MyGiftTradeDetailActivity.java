/*
 * Shows one gift record, either a purchase or a gift sent to a teacher, picked by the "titleName"
 * extra. onCreate chooses the matching layout and reads the matching serialized bean from the
 * intent, then initTitleView fills the header and the detail fields from that bean, so only one of
 * bGift and sGift is set. On the sent-gift page the send-flower button, made visible for status 9,
 * asks the server for the teacher's user record and passes the reply to TeacherResponseCallBack.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.MyBuyGift;
import com.melnoro.msct.famousteachertitle.bean.MySendGift;
import com.melnoro.msct.famousteachertitle.util.DebugLog;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.SubjectHelper;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class MyGiftTradeDetailActivity extends BaseActivity {
	
	@ViewInject(id = R.id.ll_btn_back, click = "ll_btn_back")
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	
	@ViewInject(id = R.id.rl_mybuygiftdetail)
	RelativeLayout rl_mybuygiftdetail;
	@ViewInject(id = R.id.rl_mysendgiftdetail)
	RelativeLayout rl_mysendgiftdetail;
	@ViewInject(id = R.id.tv_techername)
	TextView tv_techername;
	@ViewInject(id = R.id.tv_subname)
	TextView tv_subname;
	@ViewInject(id = R.id.iv_sendImg)
	CircleImageView iv_sendImg;
	@ViewInject(id = R.id.tv_flowersnum)
	TextView tv_flowersnum;
	@ViewInject(id = R.id.tv_sendtime)
	TextView tv_sendtime;
	@ViewInject(id = R.id.tv_longtime)
	TextView tv_longtime;
	@ViewInject(id = R.id.tv_wayname)
	TextView tv_wayname;
	
	@ViewInject(id = R.id.tv_fowersnumbuy)
	TextView tv_fowersnumbuy;
	@ViewInject(id = R.id.iv_buyImg)
	CircleImageView iv_buyImg;
	@ViewInject(id = R.id.tv_fowers)
	TextView tv_fowers;
	@ViewInject(id = R.id.tv_detailtime)
	TextView tv_detailtime;
	@ViewInject(id = R.id.tv_longtotal)
	TextView tv_longtotal;
	@ViewInject(id = R.id.tv_way)
	TextView tv_way;
	
	/**
	 * Only present in the sent-gift layout; initTitleView sets its visibility by the gift status.
	 */
	@ViewInject(id = R.id.my_g_send_flower,click = "my_g_send_flower")
	TextView my_g_send_flower; //送鲜花
	
	/**
	 * Either "mybuygift" or "mysendgift"; it picks both the layout in onCreate and the branch in
	 * initTitleView.
	 */
	private String titleName;
	private MyBuyGift bGift;
	private MySendGift sGift;
	ProgressDialog mProgressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleName = getIntent().getStringExtra("titleName");
		// setContentView must come before initTitleView, since the injected fields refer to views
		// of whichever layout was chosen here.
		if("mybuygift".equals(titleName)){
			setContentView(R.layout.activity_mygiftradedetailbuy);
			bGift = (MyBuyGift) getIntent().getSerializableExtra("MyBuyGift");
		}else if("mysendgift".equals(titleName)){
			setContentView(R.layout.activity_mygiftradedetailsend);
			sGift = (MySendGift) getIntent().getSerializableExtra("MySendGift");
		}
		initTitleView();
	}
	
	public void initTitleView() {
		rl_btn_list.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setVisibility(View.VISIBLE);
		if("mybuygift".equals(titleName)){
			tv_title.setText("购买礼品详情");
			if(bGift != null){
				DebugLog.log("==-ppp"+bGift.getPayPrice());
				DebugLog.log("==-aaa"+bGift.getAccountPrice());
				tv_fowersnumbuy.setText(bGift.getFlowerNum()+"束");
				String timetime = bGift.getCreat_time();
				// A time longer than 19 characters is cut to its first 19; shorter values are
				// shown unchanged, and an empty or null time shows 不详.
				if(!StringUtils.isEmpty(timetime)){
					if(timetime.length() > 19){
						timetime = timetime.substring(0, 19);
					}
					tv_sendtime.setText(timetime);
				}else{
					tv_sendtime.setText("不详");
				}
				// The payment id picks both the method label and the amount shown; for any id
				// other than 1, 2 or 3 both fields keep their layout text.
				int paymentId = bGift.getPaymentId();
				if(paymentId == 1){
					tv_wayname.setText("支付宝");
					tv_longtime.setText(bGift.getPayPrice()+"元");
				}else if(paymentId == 2){
					tv_wayname.setText("好题币");
					tv_longtime.setText(bGift.getAccountPrice()+"好题币");
				}else if(paymentId == 3){
					tv_wayname.setText("学习码");
					// The amount is not read from the bean but derived at 30 per flower, so 4
					// flowers show 120好题币.
					tv_longtime.setText((bGift.getFlowerNum()*30)+"好题币");
				}
			}
		}else if("mysendgift".equals(titleName)){
			tv_title.setText("送出礼品详情");
			if(sGift != null){
				tv_techername.setText(sGift.getTName());
				tv_flowersnum.setText(sGift.getFlowerNum()+"");
				// Maps the subject code to a display name using this activity as context.
				String subname = SubjectHelper.getSubjectName(sGift.getSubject(),this);
				tv_subname.setText(subname);
				String timetime = sGift.getPayTime();
				if(!StringUtils.isEmpty(timetime)){
					if(timetime.length() > 19){
						timetime = timetime.substring(0, 19);
					}
					tv_sendtime.setText(timetime);
				}else{
					tv_sendtime.setText("不详");
				}
				// The end time is first cut to at most 11 characters; the check below then uses
				// its length to decide between the prefixed 10-character form and the raw value.
				String longtime = sGift.getEndTime();
				if(!StringUtils.isEmpty(longtime)){
					if(longtime.length() > 11){
						longtime = longtime.substring(0,11);
					}
				}
				if(!StringUtils.isEmpty(longtime)){
					// With more than 10 characters left, only the first 10 are shown after 截止; for
					// example a 16-character end time is cut to 11, then shown as 截止 plus its
					// first 10 characters.
					if(longtime.length() > 10){
						// Status 1 hides the send-flower button; status 9 shows it and renders the
						// deadline in red through Html.fromHtml; any other status leaves the
						// button as the layout sets it.
						if(1 == sGift.getStatus()){
							my_g_send_flower.setVisibility(View.GONE);
							tv_longtime.setText("截止"+longtime.substring(0, 10));
						}else if(9 == sGift.getStatus()){
							my_g_send_flower.setVisibility(View.VISIBLE);
							String normalTime = longtime.substring(0, 10);
							tv_longtime.setText(Html.fromHtml(" <font color='#f61616'>"+"  截止"+normalTime+"</font>"));
						}else{
							tv_longtime.setText("截止"+longtime.substring(0, 10));
						}
					}else{
						// A value of 10 characters or fewer is shown as is, without the 截止 prefix.
						tv_longtime.setText(longtime);
					}
				}else{
					tv_longtime.setText("不详");
				}
				tv_wayname.setText("鲜花");
				// The stored path is relative and is prefixed with the server host before loading.
				String photoPath = sGift.getPhtoPath();
				photoPath = "http://www.app-server.example"+photoPath;
				try{
					// Picasso shows the default avatar while loading and on load errors, and crops
					// the image square; the catch covers an exception thrown while setting up the
					// request.
					Picasso.with(this).load(photoPath).placeholder(R.drawable.people).transform(new CropSquareTransformation()).error(R.drawable.people).into(iv_sendImg);
				}catch(Exception e){
					iv_sendImg.setBackgroundResource(R.drawable.people);
				}
			}
		}
	}
	public void ll_btn_back(View view){
		finish();
	}

	/**
	 * 送鲜花
	 * @param view
	 */
	public void my_g_send_flower(View view){
		// Shows a progress dialog, then sends a GET carrying the gift's mid as umid and its entity
		// id as fmid; the reply and the dialog are left to TeacherResponseCallBack.
		FinalHttp finalHttp = new FinalHttp();
		ProgressDialogHelper.show(this);
		finalHttp.get("http://www.app-server.example/service/msct/home/userByMid?umid="+sGift.getMid()+"&fmid="+sGift.getEntityId(), new TeacherResponseCallBack(this));
	}
}
