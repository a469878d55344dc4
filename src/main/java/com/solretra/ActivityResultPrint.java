/*
 * Shows the end-of-round result screen. On creation it requests and shows a Fluct interstitial,
 * then reads the cumulative total stored under "KEY" in the "SCORE" preferences. When
 * GlobalData.sNumCorrect is at least 8, it adds a bonus that depends on the level and writes the
 * total back. It then draws several two-digit values and the total, padded to eight digits, as
 * digit images through setupNumberImage. The round data in GlobalData (sNumCorrect, sLevel,
 * sGetPoint) must already be filled in before this activity starts. The other click handlers open
 * store pages, a share chooser or a mail composer, and switchActivity shows the ad again before
 * finishing.
 */
package com.solretra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import jp.co.voyagegroup.android.fluct.jar.FluctInterstitial;

public class ActivityResultPrint extends Activity {

    /**
     * Bonus for this round: 0 unless at least 8 answers were correct, otherwise 10, 20, 30 or 20
     * for levels 0 to 3; it is also drawn in score7/score8.
     */
    int bonus;
    /**
     * Cumulative score read from preferences; only the bonus is added to it here, while sGetPoint
     * is displayed but not accumulated.
     */
    int totalScore;
	private FluctInterstitial interstitial;
    /**
     * One callback instance is registered on the interstitial in onCreate; it is a field so the
     * same object stays attached for the activity's lifetime.
     */
    private final FluctInterstitial.FluctInterstitialCallback interstitialCallback = new InterstitialCallback();
    
    /*****
     * 最初に呼ばれる
     *****/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        
        setContentView(R.layout.activityresultprint);
        // Built with the application context rather than the activity; the callback is attached on
        // the next line, before the load and show call, so load results reach
        // InterstitialCallback.
        interstitial = new FluctInterstitial(getApplicationContext(), "m3c3m3gv8n");
        interstitial.setFluctInterstitialCallback(interstitialCallback);
        interstitial.showIntersitialAd(); // ロードと表示
        


        // Reset explicitly so rounds with fewer than 8 correct answers show a bonus of 0 and add
        // nothing to the total.
        bonus = 0;
        SharedPreferences pref = getSharedPreferences("SCORE", Activity.MODE_PRIVATE);
        // getInt falls back to 0 when nothing has been saved yet, so the very first result starts
        // the total from zero.
        totalScore = pref.getInt("KEY", 0);
        
        // A level outside 0 to 3 matches no case: bonus stays 0, yet the unchanged total is still
        // written back below.
        if(GlobalData.sNumCorrect >= 8){
        	switch(GlobalData.sLevel){
        	case 0:
               	totalScore += 10;
               	bonus = 10;
               	break;
        	case 1:
               	totalScore += 20;
               	bonus = 20;
               	break;
        	// Level 2 earns the largest bonus, 30; level 3 earns 20, the same as level 1.
        	case 2:
               	totalScore += 30;
               	bonus = 30;
               	break;
        	case 3:
               	totalScore += 20;
               	bonus = 20;
               	break;
           	}
           	
           	// Saved only inside the bonus branch; commit writes synchronously and its boolean
           	// result is ignored.
           	SharedPreferences.Editor editor = pref.edit();
           	editor.putInt("KEY", totalScore);
           	editor.commit();
        }
        
