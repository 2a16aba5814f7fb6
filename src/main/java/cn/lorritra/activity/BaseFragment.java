/*
 * Lets fragments look up views inside their inflated root and start screens from a given activity.
 * The root must be passed, because a fragment has no findViewById of its own.
 */
package cn.lorritra.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @ClassName: BaseFragment.java
 */
public class BaseFragment extends Fragment {

	protected ImageView imageViewInit(View view, int id) {
		return (ImageView) view.findViewById(id);
	}

	protected TextView textViewInit(View view, int id) {
		return (TextView) view.findViewById(id);
	}

	protected void openActivity(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}
}
