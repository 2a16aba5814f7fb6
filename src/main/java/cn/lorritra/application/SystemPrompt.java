/*
 * Static helpers for a short toast and for at most one progress dialog at a time. Callers pair
 * showProgressDialog with dismissProgressDialog from the main thread.
 */
package cn.lorritra.application;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * @ClassName: SystemPrompt.java
 * Toasts and the one progress dialog of the app.
 */
public class SystemPrompt {

	/**
	 * Holds the one dialog on screen, so the next show or dismiss can find it without the caller
	 * keeping a reference.
	 */
	private static ProgressDialog mProgressDialog;

	/**
	 * 显示提示信息
	 * @param context 上下文
	 * @param message 提示信息
	 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示进度对话框，已显示的对话框先关闭
	 * @param context 上下文
	 * @param title 标题
	 * @param message 内容
	 */
	public static void showProgressDialog(Context context, String title, String message) {
		dismissProgressDialog();
		// The true and false flags make the dialog indeterminate and not cancelable, so only
		// dismissProgressDialog removes it.
		mProgressDialog = ProgressDialog.show(context, title, message, true, false);
	}

	/**
	 * 关闭进度对话框，没有对话框时不做任何事
	 */
	public static void dismissProgressDialog() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// Cleared even when the dialog is no longer showing, so the reference to its context
			// is let go.
			mProgressDialog = null;
		}
	}
}
