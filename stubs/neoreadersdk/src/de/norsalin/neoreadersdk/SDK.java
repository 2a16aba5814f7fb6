/*
 * Stand-in for the barcode SDK de.norsalin.neoreadersdk (no registry serves it): SDK-wide helpers.
 */
package de.norsalin.neoreadersdk;

import android.content.Context;
import android.provider.Settings;

public class SDK {

	/**
	 * The identifier the licence server binds a licence to: the device's ANDROID_ID, or "" without one.
	 */
	public static String getDeviceIdentifier(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
