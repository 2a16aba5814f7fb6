/*
 * Shows a static protocol screen: onCreate inflates its layout, registers the activity with
 * AppExit, then lets initWidget set up the top bar; clicks are ignored.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.os.Bundle;
import android.view.View;

import cn.lorritra.application.AppExit;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.R;

public class ProtocolActivity extends AppBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);
		
		AppExit.getInstance().addActivity(this);
		
		initWidget();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Only the shared top bar is configured here; the screen has no widgets of its own to bind.
	 */
	@Override
	protected void initWidget() {
		
		setTop(true, false, 0, null);
	}

}
