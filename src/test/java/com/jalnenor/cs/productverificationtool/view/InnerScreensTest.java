/*
 * Tests the screens reached after sign-in, each built directly with Robolectric rather than
 * reached through navigation. For screens that fetch data, the test runs the main looper until the
 * view fills, then compares it with what the local server returns. The failure paths either stop
 * the server with withServerDown or hand a refusal message straight to the screen's handler. Click
 * handlers, spans and WebView clients are called by hand, and started intents are read back with
 * nextStarted.
 */
package com.jalnenor.cs.productverificationtool.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenor.cs.productverificationtool.AppTestCase;
import com.jalnenor.cs.productverificationtool.R;
import com.jalnenor.cs.productverificationtool.view.activity.AppProtoclActivity;
import com.jalnenor.cs.productverificationtool.view.activity.CaptureActivity;
import com.jalnenor.cs.productverificationtool.view.activity.LoginActivity;
import com.jalnenor.cs.productverificationtool.view.activity.MoreActivity;
import com.jalnenor.cs.productverificationtool.view.activity.MsgCenterActivity;
import com.jalnenor.cs.productverificationtool.view.activity.ProductIntroActivity;
import com.jalnenor.cs.productverificationtool.view.activity.ProductIntroOnlineActivity;
import com.jalnenor.cs.productverificationtool.view.activity.ResultActivity;
import com.jalnenor.cs.productverificationtool.view.activity.UsageHelperActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Result, message center, usage help, product introduction, legal statement, more. */
@RunWith(RobolectricTestRunner.class)
public class InnerScreensTest extends AppTestCase {

