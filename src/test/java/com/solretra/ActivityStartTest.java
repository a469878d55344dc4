/*
 * Drives rounds of ActivityStart the way a user reaches them: round clicks a level on a real
 * select screen and builds the quiz from the intent that click started. Seen flags in the
 * outQuizNumber preferences steer which questions a draw may pick. answer, next and open step from
 * one question to the next by clicking a choice, confirming the dialog and building the started
 * activity. The cases cover the draw, the joined all-level set, the clearing of seen flags,
 * scoring, rotation, and a whole round ending on the results screen.
 */
package com.solretra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {
	/**
	 * answer finds a choice by its text among these four buttons rather than by its position.
	 */
	static final int[] CHOICES = { R.id.bt_c1, R.id.bt_c2, R.id.bt_c3, R.id.bt_c4 };

	/** Picks the level on the level select screen and opens the round's first question. */
	static ActivityStart startRound(String level) {
		return round(level).get();
	}

	static ActivityController<ActivityStart> round(String level) {
		ActivitySelectLevel select = Robolectric.buildActivity(ActivitySelectLevel.class).setup().get();
		Screens.withText(select, level).performClick();
		return Robolectric.buildActivity(ActivityStart.class, shadowOf(select).getNextStartedActivity()).setup();
	}

	static ActivityStart open(Intent intent) {
		return Robolectric.buildActivity(ActivityStart.class, intent).setup().get();
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** A question's seen flag is keyed by its level code and number. */
	static String seenKey(String[] row) {
		// Column 1 comes first, then column 0, joined with no separator.
		return row[1] + row[0];
	}

	static String text(ActivityStart quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/** Clicks the choice that does or does not hold the row's right answer. */
	static AlertDialog answer(ActivityStart quiz, boolean right) {
		// Column 3 of the current row holds the right answer, read from the quiz's own final array
		// so it matches the question on screen.
		String answer = quiz.quizArrayFinal[quiz.num_quiz][3];
		for (int id : CHOICES) {
			// When right is true this clicks the choice equal to the answer; otherwise it clicks
			// the first choice that differs. The dialog returned is the one the click opened.
			if (text(quiz, id).equals(answer) == right) {
				quiz.findViewById(id).performClick();
				return ShadowAlertDialog.getLatestAlertDialog();
			}
		}
		throw new AssertionError("no such choice");
	}

	static Intent next(ActivityStart quiz, AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main looper; after that the quiz has finished and
		// started the next screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(quiz.isFinishing());
		return shadowOf(quiz).getNextStartedActivity();
	}

	@Test
	public void aRoundDrawsTenUnseenQuestionsAndShowsTheFirst() {
		SharedPreferences.Editor seen = prefs("outQuizNumber").edit();
		// Marking every row from 10 on as seen leaves exactly rows 0 to 9 free, so the draw must
		// take each of them once.
		for (int i = 10; i < QuizData1.quizArray1.length; i++) {
			seen.putBoolean(seenKey(QuizData1.quizArray1[i]), true);
		}
		seen.commit();
		ActivityStart quiz = startRound("アマチュア");
		// Sorted on a copy so that GlobalData.sArrayQuiz keeps the order the quiz shows.
		int[] drawn = GlobalData.sArrayQuiz.clone();
		Arrays.sort(drawn);
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }, drawn);
		String[] row = QuizData1.quizArray1[GlobalData.sArrayQuiz[0]];
		assertEquals("第1Q", text(quiz, R.id.tv_cur));
		assertEquals("アマチュア", text(quiz, R.id.tv_level));
		assertEquals(row[2], text(quiz, R.id.tv_q));
		Set<String> shown = new HashSet<String>();
		for (int id : CHOICES) {
			shown.add(text(quiz, id));
		}
		// Columns 3 to 6 are the four choices, and a set ignores the order they are shown in.
		assertEquals(new HashSet<String>(Arrays.asList(row).subList(3, 7)), shown);
		Screens.withText(quiz, "やめる").performClick();
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void allLevelsJoinTheThreeSetsAndSkipSeenQuestions() {
		// Questions seen at levels 1 and 3 stay seen when all levels are joined.
		SharedPreferences.Editor seen = prefs("outQuizNumber").edit();
		// In the joined set, level 2 rows take indexes one to one + two - 1, after all level 1
		// rows.
		int one = QuizData1.quizArray1.length, two = QuizData2.quizArray2.length;
		for (String[] row : QuizData1.quizArray1) {
			seen.putBoolean(seenKey(row), true);
		}
		for (String[] row : QuizData3.quizArray3) {
			seen.putBoolean(seenKey(row), true);
		}
		seen.commit();
		ActivityStart quiz = startRound("全レベル");
		for (int drawn : GlobalData.sArrayQuiz) {
			assertTrue(drawn >= one && drawn < one + two);
		}
		// Subtracting one maps the joined index back to its row in QuizData2.
		assertEquals(QuizData2.quizArray2[GlobalData.sArrayQuiz[0] - one][2], text(quiz, R.id.tv_q));
		assertEquals("ルーキー", text(quiz, R.id.tv_level));
	}

	/**
	 * A draw from too few unseen questions never ends, and neither Robolectric nor surefire can
	 * stop it, so the watchdog ends the run.
	 */
	@Test
	public void thirtyPlaysDrawTheWholeSetThenTheFlagsClear() {
		// A daemon timer does not keep the JVM alive after the tests end, and cancel stops it when
		// the plays finish.
		Timer watchdog = new Timer(true);
		watchdog.schedule(new TimerTask() {
			public void run() {
				System.err.println("thirty plays did not end: a draw found fewer than ten unseen questions");
				System.exit(1);
			}
		}, 60000);
		SharedPreferences played = prefs("outQuizNumber");
		Set<Integer> drawn = new HashSet<Integer>();
		try {
			// The 31st play draws after every row of the level has been flagged as seen.
			for (int play = 1; play <= 31; play++) {
				startRound("アマチュア");
				if (play == 31) {
					// Every question was seen: this play can draw only after the flags are cleared.
					assertEquals(1, played.getInt("playCount", 0));
					// The eleven entries are playCount and the ten flags set by this play's own
					// draw.
					assertEquals(11, played.getAll().size());
				}
				for (int i : GlobalData.sArrayQuiz) {
					drawn.add(i);
					// Each drawn question is flagged as seen as soon as it is drawn.
					assertTrue(played.getBoolean(seenKey(QuizData1.quizArray1[i]), false));
				}
			}
		} finally {
			watchdog.cancel();
		}
		assertEquals(QuizData1.quizArray1.length, drawn.size());
	}

	@Test
	public void rightAnswerScoresTheLevelCodesPoints() {
		ActivityStart quiz = startRound("ルーキー");
		AlertDialog dialog = answer(quiz, true);
		assertEquals("正解", shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.maru, shadowOf(dialog).getIconId());
		assertEquals(1, GlobalData.sNumCorrect);
		// ルーキー is sLevel 1, and a right answer there scores 2, which is also added to the saved
		// total at once.
		assertEquals(2, GlobalData.sGetPoint);
		assertEquals(2, prefs("SCORE").getInt("KEY", 0));
		assertEquals("第2Q", text(open(next(quiz, dialog)), R.id.tv_cur));
	}

	@Test
	public void turningTheDeviceKeepsTheQuestionAndItsScore() {
		ActivityController<ActivityStart> round = round("ルーキー");
		String question = text(round.get(), R.id.tv_q);
		AlertDialog dialog = answer(round.get(), true);
		// The dialog taken before the turn still drives the step to question 2.
		Screens.turn(round);
		assertEquals(question, text(round.get(), R.id.tv_q));
		// A playCount of 1 shows that the rotation did not draw a new round.
		assertEquals(1, prefs("outQuizNumber").getInt("playCount", 0));
		assertEquals("第2Q", text(open(next(round.get(), dialog)), R.id.tv_cur));
		assertEquals(2, prefs("SCORE").getInt("KEY", 0));
	}

	@Test
	public void wrongAnswerShowsTheRightOneAndScoresNothing() {
		ActivityStart quiz = startRound("ルーキー");
		String right = quiz.quizArrayFinal[quiz.num_quiz][3];
		AlertDialog dialog = answer(quiz, false);
		assertEquals("不正解", shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.batsu, shadowOf(dialog).getIconId());
		assertEquals("解答：" + right, shadowOf(dialog).getMessage().toString());
		assertEquals(0, GlobalData.sNumCorrect);
		assertEquals(0, GlobalData.sGetPoint);
		// A wrong answer writes no total at all, not even 0.
		assertFalse(prefs("SCORE").contains("KEY"));
	}

	@Test
	public void aWholeRoundEndsOnTheResults() {
		ActivityStart quiz = startRound("エース");
		// Nine answers step through questions 2 to 10, and the tenth answer leads to the results.
		for (int q = 1; q < 10; q++) {
			quiz = open(next(quiz, answer(quiz, true)));
			assertEquals("第" + (q + 1) + "Q", text(quiz, R.id.tv_cur));
		}
		Intent results = next(quiz, answer(quiz, true));
		assertEquals(ActivityResultPrint.class.getName(), results.getComponent().getClassName());
		assertEquals(10, GlobalData.sNumCorrect);
		assertEquals(30, GlobalData.sGetPoint);
		ActivityResultPrint shown = Robolectric.buildActivity(ActivityResultPrint.class, results).setup().get();
		// Each right エース answer scores 3, giving 30 points. The saved total started empty and grew
		// by 3 per answer to 30, and the 30 bonus brings it to 60.
		assertEquals("60 30 10 30 00000060", ActivityResultPrintTest.shown(shown));
	}
}
