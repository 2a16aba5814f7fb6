/*
 * Single shared registry of screens. Each screen adds itself when it is created, and one exit()
 * call finishes every screen still registered.
 */
package cn.lorritra.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AppExit.java
 * Keeps the screens that register themselves, so that exit() can close them all at once.
 */
public class AppExit {

	/**
	 * Created lazily by the synchronized getInstance, so two threads can never make two
	 * registries.
	 */
	private static AppExit instance;

	private final List<Activity> mActivityList = new ArrayList<Activity>();

	private AppExit() {
	}

	/**
	 * 获取AppExit单一实例
	 */
	public synchronized static AppExit getInstance() {
		if (instance == null) {
			instance = new AppExit();
		}
		return instance;
	}

	/**
	 * 添加Activity
	 * @param activity 需要在退出时关闭的Activity
	 */
	public synchronized void addActivity(Activity activity) {
		mActivityList.add(activity);
	}

	/**
	 * 关闭所有已添加的Activity
	 */
	public synchronized void exit() {
		// Screens that are already finishing are skipped. Clearing the list afterwards means a
		// later exit() only touches screens added since then.
		for (Activity activity : mActivityList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		mActivityList.clear();
	}
}
