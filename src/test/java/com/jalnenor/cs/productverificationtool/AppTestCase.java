/*
 * Holds the helpers shared by the Robolectric tests. A static server is started when the class
 * loads, and its address goes into a system property that the app reads. withServerDown stops that
 * server and restarts it on the same port, so the address in the property stays valid. The waiting
 * helpers run the main looper, where the app posts its replies, and poll Robolectric's shadows for
 * toasts and started activities.
 */
package com.jalnenor.cs.productverificationtool;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import verificationserver.VerificationServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the verification server stand-in, started once per Robolectric sandbox
 * before the app first loads Const, and waiting for replies that arrive on the main looper.
 */
public abstract class AppTestCase {

	/**
	 * Started with port 0 at first; withServerDown later reuses port() on restart, so the address
	 * set below stays correct.
	 */
	private static VerificationServer server = startServer(0);

	static {
		// The static initialiser runs once per class load, before any test in a subclass builds an
		// activity, so the app sees this address from its first use.
		System.setProperty("verification.server.url", server.baseUrl());
	}

	/**
	 * Robolectric makes a new MyApp for each test, but MyApp keeps its SharedManager in a static
	 * field made once per process: drop it, so that the next test's MyApp makes its own.
	 */
	@After
	public void dropSavedSignIn() {
		MyApp.shared = null;
	}

	private static VerificationServer startServer(int port) {
		try {
			return VerificationServer.start(port, Paths.get("stubs/verification-server/data"));
		} catch (IOException e) {
			// Wrapped in an unchecked exception so the static field initialiser can call this
			// method; a failure there fails class loading and with it every test.
			throw new IllegalStateException(e);
		}
	}

	public static VerificationServer server() {
		return server;
	}

	/** Runs the action while nothing answers at the app's server address. */
	public static void withServerDown(Runnable action) {
		// The port is read before stopping, because the restart must listen where the app's
		// address already points.
		int port = server.port();
		server.stop();
		try {
			action.run();
		} finally {
			// Restarting in finally keeps later tests working even when the action throws; the
			// static field is replaced, so a reference that server() returned earlier points to
			// the stopped server.
			server = startServer(port);
		}
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		// Wall-clock deadline: with 20 ms pauses the condition is checked roughly 500 times before
		// the test fails.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs every task that is due on the main looper, so a reply the app has posted
			// is handled before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits for a toast with this text. */
	public static void waitForToast(String text) {
		// Calls equals on the expected text, so a missing toast (null) just reads as false; a null
		// text argument would throw instead.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The next activity any screen started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for a started activity of this class, or for any started intent with null. */
	public static Intent waitForStarted(Class<? extends Activity> cls) {
		// A one-slot array lets the lambda keep the matching intent, since the locals a lambda
		// captures must be effectively final.
		Intent[] found = new Intent[1];
		waitFor(() -> {
			// Each poll removes the next queued intent, so intents of other classes started before
			// the match are dropped.
			Intent intent = nextStarted();
			// With cls null any intent matches; otherwise the intent must carry a component whose
			// class name equals cls exactly.
			if (intent != null && (cls == null || intent.getComponent() != null
					&& intent.getComponent().getClassName().equals(cls.getName()))) {
				found[0] = intent;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Makes the active network a connected one of this type (ConnectivityManager.TYPE_...). */
	public static void connectTo(int type) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Builds a network info of the given type that is connected and available, with subtype 0,
		// and installs it as the active network on the connectivity shadow.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	public static String string(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}
}
