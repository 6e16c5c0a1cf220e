/*
 * Test helpers. next takes the intent that an activity last started, checks that it names the
 * expected class, and runs that class through create, start and resume with that intent. click
 * performs a click on the view with the given id.
 */
package com.dratalix.cfuture.thunder.power;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/** Opens the activity that another one started, as the system would. */
final class Screens {

	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Reading the intent consumes it, so a second call for the same start finds null and
		// fails.
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
		}
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}
}
