package de.brilevel.uwandroid;

import android.database.Cursor;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Displays the facts. Each page is an single fragment.
 * 
 */
public class FactsAdapter2 extends FactsAdapter
{
	/**
	 * Same as FactsAdapter, except the context must be a Facts activity.
	 */
	public FactsAdapter2(
			FragmentManager supportFragmentManager,
			Facts context, Cursor c,
			View card, String catName, DataManager dm, String catId
			)
	{
		super (supportFragmentManager, context, c, card, catName, dm, catId);
	}

}
