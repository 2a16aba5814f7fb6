/*
 * Error dialog on top of TransparentDialog. The message is HTML-escaped and shown in a transparent
 * WebView under the given title, with a single OK button. The dialog is its own button listener,
 * so a click dismisses it and then forwards to the caller's listener.
 */
package com.jalnenor.cs.productverificationtool.support.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.view.SoftwareWebView;

/**
 * Shows an error with one button; the button dismisses the dialog and then calls the listener's
 * onClick with this dialog.
 */
public class ExceptionDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener {

	private DialogInterface.OnClickListener listener;

	public ExceptionDialog(Context context, DialogInterface.OnClickListener listener, String title, String message) {
		super(context);

		this.listener = listener;

		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.exception_dialog, null);
		SoftwareWebView wvMessage = (SoftwareWebView) view.findViewById(R.exception_dialog.WebViewMessage);
		wvMessage.setBackgroundColor(Color.TRANSPARENT);
		// Escaping keeps markup in the message as literal text. For example, "a<b" becomes
		// "a&lt;b". A null message turns into the text "null" through String.valueOf.
		wvMessage.loadData("<font color=\"white\">" + Html.escapeHtml(String.valueOf(message)) + "</font>",
				"text/html", "utf8");

		setView(view);
		setTitle(title);
		setButton(DialogInterface.BUTTON_POSITIVE, "OK", this);
	}

	public ExceptionDialog(Context context, DialogInterface.OnClickListener listener, Exception e) {
		// The exception's class name becomes the title. An exception without a message therefore
		// shows "null" as its text.
		this(context, listener, e.getClass().getSimpleName(), e.getMessage());
	}

	@Override
	public void onPositiveButtonClicked() {
		dismiss();

		// The listener may be null, in which case the click only dismisses the dialog.
		if (listener != null) {
			listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
		}
	}

	/**
	 * These two only dismiss and never reach the listener. The constructor sets only the positive
	 * button.
	 */
	@Override
	public void onNegativeButtonClicked() {
		dismiss();
	}

	@Override
	public void onNeutralButtonClicked() {
		dismiss();
	}
}
