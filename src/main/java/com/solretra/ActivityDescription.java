/*
 * Shows the activitydescription layout in a window without a title bar, and switchActivity, which
 * takes a View as a click handler does, only finishes the screen.
 */
package com.solretra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class ActivityDescription extends Activity {

	String description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.activitydescription);
    }

    public void switchActivity(View v){
        finish();
	}
}
