/*
 * Drives the punch game through the menu's Start button and checks what it draws. Accelerometer
 * readings are sent to the game's listeners, and touches go to its GameSurfaceView. Each check
 * reads pixels from the last frame that ShadowDeviceSurfaceView kept, and compares them with the
 * colour of the drawable that should be there. The openMenu method runs before each test and
 * leaves the game's start intent pending. game() then consumes that intent, so each test may call
 * it only once.
 */
package com.dratalix.cfuture.thunder.power;

import static com.dratalix.cfuture.thunder.power.Screens.click;
import static com.dratalix.cfuture.thunder.power.Screens.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratalix.cfuture.thunder.power.activity.MainActivity;
import com.dratalix.cfuture.thunder.power.activity.SaveRecordActivity;
import com.dratalix.cfuture.thunder.power.activity.StartGameActivity;
import com.dratalix.cfuture.thunder.power.common.Public;
import com.dratalix.cfuture.thunder.power.tools.ScoreManager;
import com.dratalix.cfuture.thunder.power.view.GameConstant;
import com.dratalix.cfuture.thunder.power.view.GameSurfaceView;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import device.ShadowDeviceSurfaceView;

/** The punch game, from the menu's Start button, drawn on the stand-in screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	private MainActivity menu;

	/**
	 * Only clicks Start; the game activity is built later, so noAccelerometerShowsToast can step
	 * through its lifecycle by hand.
	 */
	@Before
	public void openMenu() {
		menu = Robolectric.setupActivity(MainActivity.class);
		click(menu, R.id.btn_start);
	}

	private StartGameActivity game() {
		return next(menu, StartGameActivity.class);
	}

	private static GameSurfaceView view(Activity game) {
		// The game view is the first child of the content frame, which is where setContentView put
		// it.
		return (GameSurfaceView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static Bitmap frame(GameSurfaceView view) {
		// Returns null until the game has posted a frame.
		return ((ShadowDeviceSurfaceView) Shadow.extract(view)).getPostedFrame();
	}

	private static int colourOf(Context context, int drawable) {
		// Takes pixel (0, 0) of the decoded drawable as that image's colour.
		return BitmapFactory.decodeResource(context.getResources(), drawable).getPixel(0, 0);
	}

	private static void reading(Activity game, float x, float y, float z) {
		SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		// Sends the accelerometer event to every listener registered with the shadow sensor
		// manager.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, z}).build());
	}

	private static boolean vibrating(Activity game) {
		return shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	private static void assertShowsFist(GameSurfaceView view) {
		// Samples the centre of the screen, where the fist image is expected.
		Bitmap frame = frame(view);
		assertEquals(colourOf(view.getContext(), R.drawable.img_fist),
				frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
	}

	/** Each of the four digit images on the score screen shows its digit's colour. */
	private static void assertShowsScore(GameSurfaceView view, int... digits) {
		GameConstant c = view.gameConstant;
		for (int i = 0; i < 4; i++) {
			// Samples 10 px right of and below each digit's top-left corner. For example, digit 2
			// is read at x = left + 2 × step + 10. Adding the digit to img_score_0 assumes that
			// the ids img_score_0 to img_score_9 run consecutively.
			int x = (int) (c.SCORE_IMG_MARGIN_LEFT + i * c.SCORE_IMG_INCREASE_STEP) + 10;
			assertEquals("digit " + i, colourOf(view.getContext(), R.drawable.img_score_0 + digits[i]),
					frame(view).getPixel(x, (int) c.SCORE_IMG_MARGIN_TOP + 10));
		}
	}

	private static void touch(GameSurfaceView view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private static void punch(StartGameActivity game) {
		// From the first reading to the second, each axis rises by 7. This is the change that the
		// tests expect to show as 0056.
		reading(game, 1, 9, 2);
		reading(game, 8, 16, 9);
	}

	@Test
	public void gameShowsFist() {
		assertShowsFist(view(game()));
	}

	@Test
	public void punchVibratesAndShowsScoreOnce() {
		StartGameActivity game = game();
		punch(game);
		assertTrue(vibrating(game));
		assertShowsScore(view(game), 0, 0, 5, 6);
		// changes of 6, 6, 6 would score 42, but only Restart lets a further punch count
		reading(game, 2, 10, 3);
		assertShowsScore(view(game), 0, 0, 5, 6);
	}

	@Test
	public void restartShowsFistAndLetsNextPunchCount() {
		StartGameActivity game = game();
		GameSurfaceView view = view(game);
		punch(game);
		// The touch lands 10 px inside the Restart button's top-left corner.
		touch(view, view.gameConstant.BTN_RESTART_MARGIN_LEFT + 10,
				view.gameConstant.BTN_RESTART_MARGIN_TOP + 10);
		assertShowsFist(view);
		// Measured from the last punch reading (8, 16, 9), each axis falls by 6, and the test
		// expects this to score 0042.
		reading(game, 2, 10, 3);
		assertShowsScore(view, 0, 0, 4, 2);
	}

	@Test
	public void saveOpensSaveRecordWithScore() {
		StartGameActivity game = game();
		GameSurfaceView view = view(game);
		punch(game);
		GameConstant c = view.gameConstant;
		// The touch lands 10 px inside the right edge of the Save button.
		touch(view, c.BTN_SAVE_RECORD_MARGIN_LEFT + c.BTN_SIZE - 10, c.BTN_SAVE_RECORD_MARGIN_TOP + 10);
		SaveRecordActivity save = next(game, SaveRecordActivity.class);
		assertEquals("您的成绩:  56",
				((TextView) save.findViewById(R.id.tv_showScore)).getText().toString());
	}

	@Test
	public void noAccelerometerShowsToast() {
		// Builds the game from the menu's pending intent and stops after start, so the sensor
		// failure can be forced before resume.
		ActivityController<StartGameActivity> controller = Robolectric.buildActivity(
				StartGameActivity.class, shadowOf(menu).getNextStartedActivity()).create().start();
		shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE))
				.setForceListenersToFail(true);
		controller.resume();
		assertEquals("不好意思， 您的手机中没有加速度感应器， 玩不了此游戏.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceClosesEverythingAndEndsProcess() throws InterruptedException {
		StartGameActivity game = game();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		SecurityManager before = System.getSecurityManager();
		// Stops System.exit from killing the test JVM. The empty checkPermission lets every other
		// check pass, including setting the old manager back, and checkExit turns the exit into a
		// SecurityException.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// each first press opens its own two-second window, however late it comes
			for (int press = 0; press < 2; press++) {
				// Each press is followed by a 2.5 s wait, which is longer than the two-second
				// window, so no press pairs with the previous one.
				game.dispatchKeyEvent(back);
				Thread.sleep(2500);
			}
			// This third press opens a fresh window: it only shows the toast, and nothing finishes
			// yet.
			game.dispatchKeyEvent(back);
			assertEquals("再按一次后退键退出应用程序", ShadowToast.getTextOfLatestToast());
			assertFalse(game.isFinishing());
			try {
				// The fourth press comes within the window and is expected to reach
				// System.exit(0).
				game.dispatchKeyEvent(back);
				fail("the process did not end");
			} catch (SecurityException expected) {
				assertEquals("exit 0", expected.getMessage());
			}
		} finally {
			// Restores the previous manager even on failure, so that later tests can exit
			// normally.
			System.setSecurityManager(before);
		}
		// Both screens are finishing, so the exit path finished the menu as well as the game
		// before calling exit.
		assertTrue(game.isFinishing());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void scoreSplitsIntoFourDigitsAndBack() {
		// The score is kept as four digits in Public.SCORE. transScore reads them back as one
		// number, so 1, 2, 8, 4 becomes 1284.
		Public.SCORE = ScoreManager.getScore(12.5f, 100, 34);
		assertArrayEquals(new int[] {1, 2, 8, 4}, Public.SCORE);
		assertEquals(1284, ScoreManager.transScore());
	}

	@Test
	public void changeOfFiveOrOnTwoAxesIsNoPunch() {
		StartGameActivity game = game();
		// A rise of 5 on every axis must not count, and neither does a later rise of 7, 7, 0,
		// where only two axes change.
		reading(game, 1, 9, 2);
		reading(game, 6, 14, 7);
		reading(game, 13, 21, 7);
		assertFalse(vibrating(game));
		assertShowsFist(view(game));
	}

	@Test
	public void touchesBeforeResultOrOutsideButtonsDoNothing() {
		StartGameActivity game = game();
		GameSurfaceView view = view(game);
		GameConstant c = view.gameConstant;
		// The Save button is touched before any punch, while the fist is still shown, and nothing
		// may start.
		touch(view, c.BTN_SAVE_RECORD_MARGIN_LEFT + c.BTN_SIZE - 10, c.BTN_SAVE_RECORD_MARGIN_TOP + 10);
		assertNull(shadowOf(game).getNextStartedActivity());
		punch(game);
		// Point (5, 5) lies outside both buttons, so the result screen must stay as it is.
		touch(view, 5, 5);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertShowsScore(view, 0, 0, 5, 6);
	}
}
