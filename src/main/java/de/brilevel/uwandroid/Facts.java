/*
 * Shows one category's facts as swipeable pages and remembers the last page viewed for each
 * category. start() takes the category id from the parent FactsGroup, queries the grandparent
 * NeonTabActivity's DataManager, gives the cursor to FactsAdapter on the ViewPager, then restores
 * the stored page. MyPageChangeListener writes every newly selected page to the default shared
 * preferences under the same per-category key.
 */
package de.brilevel.uwandroid;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class Facts extends FragmentActivity {
	/**
	 * Static and shared by all Facts instances. The page listener builds its preference key from
	 * it, so start() sets it before it restores the stored page.
	 */
	public static String cat_id = "-1";
	private static final String TAG = "codivo";

	private ViewPager mPager = null;
	private Cursor cursor = null;
	private int focusedPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.v(TAG, "Facts::onCreate()");

		setContentView(R.layout.facts);
		start();

	} // / onCreate

	/**
	 * Requires start() to have run first, since it assumes cursor is set.
	 */
	public void leave() {
		Log.v(TAG, "Facts::leave()");
		stopManagingCursor(cursor);
		cursor.close();
	}

	public void start() {
		Log.v(TAG, "Facts::start()");
		// start() may run again on the same activity, so the previous cursor is released before it
		// is replaced.
		if (cursor != null) {
			stopManagingCursor(cursor);
			cursor.close();
		}

		// The activity must be hosted inside a FactsGroup whose own parent is a NeonTabActivity;
		// otherwise these casts throw.
		FactsGroup factsGroup = (FactsGroup) getParent();
		Log.v(TAG, "Facts::start() - cat_id is " + factsGroup.cat_id);

		NeonTabActivity parent = (NeonTabActivity) getParent().getParent();
		DataManager dataManager = parent.getDataManager();
		String cat_name;
		// Id "11", compared without case, loads every fact; any other id filters by category.
		if (factsGroup.cat_id.equalsIgnoreCase("11")) {
			cursor = dataManager.getFacts();
		} else {
			cursor = dataManager.getFactsByCatId(factsGroup.cat_id);
		}

		// get fact category text
		cat_name = dataManager.getCatnameById(factsGroup.cat_id);
		Log.v(TAG,
				"Facts::onCreate() - result-count " + cursor.getCount() + " | "
						+ cat_name);

		startManagingCursor(cursor);

		View card = getLayoutInflater().inflate(R.layout.fact_card, null);

		// use the support library fragment manager
		FragmentManager fm = getSupportFragmentManager();
		// set up the adapter
		FactsAdapter mAdapter = new FactsAdapter(fm, Facts.this, cursor, card,
				cat_name, dataManager, factsGroup.cat_id);

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		mPager.setOnPageChangeListener(new MyPageChangeListener());
		cat_id = factsGroup.cat_id;

		// Setting current
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		String old_pos = pref.getString("facts_page_" + factsGroup.cat_id,
				null);
		Log.v("PAGER", "Facts::start() old pos: " + old_pos + " - "
				+ "facts_page_" + factsGroup.cat_id);

		// set position
		if (old_pos != null) {
			// The page is stored as text, so "3" restores page 3; 0 is skipped because the pager
			// already starts on the first page.
			int page = Integer.parseInt(old_pos);
			if (page > 0)
				mPager.setCurrentItem(page, true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "Facts::onDestroy()");

		cursor.close();
	}

	@Override
	public void onBackPressed() {
		// Overriding without calling super stops the default finish on back; navigation is left to
		// onKeyDown.
		Log.v(TAG, "Facts::onBackPressed()");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.v(TAG, "Facts::onKeyDown()");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.v(TAG, "Facts::onKeyDown() KeyEvent.KEYCODE_BACK");

			FactsGroup parent = (FactsGroup) getParent();
			// Hands back navigation to the FactsGroup before the default key handling runs.
			parent.back();

		}
		return super.onKeyDown(keyCode, event);
	}

	private class MyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			Log.v("PAGER", "Facts::onPageSelected() !!!!!!! " + position);
			focusedPage = position;

			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(Facts.this);
			SharedPreferences.Editor edit = pref.edit();

			Log.v("PAGER",
					"ArrayListFragment::onCreateView() SET old pos TO: "
							+ String.valueOf(position) + " - "
							+ "facts_page_" + cat_id);
			// With cat_id "5" and position 2, this stores "2" under "facts_page_5", the key
			// start() reads.
			edit.putString("facts_page_" + cat_id, String.valueOf(position));
			edit.commit();
		}
	}
}
