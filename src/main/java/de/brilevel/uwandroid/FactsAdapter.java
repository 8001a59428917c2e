package de.brilevel.uwandroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Displays the facts. Each page is an single fragment.
 * 
 */
public class FactsAdapter extends FragmentStatePagerAdapter
{
	/** The activity TAG to identify the LogCat output */
	private static final String TAG = "codivo";
	
	/**
	 * Shared fact cursor behind every page; each row is one page, and getItem moves it to the row
	 * it reads.
	 */
	private Cursor c = null;

	/** The context */
	private Context context = null;

	/** The card layout, to be filled with actual content */
	private View card = null;

	/** The category name */
	private String cat_name = null;

	/** The actual category id*/
	private String cat_id = null;

	/** A data manager instance */
	private DataManager dm = null;


	/** The constructor */
	public FactsAdapter(
			FragmentManager fm, 
			Context context, 
			Cursor c, 
			View card, 
			String cat_name, 
			DataManager dm,
			String cat_id)
	{
		// Only keeps references; the cursor stays under the caller's management, e.g. Likes calls
		// startManagingCursor on it.
		super(fm);
		Log.v(TAG, "FactsAdapter");

		this.context = context;
		this.c = c;
		this.card = card;
		this.cat_name = cat_name;
		this.dm = dm;
		this.cat_id = cat_id;
	}

	@Override
	public int getCount() 
	{
		Log.v(TAG, "FactsAdapter::getCount()");
		// One page per cursor row, so an empty cursor gives zero pages.
		int count = c.getCount(); 
		Log.v(TAG, "FactsAdapter::getCount() - count is " + count);

		return count;
	}

	@Override
	public Fragment getItem(int position) 
	{
		Log.v(TAG, "FactsAdapter::getItem() - GETITEM!!!!!!!! pos: " + position );
		// The fragment gets a snapshot of the row's text and id, not the cursor, so later cursor
		// moves do not change an existing page.
		return ArrayFragment.newInstance(position, c, cat_name, dm, context, cat_id);
	}

	@Override
	public int getItemPosition (Object object) 
	{
		Log.v(TAG, "FactsAdapter::getItemPosition()");
		// POSITION_NONE marks every existing page stale on notifyDataSetChanged, so pages are
		// rebuilt with current counts and like state instead of being reused.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) 
    {
        super.destroyItem(collection, position, view);
    }


	/**
	 * One fact card. Text, ids and count travel in the arguments bundle; dm and context are plain
	 * fields set by newInstance, so a fragment the system recreates sets them again in onCreate.
	 */
	public static class ArrayFragment extends Fragment 
	{
		int mNum;
		int mCount;
		String mFact;
		String mCatName;
		String mCatId;
		int mFactId;

		Context context = null;
		
		DataManager dm = null;
		
		/** The progress dialog */
		private ProgressDialog pd = null;

		/** Information if the thread currently is running */
		boolean thread_runs = false;

		/** The UI handler */
		private Handler callHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				Log.v(TAG, "ArrayListFragment::callHandler::handleMessage what: " + msg.what);
				thread_runs = false;
			}
		};

		/**
		 * Create a new instance of ArrayFragment, providing "num"
		 * as an argument.
		 */
		static ArrayFragment newInstance(int num, Cursor c, String cat_name, DataManager dm, Context context, String cat_id)
		{
			Log.v(TAG, "ArrayFragment::newInstance() - num: " + num );
			ArrayFragment f = new ArrayFragment();

			// Supply num input as an argument.
			Bundle args = new Bundle();

			// Moves the shared cursor as a side effect; num must lie in 0..count-1, or the reads
			// below fail.
			c.moveToPosition(num);
			String fact = c.getString(c.getColumnIndex(FactsTable.BODY));

			int count = c.getCount();
			int fact_id = c.getInt(c.getColumnIndex(FactsTable.ID));
			Log.v(TAG, "ArrayFragment::newInstance() - fact_id: " + fact_id );

			// These keys must match the ones read in onCreate.
			args.putInt("num", num);
			args.putInt("count", count);
			args.putInt("fact_id", fact_id);
			args.putString("fact", fact);
			args.putString("cat_name", cat_name);
			args.putString("cat_id", cat_id);

			f.setArguments(args);
			f.setDm(dm);
			f.setContext(context);

			return f;
		}
		
