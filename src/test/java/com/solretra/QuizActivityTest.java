/*
 * Checks that the top screen's two buttons start level select and the rules, and that the rules
 * screen shows the bonus rule and closes on its back button.
 */
package com.solretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	@Test
	public void topScreenOpensLevelSelectAndRules() {
		QuizActivity top = Robolectric.buildActivity(QuizActivity.class).setup().get();
		Screens.withText(top, "スタート").performClick();
		assertEquals(ActivitySelectLevel.class.getName(),
				shadowOf(top).getNextStartedActivity().getComponent().getClassName());
		Screens.withText(top, "遊び方").performClick();
		assertEquals(ActivityDescription.class.getName(),
				shadowOf(top).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rulesButtonClosesRules() {
		ActivityDescription rules = Robolectric.buildActivity(ActivityDescription.class).setup().get();
		// withText asserts that exactly one view shows the text, so this line alone checks that
		// the rule is on screen.
		Screens.withText(rules, "8問以上正解でボーナス");
		Screens.withText(rules, "戻る").performClick();
		assertTrue(rules.isFinishing());
	}
}
