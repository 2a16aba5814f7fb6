/*
 * Stand-in for the barcode SDK de.norsalin.neoreadersdk (no registry serves it): thrown when no
 * valid licence allows what was asked.
 */
package de.norsalin.neoreadersdk;

public class InsufficientLicenseException extends Exception {

	private static final long serialVersionUID = 1L;

	public InsufficientLicenseException(String message) {
		super(message);
	}
}
