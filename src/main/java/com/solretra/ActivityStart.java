/*
 * Runs one question of a ten-question quiz per activity instance, keeping game state in the static
 * GlobalData fields. When GlobalData.sCurrentNumber is 1, onCreate picks a question pool from
 * GlobalData.sLevel. It then draws ten distinct row indices that have no seen flag in the
 * outQuizNumber preferences and sets those flags. Later instances read slot sCurrentNumber - 1.
 * Each instance shuffles the four choice columns onto the buttons and records which button holds
 * the correct one. checkAnswer scores the press and adds level points to the stored SCORE total,
 * then its dialog starts a fresh instance for the next question or, after the tenth, the result
 * screen.
 */
package com.solretra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class ActivityStart extends Activity {
	int i;
	int cnt_q;
	int cnt_c;
	int level;
	int num_quiz;
	String question;
	String choice1;
	String choice2;
	String choice3;
	String choice4;
	String answer;
	/**
	 * Questions per game; it also sizes GlobalData.sArrayQuiz and ends the game when
	 * sCurrentNumber reaches it.
	 */
	public static final int cnt_quiz = 10;
	public static final int MENU_SELECT_A = 0;
	public static final int MENU_SELECT_B = 1;
	public static final int MENU_SELECT_C = 2;
	/**
	 * Row count of the chosen pool, used as the exclusive bound for the random draw; being static,
	 * it is shared by all instances.
	 */
	public static int max_question = 0;
	String[][] quizArray1 = QuizData1.quizArray1;
	String[][] quizArray2 = QuizData2.quizArray2;
	String[][] quizArray3 = QuizData3.quizArray3;
	String[][] quizArray4;
	String[][] quizArrayFinal;
	/**
	 * Slot k names the choice shown on button k+1 as a value 1 to 4 (read from column value + 2);
	 * 0 marks a slot the shuffle has not filled yet.
	 */
	int[] array_choice = new int[4];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// システムが持つタイトルバーを非表示にします.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// レイアウトを設定
		setContentView(R.layout.activitystart);

		// 選択したレベルに応じて読み込むクイズ問題の選択
		switch (GlobalData.sLevel) {
		case 0:
			max_question = quizArray1.length;
			quizArrayFinal = quizArray1;
			break;
		case 1:
			max_question = quizArray2.length;
			quizArrayFinal = quizArray2;
			break;
		case 2:
			max_question = quizArray3.length;
			quizArrayFinal = quizArray3;
			break;
		case 3:
			// Level 3 plays from all three pools. arraycopy copies row references into one array,
			// so each row keeps its own level code and the freshly allocated inner arrays are
			// replaced.
			quizArray4 = new String[quizArray1.length + quizArray2.length
					+ quizArray3.length][7];
			System.arraycopy(quizArray1, 0, quizArray4, 0, quizArray1.length);
			System.arraycopy(quizArray2, 0, quizArray4, quizArray1.length,
					quizArray2.length);
			System.arraycopy(quizArray3, 0, quizArray4, quizArray1.length
					+ quizArray2.length, quizArray3.length);
			max_question = quizArray4.length;
			quizArrayFinal = quizArray4;
			break;
		// Any other level value falls back to the first pool.
		default:
			max_question = quizArray1.length;
			quizArrayFinal = quizArray1;
			break;
		}

		// 1問目に限り、ランダムな問題をセットします. 問題の重複なし
		if (GlobalData.sCurrentNumber == 1) {
			SharedPreferences outQuizNumber;
			SharedPreferences.Editor outQuizNumberCt;
			outQuizNumber = this.getSharedPreferences("outQuizNumber",
					Context.MODE_PRIVATE);
			outQuizNumberCt = outQuizNumber.edit();

			// プレイ回数のカウント
			int playCount;
			// Counts games since the seen flags were last cleared.
			playCount = outQuizNumber.getInt("playCount", 0);

			// 30回プレイしたら情報をリセット
			if (playCount >= 30) {
				// clear() drops every seen-question flag, so after 30 plays all questions can be
				// drawn again; this play counts as the first of the next 30.
				outQuizNumber.edit().clear().putInt("playCount", 1).commit();
			} else {
				++playCount;
				// playCount回数の保存
				outQuizNumberCt.putInt("playCount", playCount).commit();
			}

			Random rnd = new Random();

			// 問題の読み込み! ランダムな値を生成し、その中で一度も使われていないものを出題
			for (cnt_q = 0; cnt_q < cnt_quiz; cnt_q++) {
				// Draws 0 to max_question - 1 into the current slot.
				GlobalData.sArrayQuiz[cnt_q] = rnd.nextInt(max_question);

				// すでに見た問題か確認 見てたらやり直し
				// A flag is keyed by the row's level code and number, so a question keeps one flag
				// whichever level draws it.
				if (outQuizNumber.getBoolean(
						quizArrayFinal[GlobalData.sArrayQuiz[cnt_q]][1]
								+ quizArrayFinal[GlobalData.sArrayQuiz[cnt_q]][0], false)) {
					// The question was seen in an earlier game, so cnt_q-- cancels the loop
					// increment and the same slot is drawn again.
					GlobalData.sArrayQuiz[cnt_q--] = 0;
				}
				// ランダムな値がすでに出ている場合には乱数を再生成
				else {
					// Only the slots drawn before this one are compared, as question 0 is a draw too.
					for (i = 0; i < cnt_q; i++) {
						// Duplicate within this game, e.g. slots {5, 9} and a new 5 in slot 2:
						// slot 2 is cleared and redrawn.
						if (GlobalData.sArrayQuiz[cnt_q] == GlobalData.sArrayQuiz[i]) {
							GlobalData.sArrayQuiz[cnt_q--] = 0;
							break;
						}
					}
				}
			}

			// 繰り返しを防ぐためにクイズナンバーを保存
			for (i = 0; i < cnt_quiz; i++) {
				// 変数の値をブーリアンフラグで書き込み
				outQuizNumberCt.putBoolean(
						quizArrayFinal[GlobalData.sArrayQuiz[i]][1]
								+ quizArrayFinal[GlobalData.sArrayQuiz[i]][0], true);
			}
			// データはまとめて一度に保存する
			outQuizNumberCt.commit();

			// The draw loop left cnt_q at 10, so it is reset to slot 0 for the first question.
			cnt_q = 0;
		} else {
			// Later questions reuse the indices drawn for question 1, which stay in the static
			// GlobalData.sArrayQuiz between instances.
			cnt_q = GlobalData.sCurrentNumber - 1;
		}

		// TextView 現在何問目かの表示
		TextView tv_current = (TextView) findViewById(R.id.tv_cur);
		tv_current.setText("第" + Integer.toString(GlobalData.sCurrentNumber) + "Q");

		// TextView レベルの表示
		TextView tv_level = (TextView) findViewById(R.id.tv_level);
		// Column 1 of a row is its level code. The level set here decides how many points
		// checkAnswer awards: 1, 2 or 3, or none for an unknown code.
		String levelCode = quizArrayFinal[GlobalData.sArrayQuiz[cnt_q]][1];
		if (levelCode.equals("01")) {
			tv_level.setText("アマチュア");
			level = 1;
		} else if (levelCode.equals("02")) {
			tv_level.setText("ルーキー");
			level = 2;
		} else if (levelCode.equals("03")) {
			tv_level.setText("エース");
			level = 3;
		} else {
			tv_level.setText("不明");
			level = 0;
		}

		// 問題文の読み込み
		num_quiz = GlobalData.sArrayQuiz[cnt_q];
		// Column 2 of a row is the question text and columns 3 to 6 are its four choices.
		question = quizArrayFinal[num_quiz][2];
		TextView tv_question = (TextView) findViewById(R.id.tv_q);

		tv_question.setPadding(15, 15, 15, 15);
		tv_question.setText(question);

		// 解答位置を1と固定
		answer = "1";

		Random rnd_q = new Random();

		// 選択肢の並びをランダムに決定 (重複なし)
		for (cnt_c = 0; cnt_c < 4; cnt_c++) {
			// Rejection shuffle: a value 1 to 4 is compared with the filled slots, stopping at the
			// first 0. On a repeat the slot is zeroed and cnt_c-- redraws it, e.g. {2,0,0,0} then
			// 2 for slot 1 matches slot 0, so slot 1 is redrawn.
			array_choice[cnt_c] = rnd_q.nextInt(4) + 1;

			for (i = 0; i < 4; i++) {
				if (array_choice[i] == 0) {
					break;
				}
				// Skips comparing the new value with itself.
				if (cnt_c != i) {
					if (array_choice[cnt_c] == array_choice[i]) {
						array_choice[cnt_c--] = 0;
						break;
					}
				}
			}
		}

		// 解答を選択肢と紐づくように更新
		for (cnt_c = 0; cnt_c < 4; cnt_c++) {
			// answer starts as "1", meaning column 3 is correct, and becomes the button that shows
			// choice 1; e.g. array_choice {3,1,4,2} gives answer "2".
			if (array_choice[cnt_c] == Integer.parseInt(answer)) {
				answer = Integer.toString(cnt_c + 1);
				break;
			}
		}

		// 選択肢の読み込みと表示
		choice1 = quizArrayFinal[num_quiz][array_choice[0] + 2];
		Button bt_choice1 = (Button) findViewById(R.id.bt_c1);
		bt_choice1.setPadding(30, 0, 30, 0);
		bt_choice1.setText(choice1);

		choice2 = quizArrayFinal[num_quiz][array_choice[1] + 2];
		Button bt_choice2 = (Button) findViewById(R.id.bt_c2);
		bt_choice2.setPadding(30, 0, 30, 0);
		bt_choice2.setText(choice2);

		choice3 = quizArrayFinal[num_quiz][array_choice[2] + 2];
		Button bt_choice3 = (Button) findViewById(R.id.bt_c3);
		bt_choice3.setPadding(30, 0, 30, 0);
		bt_choice3.setText(choice3);

		choice4 = quizArrayFinal[num_quiz][array_choice[3] + 2];
		Button bt_choice4 = (Button) findViewById(R.id.bt_c4);
		bt_choice4.setPadding(30, 0, 30, 0);
		bt_choice4.setText(choice4);

	}

	/**
	 * Maps the pressed button to "1" to "4"; any other view gives "0", which never matches answer
	 * and so counts as wrong.
	 */
	public void checkAnswer(View v) {
		String num_input;

		switch (v.getId()) {
		case R.id.bt_c1:
			num_input = "1";
			break;
		case R.id.bt_c2:
			num_input = "2";
			break;
		case R.id.bt_c3:
			num_input = "3";
			break;
		case R.id.bt_c4:
			num_input = "4";
			break;
		default:
			num_input = "0";
			break;
		}

		final AlertDialog.Builder aldl = new AlertDialog.Builder(this);

		// 解答チェック
		if (num_input.equals(answer)) {
			aldl.setTitle("正解");
			aldl.setIcon(R.drawable.maru);
			GlobalData.sNumCorrect++;

			SharedPreferences mainSp;
			SharedPreferences.Editor mainSpCt;
			mainSp = this.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
			mainSpCt = mainSp.edit();

			int iCount;
			// SCORE/KEY keeps a running point total across games. Level 0 adds no points, though
			// the answer still counts in sNumCorrect.
			iCount = mainSp.getInt("KEY", 0);
			switch (level) {
			case 1:
				GlobalData.sGetPoint += 1;
				iCount += 1;
				break;
			case 2:
				GlobalData.sGetPoint += 2;
				iCount += 2;
				break;
			case 3:
				GlobalData.sGetPoint += 3;
				iCount += 3;
				break;
			default:
				break;
			}
			mainSpCt.putInt("KEY", iCount);
			mainSpCt.commit();
		} else {
			StringBuffer sb;
			sb = new StringBuffer();

			sb.append("解答：");

			aldl.setTitle("不正解");
			aldl.setIcon(R.drawable.batsu);
			// A wrong answer shows the text of the button that held the correct choice.
			switch (Integer.parseInt(answer)) {
			case 1:
				sb.append(choice1);
				break;
			case 2:
				sb.append(choice2);
				break;
			case 3:
				sb.append(choice3);
				break;
			case 4:
				sb.append(choice4);
				break;
			default:
				break;
			}
			aldl.setMessage(sb.toString());
		}
		// Not cancelable, so only the button moves the quiz on.
		aldl.setCancelable(false);
		aldl.setPositiveButton("次の問題へ",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Each question is its own instance: this one finishes and a new one
						// starts, re-running onCreate for the next slot.
						finish();
						// After the tenth question the result screen opens instead, and
						// sCurrentNumber stays at 10.
						if (GlobalData.sCurrentNumber == cnt_quiz) {
							Intent varIntent = new Intent(
									ActivityStart.this,
									ActivityResultPrint.class);
							startActivity(varIntent);
						} else {
							++GlobalData.sCurrentNumber;
							Intent varIntent = new Intent(
									ActivityStart.this,
									ActivityStart.class);
							// No transition animation, so moving to the next question looks like
							// an in-place update.
							varIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							startActivity(varIntent);
							overridePendingTransition(0, 0);
						}
					}

				});
		aldl.show();

	}


	/**
	 * Closes the screen without scoring; GlobalData keeps its values.
	 */
	public void switchFinish(View v) {
		finish();
	}

}
