/*
 * Walks the app's screens through real clicks on layout views. openMenu starts at the how-to-play
 * screen and follows its start button to the menu. Each test then clicks one menu button and opens
 * the started activity with Screens.next, which fails if another class was started.
 */
package com.dratalix.cfuture.thunder.power;

import static com.dratalix.cfuture.thunder.power.Screens.click;
import static com.dratalix.cfuture.thunder.power.Screens.next;
import static org.junit.Assert.assertNotNull;

import com.dratalix.cfuture.thunder.power.activity.AboutActivity;
import com.dratalix.cfuture.thunder.power.activity.MainActivity;
import com.dratalix.cfuture.thunder.power.activity.ShowHowToPlayActivity;
import com.dratalix.cfuture.thunder.power.activity.ShowRankActivity;
import com.dratalix.cfuture.thunder.power.activity.StartGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The how-to-play screen's start button and the menu's three buttons, through their layouts. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private MainActivity openMenu() {
		ShowHowToPlayActivity howTo = Robolectric.setupActivity(ShowHowToPlayActivity.class);
		click(howTo, R.id.bt_start_on_show_how);
		return next(howTo, MainActivity.class);
	}

	@Test
	public void menuStartOpensGame() {
		MainActivity menu = openMenu();
		click(menu, R.id.btn_start);
		assertNotNull(next(menu, StartGameActivity.class));
	}

	@Test
	public void menuScoreboardOpensRank() {
		MainActivity menu = openMenu();
		click(menu, R.id.btn_scoreboard);
		// Building the scoreboard's list view shows that its layout and data setup ran without
		// error.
		assertNotNull(next(menu, ShowRankActivity.class).findViewById(R.id.lv_records));
	}

	@Test
	public void menuAboutOpensAbout() {
		MainActivity menu = openMenu();
		click(menu, R.id.btn_about);
		assertNotNull(next(menu, AboutActivity.class));
	}
}
