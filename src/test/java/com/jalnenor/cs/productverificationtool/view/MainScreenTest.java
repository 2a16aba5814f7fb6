/*
 * Tests MainActivity's navigation and its update check. Each test builds a fresh main screen.
 * Clicks go through performClick, list clicks go through the ListView shadow, and started intents
 * are read back one at a time. The wifi tests set the active network before building the screen.
 * The update tests compare against the version and the apk file served from the local server's
 * data folder.
 */
package com.jalnenor.cs.productverificationtool.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import cn.lorritra.view.slidingmenu.SlidingMenu;

import com.jalnenor.cs.productverificationtool.AppTestCase;
import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.support.common.APKUpdate;
import com.jalnenor.cs.productverificationtool.view.activity.AppProtoclActivity;
import com.jalnenor.cs.productverificationtool.view.activity.CaptureActivity;
import com.jalnenor.cs.productverificationtool.view.activity.MainActivity;
import com.jalnenor.cs.productverificationtool.view.activity.MoreActivity;
import com.jalnenor.cs.productverificationtool.view.activity.MsgCenterActivity;
import com.jalnenor.cs.productverificationtool.view.activity.ProductIntroActivity;
import com.jalnenor.cs.productverificationtool.view.activity.ProductIntroOnlineActivity;
import com.jalnenor.cs.productverificationtool.view.activity.UsageHelperActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home shortcuts and the sliding menu, the left menu, the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestCase {

	private MainActivity main;

	private void openMain() {
		// Called by each test rather than set up in a field initialiser, so the wifi tests can set
		// the network before the screen is created.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void homeShortcutsOpenTheirScreensAndTheMenuIconSlidesTheMenu() {
		openMain();
		main.findViewById(R.id.tvHelper).performClick();
		// nextStarted takes intents in the order they were started, so each click is checked
		// before the next one is made.
		assertEquals(UsageHelperActivity.class.getName(), nextStarted().getComponent().getClassName());
		main.findViewById(R.id.tvScan).performClick();
		assertEquals(CaptureActivity.class.getName(), nextStarted().getComponent().getClassName());
		main.findViewById(R.id.tvMsg).performClick();
		assertEquals(MsgCenterActivity.class.getName(), nextStarted().getComponent().getClassName());

		SlidingMenu menu = main.getSlidingMenu();
		// The same icon opens the sliding menu and closes it again.
		main.findViewById(R.id.ivMenu).performClick();
		assertTrue(menu.isMenuShowing());
		main.findViewById(R.id.ivMenu).performClick();
		assertFalse(menu.isMenuShowing());
	}

	@Test
	public void leftMenuItemsOpenTheirScreens() {
		openMain();
		ListView list = main.findViewById(android.R.id.list);
		Class<?>[] expected = { MsgCenterActivity.class, UsageHelperActivity.class, ProductIntroActivity.class,
				AppProtoclActivity.class, MoreActivity.class };
		// The menu must hold exactly these five items in this order, and clicking position i must
		// open expected[i].
		assertEquals(expected.length, list.getCount());
		for (int i = 0; i < expected.length; i++) {
			shadowOf(list).performItemClick(i);
			assertEquals(expected[i].getName(), nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void onWifiTheProductIntroductionIsTheOnlinePage() {
		connectTo(ConnectivityManager.TYPE_WIFI);
		openMain();
		// Position 2 is the product introduction; on wifi it opens the online page instead of the
		// local one.
		shadowOf((ListView) main.findViewById(android.R.id.list)).performItemClick(2);
		waitForStarted(ProductIntroOnlineActivity.class);
	}

	@Test
	public void onWifiANewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		connectTo(ConnectivityManager.TYPE_WIFI);
		openMain();
		// Opening the main screen on wifi starts the version check without a user request, and the
		// offer dialog appears once the reply is handled.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("1.2.0"));

		// Accepting starts the download; the install intent is started only after the file is
		// written, which is why the test waits for it.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = waitForStarted(null);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The apk is saved in a folder named after the package on external storage, and it must
		// match the served file byte for byte.
		assertEquals(new File(android.os.Environment.getExternalStorageDirectory(),
				main.getPackageName() + "/RTCIMPCNEW.apk"), apk);
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/verification-server/data/RTCIMPCNEW.apk")),
				Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void updateCheckWhenAskedSaysWhenNothingIsNewerOrNoServerAnswers() {
		openMain();
		// Sets the installed version name to the version the server offers, so the check finds
		// nothing newer.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "1.2.0";
		// With true, the check reports its outcome by toast even when nothing newer exists.
		APKUpdate.checkAPKVersion(main, true);
		waitForToast(string(R.string.update_no));
		// No offer dialog may appear when the versions are equal.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		withServerDown(() -> {
			APKUpdate.checkAPKVersion(main, true);
			// This no-response toast uses a different string resource from the one the other
			// screens use.
			waitForToast(string(R.string.server_noreponse));
		});
	}
}
