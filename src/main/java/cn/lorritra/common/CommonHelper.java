/*
 * Small static device helpers: dp to pixel conversion, screen width, storage path, package and
 * version names, a device id with fallbacks, and an intent that opens a prefilled text message.
 * Each one reads the given context afresh and keeps no state.
 */
package cn.lorritra.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * @ClassName: CommonHelper.java
 */
public class CommonHelper {

	/**
	 * 设备不提供IMEI时使用的值
	 */
	private static final String NO_IMEI = "000000000000000";

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
	 * 1.5 gives 15.5, which becomes 15, and at density 2.625 gives 26.75, which becomes 26.
	 */
	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getAppPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * Returns an empty string rather than null if the package cannot be found, so callers can
	 * display the result directly.
	 */
	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 获取IMEI；设备不提供时依次取ANDROID_ID和NO_IMEI
	 */
	public static String getIMEI(Context context) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The device id, the ANDROID_ID and the fallback are each tried only while the earlier
			// value is null or empty.
			imei = tm == null ? null : tm.getDeviceId();
		} catch (SecurityException e) {
			// no READ_PHONE_STATE, or a device that keeps its IMEI to itself
		}
		if (StringHelper.isNullOrEmpty(imei)) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return StringHelper.isNullOrEmpty(imei) ? NO_IMEI : imei;
	}

	/**
	 * 打开短信程序，收件人为number，正文为body
	 */
	public static void sendSMS(Context context, String number, String body) {
		// The smsto: URI puts the number into the recipient field. The sms_body extra fills the
		// message, and the user still has to press send.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		intent.putExtra("sms_body", body);
		context.startActivity(intent);
	}
}
