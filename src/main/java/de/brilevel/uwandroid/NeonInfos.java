/*
 * Shows a bundled HTML about page in a WebView zoomed so its width fills the display, and on back
 * returns to the enclosing tab activity's first tab.
 */
package de.brilevel.uwandroid;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class NeonInfos extends Activity
{
	private static final String TAG = "codivo";

	@Override
	public void onCreate(
		Bundle savedInstanceState
		)
	{
		super.onCreate(savedInstanceState);

		Log.v(TAG, "NeonInfos::onCreate()");

		setContentView(R.layout.neon_infos);

		WebView wv = (WebView) findViewById(R.id.webView);

		WebSettings ws = wv.getSettings();

		ws.setJavaScriptEnabled(true);

		wv.loadUrl("file:///android_asset/neon_infos_html/about.html");

		int webViewWidth = 600;

		Log.v(TAG, "NeonInfos::onCreate() www: " + webViewWidth);

		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

		int dpw = display.getWidth();

		Log.v(TAG, "NeonInfos::onCreate() dpw: " + dpw);

		// scale the page so its fixed content width fills the display width (in percent)
		double val = (double) dpw / webViewWidth;

		val = val * 100d;

		Log.v(TAG, "NeonInfos::onCreate() val: " + val);

		// A 1200-pixel display gives 1200 / 600 * 100 = 200, so the page starts at 200 percent;
		// fractions are truncated.
		wv.setInitialScale((int) val);
	}

	@Override
	public void onBackPressed()
	{
		Log.v(TAG, "NeonInfos::onBackPressed()");

		// Requires that this activity be hosted inside a NeonTabActivity, or the cast throws.
		NeonTabActivity ta = (NeonTabActivity)getParent();

		ta.setShowNoAd();

		ta.switchTab(0);
	}

	/**
	 * Returns the display width as a truncated percentage of picWidth; a picWidth of zero yields
	 * Integer.MAX_VALUE.
	 */
	private int getScale(int picWidth)
	{
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

		int width = display.getWidth();

		double val = (double) width / picWidth;
		return (int) (val * 100d);
	}
}
