/*
 * Level-selection screen. Each of the four start handlers resets the shared round state in
 * GlobalData: the current number goes to 1, the correct count and points go to 0, and the first
 * cnt_question entries of sArrayQuiz are cleared. It then sets sLevel to 0–3 and launches
 * ActivityStart. switchActivityStart5 only finishes the screen.
 */
package com.solretra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class ActivitySelectLevel extends Activity {

	public static final int MENU_SELECT_A = 0;
	public static final int MENU_SELECT_B = 1;
	public static final int MENU_SELECT_C = 2;
	/**
	 * Number of sArrayQuiz entries cleared per start; GlobalData.sArrayQuiz must hold at least
	 * this many, or the reset loops throw ArrayIndexOutOfBoundsException.
	 */
	public static final int cnt_question = 10;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.activityselectlevel);
    }

	public void switchActivityStart1(View v){
			GlobalData.sCurrentNumber = 1;
			// The sLevel values 0 to 3 set here are the cases ActivityResultPrint uses to choose
			// the bonus.
			GlobalData.sLevel = 0;
			GlobalData.sNumCorrect = 0;
			GlobalData.sGetPoint = 0;
        	for(int i = 0 ; i < cnt_question ; i++){
        		GlobalData.sArrayQuiz[i] = 0;
        	}
        	Intent intent = new Intent(this, ActivityStart.class);
        	startActivity(intent);
	}

	public void switchActivityStart2(View v){
			GlobalData.sCurrentNumber = 1;
			GlobalData.sLevel = 1;
			GlobalData.sNumCorrect = 0;
			GlobalData.sGetPoint = 0;
        	for(int i = 0 ; i < cnt_question ; i++){
        		GlobalData.sArrayQuiz[i] = 0;
        	}
        	Intent intent = new Intent(this, ActivityStart.class);
        	startActivity(intent);
	}

	public void switchActivityStart3(View v){
			GlobalData.sCurrentNumber = 1;
			GlobalData.sLevel = 2;
			GlobalData.sNumCorrect = 0;
			GlobalData.sGetPoint = 0;
        	for(int i = 0 ; i < cnt_question ; i++){
        		GlobalData.sArrayQuiz[i] = 0;
        	}
        	Intent intent = new Intent(this, ActivityStart.class);
        	startActivity(intent);
	}

	public void switchActivityStart4(View v){
			GlobalData.sCurrentNumber = 1;
			GlobalData.sLevel = 3;
			GlobalData.sNumCorrect = 0;
			GlobalData.sGetPoint = 0;
        	for(int i = 0 ; i < cnt_question ; i++){
        		GlobalData.sArrayQuiz[i] = 0;
        	}
        	Intent intent = new Intent(this, ActivityStart.class);
        	startActivity(intent);
	}

	public void switchActivityStart5(View v){
        finish();
	}


     //ハードウェアキーイベントを取得する時に使用する
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only defers to the base class, so key presses, including Back, get the default Activity
		// handling.
		return super.onKeyDown(keyCode, event);
    }
    
}
