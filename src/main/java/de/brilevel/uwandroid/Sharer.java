/*
 * Keeps the given activity but shares nothing, since shareToTwitter always returns false.
 */
package de.brilevel.uwandroid;

import android.app.Activity;
import android.util.Log;

public class Sharer {

	/**
	 * debug tag
	 */
	private static final String TAG = "codivo";

	/**
	 * local activity
	 */
	private Activity activity;

	public Sharer( Activity activity ) {
		Log.v(TAG, "Sharer::Sharer");
		this.activity = activity;
	}

	/**
	 * Callers therefore always see a failed share.
	 */
	public boolean shareToTwitter() {
		return false;
	}

}
