/*
 * Shows one system notice passed in the intent under "notice": its title, publish time, a logo
 * loaded from the server, and its content as plain text. onCreate sets the header, reads the
 * notice and creates the FinalBitmap loader. It then fills the views in setData, which needs both
 * the notice and the loader to be ready.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.Notice;
import com.melnoro.msct.famousteachertitle.util.HtmlImageLoader;
import com.melnoro.msct.famousteachertitle.view.StartCustomTextView;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 通知详情页面
 */
public class NoticeItemActivity extends BaseActivity {

	@ViewInject(id = R.id.iv_btn_list)
	ImageView iv_btn_list;
	@ViewInject(click = "ll_btn_back", id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;

	@ViewInject(id = R.id.iv_item_logo)
	ImageView iv_item_logo;
	@ViewInject(id = R.id.tv_item_title)
	TextView tv_item_title;
	@ViewInject(id = R.id.tv_item_time)
	TextView tv_item_time;
	@ViewInject(id = R.id.tv_item_content)
	StartCustomTextView tv_item_content;

	private Notice notice;
	private FinalBitmap bitmap;

	private void initView() {
		tv_title.setText("系统公告");
		iv_btn_list.setVisibility(View.GONE);
	}

	private void setData() {
		// Concatenating with "" makes a null title display as the text "null" instead of failing.
		tv_item_title.setText("" + notice.getPublicTitle());
		tv_item_time.setText("发布时间：" + notice.getPublicPublishDate());
		// getPublicPic is a path appended to the server host.
		bitmap.display(iv_item_logo, "http://api.example" + notice.getPublicPic());
		String content = HtmlImageLoader.toHalfWidth(notice.getPublicContent());
		// Html.fromHtml parses the markup and toString drops the styling, so only plain text
		// reaches the custom view's SetText.
		tv_item_content.SetText(Html.fromHtml(content).toString());
	}

	public void ll_btn_back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_noticeitem);
		initView();
		notice = (Notice) getIntent().getExtras().getSerializable("notice");
		bitmap = FinalBitmap.create(this);
		setData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
