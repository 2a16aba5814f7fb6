/*
 * Immutable scanner settings: an autofocus period, a sound switch, five symbology switches and a
 * UUID. Settings are round-tripped through SharedPreferences under fixed keys. The reading
 * constructor and save must use the same key names, and a change means building a new instance and
 * saving it.
 */
package com.jalnenor.cs.productverificationtool.view;

import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The scanner settings of CaptureActivity, kept in its SharedPreferences.
 */
public class Settings {

	private final int autofocusPeriod;
	private final boolean sound;
	private final boolean oneD;
	private final boolean dm;
	private final boolean qr;
	private final boolean aztec;
	private final boolean pdf417;
	private final UUID uuid;

	public Settings(int autofocusPeriod, boolean sound, boolean oneD, boolean dm, boolean qr, boolean aztec,
			boolean pdf417, UUID uuid) {
		this.autofocusPeriod = autofocusPeriod;
		this.sound = sound;
		this.oneD = oneD;
		this.dm = dm;
		this.qr = qr;
		this.aztec = aztec;
		this.pdf417 = pdf417;
		this.uuid = uuid;
	}

	/**
	 * Reads settings that save() wrote; "uuid" must be there.
	 */
	public Settings(SharedPreferences prefs) {
		// Keys that are missing fall back to a period of 5 and true for every switch. A missing
		// "uuid" passes null to UUID.fromString, which throws.
		this(prefs.getInt("autofocusPeriod", 5), prefs.getBoolean("sound", true), prefs.getBoolean("oneD", true),
				prefs.getBoolean("dm", true), prefs.getBoolean("qr", true), prefs.getBoolean("aztec", true),
				prefs.getBoolean("pdf417", true), UUID.fromString(prefs.getString("uuid", null)));
	}

	public void save(SharedPreferences prefs) {
		// commit writes synchronously before returning. All eight values go in one edit, so the
		// stored set is never half updated.
		prefs.edit()
				.putInt("autofocusPeriod", autofocusPeriod)
				.putBoolean("sound", sound)
				.putBoolean("oneD", oneD)
				.putBoolean("dm", dm)
				.putBoolean("qr", qr)
				.putBoolean("aztec", aztec)
				.putBoolean("pdf417", pdf417)
				.putString("uuid", uuid.toString())
				.commit();
	}

	public int getAutofocusPeriod() {
		return autofocusPeriod;
	}

	public boolean isSound() {
		return sound;
	}

	public boolean isOneD() {
		return oneD;
	}

	public boolean isDm() {
		return dm;
	}

	public boolean isQr() {
		return qr;
	}

	public boolean isAztec() {
		return aztec;
	}

	public boolean isPdf417() {
		return pdf417;
	}
}
