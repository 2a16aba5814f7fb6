/*
 * Application class that only calls the framework's onCreate, leaving further start-up work to
 * subclasses.
 */
package cn.lorritra.application;

import android.app.Application;

/**
 * @ClassName: LorriTraApp.java
 * Base Application of the library; apps extend it and add their own start-up work.
 */
public class LorriTraApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
