/*
 * Robolectric tests for the base library. They cover the toast shown on connectivity changes, the
 * database helper's create and upgrade of its listed tables, LorritraEditText's title, length
 * limit, style and weights, and how SpinnerExt is displayed. Each test drives the real classes
 * through the framework's shadows and checks the result a user would see.
 */
package cn.lorritra;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorritra.datamgr.SQLiteDBHelper;
import cn.lorritra.view.LorritraEditText;
import cn.lorritra.widget.SpinnerExt;

import com.jalnenor.cs.productverificationtool.AppTestCase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The network receiver and the base library's database helper and widgets. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends AppTestCase {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Makes the given network the active one and sends the connectivity broadcast. It then idles
	 * the main looper, so registered receivers run before the latest toast is read.
	 */
	private String toastAfterNetworkChange(NetworkInfo active) {
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(active);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void networkChangesShowTheConnectedOrDisconnectedToast() {
		// Three cases. Connected WiFi gives the connected text. No active network gives the
		// disconnect text. A mobile network still CONNECTING also gives the disconnect text, so
		// only a connected network counts.
		connectTo(ConnectivityManager.TYPE_WIFI);
		assertEquals(string(R.string.network_connected), toastAfterNetworkChange(
				context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()));
		assertEquals(string(R.string.network_disconnect), toastAfterNetworkChange(null));
		assertEquals(string(R.string.network_disconnect), toastAfterNetworkChange(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.CONNECTING)));
	}

	private static SQLiteDBHelper helper(Context context, int version) {
		// Both versions use the same file name, so opening at version 2 finds the version 1
		// database and takes the upgrade path.
		SQLiteDBHelper helper = new SQLiteDBHelper(context, "lorritra.db", version);
		helper.setCreateTableSQLList(Arrays.asList("CREATE TABLE notice (title TEXT)", "CREATE TABLE code (value TEXT)"));
		helper.setTableNameList(Arrays.asList("notice", "code"));
		return helper;
	}

	/**
	 * Returns the two table names, in sqlite_master order, followed by every notice title. One
	 * list then shows whether the tables exist and what notice holds.
	 */
	private static List<String> rowsOf(SQLiteDatabase db) {
		try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('notice', 'code')"
				+ " UNION ALL SELECT title FROM notice", null)) {
			// The array is sized from the cursor count, so it holds exactly the rows the union
			// returns.
			String[] rows = new String[c.getCount()];
			for (int i = 0; c.moveToNext(); i++) {
				rows[i] = c.getString(0);
			}
			return Arrays.asList(rows);
		}
	}

	@Test
	public void databaseHelperCreatesTheListedTablesAndAnUpgradeRecreatesThem() {
		SQLiteDatabase db = helper(context, 1).getWritableDatabase();
		db.execSQL("INSERT INTO notice (title) VALUES ('kept until the upgrade')");
		assertEquals(Arrays.asList("notice", "code", "kept until the upgrade"), rowsOf(db));
		db.close();

		// After the upgrade both tables exist again but the inserted row is gone. This shows the
		// tables are dropped and recreated rather than migrated.
		SQLiteDatabase upgraded = helper(context, 2).getWritableDatabase();
		assertEquals(Arrays.asList("notice", "code"), rowsOf(upgraded));
		upgraded.close();
	}

	@Test
	public void editTextMadeInCodeTakesTitleTextStyleWeightsAndMaxLength() {
		LorritraEditText edit = new LorritraEditText(context);
		TextView tvTitle = edit.findViewById(R.id.tvTitle);
		EditText etContent = edit.findViewById(R.id.etContent);

		edit.setTitle("手机号");
		// The maximum is set before the text, so "138000" keeps only its first four characters,
		// "1380".
		edit.setMaxLength(4);
		edit.setText("138000");
		assertEquals("手机号", tvTitle.getText().toString());
		assertEquals("1380", edit.getText());

		// RED changes the backgrounds of both the title and the content. BLUE is checked only on
		// the content.
		edit.setStyle(LorritraEditText.StyleEnum.RED);
		assertEquals(R.drawable.wsspinner_textview_red, shadowOf(tvTitle.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.wsedittext_red, shadowOf(etContent.getBackground()).getCreatedFromResId());
		edit.setStyle(LorritraEditText.StyleEnum.BLUE);
		assertEquals(R.drawable.wsedittext_blue, shadowOf(etContent.getBackground()).getCreatedFromResId());

		// The first weight goes to the title and the second to the content field.
		edit.setWeight(1, 3);
		assertEquals(1f, ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).weight, 0);
		assertEquals(3f, ((LinearLayout.LayoutParams) etContent.getLayoutParams()).weight, 0);
	}

	@Test
	public void spinnerShowsTheItemsTextNotItsValue() {
		// ArrayAdapter shows each item's toString. The test therefore shows that SpinnerExt
		// renders its text, "山东省", rather than its value, "37".
		ArrayAdapter<SpinnerExt> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
				Arrays.asList(new SpinnerExt("37", "山东省")));
		assertEquals("山东省", ((TextView) adapter.getView(0, null, null)).getText().toString());
	}
}
