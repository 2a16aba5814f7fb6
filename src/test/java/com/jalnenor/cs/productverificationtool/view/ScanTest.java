/*
 * Tests the scan screen, its dialogs and the path for typing a code by hand. Each test gets a new
 * CaptureActivity, set up in the field initialisers. In this environment the scanner's licence
 * check is refused, so most tests first wait for the ExceptionDialog that reports the refusal, and
 * then call the decoding callback by hand. Dialogs are read from ShadowDialog's latest dialog, so
 * each step looks at the dialog the previous click opened. Result intents are read back with
 * waitForStarted.
 */
package com.jalnenor.cs.productverificationtool.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnenor.cs.productverificationtool.AppTestCase;
import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.support.dialog.CodeConfirmationDialog;
import com.jalnenor.cs.productverificationtool.support.dialog.EnterCodeDialog;
import com.jalnenor.cs.productverificationtool.support.dialog.ExceptionDialog;
import com.jalnenor.cs.productverificationtool.support.dialog.FindCodeDialog;
import com.jalnenor.cs.productverificationtool.view.activity.CaptureActivity;
import com.jalnenor.cs.productverificationtool.view.activity.ProtocolActivity;
import com.jalnenor.cs.productverificationtool.view.activity.ResultActivity;
import com.jalnenor.cs.productverificationtool.view.activity.UsageHelperActivity;

import de.norsalin.neoreadersdk.Code;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The scan screen behind its licence, typing a code, the code dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends AppTestCase {

	/**
	 * The code the local server knows, used for every code that is decoded or typed here.
	 */
	private static final String CODE = "8613000120240001";

	/**
	 * JUnit makes a new instance for each test, so every test gets its own screen; the controller
	 * is kept so a test can drive pause and stop.
	 */
	private final ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class)
			.setup();
	private final CaptureActivity capture = controller.get();

	private static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static void waitForLicenceRefusal() {
		// The licence check finishes after setup returns, so the test polls until the exception
		// dialog is both created and showing.
		waitFor(() -> latestDialog() instanceof ExceptionDialog && latestDialog().isShowing());
	}

	@Test
	public void refusedLicenceEndsInTheExceptionDialogWhoseButtonClosesTheScreen() {
		waitForLicenceRefusal();
		Dialog dialog = latestDialog();
		assertEquals("InsufficientLicenseException", title(dialog));

		// The dialog's button dismisses the dialog and also finishes the screen.
		dialog.findViewById(R.transparent_dialog.button1).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(capture.isFinishing());

		// a code reported while the screen finishes is ignored
		controller.pause();
		// The decoding callback is invoked after pause on a finishing screen, and no intent may be
		// started as a result.
		capture.onLivestreamDecodingSucceeded(new Code(CODE, null));
		assertNull(nextStarted());
	}

	@Test
	public void scannerSettingsAreSavedOnStop() {
		waitForLicenceRefusal();
		controller.pause().stop();
		// Stopping writes a uuid into the SampleAppPrefs preferences; the test checks only that
		// one is present.
		assertNotNull(capture.getSharedPreferences("SampleAppPrefs", Context.MODE_PRIVATE).getString("uuid", null));
	}

	@Test
	public void decodedCodeBeepsVibratesAndOpensTheResult() {
		List<DataSource> played = new ArrayList<>();
		// The provider is asked for media info when a player's source is used, so recording each
		// call shows that a sound was played; 100 is the duration in milliseconds and 0 the
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		waitForLicenceRefusal();

		capture.onLivestreamDecodingSucceeded(new Code(CODE, "title"));
		Intent result = waitForStarted(ResultActivity.class);
		assertEquals(CODE, result.getStringExtra(CaptureActivity.SCAN_RESULT));
		// The vibrator shadow keeps the length of the last vibration, which must be 150 ms.
		assertEquals(150, shadowOf((Vibrator) capture.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		waitFor(() -> !played.isEmpty());
		// Advances the main looper by one second, so the timed tasks that playback queued run
		// within this test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void codeEnteredByHandOpensTheResultAndTheTopBarAndPopupWork() {
		waitForLicenceRefusal();
		// The licence dialog is dismissed first, so that the next latest dialog is the one the
		// button opens.
		latestDialog().dismiss();

		capture.findViewById(R.id.btnEnter).performClick();
		Dialog enter = latestDialog();
		assertTrue(enter instanceof EnterCodeDialog);
		((EditText) enter.findViewById(R.id.etIdcode)).setText(CODE);
		// Confirming with the code typed closes the dialog and opens the result with that exact
		// code.
		enter.findViewById(R.transparent_dialog.button1).performClick();
		assertFalse(enter.isShowing());
		assertEquals(CODE, waitForStarted(ResultActivity.class).getStringExtra(CaptureActivity.SCAN_RESULT));

		capture.findViewById(R.id.tvFind).performClick();
		Dialog find = latestDialog();
		assertTrue(find instanceof FindCodeDialog && find.isShowing());
		// Back is sent straight to the dialog's onKeyDown, and it must close the find dialog.
		find.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(find.isShowing());

		capture.findViewById(R.id.tvOther).performClick();
		waitForStarted(UsageHelperActivity.class);
	}

	@Test
	public void codeConfirmationDialogShowsTheCodeAndReportsEachChoice() {
		// Any activity can host these dialogs; ProtocolActivity is built only to provide a window
		// context for them.
		Activity host = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
		List<String> calls = new ArrayList<>();
		CodeConfirmationDialog.OnCodeConfirmationDialogListener listener =
				new CodeConfirmationDialog.OnCodeConfirmationDialogListener() {
			public void onCodeOpen(Code code) {
				calls.add("open " + code);
			}

			public void onCodeCancel(Code code) {
				calls.add("cancel " + code);
			}

			public void onCodeParameters(Code code) {
				calls.add("parameters " + code);
			}
		};

		// With the last argument false, the third button stays gone.
		CodeConfirmationDialog plain = new CodeConfirmationDialog(host, new Code(CODE, CODE), listener, false);
		// When the title equals the code, and also when the title is null (checked below), the
		// dialog shows Code as its title.
		assertEquals("Code", title(plain));
		assertEquals(View.GONE, plain.findViewById(R.transparent_dialog.button3).getVisibility());
		// The code is written into the dialog's WebView as loaded data, and that data must contain
		// it.
		assertTrue(shadowOf((android.webkit.WebView) plain.findViewById(R.code_confirmation_dialog.WebViewCode))
				.getLastLoadData().data.contains(CODE));
		assertEquals("Code", title(new CodeConfirmationDialog(host, new Code(CODE, null), listener, false)));

		// With true and a separate title, the title is shown as given.
		CodeConfirmationDialog dialog = new CodeConfirmationDialog(host, new Code(CODE, "Bottle"), listener, true);
		assertEquals("Bottle", title(dialog));
		dialog.show();
		// Positive, neutral and negative report open, parameters and cancel; the clicks are made
		// in that order and the list must keep it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog is shown again so back reaches a showing dialog; back reports a second cancel
		// and closes it.
		dialog.show();
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertEquals(List.of("open " + CODE, "parameters " + CODE, "cancel " + CODE, "cancel " + CODE), calls);
	}

	private static String title(Dialog dialog) {
		// All these dialogs use the transparent dialog layout, so one title id works for each of
		// them.
		return ((TextView) dialog.findViewById(R.transparent_dialog.Title)).getText().toString();
	}
}
