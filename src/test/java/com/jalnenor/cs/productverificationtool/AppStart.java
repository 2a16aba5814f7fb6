/*
 * Runs the app on the desktop. main turns off Robolectric's preinstrumented jars and runs the
 * nested Host class through JUnitCore, then prints each failure's trace and exits with the
 * outcome. Host's one test builds the splash screen and waits for the first activity it starts. It
 * then builds that activity from the same intent, prints the visible texts in its view tree and
 * draws its decor view into a PNG. Because Host extends AppTestCase, the server is already running
 * and the app's address is already set when the test begins.
 */
package com.jalnenor.cs.productverificationtool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnenor.cs.productverificationtool.view.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the app here, not a test: the app is hosted code and its host is Robolectric, which
 * is test-scoped. Through AppTestCase it starts the verification server stand-in and points the app
 * at it; then it launches the launcher activity (WelcomeActivity under MyApp), lets the splash
 * finish, prints the screen it reaches and saves it as target/start-screen.png.
 */
public class AppStart {

	public static void main(String[] args) throws Exception {
		// Set before JUnitCore starts the Robolectric runner, so the runner sees it when it builds
		// the sandbox.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = new JUnitCore().run(Host.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit code tells a calling script the outcome: 0 only when Host's test passed, 1
		// otherwise.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Robolectric runs only through a JUnit runner, so the host's part is written as one. */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Host extends AppTestCase {

		@Test
		public void start() throws Exception {
			Robolectric.buildActivity(WelcomeActivity.class).setup();
			// A null class accepts whatever the splash starts first, which is the login or the
			// main screen depending on whether a sign-in is saved.
			Intent next = waitForStarted(null);
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(cls, next).setup().get();
			View root = screen.getWindow().getDecorView();
			System.out.println("Screen: " + cls.getSimpleName());
			printTexts(root);
			// Needs a laid-out decor view, because createBitmap throws when the width or the
			// height is zero.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/start-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality argument of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Saved " + png.getPath());
		}

		/**
		 * Walks the tree depth first, printing each parent before its children; a view that is
		 * invisible or gone is skipped together with its whole subtree.
		 */
		private static void printTexts(View view) {
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView) {
				TextView tv = (TextView) view;
				// An empty text falls back to the hint, so an empty input field still shows what
				// it asks for.
				CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
				if (text != null && text.length() > 0) {
					System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
				}
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					printTexts(group.getChildAt(i));
				}
			}
		}
	}
}
