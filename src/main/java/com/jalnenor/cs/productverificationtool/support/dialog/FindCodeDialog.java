/*
 * Shows a fixed information layout in a transparent dialog with a single acknowledge button; every
 * button handler only dismisses the dialog.
 */
package com.jalnenor.cs.productverificationtool.support.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnenor.cs.productverificationtool.R;

public class FindCodeDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener {

	private View view;

	public FindCodeDialog(Context context) {
		super(context);
		
		this.view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.activity_pop, null);

		setView(view);
		setStrings();
	}

	private void setStrings() {
		// The inflated layout carries all of the content, so the title is left blank.
		setTitle("");
		setButton(DialogInterface.BUTTON_POSITIVE, "我知道了", this);
	}
	
	// Camera key is swallowed; back acts as the confirm button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:  
			// The positive button is the only one added, so back is routed to it.
			getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			return true;
		case KeyEvent.KEYCODE_CAMERA:  
			return true;
		default:
		    return super.onKeyDown(keyCode, event);	
		}
	}
	
	@Override
	public void onPositiveButtonClicked() {
		dismiss();
	}

	@Override
	public void onNegativeButtonClicked() {
		// Neither a negative nor a neutral button is added, so clicks never reach this or the
		// handler below.
		dismiss();
	}
	
	@Override
	public void onNeutralButtonClicked() {
		dismiss();
	}
}
