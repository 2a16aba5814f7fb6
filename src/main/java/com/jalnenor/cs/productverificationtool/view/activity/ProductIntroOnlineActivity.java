/*
 * Online product introduction, opened by MainActivity when the network status is 2. initWidget
 * loads a remote page into a WebView with zoom, wide viewport and JavaScript enabled. A
 * WebViewClient keeps followed links in the view and shows a progress dialog from each page start
 * until that page finishes.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lorritra.application.AppExit;
import cn.lorritra.application.SystemPrompt;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.R;

/**
 * 产品介绍界面
 * 
 */

public class ProductIntroOnlineActivity extends AppBaseActivity {

	private WebView wvProduct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_productintro_online);

		AppExit.getInstance().addActivity(ProductIntroOnlineActivity.this);

		initWidget();

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void initWidget() {
		setTop(true, false, 0, null);

		wvProduct = webViewInit(R.id.wvProduct);
		// The scroll bars are drawn over the content inside the padding, so they take no layout
		// width.
		wvProduct.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wvProduct.loadUrl("https://rtci.example/RTCI/common/productPicture.jsp?type=1");

		WebSettings webSetting = wvProduct.getSettings();
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		// A wide viewport lets the page's own viewport width apply, which gives the zoom controls
		// room to work.
		webSetting.setUseWideViewPort(true);
		webSetting.setJavaScriptEnabled(true);
		wvProduct.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps navigation inside this WebView.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Every page start opens the dialog, and onPageFinished closes it.
				SystemPrompt.showProgressDialog(ProductIntroOnlineActivity.this, "", "正在加载数据……");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				SystemPrompt.dismissProgressDialog();
			}

		});
	}
}
