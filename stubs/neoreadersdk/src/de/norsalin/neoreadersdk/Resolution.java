/*
 * Stand-in for the barcode SDK de.norsalin.neoreadersdk (no registry serves it): a screen or
 * camera resolution. The app only declares a field of this type.
 */
package de.norsalin.neoreadersdk;

public class Resolution {
}
