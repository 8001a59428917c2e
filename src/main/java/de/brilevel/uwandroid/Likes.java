package de.brilevel.uwandroid;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class Likes extends FragmentActivity
{
	/** The activity TAG to identify the LogCat output */
	private static final String TAG = "codivo";

	/** The cursor including all liked topics */
	private Cursor c;

	/** The data manager */
	private DataManager dm;

	/** The shown text when nothing is liked */
	private LinearLayout noDataView;

	/** The pager with the facts */
	private ViewPager mPager = null;



	/** Called when the activity is starting. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Log.v(TAG, "Likes::onCreate()");
		// This layout holds both the empty-state view and the pager; onResume decides which one is
		// visible.
		setContentView(R.layout.likes_nolikes);
		noDataView = (LinearLayout)findViewById(R.id.nodata);
		mPager = (ViewPager)findViewById(R.id.likespager);
		
		NeonTabActivity parent = (NeonTabActivity)getParent();
		dm = parent.getDataManager();

	}


	/** Called when the activity will start interacting with the user. */
	@Override
	protected void onResume()
	{
		super.onResume();
		Log.v(TAG, "Likes::onResume()");

		Log.v(TAG, "Likes::onResume() - likes count is " + dm.getLikeCount());
		// Checked on every resume, so likes added or removed in another tab show up on return.
		if (dm.getLikeCount() == 0)
		{
			Log.v(TAG, "Likes::onResume() - no data view");
			noDataView.setVisibility(View.VISIBLE);
			mPager.setVisibility(View.GONE);
		}
		else
		{
			Log.v(TAG, "Likes::onResume() - data view");
			noDataView.setVisibility(View.GONE);
			mPager.setVisibility(View.VISIBLE);

			// A fresh cursor on every resume; the one from the resume before is released first.
			if (c != null)
			{
				stopManagingCursor(c);
				c.close();
			}
			c = dm.getLikedFacts();

			startManagingCursor(c);

			// A card to work with for the adapter
			View card = 
				getLayoutInflater().
				inflate(R.layout.fact_card, null);

			// Initialize the adapter
			FactsAdapter mAdapter = 
				new FactsAdapter(
						getSupportFragmentManager(), 
						this, 
						c, 
						card, 
						"Lieblinge",
						dm,
						"1");

			// Create the pager
			mPager = (ViewPager)findViewById(R.id.likespager);
			mPager.setAdapter(mAdapter);
		}
	}
	
	/** Called when the activity is about to be destroyed. */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.v(TAG, "Likes::onDestroy()");
	}


	@Override
	public void onBackPressed()
	{
		Log.v(TAG, "Likes::onBackPressed()");
		
		NeonTabActivity a = (NeonTabActivity)getParent();
		// Back leaves this tab for the first tab instead of finishing the activity.
		a.setShowNoAd();
		a.switchTab(0);
	}

}