        ImageView scoreView1 = (ImageView)findViewById(R.id.score1);
        // score1/score2 show round points plus bonus as tens and units, e.g. sGetPoint 75 and
        // bonus 20 give 95, drawn as 9 and 5; a sum of 100 or more gives a tens value of 10 or
        // more, which setupNumberImage draws as zero.
        setupNumberImage(((GlobalData.sGetPoint + bonus) / 10), scoreView1);
        ImageView scoreView2 = (ImageView)findViewById(R.id.score2);
        setupNumberImage(((GlobalData.sGetPoint + bonus) % 10), scoreView2);
        ImageView scoreView3 = (ImageView)findViewById(R.id.score3);
        // score3/score4 show sGetPoint alone the same way, e.g. 75 gives 7 and 5.
        setupNumberImage((GlobalData.sGetPoint / 10), scoreView3);
        ImageView scoreView4 = (ImageView)findViewById(R.id.score4);
        setupNumberImage((GlobalData.sGetPoint % 10), scoreView4);
        // A count of 10 does not fit one digit image, so "1" and "0" are drawn explicitly; any
        // count above 10 also lands here and is shown as 10.
        if(GlobalData.sNumCorrect >= 10){
        	ImageView scoreView5 = (ImageView)findViewById(R.id.score5);
        	setupNumberImage(1, scoreView5);
        	ImageView scoreView6 = (ImageView)findViewById(R.id.score6);
        	setupNumberImage(0, scoreView6);
        }else{
        	// Below 10 the count is a single digit, so score5 is always a leading 0 and score6
        	// holds the count itself.
        	ImageView scoreView5 = (ImageView)findViewById(R.id.score5);
        	setupNumberImage(0, scoreView5);
        	ImageView scoreView6 = (ImageView)findViewById(R.id.score6);
        	setupNumberImage(GlobalData.sNumCorrect, scoreView6);
        }
        ImageView scoreView7 = (ImageView)findViewById(R.id.score7);
        // The bonus is always 0, 10, 20 or 30, so its tens digit fits one image and its units
        // digit is always 0, hence the constant in score8.
        setupNumberImage((bonus / 10), scoreView7);
        ImageView scoreView8 = (ImageView)findViewById(R.id.score8);
        setupNumberImage(0, scoreView8);
        
        
        
