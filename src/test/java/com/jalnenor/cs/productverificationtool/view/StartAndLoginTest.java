/*
 * Tests the splash routing and the login screen. A fresh LoginActivity and its views are built in
 * field initialisers for every test, and the splash tests build WelcomeActivity next to it and
 * check where it leads. The SMS tests read the message the local server recorded for the phone
 * number and extract the six-digit password from it, so sign-in uses a password the server issued
 * itself. After each test AppTestCase clears MyApp.shared, so a sign-in saved in one test never
 * reaches the next.
 */
package com.jalnenor.cs.productverificationtool.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalnenor.cs.productverificationtool.AppTestCase;
import com.jalnenor.cs.productverificationtool.MyApp;
import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.view.activity.LoginActivity;
import com.jalnenor.cs.productverificationtool.view.activity.MainActivity;
import com.jalnenor.cs.productverificationtool.view.activity.ProtocolActivity;
import com.jalnenor.cs.productverificationtool.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** The start, the SMS password, signing in, the agreement and leaving. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppTestCase {

	/**
	 * A number the server accepts; a different number is used where a refused sign-in is needed.
	 */
	private static final String PHONE = "13800000001";

	/**
	 * Built once per test instance, so every test starts from an untouched login screen.
	 */
	private final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	private final EditText etPhone = login.findViewById(R.id.etPhone);
	private final EditText etPassword = login.findViewById(R.id.etPassword);
	private final Button btnGet = login.findViewById(R.id.btnGet);
	private final Button btnLogin = login.findViewById(R.id.btnLogin);
	private final CheckBox chkProtocol = login.findViewById(R.id.chkProtocol);

	@Test
	public void splashLeadsToLoginWithoutSavedSignIn() {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitForStarted(LoginActivity.class);
	}

	@Test
	public void splashLeadsToMainWithSavedSignIn() {
		// Saving both a name and a password counts as an earlier sign-in, which sends the splash
		// to the main screen.
		MyApp.shared.saveValueByKey("userName", PHONE);
		MyApp.shared.saveValueByKey("password", "123456");
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitForStarted(MainActivity.class);
	}

	@Test
	public void smsPasswordIsRequestedAndTheButtonCountsDown() {
		// The get button stays disabled until the agreement is ticked.
		assertFalse(btnGet.isEnabled());
		chkProtocol.setChecked(true);
		assertTrue(btnGet.isEnabled());

		btnGet.performClick();
		// An empty phone number is caught before any request is sent.
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

		etPhone.setText(PHONE);
		btnGet.performClick();
		// The button is disabled as soon as the request is sent.
		assertFalse(btnGet.isEnabled());
		waitFor(() -> server().sms.lastMessageTo(PHONE) != null);
		// The label becomes a two-digit second count starting with 5, which shows that the
		// countdown has begun.
		waitFor(() -> btnGet.getText().toString().matches("5\\d秒"));
		chkProtocol.setChecked(false);
		// Unticking and ticking again would enable the button outside a countdown; during the
		// countdown it must stay disabled.
		chkProtocol.setChecked(true);
		assertFalse("no new request while counting down", btnGet.isEnabled());
	}

	@Test
	public void signInChecksAgreementPhoneAndPasswordInThatOrder() {
		// Each click stops at the first unmet check, so the toasts must come in this order.
		btnLogin.performClick();
		assertEquals("请先阅读服务协议", ShadowToast.getTextOfLatestToast());
		chkProtocol.setChecked(true);
		btnLogin.performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		etPhone.setText(PHONE);
		btnLogin.performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// None of the failed checks may start another screen.
		assertNull(nextStarted());
	}

	@Test
	public void signInWithTheSmsPasswordOpensMainAndIsSaved() {
		chkProtocol.setChecked(true);
		etPhone.setText(PHONE);
		btnGet.performClick();
		waitFor(() -> server().sms.lastMessageTo(PHONE) != null);
		// Strips every non-digit around the single six-digit run, which leaves only the password.
		String password = server().sms.lastMessageTo(PHONE).replaceAll("\\D*(\\d{6})\\D*", "$1");

		etPassword.setText(password);
		btnLogin.performClick();
		waitForStarted(MainActivity.class);
		assertTrue(login.isFinishing());
		// A successful sign-in saves both the phone number and the password for the next start.
		assertEquals(PHONE, MyApp.shared.getValueByKey("userName"));
		assertEquals(password, MyApp.shared.getValueByKey("password"));
	}

	@Test
	public void refusedSignInShowsTheServersMessage() {
		chkProtocol.setChecked(true);
		etPhone.setText("13800000002");
		etPassword.setText("000000");
		btnLogin.performClick();
		waitForToast("手机号或密码错误");
		// A refused sign-in saves nothing, so the stored user name stays empty.
		assertTrue(MyApp.shared.getValueByKey("userName").isEmpty());
	}

	@Test
	public void signInWithoutServerSaysSo() {
		chkProtocol.setChecked(true);
		etPhone.setText(PHONE);
		etPassword.setText("123456");
		withServerDown(() -> {
			btnLogin.performClick();
			waitForToast(string(R.string.toast_serverNoResponse));
		});
	}

	@Test
	public void agreementOpensAndBackTwiceExits() {
		login.findViewById(R.id.tvProtocol).performClick();
		// The started intent is built into a real activity, so the later exit can be shown to
		// finish it as well.
		Activity protocol = Robolectric.buildActivity(ProtocolActivity.class, waitForStarted(ProtocolActivity.class))
				.setup().get();

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back only shows a warning toast and leaves the screen open.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出登录", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		// The second back finishes the login screen, and with it the agreement screen that was
		// opened from it.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(login.isFinishing());
		assertTrue(protocol.isFinishing());
	}
}
