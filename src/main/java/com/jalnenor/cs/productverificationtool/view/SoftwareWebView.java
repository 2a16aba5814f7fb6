/*
 * WebView that always draws in software, whether built in code or inflated from XML.
 */
package com.jalnenor.cs.productverificationtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * A WebView drawn in software, so that a transparent background shows through in dialogs.
 */
public class SoftwareWebView extends WebView {

	public SoftwareWebView(Context context) {
		// Passes null attributes so that both constructors end in the software-layer call.
		this(context, null);
	}

	public SoftwareWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
}
