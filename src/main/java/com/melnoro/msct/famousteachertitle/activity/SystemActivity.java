/*
 * Shows system announcements fetched from a notice service. onCreate creates the image loader,
 * wires the views and requests the first page. getNetData either shows the offline layout or shows
 * a progress dialog and sends an asynchronous GET whose result goes to SystemNoticeCallBack.
 * showContent picks one of three layouts by the number of notices: an empty panel, a single-notice
 * scroll view or a list. Tapping the single notice opens NoticeItemActivity with the first entry
 * of the notices field, and the retry text fetches again.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.adapter.NoticeAdapter;
import com.melnoro.msct.famousteachertitle.bean.Notice;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;

public class SystemActivity extends Activity implements View.OnClickListener{

	
	
	

	private LinearLayout ll_btn_back;
	private TextView tv_title;
	private RelativeLayout rl_btn_list;
	ListView lv_notice_card;
	private NoticeAdapter adapter;
	RelativeLayout fragment_base;
	LinearLayout ll_no_notice;
	private TextView tv_again;
	/**
	 * Sent as pageNo, and starts at page 0.
	 */
	private int current = 0;
	private FinalBitmap bitmap;
	private ImageView iv_one_logo;
	private TextView tv_one_title;
	private TextView tv_one_time;
	private TextView tv_one_content;
	ScrollView sl_one_notice;
	private LinearLayout ll_one_notice;
	ProgressDialog mProgressDialog;
	
	/**
	 * onClick reads element 0 from this list. showContent does not fill it, so it must already
	 * hold the notice when the single-notice view is tapped.
	 */
	List<Notice> notices = new ArrayList<Notice>();

	private void findView() {

			this.sl_one_notice = (ScrollView) findViewById(R.id.sl_one_notice);
			this.ll_one_notice = (LinearLayout) findViewById(R.id.ll_one_notice);
			this.tv_one_title = (TextView) findViewById(R.id.tv_one_title);
			this.tv_one_time = (TextView) findViewById(R.id.tv_one_time);
			this.iv_one_logo = (ImageView) findViewById(R.id.iv_one_logo);
			this.tv_one_content = (TextView) findViewById(R.id.tv_one_content);
			
			this.fragment_base = (RelativeLayout) findViewById(R.id.fragment_base);
			this.ll_no_notice = (LinearLayout) findViewById(R.id.ll_no_notice);
			tv_again = (TextView) findViewById(R.id.tv_again);

			ll_btn_back = (LinearLayout) findViewById(R.id.ll_btn_back);
			tv_title = (TextView) findViewById(R.id.tv_title);
			rl_btn_list = (RelativeLayout) findViewById(R.id.rl_btn_list);
			// The list button is hidden and the title is fixed for this screen.
			rl_btn_list.setVisibility(View.GONE);
			tv_title.setText("系统公告");

			ll_btn_back.setOnClickListener(new SystemBackListener(this));
			
			// This activity handles clicks on the single notice and on the retry text, told apart
			// by view id in onClick.
			ll_one_notice.setOnClickListener(this);
			tv_again.setOnClickListener(this);
			
			// 获得listView
			lv_notice_card = (ListView) findViewById(R.id.lv_notice_card);
			// 初始化点击事件
			lv_notice_card.setOnItemClickListener(new NoticeItemClickListener(this));
		}
	
	private void getNetData() {

			// When offline, no request is sent. The empty panel and both content views are hidden,
			// and fragment_base is shown.
			if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				ToastUtil.showQuickToast(getApplicationContext(), R.string.no_net);
				this.ll_no_notice.setVisibility(View.GONE);
				this.fragment_base.setVisibility(View.VISIBLE);
				
				lv_notice_card.setVisibility(View.GONE);
				sl_one_notice.setVisibility(View.GONE);
			} else {
				
				ProgressDialogHelper.show(SystemActivity.this);
				// Example: with current 0 the query ends "pageNo=0&pageSize=10".
				String url = "http://notices.example/service/msct/systemPublicPhone/responseAllsp?pageNo=" + current
						+ "&pageSize=" + 10;
				FinalHttp fh = new FinalHttp();
				// FinalHttp sends the GET in the background; the callback keeps a reference to
				// this activity.
				fh.get(url, new SystemNoticeCallBack(this));
			}
		}

	final void showContent(List<Notice> notices2) {


			// The layout is chosen by size: 0 gives the empty panel with a toast, 1 gives the
			// detail view, and more gives the list.
			int size = notices2.size();
			if (size == 0) {// 还没有信息
				ll_no_notice.setVisibility(View.VISIBLE);
				sl_one_notice.setVisibility(View.GONE);
				lv_notice_card.setVisibility(View.GONE);
				
				ToastUtil.showQuickToast(this, "没有更多公告");
				
			} else if (size == 1) {
				sl_one_notice.setVisibility(View.VISIBLE);
				lv_notice_card.setVisibility(View.GONE);
				Notice notice = notices2.get(0);
				// Concatenating with "" turns a null title into the text "null" instead of
				// failing.
				this.tv_one_title.setText("" + notice.getPublicTitle()+"");
				this.tv_one_time.setText("" + notice.getPublicPublishDate());
				// The content is rendered as HTML markup rather than shown as plain text.
				this.tv_one_content.setText(Html.fromHtml("" + notice.getPublicContent()));
				// The image URL is the service host plus the relative path the notice returns.
				bitmap.display(this.iv_one_logo, "http://notices.example" + notice.getPublicPic());
			} else {
				lv_notice_card.setVisibility(View.VISIBLE);
				sl_one_notice.setVisibility(View.GONE);
				// A fresh adapter is set on each call with the list it was given.
				adapter = new NoticeAdapter(SystemActivity.this,
						notices2);
				lv_notice_card.setAdapter(adapter);
			}
			
	}


	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.ll_one_notice){
			// 打开公告详情
			Intent intent = new Intent(SystemActivity.this,
					NoticeItemActivity.class);
			// putExtra only compiles here if Notice is Serializable or Parcelable.
			intent.putExtra("notice", notices.get(0));
			startActivity(intent);
		}else if(v.getId()==R.id.tv_again){
			getNetData();
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system);
		bitmap = FinalBitmap.create(this);
		findView();
		this.getNetData();
	}

	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the "TopScreen" page count started in onResume.
		MobclickAgent.onPageEnd("TopScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TopScreen"); // 统计页面
	}
	
}
