/*
 * Stand-in for the barcode SDK de.norsalin.neoreadersdk (no registry serves it): the licence
 * server's answer to a download, filled in by License.download.
 */
package de.norsalin.neoreadersdk;

public class LicenseServerResponse {

	private int responseCode;

	private String responseMessage;

	void set(int code, String message) {
		responseCode = code;
		responseMessage = message;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}
}
