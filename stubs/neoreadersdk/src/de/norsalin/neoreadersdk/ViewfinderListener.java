/*
 * Stand-in for the barcode SDK de.norsalin.neoreadersdk (no registry serves it): the callbacks of
 * a ViewfinderView.
 */
package de.norsalin.neoreadersdk;

import android.graphics.Rect;

public interface ViewfinderListener {

	void onPermissionNotGranted(int permission);

	void onViewfinderInitialized();

	void onError(int id, String description);

	void onDecodingRectChanged(Rect rect);

	void onLivestreamDecodingSucceeded(Code code);

	void onLivestreamDecodingFailed();

	void onSnapshotDecodingSucceeded(Code result);

	void onSnapshotDecodingFailed();
}
