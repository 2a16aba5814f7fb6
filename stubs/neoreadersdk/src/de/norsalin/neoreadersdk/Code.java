/*
 * Stand-in for the barcode SDK de.norsalin.neoreadersdk (no registry serves it): a decoded code.
 * Only the members the app calls.
 */
package de.norsalin.neoreadersdk;

public class Code {

	private final String text;

	private final String title;

	/**
	 * @param text the decoded content
	 * @param title the code's title, or null
	 */
	public Code(String text, String title) {
		this.text = text;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return text;
	}
}
