/*
 * Reports the active connection as a number rather than a boolean, so callers can tell mobile data
 * from WiFi.
 */
package cn.lorritra.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @ClassName: NetworkHelper.java
 */
public class NetworkHelper {

	/**
	 * 判断网络状态
	 * @return 0：无网络，1：移动网络，2：WIFI
	 */
	public static int isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that is still connecting counts as no network. For example, mobile data while
		// CONNECTING gives 0, and once connected it gives 1.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
	}
}
