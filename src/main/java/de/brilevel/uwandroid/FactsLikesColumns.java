/*
 * Column names for the likes table, each row holding a uk_id and a date.
 */
package de.brilevel.uwandroid;

import android.provider.BaseColumns;

/**
 * The table columns
 */
public interface FactsLikesColumns extends BaseColumns
{
	public static final String ID = BaseColumns._ID;
	public static final String UK_ID = "uk_id";
	public static final String DATE = "date";
}
