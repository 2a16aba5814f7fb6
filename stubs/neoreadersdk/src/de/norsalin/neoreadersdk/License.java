/*
 * Stand-in for the barcode SDK de.norsalin.neoreadersdk (no registry serves it): the decoding
 * licence and its licence server. The licence server can't be had, and this stand-in always
 * refuses: download() reports the refusal and throws, and no licence bytes, file, date, key or
 * setting make a License valid, so every decoding engine stays locked.
 */
package de.norsalin.neoreadersdk;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class License {

	/** The licence server stand-in's answer to every download. */
	static final int REFUSED = 403;

	/**
	 * Asks the licence server for the licence of appId on this device; the eight flags are the
	 * features asked for. The stand-in server refuses every request.
	 */
	public static byte[] download(Context context, String appId, byte[] customerKey, boolean feature1,
			boolean feature2, boolean feature3, boolean feature4, boolean feature5, boolean feature6,
			boolean feature7, boolean feature8, LicenseServerResponse response)
			throws IOException, InsufficientLicenseException {
		response.set(REFUSED, "license refused for app " + appId + " on device " + SDK.getDeviceIdentifier(context));
		throw new InsufficientLicenseException("- License refused by the license server. -");
	}

	/**
	 * Reads a licence that download() returned, decrypted with the customer key.
	 */
	public License(Context context, String appId, byte[] license, byte[] customerKey) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
	}

	public void refresh(byte[] license) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
	}

	public boolean isValid() {
		return false;
	}

	public long getExpirationMilis() {
		return 0;
	}

	public boolean is1DUnlocked() {
		return false;
	}

	public boolean isDataMatrixUnlocked() {
		return false;
	}

	public boolean isQRUnlocked() {
		return false;
	}

	public boolean isAztecUnlocked() {
		return false;
	}

	public boolean isPDF417Unlocked() {
		return false;
	}
}
