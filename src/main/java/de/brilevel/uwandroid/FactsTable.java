package de.brilevel.uwandroid;

/**
 * The database table
 */
public class FactsTable implements FactsColumns
{
	/**
	 * Table holding fact rows described by FactsColumns.
	 */
	public static final String TABLE_NAME = "uk";

}
