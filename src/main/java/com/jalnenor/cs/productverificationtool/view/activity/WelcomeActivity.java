/*
 * Splash screen that waits three seconds before choosing where to go. It opens the login screen if
 * either stored credential is missing or empty, and the main screen otherwise. A Timer runs that
 * decision on its own thread, and onDestroy cancels it.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.os.Bundle;
import android.view.View;

import cn.lorritra.application.AppExit;
import cn.lorritra.common.StringHelper;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.MyApp;
import com.jalnenor.cs.productverificationtool.R;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends AppBaseActivity {

	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		AppExit.getInstance().addActivity(this);

		initWidget();
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void initWidget() {
				
		TimerTask timerTask = new TimerTask() {
			
			@Override
			public void run() {
				
				// Both userName and password must be present in MyApp.shared to skip login; one
				// missing or empty value is enough to go to LoginActivity.
				if(StringHelper.isNullOrEmpty(MyApp.shared.getValueByKey("userName")) || StringHelper.isNullOrEmpty(MyApp.shared.getValueByKey("password"))){
					
					openActivity(WelcomeActivity.this, LoginActivity.class , true);
				}else{
					openActivity(WelcomeActivity.this, MainActivity.class, true);
				}
				
			}
		};
		
		timer = new Timer();
		timer.schedule(timerTask, 3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling drops the pending task if the screen is destroyed before the 3000 ms delay
		// ends, so no screen opens afterwards.
		timer.cancel();
	}

}
