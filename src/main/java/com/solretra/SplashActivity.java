/*
 * Shows the splash layout for 1.5 seconds, then opens QuizActivity and finishes itself; pressing
 * back before then cancels the pending task and closes the screen.
 */
package com.solretra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

public class SplashActivity extends Activity {
	Handler hdl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// システムが持つタイトルバーを非表示にします.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash);

		hdl = new Handler();
		// The Handler is created on the main thread, so run() executes on the UI thread after 1500
		// ms.
		hdl.postDelayed(new splashHandler(), 1500);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// キーコード（keyCode）でどのボタンが押されたか判断
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 戻るキーでActivityを終了させる
			// The pending splash task is dropped, so that it opens nothing after the exit.
			hdl.removeCallbacksAndMessages(null);
			finish();
			return true;
		}

		return false;
	}

	class splashHandler implements Runnable {
		public void run() {
			// スプラッシュ完了後に実行する内容
			Intent intent = new Intent(getApplication(), QuizActivity.class);
			startActivity(intent);
			// Finishing removes the splash, so back from the quiz does not return here.
			finish();
		}
	}
}
