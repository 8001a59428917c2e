package de.brilevel.uwandroid;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The page adapter implementing one page per category fact
 * to swipe through. 
 * 
 */
public class FactsGalleryAdapterAdapter extends BaseAdapter
{
	/** The activity TAG to identify the LogCat output */
	private static final String TAG = "codivo";
	
	private Cursor c = null;
	
	/** The context */
	private Context context = null;
	
	/** The card layout, to be filled with actual content */
	private View card = null;
	
	/**
	 * getView returns this single card for every position; the cursor supplies only the count.
	 */
	public FactsGalleryAdapterAdapter(Context context, Cursor c, View card)
	{
		this.context = context;
		this.c = c;
		this.card = card;
	}

	@Override
	public int getCount()
	{
		return c.getCount();
	}

	@Override
	public Object getItem(int position)
	{
		// Moves the cursor to the row as a side effect; the returned item is always null.
		c.moveToPosition(position);
		return null;  
	}

	@Override
	public long getItemId(int position)
	{
		c.moveToPosition(position);
		return c.getLong(c.getColumnIndex(FactsColumns.ID));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return card;
	}

}
