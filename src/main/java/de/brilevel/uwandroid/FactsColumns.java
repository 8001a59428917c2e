/*
 * Column names for the facts table; the fact pager reads BODY for each card's text and ID to check
 * and toggle likes.
 */
package de.brilevel.uwandroid;

import android.provider.BaseColumns;

/**
 * The table columns
 */
public interface FactsColumns extends BaseColumns
{
	public static final String ID = BaseColumns._ID;
	public static final String BODY = "body";
	public static final String CATEGORY_1 = "category_1";
	public static final String CATEGORY_2 = "category_2";
	public static final String CATEGORY_3 = "category_3";
	public static final String WRONG1 = "wrong1";
	public static final String WRONG2 = "wrong2";
}
