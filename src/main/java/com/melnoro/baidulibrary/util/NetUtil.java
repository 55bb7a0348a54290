/*
 * Static checks of Wi-Fi and mobile-data connection state through ConnectivityManager. checkNet is
 * true when either one reports connected, which shows only a link, not working Internet access.
 * When mobile data is connected it also reads the APN extra info, and for a WAP APN the subscriber
 * ID.
 */
package com.melnoro.baidulibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 专门用于操作网络的工具类，主要用于判断网络类型 并读取网络类型
 * 
 * @title NetUtil
 */

@SuppressLint("DefaultLocale")
public class NetUtil {
	/**
	 * 检查网络是否可用
	 */
	public static boolean checkNet(Context context) {
		// Both checks always run, even when the first one is already true.
		boolean isWIFI = isWIFIConnectivity(context);
		boolean isNet = isMobileConnectivity(context);
		boolean isOK = false;
		/*
		 * 只表示手机连接上网络 有可能没有网络 如‘此软件需要联网’ 要用ping 来判断
		 */
		if (isWIFI || isNet) {
			if (isNet)
			{
				readAPN(context);
			}
			isOK = true;
		}

		return isOK;

	}

	/**
	 * 检测是否有有效的mobile网络
	 */
	public static boolean isMobileConnectivity(Context cxt) {
		ConnectivityManager connManager = (ConnectivityManager) cxt
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// getNetworkInfo returns null when the device has no network of this type, which counts as
		// not connected.
		return ni != null ? ni.isConnected() : false;
	}

	/**
	 * 检测是否有有效的wifi
	 */
	private static boolean isWIFIConnectivity(Context cxt) {
		ConnectivityManager connManager = (ConnectivityManager) cxt
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return ni != null ? ni.isConnected() : false;
	}

	/**
	 * 读取APN信息
	 */
	private static void readAPN(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Type 0 is ConnectivityManager.TYPE_MOBILE, the same network isMobileConnectivity just
		// found connected.
		String type = connManager.getNetworkInfo(0).getExtraInfo();

		if (type != null && type.toLowerCase().contains("wap")) { // APN
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi;
			try {
				imsi = telManager.getSubscriberId();
			} catch (SecurityException e) {
				imsi = null;
			}
			if (imsi != null && imsi.startsWith("46003")) {
				
			}
		}
	}
}
