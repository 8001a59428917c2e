package de.brilevel.uwandroid;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

/**
 * Hosts the category overview and fact views in one tab and keeps a stack of their decor views for
 * back navigation.
 */
public class FactsGroup extends ActivityGroup
{
	/** The activity TAG to identify the LogCat output */
	private static final String TAG = "codivo";

	/** We need this to switch tabbed views directly */
	public static FactsGroup group = null;
	private ArrayList<View> history;

	/** The actual category id*/
	public String cat_id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.v(TAG, "FactsGroup::onCreate");
		this.history = new ArrayList<View>();
		// Static reference used by child activities to push views; it points at the most recently
		// created group.
		group = this;
		View view = 
			getLocalActivityManager()
				.startActivity(
						"Tab2", 
						new Intent(this,FactsCatOverview.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						).getDecorView();
		replaceView(view);
	}

	public void replaceView(View v)
	{
		Log.v(TAG, "FactsGroup::replaceView()");

		// Adds the new one to history
		Log.v(TAG, "FactsGroup::replaceView() -> history.size:" + history.size());
		// Every view is pushed, the first one included, so size 1 means the root view is showing.
		history.add(v);
		Log.v(TAG, "FactsGroup::replaceView() -> history.size now:" + history.size());
		// Changes this Groups view to the new view.
		setContentView(v);
		NeonTabActivity nta = (NeonTabActivity)getParent();
		nta.doAd();
	}

	public void back()
	{
		Log.v(TAG, "FactsGroup::back() -> history.size:" + history.size());
		if(history.size()>1)
		{
			Log.v(TAG, "FactsGroup::back -> remove");
			// Go to the second last view
			setContentView(history.get(history.size() - 2));
			// Inside this branch the size is at least 2; on return to the category overview its
			// list is re-queried and rebuilt.
			if
			(
			 		history.size() == 1
					||
					history.size() == 2
			)
			{
				// WORKAROUND FOR FACTOVERVIEW TO UPDATE
				// Get the view
				View v2 = history.get(history.size() - 2);
				// Get the context
				Context c = v2.getContext();
				// (try to) cast to facts cov
				if (c instanceof FactsCatOverview)
				{
					Log.v(TAG, "FactsGroup::back -> FactsCatOverview -> onResume");
					FactsCatOverview l = (FactsCatOverview)c;
					l.refreshList();
					l.onResume();
				}
			}

			// Remove the last entry from the history
			Log.v(TAG, "FactsGroup::back -> 1 history.size:" + history.size());
			history.remove(history.size() - 1);
			Log.v(TAG, "FactsGroup::back -> 2 history.size:" + history.size());
		}
		else // When there is nothing to remove, switch to the first tab
		{
			Log.v(TAG, "FactsGroup::back -> finish");
			
			// At the root, back switches to the first tab instead of finishing the group.
			NeonTabActivity a = (NeonTabActivity)getParent();
			a.setShowNoAd();
			a.switchTab(0);
		}
		NeonTabActivity nta = (NeonTabActivity)getParent();
		nta.doAd();
	}

	@Override
	public void onBackPressed()
	{
		Log.v(TAG, "FactsGroup::onBackPressed()");
		// Goes through the static group, which is this instance as long as only one group has been
		// created.
		group.back();
	}
}
