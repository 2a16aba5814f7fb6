/*
 * Shows a connected or disconnected toast each time a broadcast arrives, based on the device's
 * active network at that moment.
 */
package cn.lorritra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.lorritra.R;
import cn.lorritra.application.SystemPrompt;

/**
 * @ClassName: NetworkBroadcastReceiver.java
 */

public class NetworkBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// 监控网络状态的广播接收类,在网络连接或断开时作出提示信息
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mActiveNetworkInfo = mConnectivityManager
				.getActiveNetworkInfo();
		// No active network (null) counts as disconnected, as does one that exists but is not
		// connected.
		if(mActiveNetworkInfo != null && mActiveNetworkInfo.isConnected()){
			SystemPrompt.showToast(context, context.getResources().getString(R.string.network_connected));
		}else{
			SystemPrompt.showToast(context, context.getResources().getString(R.string.network_disconnect));
		}
	}
}
