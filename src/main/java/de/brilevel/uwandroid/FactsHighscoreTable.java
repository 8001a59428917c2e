/*
 * Pairs the highscore table's name with its inherited column constants.
 */
package de.brilevel.uwandroid;

/**
 * The database table
 */
public class FactsHighscoreTable implements FactsHighscoreColumns
{
	public static final String TABLE_NAME = "uk_highscore";

}
