/*
 * Builds a version-check request from the device IMEI, the app name, the current version name and
 * the platform. It hands this request, a save folder named after the package on external storage,
 * and the APK file name to an update helper.
 */
package com.jalnenor.cs.productverificationtool.support.common;

import android.content.Context;

import cn.lorritra.application.AppUpdateNew;
import cn.lorritra.common.CommonHelper;

import java.util.HashMap;
import java.util.Map;

public class APKUpdate {

	public static void checkAPKVersion(Context mContext, boolean bShowMsg) {
		
		String url = Const.URL_BASE + Const.URL_CHECK_VERSION;
		String savePath = CommonHelper.getExternalStoragePath() + "/" + CommonHelper.getAppPackageName(mContext);
		String saveFileName = Const.APK_NAME;
		
		Map<String, String> mapData = new HashMap<String, String>();
		mapData.put("IMEI_number", CommonHelper.getIMEI(mContext));
		mapData.put("appName", saveFileName);
		mapData.put("appVersion", CommonHelper.getAppVersionName(mContext));
		mapData.put("appType", "android");
		
		// The last three strings are the response field names; the first two match the returnCode
		// and returnMsg fields that BaseRunnable reads.
		new AppUpdateNew(mContext, url, mapData, savePath, saveFileName + ".apk").
			checkUpdateInfo(bShowMsg, "returnCode", "returnMsg", "downloadUrl"); 
	}
}
