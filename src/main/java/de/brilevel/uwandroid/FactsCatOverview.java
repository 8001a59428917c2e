package de.brilevel.uwandroid;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * The overview of the categories.
 * 
 */
public class FactsCatOverview extends ListActivity
{
	/** The activity TAG to identify the LogCat output */
	private static final String TAG = "codivo";

	/** The cursor containing the categories */
	Cursor c = null;

	/** The data manager */
	DataManager dm = null;

	/** The list adapter */
	SimpleCursorAdapter cursorAdapter = null;
    
	/**
	 * Called when the activity is created 
	 * (this happens only once, but handle with care).
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Log.v(TAG, "FactsCatOverview::onCreate");

		setContentView(R.layout.facts_cat_overview);

		// This activity runs inside FactsGroup, which runs inside NeonTabActivity, hence two
		// getParent() steps to reach the data manager.
		NeonTabActivity parent = (NeonTabActivity)getParent().getParent();
		c = parent.getDataManager().getCats();

		// The activity deactivates and closes the cursor along with its own lifecycle.
		startManagingCursor(c);

		// Maps the category name column onto the row label; the cursor must also contain _id for
		// SimpleCursorAdapter.
		String[] from = {FactsCatColumns.NAME};
		int[] to = {R.id.label};

		cursorAdapter =
			new SimpleCursorAdapter(
					this, 
					R.layout.facts_cat_rowlayout, 
					c, 
					from, 
					to);

		setListAdapter(cursorAdapter);
		
		
	}


	/**
	 * Callback, when the parent indicates that the
	 * activity is about to be shown.
	 */
	public void onPublicResume()
	{
		Log.v(TAG, "FactsCatOverview::onPublicResume()");
		
		// Only redraws from the current cursor without re-querying; refreshList is what loads
		// fresh rows.
		cursorAdapter.notifyDataSetChanged();
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		Log.v(TAG, "FactsCatOverview::onResume()");
	}


	/**
	 * Called when the activity is about to be refreshed, 
	 * e.g. after a changed database.
	 */
	public void refreshList()
	{
		Log.v(TAG, "FactsCatOverview::refreshList");
		if (c != null)
		{
			// Stop managing before closing, so the activity does not later requery or close an
			// already closed cursor.
			stopManagingCursor(c);
			c.close();
		}
		NeonTabActivity parent = (NeonTabActivity)getParent().getParent();
		c = parent.getDataManager().getCats();
		startManagingCursor(c);

		String[] from = {FactsCatColumns.NAME};
		int[] to = {R.id.label};

		// A new adapter, since the previous one still references the closed cursor.
		cursorAdapter =
			new SimpleCursorAdapter(
					this,
					R.layout.facts_cat_rowlayout,
					c,
					from,
					to);

		setListAdapter(cursorAdapter);
	}


	/**
	 * Called when the activity is about to go in background.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		Log.v(TAG, "FactsCatOverview::onPause()");
	}


	/**
	 * Called when the activity is about to be destroyed.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.v(TAG, "FactsCatOverview::onDestroy()");
	}


	@Override
	public void onBackPressed()
	{
		Log.v(TAG, "FactsCatOverview::onBackPressed()");

		FactsGroup parent = (FactsGroup)getParent();
		// Hands back navigation to the group, which pops its own view history instead of finishing
		// this child activity.
		parent.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.v(TAG, "FactsCatOverview::onKeyDown()");
		// Returning false reports every key as unhandled by this activity.
		return false;
	}


	/** The callback for clicks on categories */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		Log.v(TAG, "FactsCatOverview::onListItemClick nr: " + position);

		// List position equals cursor row because the adapter shows the cursor unfiltered and in
		// order.
		c.moveToPosition(position);
		String cat_id = c.getString(c.getColumnIndex(FactsCatColumns.ID));

		Log.v(TAG, "FactsCatOverview::onListItemClick id: " + cat_id);
		
		
		toFacts(cat_id);
	}


	/**
	 * Switch to the facts activity to show the facts
	 * for the provided category id.
	 */
	public void toFacts(String cat_id)
	{
		FactsGroup fg = (FactsGroup)getParent();
		// Set on the group before Facts starts, so it is in place when Facts is created.
		fg.cat_id = cat_id;
		
		// Start the facts activity inside the group
		Intent myIntent = 
			new Intent(this,Facts.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The id "Detail" is reused on every call; replaceView pushes the new decor view onto the
		// group history used by back().
		View newview = FactsGroup.group.getLocalActivityManager().
				startActivity("Detail",myIntent).getDecorView();
		FactsGroup.group.replaceView(newview);

	}

}
