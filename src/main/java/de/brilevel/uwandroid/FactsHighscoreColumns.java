/*
 * Column names for the highscore table: a name, a date and a score per row.
 */
package de.brilevel.uwandroid;

import android.provider.BaseColumns;

/**
 * The table columns
 */
public interface FactsHighscoreColumns extends BaseColumns
{
	public static final String ID = BaseColumns._ID;
	public static final String NAME = "name";
	public static final String DATE = "date";
	public static final String SCORE = "score";
}
