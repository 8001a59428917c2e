/*
 * Runs as a tab inside a NeonTabActivity, which it reaches through getParent; the casts throw if
 * the parent is any other type. It locks portrait mode and shows the start layout. On every resume
 * it shows the data manager's fact for the day, and its two click handlers ask the parent to
 * switch tabs.
 */
package de.brilevel.uwandroid;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class Start extends Activity {

    /** LogCat-Tag **/
    private static final String TAG = "codivo";

	private SplashThread splashThread; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "Start::onCreate");
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		setContentView(R.layout.start);
	}

	
	@Override
	public void onResume(){
		super.onResume();
		Log.v(TAG, "Start::onResume");
		// fact of the day
		TextView fact = (TextView) findViewById(R.id.fact);
		// Done in onResume rather than onCreate, so the fact is set again each time this tab comes
		// back into view.
		NeonTabActivity parent = (NeonTabActivity) getParent();
		String randomFactText = parent.getDataManager().getRandomFactForDay(this); 
		fact.setText(randomFactText);
	}
	
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		Log.v(TAG, "Start::onBackPressed()");
	}

    public void onClickToTabQuiz(View v){
        Log.v(TAG, "Start::onClickToTabQuiz");
		this.switchTabInActivity(2);
	}
	

	public void twitterCallback(){
	    Log.v(TAG, "Start::twitterCallback");
	}


	public void onClickToTabFacts(View v){
        Log.v(TAG, "Start::onClickToTabFacts");
		this.switchTabInActivity(1);
	}

	/**
	 * The index goes unchanged to the parent's switchTab; here the facts button passes 1 and the
	 * quiz button 2.
	 */
	public void switchTabInActivity(int indexTabToSwitchTo){
        Log.v(TAG, "Start::switchTabInActivity "+indexTabToSwitchTo);
		NeonTabActivity parentActivity = (NeonTabActivity)this.getParent();
		parentActivity.switchTab(indexTabToSwitchTo);
	}

}
