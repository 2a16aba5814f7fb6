/*
 * Gives screens short typed lookups for their views, a way to open another screen with optional
 * extras while closing the current one, and a lookup for string resources. Subclasses call the
 * lookups after setting their layout and call openActivity from click handlers.
 */
package cn.lorritra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @ClassName: BaseActivity.java
 * Looks up the views of the screen by id and opens other screens.
 */
public class BaseActivity extends Activity {

	/**
	 * Each xxxInit method casts the result of findViewById to the named widget type. Call it after
	 * setContentView, because before that the lookup finds nothing and returns null. An id that
	 * belongs to another kind of widget throws ClassCastException.
	 */
	protected RelativeLayout relativeLayoutInit(int id) {
		return (RelativeLayout) findViewById(id);
	}

	protected TextView textViewInit(int id) {
		return (TextView) findViewById(id);
	}

	protected EditText editTextInit(int id) {
		return (EditText) findViewById(id);
	}

	protected Button buttonInit(int id) {
		return (Button) findViewById(id);
	}

	protected CheckBox checkBoxInit(int id) {
		return (CheckBox) findViewById(id);
	}

	protected WebView webViewInit(int id) {
		return (WebView) findViewById(id);
	}

	protected LinearLayout linearLayoutInit(int id) {
		return (LinearLayout) findViewById(id);
	}

	protected ListView listViewInit(int id) {
		return (ListView) findViewById(id);
	}

	/**
	 * 打开Activity
	 * @param finish 是否关闭当前Activity
	 */
	protected void openActivity(Activity activity, Class<?> cls, boolean finish) {
		// Delegates with a null bundle, which the overload below skips, so the Intent carries no
		// extras.
		openActivity(activity, cls, null, finish);
	}

	/**
	 * 打开Activity，bundle作为Intent的附加数据
	 * @param finish 是否关闭当前Activity
	 */
	protected void openActivity(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
		// The screen is started through the given activity rather than this one, so a caller can
		// open a screen on behalf of another activity.
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		// finish runs only after startActivity, so the new screen is already on its way and the
		// current one is dropped from the back stack. Back then skips it.
		if (finish) {
			activity.finish();
		}
	}

	protected String getResOfStringXML(int resId) {
		return getResources().getString(resId);
	}
}
