/*
 * Lets the user write and publish a 指津 post with a title and a body. onCreate sets up the title
 * bar with publish and cancel actions and attaches an InputLimitHelper watcher to both text
 * fields. Publishing first checks that both trimmed fields are filled and hides the keyboard.
 * Then, when a network is available, it posts the fields with the user's ids through the shared
 * FinalHttp client, and PublishZhiJinCallBack handles the reply. The cancel action and the system
 * back key share finishBack, which closes at once only when both fields are blank.
 */
package com.melnoro.msct.famousteachertitle.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.FinalHttpHolder;
import com.melnoro.msct.famousteachertitle.util.InputLimitHelper;
import com.melnoro.msct.famousteachertitle.util.KeyboardUtil;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("HandlerLeak")
public class PublishZhiJinActivity extends BaseActivity {

	@ViewInject(id = R.id.rl_feedBack_idea)
	RelativeLayout rl_feedBack_idea;
	@ViewInject(id = R.id.et_publishzhijin_title)
	EditText et_publishzhijin_title;
	@ViewInject(id = R.id.et_publishzhijin_content)
	EditText et_publishzhijin_content;
	@ViewInject(id = R.id.rl_btn_list)
	RelativeLayout rl_btn_list;
	@ViewInject(id = R.id.rl_frame)
	RelativeLayout rl_frame;
	@ViewInject(id = R.id.tv_title)
	TextView tv_title;
	@ViewInject(click = "tv_cancle", id = R.id.tv_cancle)
	TextView tv_cancle;
	@ViewInject(click = "tv_ok", id = R.id.tv_ok)
	TextView tv_ok;
	@ViewInject(id = R.id.ll_btn_back)
	LinearLayout ll_btn_back;

	private FinalHttp finalHttp;
	private Editable editable;
	private String title;
	private String content;
	ProgressDialog mProgressDialog;

	Handler handler = new PublishZhiJinHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_zhijin);
		
		init();
		// 给eidtText 附加监听器
		editTextListen();

	}

	// 给eidtText 附加监听器
	private void editTextListen() {
		new InputLimitHelper().attachWatcher(et_publishzhijin_title, this);
		new InputLimitHelper().attachWatcher(et_publishzhijin_content, this);
	}

	// 初始化view
	private void init() {
		tv_title.setText("发布指津");
		// The back arrow and the list button give way to the 发布 and 取消 text actions set up below.
		ll_btn_back.setVisibility(View.GONE);
		rl_btn_list.setVisibility(View.GONE);
		tv_ok.setVisibility(View.VISIBLE);
		tv_ok.setText("发布");
		tv_cancle.setVisibility(View.VISIBLE);
		tv_cancle.setText("取消");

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

	public void tv_cancle(View v) {
		finishBack();
	}

	@Override
	public void onBackPressed() {
		finishBack();
	}

	/**
	 * 返回处理：内容为空时直接关闭，否则弹出确认框
	 */
	private void finishBack() {
		// Whitespace-only fields count as empty here, so a form holding only spaces closes without
		// asking.
		if (StringUtils.isEmpty(et_publishzhijin_title.getText().toString()
				.trim())
				&& StringUtils.isEmpty(et_publishzhijin_content.getText()
						.toString().trim())) {
			finish();
		} else {
			new PublishZhiJinCancelDialog(PublishZhiJinActivity.this, this);
		}
	}

	public void tv_ok(View v) {

		// Both fields are trimmed, because StringUtils.isEmpty tests length only.
		title = et_publishzhijin_title.getText().toString().trim();
		content = et_publishzhijin_content.getText().toString().trim();
		// The title is checked first, so when both fields are empty only the title prompt appears.
		if (StringUtils.isEmpty(title)) {
			ToastUtil.showQuickToast(this, "请输入指津标题");
		} else if (StringUtils.isEmpty(content)) {
			ToastUtil.showQuickToast(this, "请输入指津内容");
		} else {

			// The keyboard is dismissed for both fields, whichever one held focus, before the
			// request starts.
			KeyboardUtil.hideKeyboard(PublishZhiJinActivity.this.getApplicationContext(), et_publishzhijin_content);
			KeyboardUtil.hideKeyboard(PublishZhiJinActivity.this.getApplicationContext(), et_publishzhijin_title);
			publishZhijin();
		}

	}

	/**
	 * 发布指津，网络请求
	 */
	private void publishZhijin() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			GloableParams g = (GloableParams) getApplicationContext();
			int umid = g.getUserInfo().getMid();
			int mid = g.getUserInfo().getTeacherId();
			// When the user has no teacher id (0), the user's own mid is sent for both ids. For
			// example, mid 57 with teacherId 0 posts umid=57 and mid=57.
			if (mid == 0) {
				mid = umid;
			}
			// The shared client from FinalHttpHolder is fetched once and kept for later publishes.
			if (finalHttp == null) {
				finalHttp = FinalHttpHolder.getHttp();
			}
			// The body is read again from the field instead of reusing the trimmed value from
			// tv_ok, so leading and trailing whitespace is sent as typed.
			editable = et_publishzhijin_content.getText();
			content = editable.toString();
			// Line breaks become <br/> tags. For example, "step 1\nstep 2" is sent as "step
			// 1<br/>step 2".
			content = content.replaceAll("\\n", "<br/>");
			AjaxParams params = new AjaxParams();
			params.put("title", title);
			params.put("content", content);
			params.put("umid", umid + "");
			params.put("mid", mid + "");
			// The callback receives umid along with the activity when it handles the server's
			// reply.
			finalHttp.post("http://api.example/service/msct/solvingp/phoneaddsolv", params,
					new PublishZhiJinCallBack(this,umid));

		} else {
			ToastUtil.showQuickToast(this, "无网络，请检查您的网络连接");
		}
	}

}