		public void setDm(DataManager dm)
		{
			this.dm = dm;
		}
		
		public void setContext(Context context)
		{
			this.context = context;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			Log.v(TAG, "ArrayListFragment::onCreate() - num: " + getArguments().getInt("num") );

			// The defaults apply only when there are no arguments; newInstance always supplies
			// them.
			mNum = getArguments() != null ? getArguments().getInt("num") : 1;
			mCount = getArguments() != null ? getArguments().getInt("count") : 1;
			mFact = getArguments() != null ? getArguments().getString("fact") : "--";
			mCatName = getArguments() != null ? getArguments().getString("cat_name") : "--";
			mFactId = getArguments() != null ? getArguments().getInt("fact_id") : -1;
			mCatId = getArguments() != null ? getArguments().getString("cat_id") : "--";

			// A fragment the system recreated from its bundle takes its host and the tab screen's
			// data manager from its activity, one level below NeonTabActivity for Likes and two for
			// Facts.
			if (dm == null)
			{
				context = getActivity();
				Activity host = context instanceof Likes ? getActivity().getParent() : getActivity().getParent().getParent();
				dm = ((NeonTabActivity)host).getDataManager();
			}
		}

		public void onBackPressed()
		{
			Log.v(TAG, "ArrayListFragment::onBackPressed()");
		}

