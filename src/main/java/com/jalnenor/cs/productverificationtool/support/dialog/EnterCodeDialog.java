/*
 * Asks the user to type a verification code in a transparent dialog and passes the entered text to
 * the listener when OK is pressed. Cancel, back and the neutral handler only dismiss the dialog
 * and report nothing.
 */
package com.jalnenor.cs.productverificationtool.support.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.jalnenor.cs.productverificationtool.R;

public class EnterCodeDialog extends TransparentDialog implements TransparentDialog.OnButtonClickListener {

	private View view;
	
	private EditText etIdcode;
	
	private OnEnterCodeDialogListener listener;

	public EnterCodeDialog(Context context, OnEnterCodeDialogListener listener) {
		super(context);
		
		this.listener = listener;
		this.view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.activity_enter_code, null);
		// Kept as a field so the positive handler can read the text when it runs.
		this.etIdcode = (EditText) this.view.findViewById(R.id.etIdcode);

		setView(view);
		setStrings();
	}

	private void setStrings() {
		setTitle("输入验证码");
		setButton(DialogInterface.BUTTON_POSITIVE, "确定", this);
		setButton(DialogInterface.BUTTON_NEGATIVE, "取消", this);
	}
	
	// Camera key is swallowed; back acts as Cancel
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:  
			// Back clicks Cancel, which only dismisses the dialog.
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
		dismiss();

		if (listener != null) {
			// The text is passed as typed, even when it is empty; any check is up to the listener.
			listener.onEnterCode(etIdcode.getText().toString());
		}
	}

	@Override
	public void onNegativeButtonClicked() {
		dismiss();
	}
	
	@Override
	public void onNeutralButtonClicked() {
		// setStrings adds no neutral button, so a click cannot reach this.
		dismiss();
	}
	
	public interface OnEnterCodeDialogListener {
		
		public void onEnterCode(String code);
	}
}
