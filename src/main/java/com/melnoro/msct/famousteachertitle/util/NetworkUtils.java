/*
 * Reports whether Wi-Fi or mobile data is connected by asking ConnectivityManager about each
 * network type, and picks a WAP proxy constant for the mobile connection. isNetworkAvailable and
 * isAvailable forward to isConnected. The DefaultLocale suppression covers the toLowerCase call
 * without a locale in getProxyHost.
 */
package com.melnoro.msct.famousteachertitle.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("DefaultLocale")
public class NetworkUtils {
	/**
	 * Check if there is any connectivity
	 */
	public static boolean isConnected(Context context) {
		boolean isWifiConnected = isWifiConnected(context);
		boolean isMobileConnected = isMobileConnected(context); 
		if (isWifiConnected || isMobileConnected) {
			if (isMobileConnected) {
				getProxyHost(context);
			}
			return true;
		} else {
			return false;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		return isConnected(context);
	}

	public static boolean isAvailable(Context context) {
		return isConnected(context);
	}

	/**
	 * Returns the WAP proxy host of the mobile network, or null if it is not a WAP network
	 */
	public static String getProxyHost(Context context) {
			// Expects the mobile NetworkInfo to be non-null; without extra info it is not a WAP network.
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfoActivity = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			String extraInfo = mobNetInfoActivity.getExtraInfo();
			String proxyHost = null;
			// Only extra info containing "wap", in any letter case, selects a proxy; otherwise the
			// result is null.
			if (extraInfo != null && extraInfo.toLowerCase().contains("wap")) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String imsi;
				try {
					// Without permission to read phone state this throws SecurityException; imsi
					// then stays null and PROXY_HOST_WAP_MOBILE_OR_UNION is chosen.
					imsi = tm.getSubscriberId();
				} catch (SecurityException e) {
					imsi = null;
				}
				// Only an id starting with this prefix selects PROXY_HOST_WAP_TELECOM; null, empty
				// or other ids take the other constant.
				if (!StringUtils.isEmpty(imsi) && imsi.startsWith("46003")) {  
					proxyHost = PROXY_HOST_WAP_TELECOM;
				} else {
					proxyHost = PROXY_HOST_WAP_MOBILE_OR_UNION;
				}
			}
			return proxyHost;
	}

	private static boolean isMobileConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A network type the device lacks yields null, which counts as not connected.
		return (info != null) ? info.isConnected() : false;
	}

	private static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (info != null) ? info.isConnected() : false;
	}

	public static final String PROXY_HOST_WAP_TELECOM = "10.0.0.200";
	public static final String PROXY_HOST_WAP_MOBILE_OR_UNION = "10.0.0.172"; 

}
