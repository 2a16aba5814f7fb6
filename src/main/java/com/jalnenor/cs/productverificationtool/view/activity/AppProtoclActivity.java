/*
 * Shows the legal declaration page in a WebView with JavaScript enabled. initWidget runs once from
 * onCreate after the layout is set. It finds the view, starts the load and attaches a
 * WebViewClient. That client keeps followed links inside the same view and shows a progress dialog
 * from each page start until that page finishes.
 */
package com.jalnenor.cs.productverificationtool.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lorritra.application.SystemPrompt;

import com.jalnenor.cs.productverificationtool.AppBaseActivity;
import com.jalnenor.cs.productverificationtool.R;

public class AppProtoclActivity extends AppBaseActivity {

    private WebView wvLow;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initWidget, because webViewInit looks up wvLow inside it.
        setContentView(R.layout.activity_law);

        initWidget();
    }

    @Override
    public void onClick(View v) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initWidget() {
        setTop(true, false, 0, null);

        wvLow = webViewInit(R.id.wvLow);
        wvLow.loadUrl("https://declaration.example/WeChat-App-Declaration/1391.html");
        WebSettings setting = wvLow.getSettings();
        setting.setJavaScriptEnabled(true);
        wvLow.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link in this
                // WebView, so it is not handed to another app.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog opened here is closed in onPageFinished, so each page load is
                // bracketed by one show and one dismiss.
                SystemPrompt.showProgressDialog(AppProtoclActivity.this, "", "正在加载法律声明···");
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                SystemPrompt.dismissProgressDialog();
            }
        });
    }
}