	/**
	 * setup runs create, start, resume and make-visible, so the screen's views exist when it
	 * returns.
	 */
	private static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	private static ResultActivity result(String code) {
		// The code is put in the same extra that CaptureActivity fills, so ResultActivity handles
		// it as a scanned code.
		Intent intent = new Intent().putExtra(CaptureActivity.SCAN_RESULT, code);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private static boolean shows(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches a part of the text and ignores case, so any view containing
		// the string counts.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	@Test
	public void knownCodeShowsTheProductsSixLines() {
		TextView tvResult = result("8613000120240001").findViewById(R.id.tvResult);
		// The result view starts empty and is filled only once the server's reply is handled on
		// the main looper.
		waitFor(() -> tvResult.getText().length() > 0);
		// The six fields are joined with CRLF, so splitting on it gives one entry per line; only
		// the first and the last entries are compared.
		String[] lines = tvResult.getText().toString().split("\r\n");
		assertEquals(6, lines.length);
		assertEquals("产品名称：吡虫啉", lines[0]);
		assertEquals("检验单位：张伟", lines[5]);
		assertEquals(Color.BLACK, tvResult.getCurrentTextColor());
	}

	@Test
	public void unknownCodeShowsTheServersMessageInRedAndNoServerAToast() {
		// A code the server does not know gets a message back instead of product lines, and the
		// message is shown in red.
		TextView tvResult = result("123").findViewById(R.id.tvResult);
		waitFor(() -> tvResult.getText().length() > 0);
		assertEquals("该验证码不存在，谨防假冒", tvResult.getText().toString());
		assertEquals(Color.RED, tvResult.getCurrentTextColor());

		withServerDown(() -> {
			// The same known code as in the previous test, so the toast can only come from the
			// missing server, not from the code.
			result("8613000120240001");
			waitForToast(string(R.string.toast_serverNoResponse));
		});
	}

	@Test
	public void messageCenterListsTheNotices() {
		ListView list = open(MsgCenterActivity.class).findViewById(R.id.lvAffiche);
		// The adapter is set only when the notices arrive, so a non-null adapter marks the reply
		// as handled.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, which is enough to read its title,
		// date and content.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("关于开展农药产品防伪查询的通知", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("2024-06-01", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.tvContent)).getText().toString().startsWith("即日起"));
	}

	@Test
	public void refusedAndUnansweredRequestsShowTheirMessages() throws Exception {
		// Both screens keep their handler in a private field named mHandler, read here by
		// reflection; renaming that field breaks this test.
		for (Class<? extends Activity> cls : new Class[] { MsgCenterActivity.class, MoreActivity.class }) {
			Activity activity = open(cls);
			Field field = cls.getDeclaredField("mHandler");
			field.setAccessible(true);
			Handler handler = (Handler) field.get(activity);
			// A message with what -2 and a two-string array goes straight to the handler, and the
			// first string must appear as a toast.
			handler.dispatchMessage(Message.obtain(handler, -2, new String[] { "refused " + cls.getSimpleName(), "" }));
			assertEquals("refused " + cls.getSimpleName(), ShadowToast.getTextOfLatestToast());
		}
		withServerDown(() -> {
			// Only the message center is reopened with the server down: it sends its request when
			// opened, so the no-response toast follows.
			open(MsgCenterActivity.class);
			waitForToast(string(R.string.toast_serverNoResponse));
		});
	}

	@Test
	public void usageHelpSectionsOpenAndShutAndTheNumberStartsAnSms() {
		UsageHelperActivity help = open(UsageHelperActivity.class);
		// Each pair is a header and its panel: the panel starts gone, and each click on the header
		// toggles its visibility.
		for (int[] ids : new int[][] { { R.id.llUsageRange, R.id.llUsageRange1 }, { R.id.llUsageWay, R.id.llUsageWay1 } }) {
			View panel = help.findViewById(ids[1]);
			assertEquals(View.GONE, panel.getVisibility());
			help.findViewById(ids[0]).performClick();
			assertEquals(View.VISIBLE, panel.getVisibility());
			help.findViewById(ids[0]).performClick();
			assertEquals(View.GONE, panel.getVisibility());
		}
		TextView tvThree = help.findViewById(R.id.tvThree);
		Spanned text = (Spanned) tvThree.getText();
		// Only the first clickable span is checked: the text it covers must be the number, and
		// clicking it must start an SMS to that same number.
		ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals("1069001818082",
				text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
		// The span's onClick is called directly rather than through a touch on the text.
		spans[0].onClick(tvThree);
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:1069001818082", sms.getDataString());
	}

	@Test
	public void productIntroductionPagesShowTheirContent() {
		assertTrue(shows(open(ProductIntroActivity.class), string(R.string.textview_introduction)));
		WebView page = open(ProductIntroOnlineActivity.class).findViewById(R.id.wvProduct);
		// The WebView shadow records the URL the screen asked it to load, and that URL is what is
		// compared.
		assertEquals("https://rtci.example/RTCI/common/productPicture.jsp?type=1", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void legalStatementLoadsItsPageWithProgressShowing() {
		WebView page = open(AppProtoclActivity.class).findViewById(R.id.wvLow);
		String url = shadowOf(page).getLastLoadedUrl();
		assertEquals("https://declaration.example/WeChat-App-Declaration/1391.html", url);
		// Page events are fired by hand through the client the screen installed, so the test
		// decides when loading starts and when it ends.
		shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
		Dialog progress = ShadowDialog.getLatestDialog();
		// Starting the page must show a ProgressDialog, and finishing the page must dismiss that
		// same dialog.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		shadowOf(page).getWebViewClient().onPageFinished(page, url);
		assertFalse(progress.isShowing());
	}

	@Test
	public void moreSectionsOpenAndShutASuggestionIsSentAndQuitSignsOut() {
		MoreActivity more = open(MoreActivity.class);
		// Three header and panel pairs; unlike the usage help test, the starting visibility is not
		// checked, only that two clicks show the panel and then hide it.
		int[][] sections = { { R.id.llAbout, R.id.llAbout1 }, { R.id.llService, R.id.llService1 },
				{ R.id.llContact, R.id.llContact1 } };
		for (int[] ids : sections) {
			View panel = more.findViewById(ids[1]);
			more.findViewById(ids[0]).performClick();
			assertEquals(View.VISIBLE, panel.getVisibility());
			more.findViewById(ids[0]).performClick();
			assertEquals(View.GONE, panel.getVisibility());
		}

		EditText etSuggestion = more.findViewById(R.id.etSuggestion);
		// Text of whitespace only counts as empty, so the screen shows a toast instead of sending
		// anything.
		etSuggestion.setText("  ");
		more.findViewById(R.id.btnSubmit).performClick();
		assertEquals(string(R.string.toast_enterSuggestion), ShadowToast.getTextOfLatestToast());
		etSuggestion.setText("扫码很快");
		more.findViewById(R.id.btnSubmit).performClick();
		waitForToast(string(R.string.toast_submitSuccess));
		// The field is cleared only after a successful submit.
		assertEquals("", etSuggestion.getText().toString());

		more.findViewById(R.id.btnQuit).performClick();
		// Quitting starts the login screen and finishes this one.
		waitForStarted(LoginActivity.class);
		assertTrue(more.isFinishing());
	}

	@Test
	public void topBarBackArrowClosesTheScreen() {
		// The product introduction stands in this test for every screen with the shared top bar.
		Activity screen = open(ProductIntroActivity.class);
		TextView tvBack = screen.findViewById(R.id.tvBack);
		assertEquals(View.VISIBLE, tvBack.getVisibility());
		tvBack.performClick();
		assertTrue(screen.isFinishing());
	}
}
