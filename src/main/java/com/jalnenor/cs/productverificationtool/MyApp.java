/*
 * Application subclass that stores itself as the static instance on creation and opens one
 * SharedManager store.
 */
package com.jalnenor.cs.productverificationtool;

import cn.lorritra.application.LorriTraApp;
import cn.lorritra.datamgr.SharedManager;

public class MyApp extends LorriTraApp {

	private static MyApp instance;

	public static SharedManager shared;

	@Override
	public void onCreate() {
		super.onCreate();
		initGlobalParams();
	}

	private void initGlobalParams() {
		instance = this;
		// The store is created only while shared is null, so later calls keep the first one.
		if (shared == null) {
			shared = new SharedManager(this, "cache_philips_scan");
		}
	}

	public static MyApp getInstance() {
		return instance;
	}
}