        // The number of decimal digits in totalScore picks how many of the eight slots score9 to
        // score16 get real digits; the slots to the left are padded with 0, e.g. 1234 has length 4
        // and shows 0,0,0,0,1,2,3,4.
        switch(String.valueOf(totalScore).length()){
        case 1:
        	ImageView scoreView9_1 = (ImageView)findViewById(R.id.score9);
        	setupNumberImage(0, scoreView9_1);
        	ImageView scoreView10_1 = (ImageView)findViewById(R.id.score10);
        	setupNumberImage(0, scoreView10_1);
        	ImageView scoreView11_1 = (ImageView)findViewById(R.id.score11);
        	setupNumberImage(0, scoreView11_1);
        	ImageView scoreView12_1 = (ImageView)findViewById(R.id.score12);
        	setupNumberImage(0, scoreView12_1);
        	ImageView scoreView13_1 = (ImageView)findViewById(R.id.score13);
        	setupNumberImage(0, scoreView13_1);
        	ImageView scoreView14_1 = (ImageView)findViewById(R.id.score14);
        	setupNumberImage(0, scoreView14_1);
        	ImageView scoreView15_1 = (ImageView)findViewById(R.id.score15);
        	setupNumberImage(0, scoreView15_1);
        	ImageView scoreView16_1 = (ImageView)findViewById(R.id.score16);
        	// A single-digit total goes straight into the rightmost slot, score16.
        	setupNumberImage((totalScore), scoreView16_1);
        	break;
        case 2:
        	ImageView scoreView9_2 = (ImageView)findViewById(R.id.score9);
        	setupNumberImage(0, scoreView9_2);
        	ImageView scoreView10_2 = (ImageView)findViewById(R.id.score10);
        	setupNumberImage(0, scoreView10_2);
        	ImageView scoreView11_2 = (ImageView)findViewById(R.id.score11);
        	setupNumberImage(0, scoreView11_2);
        	ImageView scoreView12_2 = (ImageView)findViewById(R.id.score12);
        	setupNumberImage(0, scoreView12_2);
        	ImageView scoreView13_2 = (ImageView)findViewById(R.id.score13);
        	setupNumberImage(0, scoreView13_2);
        	ImageView scoreView14_2 = (ImageView)findViewById(R.id.score14);
        	setupNumberImage(0, scoreView14_2);
        	ImageView scoreView15_2 = (ImageView)findViewById(R.id.score15);
        	// Two digits split by division and remainder, e.g. 45 gives 4 in score15 and 5 in
        	// score16.
        	setupNumberImage(totalScore / 10, scoreView15_2);
        	ImageView scoreView16_2 = (ImageView)findViewById(R.id.score16);
        	setupNumberImage((totalScore % 10), scoreView16_2);
        	break;
        case 3:
        	ImageView scoreView9_3 = (ImageView)findViewById(R.id.score9);
        	setupNumberImage(0, scoreView9_3);
        	ImageView scoreView10_3 = (ImageView)findViewById(R.id.score10);
        	setupNumberImage(0, scoreView10_3);
        	ImageView scoreView11_3 = (ImageView)findViewById(R.id.score11);
        	setupNumberImage(0, scoreView11_3);
        	ImageView scoreView12_3 = (ImageView)findViewById(R.id.score12);
        	setupNumberImage(0, scoreView12_3);
        	ImageView scoreView13_3 = (ImageView)findViewById(R.id.score13);
        	setupNumberImage(0, scoreView13_3);
        	ImageView scoreView14_3 = (ImageView)findViewById(R.id.score14);
        	// Three digits, e.g. 370 gives 3 from /100, 7 from %100/10 and 0 from %10.
        	setupNumberImage((totalScore / 100), scoreView14_3);
        	ImageView scoreView15_3 = (ImageView)findViewById(R.id.score15);
        	setupNumberImage(((totalScore % 100) / 10), scoreView15_3);
        	ImageView scoreView16_3 = (ImageView)findViewById(R.id.score16);
        	setupNumberImage(((totalScore % 10)), scoreView16_3);
        	break;
        case 4:
        	ImageView scoreView9_4 = (ImageView)findViewById(R.id.score9);
        	setupNumberImage(0, scoreView9_4);
        	ImageView scoreView10_4 = (ImageView)findViewById(R.id.score10);
        	setupNumberImage(0, scoreView10_4);
        	ImageView scoreView11_4 = (ImageView)findViewById(R.id.score11);
        	setupNumberImage(0, scoreView11_4);
        	ImageView scoreView12_4 = (ImageView)findViewById(R.id.score12);
        	setupNumberImage(0, scoreView12_4);
        	ImageView scoreView13_4 = (ImageView)findViewById(R.id.score13);
        	// Four digits: each slot takes the remainder at its own power of ten and divides by
        	// the next lower one, e.g. 4096 gives 4, 0, 9, 6.
        	setupNumberImage((totalScore / 1000), scoreView13_4);
        	ImageView scoreView14_4 = (ImageView)findViewById(R.id.score14);
        	setupNumberImage(((totalScore % 1000) / 100), scoreView14_4);
        	ImageView scoreView15_4 = (ImageView)findViewById(R.id.score15);
        	setupNumberImage(((totalScore % 100) / 10), scoreView15_4);
        	ImageView scoreView16_4 = (ImageView)findViewById(R.id.score16);
        	setupNumberImage(((totalScore % 10)), scoreView16_4);
        	break;
        case 5:
        	ImageView scoreView9_5 = (ImageView)findViewById(R.id.score9);
        	setupNumberImage(0, scoreView9_5);
        	ImageView scoreView10_5 = (ImageView)findViewById(R.id.score10);
        	setupNumberImage(0, scoreView10_5);
        	ImageView scoreView11_5 = (ImageView)findViewById(R.id.score11);
        	setupNumberImage(0, scoreView11_5);
        	ImageView scoreView12_5 = (ImageView)findViewById(R.id.score12);
        	// Five digits, e.g. 52310 gives 5, 2, 3, 1, 0 across score12 to score16.
        	setupNumberImage((totalScore / 10000), scoreView12_5);
        	ImageView scoreView13_5 = (ImageView)findViewById(R.id.score13);
        	setupNumberImage(((totalScore % 10000)/1000), scoreView13_5);
        	ImageView scoreView14_5 = (ImageView)findViewById(R.id.score14);
        	setupNumberImage(((totalScore % 1000)/100), scoreView14_5);
        	ImageView scoreView15_5 = (ImageView)findViewById(R.id.score15);
        	setupNumberImage(((totalScore % 100)/10), scoreView15_5);
        	ImageView scoreView16_5 = (ImageView)findViewById(R.id.score16);
        	setupNumberImage(((totalScore % 10)), scoreView16_5);
        	break;
        case 6:
        	ImageView scoreView9_6 = (ImageView)findViewById(R.id.score9);
        	setupNumberImage(0, scoreView9_6);
        	ImageView scoreView10_6 = (ImageView)findViewById(R.id.score10);
        	setupNumberImage(0, scoreView10_6);
        	ImageView scoreView11_6 = (ImageView)findViewById(R.id.score11);
        	// Six digits fill score11 to score16, with only score9 and score10 padded with zeros.
        	setupNumberImage((totalScore / 100000), scoreView11_6);
        	ImageView scoreView12_6 = (ImageView)findViewById(R.id.score12);
        	setupNumberImage(((totalScore % 100000)/10000), scoreView12_6);
        	ImageView scoreView13_6 = (ImageView)findViewById(R.id.score13);
        	setupNumberImage(((totalScore % 10000)/1000), scoreView13_6);
        	ImageView scoreView14_6 = (ImageView)findViewById(R.id.score14);
        	setupNumberImage(((totalScore % 1000)/100), scoreView14_6);
        	ImageView scoreView15_6 = (ImageView)findViewById(R.id.score15);
        	setupNumberImage(((totalScore % 100)/10), scoreView15_6);
        	ImageView scoreView16_6 = (ImageView)findViewById(R.id.score16);
        	setupNumberImage(((totalScore % 10)), scoreView16_6);
        	break;
        case 7:
        	ImageView scoreView9_7 = (ImageView)findViewById(R.id.score9);
        	setupNumberImage(0, scoreView9_7);
        	ImageView scoreView10_7 = (ImageView)findViewById(R.id.score10);
        	// Seven digits leave only score9 as padding.
        	setupNumberImage((totalScore / 1000000), scoreView10_7);
        	ImageView scoreView11_7 = (ImageView)findViewById(R.id.score11);
        	setupNumberImage(((totalScore % 1000000)/100000), scoreView11_7);
        	ImageView scoreView12_7 = (ImageView)findViewById(R.id.score12);
        	setupNumberImage(((totalScore % 100000)/10000), scoreView12_7);
        	ImageView scoreView13_7 = (ImageView)findViewById(R.id.score13);
        	setupNumberImage(((totalScore % 10000)/1000), scoreView13_7);
        	ImageView scoreView14_7 = (ImageView)findViewById(R.id.score14);
        	setupNumberImage(((totalScore % 1000)/100), scoreView14_7);
        	ImageView scoreView15_7 = (ImageView)findViewById(R.id.score15);
        	setupNumberImage(((totalScore % 100)/10), scoreView15_7);
        	ImageView scoreView16_7 = (ImageView)findViewById(R.id.score16);
        	setupNumberImage(((totalScore % 10)), scoreView16_7);
        	break;
        case 8:
        	ImageView scoreView9_8 = (ImageView)findViewById(R.id.score9);
        	// Eight digits fill every slot, e.g. 12345678 gives 1 in score9 down to 8 in score16
        	// with no padding.
        	setupNumberImage((totalScore / 10000000), scoreView9_8);
        	ImageView scoreView10_8 = (ImageView)findViewById(R.id.score10);
        	setupNumberImage(((totalScore % 10000000)/1000000), scoreView10_8);
        	ImageView scoreView11_8 = (ImageView)findViewById(R.id.score11);
        	setupNumberImage(((totalScore % 1000000)/100000), scoreView11_8);
        	ImageView scoreView12_8 = (ImageView)findViewById(R.id.score12);
        	setupNumberImage(((totalScore % 100000)/10000), scoreView12_8);
        	ImageView scoreView13_8 = (ImageView)findViewById(R.id.score13);
        	setupNumberImage(((totalScore % 10000)/1000), scoreView13_8);
        	ImageView scoreView14_8 = (ImageView)findViewById(R.id.score14);
        	setupNumberImage(((totalScore % 1000)/100), scoreView14_8);
        	ImageView scoreView15_8 = (ImageView)findViewById(R.id.score15);
        	setupNumberImage(((totalScore % 100)/10), scoreView15_8);
        	ImageView scoreView16_8 = (ImageView)findViewById(R.id.score16);
        	setupNumberImage(((totalScore % 10)), scoreView16_8);
        	break;
        // More than eight digits cannot be shown, so the first seven slots show 9; score16 is
        // passed totalScore itself, which is above 9, so setupNumberImage draws zero there and the
        // display reads 99999990.
        default:
        	ImageView scoreView9_9 = (ImageView)findViewById(R.id.score9);
        	setupNumberImage(9, scoreView9_9);
        	ImageView scoreView10_9 = (ImageView)findViewById(R.id.score10);
        	setupNumberImage(9, scoreView10_9);
        	ImageView scoreView11_9 = (ImageView)findViewById(R.id.score11);
        	setupNumberImage(9, scoreView11_9);
        	ImageView scoreView12_9 = (ImageView)findViewById(R.id.score12);
        	setupNumberImage(9, scoreView12_9);
        	ImageView scoreView13_9 = (ImageView)findViewById(R.id.score13);
        	setupNumberImage(9, scoreView13_9);
        	ImageView scoreView14_9 = (ImageView)findViewById(R.id.score14);
        	setupNumberImage(9, scoreView14_9);
        	ImageView scoreView15_9 = (ImageView)findViewById(R.id.score15);
        	setupNumberImage(9, scoreView15_9);
        	ImageView scoreView16_9 = (ImageView)findViewById(R.id.score16);
        	setupNumberImage((totalScore), scoreView16_9);
        	break;
        }
    }

    
    /******************************
     * 数字画像をセットする
     * @param num,		表示する数字
     * @param imageView, 画像のViewオブジェクト
     *****************************/
	public void setupNumberImage(int num, ImageView imageView){
		// Picks the drawable named "zero" to "nine" by name at runtime with getIdentifier, so
		// those drawables must exist under exactly those names; any value outside 0 to 9, such as
		// a negative remainder or a two-digit tens value, falls through to the zero image.
		switch(num)
		{
		case 0:
			imageView.setImageResource(getResources().getIdentifier("zero", "drawable", getPackageName()));
			break;
		case 1:
			imageView.setImageResource(getResources().getIdentifier("one", "drawable", getPackageName()));
			break;
		case 2:
			imageView.setImageResource(getResources().getIdentifier("two", "drawable", getPackageName()));
			break;
		case 3:
			imageView.setImageResource(getResources().getIdentifier("three", "drawable", getPackageName()));
			break;
		case 4:
			imageView.setImageResource(getResources().getIdentifier("four", "drawable", getPackageName()));
			break;
		case 5:
			imageView.setImageResource(getResources().getIdentifier("five", "drawable", getPackageName()));
			break;
		case 6:
			imageView.setImageResource(getResources().getIdentifier("six", "drawable", getPackageName()));
			break;
		case 7:
			imageView.setImageResource(getResources().getIdentifier("seven", "drawable", getPackageName()));
			break;
		case 8:
			imageView.setImageResource(getResources().getIdentifier("eight", "drawable", getPackageName()));
			break;
		case 9:
			imageView.setImageResource(getResources().getIdentifier("nine", "drawable", getPackageName()));
			break;
		default:
			imageView.setImageResource(getResources().getIdentifier("zero", "drawable", getPackageName()));
			break;
		}
	}

	
	/*************************
	 * グーグルプレイ起動（アピールアプリ）
	 ************************/
    public void switchActivityGoogleplay(View v){

    	// ACTION_VIEW on a store URL lets whichever installed app handles it (store app or
    	// browser) open the developer's listing; startActivity throws ActivityNotFoundException if
    	// no app can handle the intent.
    	Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	/*************************
	 * レビューサイトへのリンク
	 ************************/
    public void switchReviewStart(View v){
    	
    	// Opens this app's own store listing, where the user can leave a review.
    	Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.solretra");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
        
	}


	/*************************
	 * SNSへのリンク
	 ************************/
    public void switchShareStart(View v){
		
    	// Shares plain text: the app's store link followed by "#" and the app name, so the name
    	// appears as a hashtag in apps that use them.
    	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// Add data to the intent, the receiving app will decide
		// what to do with it.
		shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.solretra #" + getText(R.string.app_name));
		// createChooser makes the app picker appear every time, even if the user has chosen a
		// default app for sharing.
		startActivity(Intent.createChooser(shareIntent, "アプリケーションを選択"));
    }
	
	/*************************
	 * メールアプリの起動（お問い合わせメール）
	 ************************/
    public void switchMailStart(View v){
    	
        Intent intent = new Intent();
        // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps and fills in the
        // recipient; the subject is fixed and the body starts empty.
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:contact@quizapp.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "『黒子のクイズ』に関するお問い合わせ");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(intent);
	}
    
	/*************************
	 * 終了
	 ************************/
    public void switchActivity(View v){
    	// The interstitial is requested and shown again on exit; finish is called at once, without
    	// waiting for the ad.
    	interstitial.showIntersitialAd(); // ロードと表示
    	finish();
	}

    @Override
    protected void onDestroy() {
        // Adds nothing to the base behaviour; the interstitial receives no cleanup call here.
        super.onDestroy();
    }

    /**
     * Registered in onCreate; because its only method ignores the code it receives, a successful
     * or failed ad load never changes what this screen does.
     */
    private final class InterstitialCallback implements FluctInterstitial.FluctInterstitialCallback {

        /*******
         * 広告取得時の処理
         ******/
		@Override
		public void onReceiveAdInfo(int adInfoCode) {
			// 受け取った状態に応じた処理は行わない
		}

    }
    
}
