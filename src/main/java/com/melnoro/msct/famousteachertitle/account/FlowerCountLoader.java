/*
 * Fetches the logged-in user's flower count and shows it in countText. The constructor resolves
 * the user id once from the application object. loadFlowerCount checks connectivity, starts the
 * animation on loadingView and sends a GET. FlowerCountCallBack reads this class's package-private
 * views to stop the animation and fill in the text.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.util.AnimationHelper;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.FinalHttp;

public class FlowerCountLoader {

	Context context;
	RelativeLayout placeholderLayout;
	ImageView loadingView;
	TextView countText;
	private FinalHttp http;
	// the current logined user
	private int mid;
	private GloableParams app;

	public FlowerCountLoader(Context context, TextView countText,
			RelativeLayout placeholderLayout, ImageView loadingView) {
		this.context = context;
		this.placeholderLayout = placeholderLayout;
		this.loadingView = loadingView;
		this.countText = countText;
		http = new FinalHttp();
		app = (GloableParams) context.getApplicationContext();
		// The id is fixed at construction, so the application must already hold user info, and
		// each later load queries that same id.
		mid = app.getUserInfo().getMid();
	}

	public void loadFlowerCount() {
		// Offline, the text is cleared and the placeholder hidden before the animation starts, so
		// there is nothing left to stop.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			countText.setText("");
			ToastUtil.showToast(context, context.getString(R.string.no_net));
			placeholderLayout.setVisibility(View.GONE);
			return;
		}
		String url = "http://service.example/service/grzx/flower/getFlowersForAndroid" + "?mid=" + mid;
		// The animation starts only once a request is about to go out, and the callback stops it
		// on every outcome.
		AnimationHelper.startLoading(context, loadingView);
		http.get(url, new FlowerCountCallBack(this));
	}
}
