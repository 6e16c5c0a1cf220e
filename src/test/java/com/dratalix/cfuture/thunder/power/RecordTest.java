/*
 * Covers the save screen and the scoreboard against the app's own SQLite table "record". The save
 * screen takes its score from Public.SCORE, and the scoreboard's rows are read through its list
 * adapter. The tests depend on each test starting with an empty table.
 */
package com.dratalix.cfuture.thunder.power;

import static com.dratalix.cfuture.thunder.power.Screens.click;
import static com.dratalix.cfuture.thunder.power.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dratalix.cfuture.thunder.power.activity.MainActivity;
import com.dratalix.cfuture.thunder.power.activity.SaveRecordActivity;
import com.dratalix.cfuture.thunder.power.activity.ShowRankActivity;
import com.dratalix.cfuture.thunder.power.activity.StartGameActivity;
import com.dratalix.cfuture.thunder.power.common.Public;
import com.dratalix.cfuture.thunder.power.db.MySQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Saving a score, and the scoreboard with its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	private static SQLiteDatabase database() {
		// Each call opens a new helper on the application context, so rows inserted here land in
		// the same database the screens read.
		return new MySQLiteOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	private static SaveRecordActivity saveScreen(int... digits) {
		// Must be set before setup, because the save screen reads the score when it is created.
		Public.SCORE = digits;
		return Robolectric.setupActivity(SaveRecordActivity.class);
	}

	private static ListView openRank() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		click(menu, R.id.btn_scoreboard);
		return next(menu, ShowRankActivity.class).findViewById(R.id.lv_records);
	}

	private static String row(ListView list, int index) {
		// Builds each row with no view to reuse, then joins its number, name and score with
		// spaces.
		View row = list.getAdapter().getView(index, null, list);
		return ((TextView) row.findViewById(R.id.tv_num)).getText() + " "
				+ ((TextView) row.findViewById(R.id.tv_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.tv_score)).getText();
	}

	@Test
	public void emptyNameShakesAndSavesNothing() {
		SaveRecordActivity save = saveScreen(0, 1, 2, 3);
		// The leading zero digit is not shown: 0, 1, 2, 3 appears as 123.
		assertEquals("您的成绩:  123", ((TextView) save.findViewById(R.id.tv_showScore)).getText().toString());
		click(save, R.id.bt_save);
		// A non-null animation on the name field means the shake was started.
		assertNotNull(save.findViewById(R.id.et_userInputName).getAnimation());
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(save).getNextStartedActivity());
		try (Cursor rows = database().rawQuery("SELECT * FROM record", null)) {
			assertEquals(0, rows.getCount());
		}
	}

	@Test
	public void nameSavesRowAndOpensScoreboardEachTime() {
		SaveRecordActivity save = saveScreen(0, 0, 5, 6);
		EditText name = save.findViewById(R.id.et_userInputName);
		name.setText("Tom");
		click(save, R.id.bt_save);
		ListView list = next(save, ShowRankActivity.class).findViewById(R.id.lv_records);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("1 Tom 56", row(list, 0));
		// back from the scoreboard, a second save adds a second row
		name.setText("Ann");
		click(save, R.id.bt_save);
		assertEquals(2, next(save, ShowRankActivity.class).<ListView>findViewById(R.id.lv_records)
				.getAdapter().getCount());
	}

	@Test
	public void scoreboardShowsNineHighestInOrder() {
		SQLiteDatabase db = database();
		for (int i = 0; i < 10; i++) {
			ContentValues values = new ContentValues();
			values.put("name", "p" + i);
			// The scores 0, 7, 4, 1, 8, 5, 2, 9, 6, 3 are all different. The nine highest are 9
			// down to 1, and the 0 of p0 drops out.
			values.put("score", (i * 7) % 10);
			db.insert("record", null, values);
		}
		db.close();
		ListView list = openRank();
		assertEquals(9, list.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			// The row at place i holds score 9 − i from player p(3 × (9 − i) mod 10). For example,
			// row 0 holds score 9 from p7, since 7 × 7 = 49.
			assertEquals((i + 1) + " p" + ((9 - i) * 3 % 10) + " " + (9 - i), row(list, i));
		}
	}

	@Test
	public void emptyTableShowsEmptyList() {
		// Relies on the table being empty, with no rows carried over from other tests.
		assertEquals(0, openRank().getAdapter().getCount());
	}

	@Test
	public void continueOpensGame() {
		// The scoreboard is opened directly, with no menu behind it.
		ShowRankActivity rank = Robolectric.setupActivity(ShowRankActivity.class);
		click(rank, R.id.bt_continueGame);
		assertNotNull(next(rank, StartGameActivity.class));
	}

	@Test
	public void exitFinishesEveryActivity() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		click(menu, R.id.btn_scoreboard);
		ShowRankActivity rank = next(menu, ShowRankActivity.class);
		click(rank, R.id.bt_exitGame);
		// The menu also finishes, so the exit button reaches activities beyond its own.
		assertTrue(menu.isFinishing());
		assertTrue(rank.isFinishing());
	}
}
