/*
 * Shows the top screen without a title bar and opens level select or the rules screen, each as a
 * new activity on top of this one.
 */
package com.solretra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * The top screen that SplashActivity opens: it leads to level select and to the rules.
 */
public class QuizActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android rejects window features once content is set, so the feature must be requested
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
    }

    /**
     * The unused View argument gives the signature Android needs for a click handler named in a
     * layout.
     */
    public void switchActivitySelectLevel(View v){
        Intent intent = new Intent(this, ActivitySelectLevel.class);
        startActivity(intent);
    }

    public void switchActivityDescription(View v){
        Intent intent = new Intent(this, ActivityDescription.class);
        startActivity(intent);
    }
}