		@Override 
		public View onCreateView(
				LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
		{
			Log.v(TAG, "ArrayListFragment::onCreateView() - num "+ mNum );

			// Get a view to work with
			View v = inflater.inflate(R.layout.fact_card, container, false);
			
			// Set the "count of" text
			TextView tv = (TextView)v.findViewById(R.id.count);
			// mNum is zero-based, so the first of 12 facts shows "1 von 12".
			tv.setText((mNum+1) + " von "+ mCount);

			// Set the category text
			tv = (TextView)v.findViewById(R.id.cat);
			tv.setText(mCatName);

			// Set the fact text
			tv = (TextView)v.findViewById(R.id.fact);
			tv.setText(mFact);
			
			// set the like button
			ImageView likeButton = (ImageView)v.findViewById(R.id.buttonlike);
			// heart1 means liked and heart2 not liked; the state is read when the view is built.
			if (dm.factIsLiked(mFactId))
			{
				likeButton.setImageResource(R.drawable.button_heart1);
			}
			else
			{
				likeButton.setImageResource(R.drawable.button_heart2);
			}
			likeButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View vv)
				{
					ImageView likeButton = (ImageView)vv;
					
					Log.v(TAG, "ArrayListFragment::onClickLikeToggle()");
					// Asks dm on every click instead of caching, so the toggle follows the stored
					// state even if it changed elsewhere.
					if (dm.factIsLiked(mFactId))
					{
						dm.unLikeFact(mFactId);
						likeButton.setImageResource(R.drawable.button_heart2);
					}
					else
					{
						dm.likeFact(mFactId);
						likeButton.setImageResource(R.drawable.button_heart1);
					}
				}
			});


			// set the FB button
			ImageView fbButton = (ImageView)v.findViewById(R.id.buttonfb);
			fbButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Log.v(TAG, "ArrayListFragment::onClickFB");
					
					// Get the base activity from the casted context
					NeonTabActivity base = null;

					// "Lieblinge" is the name Likes passes; then context is a Likes directly under
					// NeonTabActivity. Any other name requires a Facts inside a FactsGroup inside
					// NeonTabActivity, or the casts throw ClassCastException.
					if (mCatName.equalsIgnoreCase("Lieblinge"))
					{
						Log.v(TAG, "ArrayListFragment::onCreateView() - LIKES FB");
						
						// Get the needed resources to construct the
						// AUTO SM text
						Likes l = (Likes)context;
						base = (NeonTabActivity)l.getParent();
						
						// Build the message
						String msg = context.getString(
								R.string.fact_share_fb, 
								mFact);

						base.shareToFb(msg);
					}
					else
					{
						// Get the needed resources to construct the
						// AUTO SM text
						Facts fc = (Facts)context;
						FactsGroup factsGroup = (FactsGroup)fc.getParent();
						base = (NeonTabActivity)factsGroup.getParent();

						// Build the message
						String msg = context.getString(
								R.string.fact_share_fb, 
								mFact);
						
						base.shareToFb(msg);
					}
				}
			});

			// set the Twitter button
			ImageView twitterButton = (ImageView)v.findViewById(R.id.buttontwitter);
			twitterButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Log.v(TAG, "ArrayListFragment::onClickTwitter");

					// Get the base activity from the casted context
					NeonTabActivity base = null;

					if (mCatName.equalsIgnoreCase("Lieblinge"))
					{
						Log.v(TAG, "ArrayListFragment::onCreateView() - LIKES TWEET");
						
						// Get the needed resources to construct the
						// AUTO SM text
						Likes l = (Likes)context;
						base = (NeonTabActivity)l.getParent();
						
						// Build the message
						String msg = context.getString(
								R.string.fact_share_twitter, 
								mFact);
						Log.v(TAG, "ArrayListFragment::onCreateView() - OnClickListener " + msg);
						
						base.shareToTwitter(msg, context);
					}
					else
					{
						// Get the needed resources to construct the
						// AUTO SM text
						Facts fc = (Facts)context;
						FactsGroup factsGroup = (FactsGroup)fc.getParent();
						base = (NeonTabActivity)factsGroup.getParent();
						
						// Build the message
						String msg = context.getString(
								R.string.fact_share_twitter, 
								mFact);
						Log.v(TAG, "ArrayListFragment::onCreateView() - OnClickListener " + msg);
						
						base.shareToTwitter(msg, context);
					}
				}
			});
			
			return v;
		}

		public void showProgress(Integer title)
		{
			// Requires context to be a Facts inside a FactsGroup; the dialog is attached to that
			// group.
			Facts fc = (Facts)context;
			FactsGroup factsGroup = (FactsGroup)fc.getParent();
			pd = new ProgressDialog(factsGroup);

			// title is a string resource id; a null Integer throws on unboxing.
			pd.setTitle(title);
			pd.setCancelable(false);
			pd.show();
		}

		public void toggleLikeButton(ImageView bt)
		{

		}


		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);
			Log.v(TAG, "ArrayListFragment::onActivityCreated()");

			// The ad is requested from the tab host, one level up from Likes and two from Facts,
			// which sits inside FactsGroup.
			if (context instanceof Likes)
			{
				Likes c = (Likes)context;
				NeonTabActivity parent = (NeonTabActivity)c.getParent();
				parent.doAd();
			}

			if (context instanceof Facts)
			{
				Facts c = (Facts)context;
				NeonTabActivity parent = (NeonTabActivity)c.getParent().getParent();
				parent.doAd();
			}
		}
	}


	/**
	 * Minimal list page that only writes its number into the count field of a fact card.
	 */
	public static class ArrayListFragment extends ListFragment 
	{
		int mNum;

		/**
		 * Create a new instance of ArrayListFragment, providing "num"
		 * as an argument.
		 */
		static ArrayListFragment newInstance(int num) 
		{
			Log.v(TAG, "ArrayListFragment::newInstance() - num: " + num );
			ArrayListFragment f = new ArrayListFragment();

			// Supply num input as an argument.
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);

			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			Log.v(TAG, "ArrayListFragment::onCreate() - num: " + getArguments().getInt("num") );

			// Defaults to 1 only when there are no arguments.
			mNum = getArguments() != null ? getArguments().getInt("num") : 1;
		}

		@Override 
		public View onCreateView(
				LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
		{
			Log.v(TAG, "ArrayListFragment::onCreateView() - num "+ mNum );

			View v = inflater.inflate(R.layout.fact_card, container, false);
			View tv = v.findViewById(R.id.count);
			((TextView)tv).setText("Fragment #" + mNum);

			return v;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			Log.v(TAG, "ArrayListFragment::onActivityCreated()");
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			Log.i("FragmentList", "Item clicked: " + id);
		}
	}
}
