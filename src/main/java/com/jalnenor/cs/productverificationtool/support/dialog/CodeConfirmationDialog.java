/*
 * Shows a scanned code in a transparent dialog and lets the user open it, cancel, or view its
 * parameters when showCodeParser is set. The constructor inflates the layout, keeps the web view
 * that renders the code text, and fills in the title, buttons and content before the dialog is
 * shown. Each button dismisses the dialog first and then reports the same Code through the
 * matching callback of the optional listener. The back key clicks Cancel, so it ends the dialog in
 * the same way.
 */
package com.jalnenor.cs.productverificationtool.support.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.view.SoftwareWebView;

import de.norsalin.neoreadersdk.Code;

public class CodeConfirmationDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener {

	private View view;
	
	private Code code;

	private SoftwareWebView wvCode;
	
	private OnCodeConfirmationDialogListener listener;
	
	/**
	 * When false, no neutral button is added, so a click never reaches onNeutralButtonClicked.
	 */
	private boolean showCodeParser;

	public CodeConfirmationDialog(Context context, Code code, OnCodeConfirmationDialogListener listener, boolean showCodeParser) {
		super(context);
		
		this.code = code;
		this.listener = listener;
		this.showCodeParser = showCodeParser;
		
		this.view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.code_confirmation_dialog, null);
		
		this.wvCode = (SoftwareWebView) this.view.findViewById(R.code_confirmation_dialog.WebViewCode);

		this.wvCode.setBackgroundColor(Color.TRANSPARENT);
		
		setView(view);
		// setStrings writes into wvCode, so it must run after the lookup above.
		setStrings();
		setIcon(R.drawable.ic_launcher);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	private void setStrings() {
		String title = code.getTitle();
		// A missing title, or one equal to the code's own text, falls back to "Code" so that the
		// raw content is not repeated in the title bar.
		if (title != null) {
			if (title.equals(code.toString())) {
				title = "Code";
			}
		} else {
			title = "Code";
		}

		setTitle(title);
		setButton(DialogInterface.BUTTON_POSITIVE, "Open", this);
		if (showCodeParser) setButton(DialogInterface.BUTTON_NEUTRAL, "Code parameters", this);

		setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", this);

 		String text = code.toString();
 		Spannable spannable = new SpannableString(text);
 		
		// Html.toHtml escapes characters such as < and &, so the code text shows literally instead
		// of being parsed as markup.
		String str = Html.toHtml(spannable);
		this.wvCode.loadData("<font color=\"white\">" + str + "</font>", "text/html", "utf8");
	}

	// Camera and search keys are swallowed; back acts as Cancel
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:  
			return true;
		case KeyEvent.KEYCODE_BACK:  
			// This relies on the negative button, which setStrings always adds.
			getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			return true;
		case KeyEvent.KEYCODE_CAMERA:  
			return true;
		default:
		    return super.onKeyDown(keyCode, event);	
		}
	}

	@Override
	public void onPositiveButtonClicked() {
		// Dismissing before the callback means a listener that opens another screen does so with
		// this dialog already closed.
		dismiss();
		
		if (listener != null) {
			listener.onCodeOpen(code);
		}
	}

	@Override
	public void onNegativeButtonClicked() {
		dismiss();
		
		if (listener != null) {
			listener.onCodeCancel(code);
		}
	}

	@Override
	public void onNeutralButtonClicked() {
		dismiss();
		
		if (listener != null) {
			listener.onCodeParameters(code);
		}
	}
	
	public interface OnCodeConfirmationDialogListener {
		
		public void onCodeOpen(Code code);
		
		public void onCodeCancel(Code code);
		
		public void onCodeParameters(Code code);
	}

}
