/*
 * Shows the portrait splash layout and starts a SplashThread, handing it a Runnable that opens
 * NeonTabActivity without a transition animation. A touch-down anywhere on the screen calls
 * requestStop() on that thread.
 */
package de.brilevel.uwandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

public class NeonUWLaunch extends Activity {

	private static final String TAG = "codivo";

	private SplashThread splashThread;
	
	/**
	 * Passed to the SplashThread in onCreate; running it opens the tab activity.
	 */
	final Runnable mainThreadCallback = new Runnable() {
		public void run() {
			Log.v(TAG, "NeonUWLaunch::mainThreadCallback - call 2 startMain()");
			startMain();
		}
	};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "NeonUWLaunch::onCreate");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);
		// The thread is created and given its callback before start(), so the callback is already
		// set when the thread begins.
		splashThread = new SplashThread();
		splashThread.setCallback(mainThreadCallback);
		splashThread.start();
		Log.v(TAG, "NeonUWLaunch::onCreate - splashThread started");
	}
	
	@Override public boolean onTouchEvent(MotionEvent event) {
		Log.v(TAG, "NeonUWLaunch::onTouchEvent");
		
		int act = event.getAction();
		// Only the initial press is handled, so one tap gives one requestStop() call even though
		// later move and up events of the gesture also arrive here; every event is reported as
		// consumed.
		if (act == MotionEvent.ACTION_DOWN) {
            splashThread.requestStop();
		}
        return true;
    }
	
	private void startMain() {
		Log.v(TAG, "NeonUWLaunch::startMain");
		Intent neonTabActivity = new Intent(this, NeonTabActivity.class);
		neonTabActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(neonTabActivity);
	}
}
