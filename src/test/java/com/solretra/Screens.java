/*
 * Finds views by their visible text for tests to click or check, and rotates a screen through its
 * ActivityController.
 */
package com.solretra;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import java.util.ArrayList;

import org.robolectric.android.controller.ActivityController;

/** Acts on a screen as its user does. */
class Screens {
	/** Finds the one view of a screen that shows the given text. */
	static View withText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText also matches text contained in a longer label and ignores case, so the
		// count check guards against such a second match.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(text, 1, found.size());
		return found.get(0);
	}

	/** Turns the device to landscape while the screen shows. */
	static void turn(ActivityController<? extends Activity> screen) {
		// Copying the current configuration keeps every setting except the orientation.
		Configuration turned = new Configuration(screen.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The activity may be recreated here, so callers must read screen.get() again afterwards.
		screen.configurationChange(turned);
	}
}
