/*
 * Wraps one private SharedPreferences file as a plain string key-value store.
 */
package cn.lorritra.datamgr;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @ClassName: SharedManager.java
 * Reads and writes string values in the SharedPreferences of the given name.
 */
public class SharedManager {

	private final SharedPreferences mShared;

	public SharedManager(Context context, String name) {
		mShared = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * @return 保存的值，未保存时为""
	 */
	public String getValueByKey(String key) {
		return mShared.getString(key, "");
	}

	public void saveValueByKey(String key, String value) {
		// commit writes to disk on the calling thread before returning. Its boolean result is
		// dropped, so a failed write is not reported.
		mShared.edit().putString(key, value).commit();
	}
}
