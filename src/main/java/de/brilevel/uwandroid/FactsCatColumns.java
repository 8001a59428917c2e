/*
 * Category table column names: NAME labels the overview's list rows, ID selects a category on
 * click.
 */
package de.brilevel.uwandroid;

import android.provider.BaseColumns;

/**
 * The table columns
 */
public interface FactsCatColumns extends BaseColumns
{
	public static final String ID = BaseColumns._ID;
	public static final String NAME = "name";
}
