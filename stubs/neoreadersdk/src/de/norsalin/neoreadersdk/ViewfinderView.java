/*
 * Stand-in for the barcode SDK de.norsalin.neoreadersdk (no registry serves it): the camera view.
 * Its camera is the host's android.hardware.Camera, shown as a live preview. The SDK's native
 * decoder and its engines are not rebuilt: no frames are decoded, so no listener is ever called
 * from here. Decoding needs a valid License, which the licence server stand-in never gives.
 */
package de.norsalin.neoreadersdk;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

public class ViewfinderView extends SurfaceView {

	/** startLivestream(): the live preview runs. */
	public static final int LIVESTREAM_STARTED = 0;

	/** startLivestream(): no camera could be opened. */
	public static final int NO_CAMERA = 1;

	private Camera camera;

	public ViewfinderView(Context context) {
		this(context, null);
	}

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onCreate() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		releaseCamera();
	}

	public void release() {
	}

	public void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Opens the camera if needed and starts its preview on this view.
	 * @return LIVESTREAM_STARTED, or NO_CAMERA
	 */
	public int startLivestream() {
		try {
			if (camera == null) {
				camera = Camera.open();
				if (camera == null) {
					return NO_CAMERA;
				}
				camera.setPreviewDisplay(getHolder());
			}
			camera.startPreview();
			return LIVESTREAM_STARTED;
		} catch (IOException | RuntimeException e) {
			releaseCamera();
			return NO_CAMERA;
		}
	}

	public void startLivestreamDecoding(License license) throws InsufficientLicenseException {
		if (license == null || !license.isValid()) {
			throw new InsufficientLicenseException("- No valid license for livestream decoding. -");
		}
	}

	public void stopLivestreamDecoding() {
	}

	public void autofocus() {
		if (camera != null) {
			camera.autoFocus(null);
		}
	}

	public Camera getCamera() {
		return camera;
	}

	public List<String> getFocusModes() {
		return camera == null ? null : camera.getParameters().getSupportedFocusModes();
	}

	public void setFocusMode(String focusMode) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFocusMode(focusMode);
			camera.setParameters(parameters);
		}
	}

	public void setLicense(License license) {
	}

	public void use1DEngine(boolean use) {
	}

	public void useDMEngine(boolean use) {
	}

	public void useQREngine(boolean use) {
	}

	public void useAztecEngine(boolean use) {
	}

	public void usePDF417Engine(boolean use) {
	}

	public void addViewfinderListener(ViewfinderListener listener) {
	}

	public void removeViewfinderListener(ViewfinderListener listener) {
	}
}
