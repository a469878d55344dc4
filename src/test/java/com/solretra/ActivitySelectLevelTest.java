/*
 * Clicks each level button on the select screen and checks the round reset. Each click must store
 * the button's index in GlobalData.sLevel, clear the round counters and drawn question slots, and
 * start ActivityStart; the back button closes the screen.
 */
package com.solretra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySelectLevelTest {

	@Test
	public void levelButtonsResetTheRoundAndOpenIt() {
		ActivitySelectLevel select = Robolectric.buildActivity(ActivitySelectLevel.class).setup().get();
		String[] levels = { "アマチュア", "ルーキー", "エース", "全レベル" };
		for (int level = 0; level < levels.length; level++) {
			// These values are dirtied again before every click, which shows that each button
			// resets the round, not only the first.
			GlobalData.sCurrentNumber = 7;
			GlobalData.sNumCorrect = 5;
			GlobalData.sGetPoint = 9;
			GlobalData.sArrayQuiz[9] = 42;
			Screens.withText(select, levels[level]).performClick();
			assertEquals(level, GlobalData.sLevel);
			assertEquals(1, GlobalData.sCurrentNumber);
			assertEquals(0, GlobalData.sNumCorrect);
			assertEquals(0, GlobalData.sGetPoint);
			assertArrayEquals(new int[10], GlobalData.sArrayQuiz);
			assertEquals(ActivityStart.class.getName(),
					shadowOf(select).getNextStartedActivity().getComponent().getClassName());
		}
		Screens.withText(select, "戻る").performClick();
		assertTrue(select.isFinishing());
	}
}
