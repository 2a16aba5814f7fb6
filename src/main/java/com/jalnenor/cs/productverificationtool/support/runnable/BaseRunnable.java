/*
 * Posts a form request to the server and reports the parsed reply through a Handler. Callers set
 * the relative URL and any parameters before running it. A reply becomes a Message whose what is
 * the server's returnCode and whose obj is the array {returnMsg, returnData}. An empty or missing
 * reply instead sends ERROR_STATUS9 with a no-response string as obj. The isThreadRunning flag
 * makes run skip the query while it is set.
 */
package com.jalnenor.cs.productverificationtool.support.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.lorritra.common.CloudHelper;
import cn.lorritra.common.CommonHelper;
import cn.lorritra.common.JSONHelper;

import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.support.common.Const;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BaseRunnable implements Runnable {
	private Context mContext;
	private Handler mHandler;
	/**
	 * Path appended to Const.URL_BASE; if it is not set before run, the URL ends in "null".
	 */
	private String mTargetUrl;
	private Map<String, String> mParams;
	private boolean isThreadRunning = false;

	public BaseRunnable(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
	}

	public void setmTargetUrl(String mTargetUrl) {
		this.mTargetUrl = mTargetUrl;
	}

	public void setmParams(Map<String, String> mParams) {
		this.mParams = mParams;
	}

	@Override
	public void run() {
		// The flag is set here and cleared at the end of query, so a call made while it is set
		// returns without sending.
		if (!isThreadRunning) {
			isThreadRunning = true;
			query();
		}
	}

	private void query() {
		String urlAddress = Const.URL_BASE + mTargetUrl;
		List<NameValuePair> listData = new ArrayList<NameValuePair>();

		// The IMEI pair goes first; a parameter that is also named IMEI_number is added as a
		// second pair and does not replace it.
		listData.add(new BasicNameValuePair("IMEI_number", CommonHelper.getIMEI(mContext)));

		if (mParams != null) {
			Iterator<Map.Entry<String, String>> it = mParams.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				listData.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}

		// 获取返回数据
		String strData = CloudHelper.getStringDataOfCloudByPost(urlAddress, listData, "UTF-8");
		// An empty body is treated the same as null.
		if (strData != null && !strData.equalsIgnoreCase("")) {
			// 转化为JSON对象
			JSONObject jsonObj = JSONHelper.getJSONObject(strData);

			// 返回码，0：成功
			int intReturnCode = JSONHelper.getInt(jsonObj, "returnCode");
			// 返回消息
			String strReturnMsg = JSONHelper.getString(jsonObj, "returnMsg");
			// 返回值
			String strReturnData = JSONHelper.getString(jsonObj, "returnData");

			// Handlers must tell the two obj types apart by what: a parsed reply gives a String[],
			// while ERROR_STATUS9 below gives a plain String.
			mHandler.sendMessage(Message.obtain(mHandler, intReturnCode, new String[] { strReturnMsg, strReturnData }));
		} else {
			mHandler.sendMessage(Message.obtain(mHandler, Const.ERROR_STATUS9, mContext.getResources().getString(R.string.toast_serverNoResponse)));
		}
		isThreadRunning = false;
	}
}
