/*
 * Checks the splash screen's timing. The launcher intent must resolve to SplashActivity, which
 * opens the top screen exactly once, even after a rotation, when 1500 ms of main-looper time have
 * passed since it was built, and then finishes itself. The back key closes the splash early and
 * leaves no pending start.
 */
package com.solretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launcherShowsSplashThenOpensTopScreen() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.solretra");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		assertEquals(SplashActivity.class.getName(), info.activityInfo.name);

		// The start time is taken before setup, so both waits are measured from when the splash
		// was built, with setup and rotation using up part of that time.
		long start = SystemClock.uptimeMillis();
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
		// Turning the device during the splash keeps its timing and opens the top screen once.
		Screens.turn(controller);
		SplashActivity splash = controller.get();
		Screens.withText(splash, "算数クイズ");
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// Idling to 1499 ms after start must not yet open the next screen; one more millisecond
		// reaches 1500, which must open it.
		main.idleFor(start + 1499 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		main.idleFor(1, TimeUnit.MILLISECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// A second start, such as one from a delay scheduled again by the recreated splash, would
		// show up here.
		assertNull(shadowOf(splash).getNextStartedActivity());
		Screens.withText(Robolectric.buildActivity(QuizActivity.class, next).setup().get(), "スタート");
	}

	@Test
	public void backKeyClosesSplashBeforeTheTopScreenOpens() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// true means the key was consumed; the full 1500 ms wait that follows shows the pending
		// start was dropped.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
