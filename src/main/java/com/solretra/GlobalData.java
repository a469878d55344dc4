package com.solretra;

/**
 * Static state shared by every screen for the current game.
 */
public class GlobalData {
	/**
	 * sArrayQuiz length must stay at least ActivityStart.cnt_quiz.
	 */
	static int sCurrentNumber = 0;
	// クイズ抽選の配列
	static int[] sArrayQuiz = new int[10];
	// 正解数
	static int sNumCorrect = 0;
	// 獲得ポイント
	static int sGetPoint = 0;
	// 選択レベル
	static int sLevel = 0;
}
