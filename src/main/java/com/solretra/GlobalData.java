/*
 * Static state shared across quiz screens: question number, drawn indices, correct count, points
 * and level.
 */
package com.solretra;

public class GlobalData {
	static int sCurrentNumber = 0;
	// クイズ抽選の配列
	static int[] sArrayQuiz = new int[ActivityStart.cnt_quiz];
	// 正解数
	static int sNumCorrect = 0;
	// 獲得ポイント
	static int sGetPoint = 0;
	// 選択レベル
	static int sLevel = 0;
}
