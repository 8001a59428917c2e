/*
 * Pairs the likes table's name with its inherited column constants.
 */
package de.brilevel.uwandroid;

/**
 * The database table
 */
public class FactsLikesTable implements FactsLikesColumns
{
	public static final String TABLE_NAME = "uk_likes";

}
