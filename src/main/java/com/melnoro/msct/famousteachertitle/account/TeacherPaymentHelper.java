/*
 * Drives buying, paying for and cancelling a subscription to a featured teacher. The load methods
 * send GETs whose callback classes receive this helper and fill the passed views. The two pay
 * methods post order parameters built from the logged-in user, the teacher info, the month count
 * and unitPrice. The show methods build dialog objects that are handed this helper and the
 * activity. Callbacks and dialogs share state through the package-private fields, mainly
 * teacherInfo, progressDialog, months and the price views. backToMainPage clears the app-level
 * teacher state and returns to MainActivity.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.msct.famousteachertitle.GloableParams;
import com.melnoro.msct.famousteachertitle.activity.MainActivity;
import com.melnoro.msct.famousteachertitle.bean.FamousTeacherInfo;
import com.melnoro.msct.famousteachertitle.bean.User;
import com.melnoro.msct.famousteachertitle.util.NetworkUtils;
import com.melnoro.msct.famousteachertitle.util.ProgressDialogHelper;
import com.melnoro.msct.famousteachertitle.util.ToastUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("HandlerLeak")
public class TeacherPaymentHelper {

	// the unit price
	public double unitPrice = 0;
	// the buying month
	int months;
	// the buy count
	private int count;
	// the current logined user
	private User user;
	// the famous teacher info
	FamousTeacherInfo teacherInfo;
	// the app object
	GloableParams app;
	// the http helper
	private FinalHttp http;
	// the activity
	Activity activity;
	// the progress dialog
	ProgressDialog progressDialog;
	// the bottom layout text
	TextView priceView, countView, totalView;
	// the pay handler
	Handler handler = new PayResultHandler3(this);

	/**
	 * Only priceView, countView and totalView are stored; the unitPrice TextView argument is not
	 * kept.
	 */
	public TeacherPaymentHelper(Activity activity, TextView priceView,
			TextView unitPrice, TextView countView, TextView totalView) {
		this.activity = activity;
		this.priceView = priceView;
		this.totalView = totalView;
		this.countView = countView;
		app = (GloableParams) activity.getApplication();
		user = app.getUserInfo();
		http = new FinalHttp();
	}

	/**
	 * load the refund info
	 * 
	 * @param teacherMid
	 */
	void loadRefundInfo(final int teacherMid, final int mid,
			final TextView priceView) {
		// The reply goes to TeacherDetailCallback together with the priceView given here, not the
		// field of the same name.
		String url = "http://service.example/service/msct/teacherInfo/getTeacherVoRefund" + "?mid=" + mid + "&teacherMid=" + teacherMid;
		http.get(url, new TeacherDetailCallback(this, priceView));
	}

	/**
	 * 购买结果的对话框
	 */
	final void showDetailDialog(int accountCoin) {
		// The dialog reference is not kept; anything it displays comes from its constructor, which
		// receives this helper and the activity.
		@SuppressWarnings("unused")
		CoinPaySuccessView detailDialog = new CoinPaySuccessView(this, activity,
				accountCoin);
	}

	/**
	 * 退款确认对话框
	 */
	final void showRefundDialog() {
		@SuppressWarnings("unused")
		CancelAttentionDialog dialog = new CancelAttentionDialog(this, activity);
	}

	final void showPriceDialog() {
		@SuppressWarnings("unused")
		CancelFollowDialog dialog = new CancelFollowDialog(this, activity);
	}

	/**
	 * back to the main activity without attention teacher activity
	 */
	final void backToMainPage() {
		// Every tracked activity is finished except those whose simple class name is exactly
		// AttentionTeacherActivity; the current activity is then finished explicitly after
		// MainActivity starts.
		for (Activity act : app.getActivities()) {
			if (!act.getClass().getSimpleName()
					.equals("AttentionTeacherActivity")) {
				act.finish();
			}
		}
		// Clearing the teacher info and cache flag means the next screen does not reuse this
		// teacher's data.
		app.setTeacherInfo(null);
		app.setCacheFlag(false);
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
		System.gc();
	}

	/**
	 * the format time range for selected months
	 * 
	 * @param months
	 * @param year
	 * @param month
	 * @param day
	 */
	public String formatDateRange(int months, int year, int month, int day) {
		// calenderDay starts at 2; that value survives only on the non-leap February 30 path,
		// which gives March 2.
		int calenderYear, calenderMonth, calenderDay = 2, mod;
		// month is 1 to 12. A remainder of 0 means December of the year before the carried one:
		// month 10 plus 2 months gives 12 % 12 = 0 with one year carried, which becomes month 12
		// of the start year.
		mod = (month + months) % 12;
		calenderYear = year + (month + months) / 12;
		if (mod == 0) {
			// 截止月份就是12月
			calenderMonth = 12;
			calenderYear = calenderYear - 1;
		} else {
			// 取摸结果就是截止月份
			calenderMonth = mod;
		}
		if (calenderMonth == 2) {
			// A year divisible by 4 counts as leap here. There a start day of 30 becomes March 1,
			// while a day of 29 or less is kept.
			if (calenderYear % 4 == 0) {
				if (day == 30) {
					calenderMonth += 1;
					calenderDay = 1;
				} else {
					calenderDay = day;
				}
			} else {
				if (day == 30) {
					// 平年2月30日顺延至3月2日
					calenderMonth += 1;
				} else if(day == 29) {
					calenderMonth += 1;
					calenderDay = 1;
				} else {
					calenderDay = day;
				}
			}
		} else {
			calenderDay = day;
		}
		// 小月没有31日，顺延至下月1日
		if ((calenderMonth == 4 || calenderMonth == 6 || calenderMonth == 9 || calenderMonth == 11)
				&& calenderDay == 31) {
			calenderMonth += 1;
			calenderDay = 1;
		}
		// Output is startYear.MM.DD~endYear.MM.DD, with month and day padded to two digits and
		// years unpadded; month 3 and day 5 appear as 03.05.
		String strCal = year + ".";
		if (month < 10) {
			strCal += "0" + month + ".";
		} else {
			strCal += month + ".";
		}
		if (day < 10) {
			strCal += "0" + day + "~" + calenderYear + ".";
		} else {
			strCal += day + "~" + calenderYear + ".";
		}
		if (calenderMonth < 10) {
			strCal += "0" + calenderMonth + ".";
		} else {
			strCal += calenderMonth + ".";
		}
		if (calenderDay < 10) {
			strCal += "0" + calenderDay;
		} else {
			strCal += calenderDay;
		}
		return strCal;
	}

	/**
	 * 显示余额不足的提示对话框
	 */
	public void showTipDialog() {
		@SuppressWarnings("unused")
		InsufficientCoinDialog tipDialog = new InsufficientCoinDialog(
				this, activity);
	}

	/**
	 * set the price unit
	 * 
	 * @param unitPrice
	 */
	public void setUnitPrice(double unitPrice) {
		// Read by payByThirdParty when computing payPrice and exposed through getUnitPrice.
		this.unitPrice = unitPrice;
	}

	/**
	 * set the months
	 * 
	 * @param months
	 */
	public void setMonths(int months) {
		this.months = months;
	}

	/**
	 * load a teacher's account price
	 * 
	 */
	public void loadTeachAccountPrice(final LinearLayout loadingView,
			final ScrollView contentView, int totalCount, int countPrice,
			int freeCoinCount, TextView totalCountText, TextView freeCountText) {
		// The count and price arguments are not used by the request. Offline, the loading view is
		// left visible and the content hidden.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "请开启网络", Toast.LENGTH_SHORT).show();
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			return;
		}
		String url = "http://service.example/service/grzx/myServices/getTeachAccountPrice";
		http.get(url, new MonthlyCountCallback(this, totalCountText,
				loadingView, contentView, freeCountText));
	}

	/**
	 * load the account balance of the current user
	 * 
	 */
	public void loadAccountBalance(final TextView balanceView) {
		// No connectivity check is made here; the user id comes from the User captured in the
		// constructor.
		String url = "http://service.example/service/grzx/account/getAccount" + "?mid=" + user.getMid();
		http.get(url, new TeacherAccountSumCallback(this, balanceView));
	}

	/**
	 * load the teach price
	 */
	public void loadTeachPrice(final TextView countView,
			final LinearLayout loadingView, final ScrollView contentView,
			int limit, int start, int pageSize, TextView unitPrice) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "请开启网络", Toast.LENGTH_SHORT).show();
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			return;
		}
		// The progress dialog is shown only after the connectivity check passes, so the offline
		// path never leaves a dialog open.
		ProgressDialogHelper.show(activity);
		String url = "http://service.example/service/grzx/myServices/getTeachPrice";
		http.get(url, new TeacherInfoCallback(this, limit, start, pageSize,
				countView, loadingView, contentView));
	}

	/**
	 * create the order for pay
	 * 
	 * @param teacherInfo
	 * @param selectedMonths
	 * @param strCal
	 */
	public void payByThirdParty(FamousTeacherInfo teacherInfo,
			int selectedMonths, String strCal) {
		AjaxParams params = new AjaxParams();
		params.put("mid", user.getMid() + "");
		params.put("paymentId", "3");
		// payPrice is the double product turned into text: a unitPrice of 30.0 and 3 months give
		// 90.0.
		params.put("payPrice", unitPrice * selectedMonths + "");
		params.put("eventId", "1");
		params.put("entityId", teacherInfo.getMid() + ""); // 名师ID
		params.put("month", selectedMonths + ""); // 月份
		// A null or empty strCal is sent as an empty startTime, never as the text null.
		if (StringUtils.isEmpty(strCal)) {
			params.put("startTime", "");
		} else {
			params.put("startTime", strCal);
		}
		params.put("description", "关注名师" + teacherInfo.getTname()
				+ "的题集、指津、微课、课件");
		http.post("http://service.example/service/grzx/sjpay/createMsOrderKj",
				params, new TeacherOrderCallback(this,
						selectedMonths));
	}

	/**
	 * create a bank order
	 * 
	 * @param teacherInfo
	 * @param selectedMonths
	 * @param strCal
	 * @param accountPrice
	 */
	public void payByBalance(FamousTeacherInfo teacherInfo,
			int selectedMonths, final String strCal, final int accountPrice) {
		AjaxParams paramsBank = new AjaxParams();
		paramsBank.put("mid", user.getMid() + "");
		paramsBank
				.put("entityId", teacherInfo.getMid() + ""); // 名师ID
		paramsBank.put("month", selectedMonths + ""); // 月份
		paramsBank.put("description", "关注名师" + teacherInfo.getTname()
				+ "的题集、指津、微课、课件");
		// The balance order carries the caller's integer accountPrice rather than a product of
		// unitPrice and months, and strCal is sent unchanged.
		paramsBank.put("accountPrice", accountPrice + "");
		paramsBank.put("startTime", strCal);
		http.post(
				"http://service.example/service/grzx/sjpay/createMsOrderHTB",
				paramsBank, new FollowCallback(this,
						accountPrice));
	}

	/**
	 * 取消关注退款
	 * 
	 * @param title
	 * @param content
	 * @param teacherMid
	 * @param mid
	 */
	public void cancelAttention(String title, String content, int teacherMid,
			int mid, TextView priceView) {
		// Without teacher info nothing is posted; the refund info is requested again and the
		// dialog closed, so the user can retry once it has loaded.
		if (teacherInfo == null) {
			ToastUtil.showToast(activity, "获取名师信息失败，请重试");
			loadRefundInfo(teacherMid, mid, priceView);
			ProgressDialogHelper.dismiss(progressDialog);
			return;
		}
		AjaxParams params = new AjaxParams();
		params.put("mid", mid + "");
		params.put("tid", teacherInfo.getMid() + "");
		params.put("orderId", teacherInfo.getSdCode() + "");
		params.put("payPrice", teacherInfo.getPrice() + "");
		params.put("title", title + "");
		// The values are taken from teacherInfo, the teacher's order and price data. The keys are
		// sent as spelled, including conten.
		params.put("conten", content + "");
		params.put("sdId", teacherInfo.getSdId() + "");
		http.post("http://service.example/service/grzx/pay/msRefund", params,
				new CancelFollowCallback(this));
	}

	public int getMonths() {
		return months;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getUserCent() {
		return count;
	}

	public int getMonthPrice() {
		// Delegates to getMonths, so it returns the selected month count.
		return getMonths();
	}

	public void handleInsufficientBalance() {
		showTipDialog();
	}

	/**
	 * Confirming a cancellation leads straight back to the main page.
	 */
	final void onCancelAttentionConfirmed() {
		backToMainPage();
	}

	public double getUnitPrice() {
		return unitPrice;
	}
}
