/*
 * Fills the user header and starts the phone-binding check. showUserInfo sets a name label and a
 * round avatar from the logged-in User held by the application. checkPhoneBinding asks the service
 * for the user's account level and leaves routing to PhoneBindingCallBack, which reads this
 * helper's progressDialog and activity. Third-party users, marked by isThirdUser equal to 1, show
 * their name or else their nickname. Other users show their login name, or their phone number when
 * the login name starts with #p.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.R;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;
import com.melnoro.msct.famousteachertitle.view.CircleImageView;
import com.melnoro.msct.famousteachertitle.view.CropSquareTransformation;
import com.squareup.picasso.Picasso;

import net.tsz.afinal.FinalHttp;

public class UserHeaderHelper {

	// 检测是否绑定手机号码的弹出框
	ProgressDialog progressDialog;
	// 用户信息的相关变量
	private int thirdUserFlag;
	String photoPath;
	String displayName;
	String loginName;
	private User user;

	Activity activity;

	public UserHeaderHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 检测当前登录用户是否绑定手机号码
	 * 
	 * @param tab
	 */
	public void checkPhoneBinding(final ImageView iv_back,
			final RelativeLayout tab) {
		// Offline, the tab is made tappable again and no dialog or request is started.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			tab.setEnabled(true);
			ToastUtil.showToast(activity, R.string.no_net);
			return;
		}
		// The user id is read fresh from the application at each check rather than cached.
		ProgressDialogHelper.show(activity);
		String url = "http://service.example/service/grzx/account/getAccountLevel"
				+ "?mid="
				+ ((GloableParams) activity.getApplicationContext()).getUserInfo()
						.getMid();
		FinalHttp http = new FinalHttp();
		http.get(url, new PhoneBindingCallBack(this, tab));
	}

	/**
	 * 显示当前登录用户的姓名和头像
	 * 
	 */
	public void showUserInfo(final CircleImageView userPicture,
			final TextView userName) {
		// User info is re-read on every call; with no logged-in user both views are left
		// untouched.
		user = ((GloableParams) activity.getApplicationContext()).getUserInfo();
		if (user == null) {
			return;
		}
		thirdUserFlag = user.getIsThirdUser();
		if (thirdUserFlag == 1) {
			if (!TextUtils.isEmpty(user.getName())) {
				displayName = user.getName();
			} else {
				displayName = user.getNickname();
			}
			userName.setText(displayName);
			String url = "";
			if (TextUtils.isEmpty(user.getPhotoPath())) {
				url = "http://service.example" + user.getPhotoPath();
			} else {
				if (!user.getPhotoPath().startsWith("http://")) {
					url = "http://service.example" + user.getPhotoPath();
				} else {
					url = user.getPhotoPath();
				}
			}
			// Picasso shows the people drawable while loading and on load errors; the catch covers
			// an exception thrown while building the request, setting the same drawable as the
			// background.
			try {
				Picasso.with(activity).load(url)
						.placeholder(R.drawable.people)
						.transform(new CropSquareTransformation())
						.error(R.drawable.people).into(userPicture);
			} catch (Exception e) {
				userPicture.setBackgroundResource(R.drawable.people);
			}
		} else { // 非第三方登录用户
			photoPath = user.getPhotoPath();
			displayName = user.getName();
			loginName = user.getLoginName();
			// 长度大于11的话截断并加上“...”
			if (loginName.length() > 11) {
				loginName = loginName.substring(0, 11) + "...";
			}
			// Login names starting with #p are phone-based accounts, so the stored phone is shown,
			// or a fixed notice when it is empty; replace strips every #p from loginName.
			if (loginName.startsWith("#p")) {
				loginName = loginName.replace("#p", "");
				if (!StringUtils.isEmpty(user.getPhone())) {
					userName.setText(user.getPhone());
				} else {
					userName.setText("未获取到手机号");
				}
			} else {
				userName.setText(loginName);
			}
			String url = "";
			if (TextUtils.isEmpty(photoPath)) {
				url = "http://service.example" + photoPath;
			} else {
				if (!photoPath.startsWith("http://")) {
					url = "http://service.example" + photoPath;
				} else {
					url = photoPath;
				}
			}
			// Display the user image.
			try {
				Picasso.with(activity).load(url)
						.placeholder(R.drawable.people)
						.transform(new CropSquareTransformation())
						.error(R.drawable.people).into(userPicture);
			} catch (Exception e) {
				userPicture.setBackgroundResource(R.drawable.people);
			}
		}
	}
}
