package de.brilevel.uwandroid;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * The main screen: five tabs, the ad banner and the one DataManager of the app.
 */
public class NeonTabActivity extends TabActivity {

	private static final String TAG = "codivo";

	private DataManager dataManager;

	/** Set when back leads home; the next doAd() then shows no ad. */
	private boolean showNoAd = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "NeonTabActivity::onCreate");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.neontabactivity);
		dataManager = new DataManager(this);

		addTab("start", R.drawable.icon_tab_start, "Start", Start.class);
		addTab("facts", R.drawable.icon_tab_knowhow, "Wissen", FactsGroup.class);
		addTab("quiz", R.drawable.icon_tab_quiz, "Quiz", QuizGroup.class);
		addTab("likes", R.drawable.icon_tab_likes, "Lieblinge", Likes.class);
		addTab("neon", R.drawable.icon_tab_neon, "Infos", NeonInfos.class);
	}

	private void addTab(String tag, int icon, String label, Class<?> activity) {
		TabHost tabHost = getTabHost();
		View indicator = getLayoutInflater().inflate(R.layout.tabs_bg, null);
		((ImageView) indicator.findViewById(R.id.tabsImage)).setImageResource(icon);
		((TextView) indicator.findViewById(R.id.tabsText)).setText(label);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator)
				.setContent(new Intent(this, activity)));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "NeonTabActivity::onDestroy");
		dataManager.close();
	}

	public DataManager getDataManager() {
		return dataManager;
	}

	public void switchTab(int index) {
		Log.v(TAG, "NeonTabActivity::switchTab " + index);
		getTabHost().setCurrentTab(index);
	}

	public void setShowNoAd() {
		Log.v(TAG, "NeonTabActivity::setShowNoAd");
		showNoAd = true;
	}

	/**
	 * Loads the ad page into the banner in the background, unless setShowNoAd() was called
	 * before.
	 */
	public void doAd() {
		Log.v(TAG, "NeonTabActivity::doAd");
		if (showNoAd) {
			showNoAd = false;
			return;
		}
		WebContentLoadThread loader = new WebContentLoadThread();
		loader.setContext(this);
		loader.setWebView((WebView) findViewById(R.id.ad_id));
		loader.setUrl(Settings.AD_URL);
		loader.setUseragent(WebContentLoadThread.getUserAgentString(this));
		loader.start();
	}

	/** Hands the message to Facebook's share page in the browser. */
	public void shareToFb(String msg) {
		Log.v(TAG, "NeonTabActivity::shareToFb " + msg);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://www.facebook.com/dialog/feed?display=touch&app_id=" + Settings.FB_APP_ID
						+ "&description=" + Uri.encode(msg))));
	}

	/** Hands the message to Twitter's tweet page in the browser. */
	public void shareToTwitter(String msg, Context context) {
		Log.v(TAG, "NeonTabActivity::shareToTwitter " + msg);
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://twitter.com/intent/tweet?text=" + Uri.encode(msg))));
	}
}
