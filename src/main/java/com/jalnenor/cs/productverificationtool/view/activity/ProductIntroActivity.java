/*
 * Shows the bundled product introduction layout, opened by MainActivity when the network status is
 * anything but 2. It registers with AppExit and sets the top bar, and handles no clicks of its
 * own.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.os.Bundle;
import android.view.View;

import cn.lorritra.application.AppExit;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.R;

/**
 * 产品介绍界面
 * 
 */

public class ProductIntroActivity extends AppBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_productintro);

		AppExit.getInstance().addActivity(ProductIntroActivity.this);

		initWidget();

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void initWidget() {
		// Only the top bar needs setup; the content comes entirely from the layout.
		setTop(true, false, 0, null);
	}
}
