/*
 * Checks the results screen in three steps: it seeds the round's state in GlobalData and the saved
 * total under SCORE/KEY, builds ActivityResultPrint, then reads its digit images back as text.
 * shown maps each of the sixteen image views to a digit by matching the drawable's resource id
 * against DIGITS, so one string compares the whole display. The cases cover the bonus for eight or
 * more right answers and show that a rotation does not add it twice. They also check that each
 * link button starts its intent and that the last one closes the screen.
 */
package com.solretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultPrintTest {
	/**
	 * The index is the digit's value, so a resource id found at position d means the image shows
	 * d.
	 */
	static final int[] DIGITS = { R.drawable.zero, R.drawable.one, R.drawable.two, R.drawable.three,
			R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight,
			R.drawable.nine };
	/**
	 * The views in display order: the first eight form four two-digit groups and the last eight
	 * the total.
	 */
	static final int[] PLACES = { R.id.score1, R.id.score2, R.id.score3, R.id.score4, R.id.score5,
			R.id.score6, R.id.score7, R.id.score8, R.id.score9, R.id.score10, R.id.score11,
			R.id.score12, R.id.score13, R.id.score14, R.id.score15, R.id.score16 };

	/** Opens the results of a round at sLevel 1 with 15 points and a saved total of 100. */
	static ActivityController<ActivityResultPrint> results(int numCorrect) {
		// These must be set before setup, because the results screen reads them when it is
		// created.
		GlobalData.sLevel = 1;
		GlobalData.sGetPoint = 15;
		GlobalData.sNumCorrect = numCorrect;
		ActivityStartTest.prefs("SCORE").edit().putInt("KEY", 100).commit();
		return Robolectric.buildActivity(ActivityResultPrint.class).setup();
	}

	/** Reads the sixteen digit images as text, the groups split by spaces. */
	static String shown(Activity results) {
		StringBuilder digits = new StringBuilder();
		for (int place = 0; place < PLACES.length; place++) {
			ImageView view = (ImageView) results.findViewById(PLACES[place]);
			int resId = shadowOf(view.getDrawable()).getCreatedFromResId();
			// An image that matches no digit appends nothing, which shortens the string and fails
			// the comparison.
			for (int digit = 0; digit < 10; digit++) {
				if (DIGITS[digit] == resId) {
					digits.append(digit);
				}
			}
			// Places 1, 3, 5 and 7 each close a pair, giving "ab cd ef gh" ahead of the eight
			// total digits.
			if (place % 2 == 1 && place < 8) {
				digits.append(' ');
			}
		}
		return digits.toString();
	}

	@Test
	public void eightOrMoreRightAddTheLevelsBonusToTheTotal() {
		ActivityController<ActivityResultPrint> results = results(9);
		// With 9 right at sLevel 1 the total rises from 100 to 120, a bonus of 20; the first
		// group, 35, equals the 15 points plus that 20.
		assertEquals("35 15 09 20 00000120", shown(results.get()));
		// Turning the device adds no second bonus.
		Screens.turn(results);
		assertEquals("35 15 09 20 00000120", shown(results.get()));
		// A second bonus after the rotation would have stored 140.
		assertEquals(120, ActivityStartTest.prefs("SCORE").getInt("KEY", 0));
	}

	@Test
	public void fewerThanEightRightAddNoBonus() {
		ActivityResultPrint results = results(7).get();
		assertEquals("15 15 07 00 00000100", shown(results));
		assertEquals(100, ActivityStartTest.prefs("SCORE").getInt("KEY", 0));
	}

	@Test
	public void linksStartTheirIntentsAndTheLastClosesTheScreen() {
		ActivityResultPrint results = results(0).get();
		Screens.withText(results, "他のアプリ").performClick();
		// getNextStartedActivity removes the intent it returns, so each check sees only the intent
		// of its own click.
		Intent developer = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, developer.getAction());
		assertTrue(developer.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

		Screens.withText(results, "レビュー").performClick();
		Intent review = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.solretra", review.getDataString());

		Screens.withText(results, "シェア").performClick();
		Intent chooser = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("#算数クイズ"));

		Screens.withText(results, "お問い合わせ").performClick();
		Intent mail = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("に関するお問い合わせ"));

		Screens.withText(results, "終了").performClick();
		assertTrue(results.isFinishing());
	}
}
