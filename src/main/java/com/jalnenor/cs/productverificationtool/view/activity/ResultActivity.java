/*
 * Looks up a scanned code on a server and shows the outcome. initWidget reads the scan result from
 * the launching intent, hands it to a BaseRunnable on a new thread and shows a progress dialog.
 * The runnable reports back through the handler, which closes the dialog and, by msg.what, shows
 * product details in black, an error text in red, or a toast.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.lorritra.application.AppExit;
import cn.lorritra.application.SystemPrompt;
import cn.lorritra.common.JSONHelper;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.support.common.Const;
import com.jalnenor.cs.productverificationtool.support.runnable.BaseRunnable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResultActivity extends AppBaseActivity {

	TextView tvResult;
	
	BaseRunnable queryRunnable;
	Bundle bundle;
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may update
	 * tvResult even though the query ran on a worker thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			
			// Dismissed before the switch so the dialog closes for every message, including a what
			// value that no case matches.
			SystemPrompt.dismissProgressDialog();
			StringBuilder sbBuilder = new StringBuilder();
			switch (msg.what) {
			case Const.RIGHT_STATUS:
				// The success payload is a String array whose second element is the JSON body;
				// each labelled line reads one key from it.
				String[] result = (String[]) msg.obj;
				JSONObject obj = JSONHelper.getJSONObject(result[1]);
				
				sbBuilder.append(String.format("产品名称：%s\r\n", JSONHelper.getString(obj, "pName")));
				sbBuilder.append(String.format("农药名称：%s\r\n", JSONHelper.getString(obj, "standardName")));
				sbBuilder.append(String.format("登记证持有人：%s\r\n", JSONHelper.getString(obj, "regCertUser")));
				sbBuilder.append(String.format("产品批次：%s\r\n", JSONHelper.getString(obj, "batch")));
				sbBuilder.append(String.format("检验日期：%s\r\n", JSONHelper.getString(obj, "qcDate")));
				sbBuilder.append(String.format("检验单位：%s", JSONHelper.getString(obj, "qcUser")));
				
				tvResult.setTextColor(Color.BLACK);
				tvResult.setText(sbBuilder.toString());
				
				break;
			case Const.ERROR_STATUS1:
			case Const.ERROR_STATUS2:
				// Both error codes carry a String array whose first element is the text shown.
				String errorResult[] = (String[]) msg.obj;
				
				sbBuilder.append(errorResult[0]);
				
				tvResult.setTextColor(Color.RED);
				tvResult.setText(sbBuilder.toString());
				
				break;

			case Const.ERROR_STATUS9:
				// Here obj is a plain String rather than an array.
				SystemPrompt.showToast(ResultActivity.this, (String) msg.obj);
				break;
			}
			
			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		
		AppExit.getInstance().addActivity(this);
		
		initWidget();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initWidget() {
		setTop(true, false, 0, null);
		
		tvResult = textViewInit(R.id.tvResult);
		bundle = getIntent().getExtras();
		
		Map<String, String> params = new HashMap<>();
		// The extras must hold the scan result under CaptureActivity.SCAN_RESULT; it is sent to
		// the server as the FWIdcode parameter.
		params.put("FWIdcode", bundle.getString(CaptureActivity.SCAN_RESULT));
		
		queryRunnable = new BaseRunnable(this, handler);
		queryRunnable.setmTargetUrl(Const.URL_QUERY);
		queryRunnable.setmParams(params);
		
		// Shown before the thread starts, so there is a dialog open when the handler dismisses it.
		SystemPrompt.showProgressDialog(this, "", "正在查询……");
		new Thread(queryRunnable).start();
	}

}
