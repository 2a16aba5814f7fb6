/*
 * Builds a dialog in a transparent, untitled window from the layout transparent_dialog. Callers
 * fill in the title, icon, content view and buttons after construction. setButton routes each
 * button's click to one of the three methods of OnButtonClickListener, chosen by the button's
 * DialogInterface constant.
 */
package com.jalnenor.cs.productverificationtool.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnenor.cs.productverificationtool.R;

/**
 * A dialog in a transparent window, drawn by layout transparent_dialog: icon and title, the content
 * given to setView, and up to three buttons. A button shows only once setButton has set it.
 */
public class TransparentDialog extends Dialog {

	public TransparentDialog(Context context) {
		super(context);
		// Must come before setContentView, because the window refuses feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.transparent_dialog);
	}

	/**
	 * Each call adds another child to the frame rather than replacing the old one.
	 */
	public void setView(View view) {
		((FrameLayout) findViewById(R.transparent_dialog.custom)).addView(view);
	}

	@Override
	public void setTitle(CharSequence title) {
		((TextView) findViewById(R.transparent_dialog.Title)).setText(title);
	}

	public void setIcon(int resId) {
		ImageView icon = (ImageView) findViewById(R.transparent_dialog.Icon);
		icon.setImageResource(resId);
		icon.setVisibility(View.VISIBLE);
	}

	/**
	 * @param which DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL
	 */
	public void setButton(final int which, CharSequence text, final OnButtonClickListener listener) {
		// which must be BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. For any other value
		// getButton returns null and setText throws.
		Button button = getButton(which);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any value other than positive or negative goes to onNeutralButtonClicked. The
				// listener must not be null, because the click calls it without a check.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.onPositiveButtonClicked();
				} else if (which == DialogInterface.BUTTON_NEGATIVE) {
					listener.onNegativeButtonClicked();
				} else {
					listener.onNeutralButtonClicked();
				}
			}
		});
	}

	/**
	 * Maps each DialogInterface constant to one fixed button: button1, button2 and button3 in the
	 * order positive, negative, neutral.
	 */
	public Button getButton(int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			return (Button) findViewById(R.transparent_dialog.button1);
		case DialogInterface.BUTTON_NEGATIVE:
			return (Button) findViewById(R.transparent_dialog.button2);
		case DialogInterface.BUTTON_NEUTRAL:
			return (Button) findViewById(R.transparent_dialog.button3);
		default:
			return null;
		}
	}

	public interface OnButtonClickListener {

		public void onPositiveButtonClicked();

		public void onNegativeButtonClicked();

		public void onNeutralButtonClicked();
	}
}
