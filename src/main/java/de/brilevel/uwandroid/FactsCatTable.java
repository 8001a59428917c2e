/*
 * Pairs the category table's name with its inherited column constants.
 */
package de.brilevel.uwandroid;

/**
 * The database table
 */
public class FactsCatTable implements FactsCatColumns
{
	public static final String TABLE_NAME = "uk_category";

}
