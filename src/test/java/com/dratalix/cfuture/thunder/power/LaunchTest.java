/*
 * Starts the app as a launcher would: it resolves the MAIN/LAUNCHER intent through the package
 * manager, builds whichever activity the manifest names, and checks the splash step by step on the
 * paused main looper. At 100 ms the test checks that the screen shows the fist bitmap and that
 * nothing has been started yet. After 1.5 s more, it checks that the splash is finishing and has
 * started the how-to-play screen.
 */
package com.dratalix.cfuture.thunder.power;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratalix.cfuture.thunder.power.activity.ShowHowToPlayActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start in its host: the launcher's intent resolves through the manifest to the splash,
 * which shows the fist and, after 1.6 s, the how-to-play screen. The README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void launcherOpensSplashThenHowToPlay() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
		// The class is taken from the resolved name, so the test follows the manifest rather than
		// naming the splash activity.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name)
				.asSubclass(Activity.class);
		// frames follow the clock, so that the fade-in does not move the clock on
		ShadowChoreographer.setPaused(true);
		// setup runs create, start and resume, but with frames paused the clock only moves when
		// the looper is idled below.
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Launcher started " + launcher.getSimpleName());

		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ViewGroup content = splash.findViewById(android.R.id.content);
		// Assumes that the layout's root is a FrameLayout whose first child is the ImageView.
		ImageView image = (ImageView) ((FrameLayout) content.getChildAt(0)).getChildAt(0);
		// sameAs compares the pixels of both bitmaps, not their identity.
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(
				BitmapFactory.decodeResource(splash.getResources(), R.drawable.fist)));
		System.out.println("It shows the fist");
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// Together with the first 100 ms this makes 1.6 s, by which time the splash must have
		// finished and started the next screen.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		Screens.next(splash, ShowHowToPlayActivity.class);
		System.out.println("After 1.6 s: ShowHowToPlayActivity");
	}
}
