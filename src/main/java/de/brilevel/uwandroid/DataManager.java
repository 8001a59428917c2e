/*
 * Gives the app's screens read and write access to a bundled SQLite database of facts, categories,
 * likes and highscores. The constructor has DatabaseManager copy the bundled file into place if it
 * is missing and then open it. After that, every query goes through getDatabase, which opens one
 * static handle lazily on first use. Methods that return a Cursor leave closing it to the caller,
 * while close() releases both the handle and the helper.
 */
package de.brilevel.uwandroid;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataManager {
	private static final String TAG = "codivo";
	/**
	 * The fact rows are read back by column name, never by position, so reordering this array does
	 * not break getFactRowByRandom or getFactByRandom.
	 */
	private static final String[] FACTS_COLS = new String[]{
		"_id", "body", "wrong1", "wrong2", "category_1", "category_2", "category_3"
	};
	private static final String[] FACTSCAT_COLS = new String[]{
		"_id", "name"
	};
	private static final String[] FACTSLIKES_COLS = new String[]{
		"_id", "uk_id"
	};
	private static final String[] FACTSHIGHSCORE_COLS = new String[]{
		"_id", "name", "score", "date"
	};
	private UwDatabase uwDatabase;

	private DatabaseManager databaseManager;
	/**
	 * Static, so every DataManager instance shares one handle; it is null until the first
	 * getDatabase call and again after close().
	 */
	private static SQLiteDatabase db = null;

	public DataManager(Context context) {
		Log.v(TAG, "DataManager");
		databaseManager = new DatabaseManager(context);

		Log.v(TAG, "DataManager - create database if");
		try {
			Log.v(TAG, "DataManager -> call 2 this.databaseManager.createDataBase()");
			databaseManager.createDataBase();
		} catch (IOException ioe) {
			Log.v(TAG, "DataManager -> call 2 this.databaseManager.createDataBase() failed with "+ioe.toString());
			// The checked IOException is rethrown as an Error, so building a DataManager simply
			// fails when the bundled database cannot be prepared.
			throw new Error("Unable to create database");
		}
		Log.v(TAG, "DataManager - opene database");
		try {
			Log.v(TAG, "DataManager -> call 2 this.databaseManager.openDataBase()");
			// openDataBase returns the same helper instance and keeps its own read-only handle
			// inside it, separate from the one getDatabase later obtains.
			this.databaseManager = this.databaseManager.openDataBase();
		} catch (SQLException sqle) {
			Log.v(TAG, "DataManager -> call 2 this.databaseManager.openDataBase() failed with "+sqle.toString());
			throw sqle;
		}
	}
	
	/**
	 * Every query in this class goes through here, so a handle cleared by close() is reopened on
	 * the next call.
	 */
	private SQLiteDatabase getDatabase() {
		initDatabase();
		return db;
	}

	private void initDatabase() {
		Log.v(TAG, "DataManager - initDatabase()");
		// Only the first caller after start-up or after close() opens the handle; later instances
		// reuse it.
		if (db == null) {
			Log.v(TAG, "DataManager - create Database");
			db = this.databaseManager.getReadableDatabase();
		}
	}

	public int getLikeCount() {
		Log.v(TAG, "DataManager::getLikeCount()");
		// Fetches every like row just to count them, so the result equals the number of liked
		// facts.
		Cursor cursor = getDatabase().query("uk_likes", FACTSLIKES_COLS, null,
				null, null, null, null, null);

		int res = cursor.getCount();
		cursor.close();
		return res;
	}

	public boolean factIsLiked(int fact_id) {
		String fact_id_string = String.valueOf(fact_id);

		Log.v(TAG, "DataManager::factIsLiked() - fact_id " + fact_id_string);
		// The limit of "1" is enough because only existence matters; the method returns true if
		// any uk_likes row has this uk_id.
		Cursor cursor = getDatabase().query("uk_likes", FACTSLIKES_COLS,
				"uk_id=?", new String[] { fact_id_string }, null, null, null,
				"1");
		boolean result;

		if (cursor.getCount() > 0) {
			cursor.close();
			result = true;
		} else {
			cursor.close();
			result = false;
		}

		return result;
	}

	public void saveToHighscore(int score, String name) {
		Log.v(TAG, "DataManager::saveToHighscore() - score " + score);

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		ContentValues initialValues = new ContentValues();
		// The timestamp is stored as text in the device's default time zone.
		initialValues.put("date", dateFormat.format(date));
		initialValues.put("score", score);
		initialValues.put("name", name);

		getDatabase().insert("uk_highscore", null, initialValues);
	}

	public void likeFact(int fact_id) {
		String fact_id_string = String.valueOf(fact_id);

		Log.v(TAG, "DataManager::likeFact() - fact_id " + fact_id_string);
		// Checking first keeps a fact to one like row through this path; calling likeFact(7) twice
		// still leaves a single row for 7.
		if (!factIsLiked(fact_id)) {
			Log.v(TAG, "DataManager::likeFact() - and now like fact");

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			ContentValues initialValues = new ContentValues();
			initialValues.put("date", dateFormat.format(date));
			initialValues.put("uk_id", fact_id);

			getDatabase().insert("uk_likes", null, initialValues);
		} else {
			Log.v(TAG, "DataManager::likeFact() - already liked");
		}
	}

	public void unLikeFact(int fact_id) {
		String fact_id_string = String.valueOf(fact_id);

		Log.v(TAG, "DataManager::unLikeFact() - fact_id " + fact_id_string);
		if (factIsLiked(fact_id)) {
			Log.v(TAG, "DataManager::likeFact() - and now unlike fact");

			// Removes every like row carrying this uk_id, not just one.
			getDatabase().delete("uk_likes", "uk_id=?",
					new String[] { fact_id_string });
		} else {
			Log.v(TAG, "DataManager::likeFact() - already unliked");
		}
	}

	public Cursor getLikedFacts() {
		Log.v(TAG, "DataManager::getLikes()");
		// The inner join returns only facts that have a like row, and _id must be qualified
		// because both tables have an _id column.
		return getDatabase().rawQuery(
				"SELECT uk._id, body, wrong1, wrong2, category_1, category_2, category_3 FROM uk "
						+ "INNER JOIN uk_likes ON uk_likes.uk_id=uk._id "
						+ " ORDER BY uk._id ASC", new String[] {});
	}

	public String getCatnameById(String cat_id) {
		Log.v(TAG, "DataManager::getCatnameById() - cat_id " + cat_id);

		// Stays "" when no category row matches, so an unknown id yields an empty name rather than
		// null.
		String catName = "";
		Cursor cursor = getDatabase().query("uk_category",
				FACTSCAT_COLS, "_id=?", new String[] { cat_id }, null, null,
				null, "1");
		if (cursor.moveToFirst()) {
			catName = cursor.getString(cursor.getColumnIndex("name"));
			Log.v(TAG, "DataManager::getCatnameById() - name is " + catName);
		}
		cursor.close();
		return catName;
	}

	public Cursor getFacts() {
		Log.v(TAG, "DataManager::getFacts()");
		return getDatabase().query("uk", FACTS_COLS, null, null, null, null,
				"_id ASC", null);
	}

	public Cursor getFactsByCatId(String cat_id) {
		Log.v(TAG, "DataManager::getFactsByCatId() - cat_id: "+cat_id);
		
		// The same id is bound three times, so a fact matches if it appears in any of its three
		// category columns; for example, with "4" a fact whose category_2 is 4 is included.
		return getDatabase().query("uk", FACTS_COLS,
				"(category_1=? OR category_2=? OR category_3=?)", new String[] {
						cat_id, cat_id, cat_id }, null, null, "_id ASC",
				null);
	}

	public Cursor getHighscores(int limit) {
		String limit_string = String.valueOf(limit);

		Log.v(TAG, "DataManager::getHighscores()");
		// The limit is passed as text; getHighscores(10) returns at most the ten highest scores,
		// best first.
		return getDatabase().query("uk_highscore", FACTSHIGHSCORE_COLS,
				null, null, null, null, "score DESC", limit_string);
	}

	public Cursor getCats() {
		Log.v(TAG, "DataManager::getCats()");
		// Sorts by a "sort" column that is not among the returned columns.
		return getDatabase().query("uk_category", FACTSCAT_COLS, null,
				null, null, null, "sort ASC", null);
	}

	public String getRandomFactForDay(Activity activity) {
		Log.v(TAG, "DataManager::getRandomFactForDay()");

		SharedPreferences mPrefs = activity.getPreferences(Context.MODE_PRIVATE);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		// One key per calendar day: the first call of a day stores a random fact, and later calls
		// that day return the same text from this activity's private preferences.
		String key = "fact_of_day_" + dateFormat.format(date);

		Log.v(TAG, "DataManager::getRandomFactForDay() - get fact for key "
				+ key);
		String fact = mPrefs.getString(key, null);

		if (fact == null) {
			// If the uk table is empty this stores "", which is not null, so "" is then returned
			// for the rest of that day.
			fact = getFactByRandom();

			Log.v(TAG, "DataManager::getRandomFactForDay() - save for key "
					+ key + ", fact " + fact);

			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString(key, fact);
			editor.commit();
		}

		return fact;
	}

	public String getFactByRandom() {
		Log.v(TAG, "DataManager::getFactByRandom()");

		String fact = "";
		// ORDER BY RANDOM() with a limit of 1 picks a single row from the whole table.
		Cursor cursor = getDatabase().query("uk", FACTS_COLS, null, null,
				null, null, "RANDOM()", "1");

		if (cursor.moveToFirst()) {
			fact = cursor.getString(cursor.getColumnIndex("body"));
			Log.v(TAG, "DataManager::getFactByRandom - fact is " + fact);
		}

		cursor.close();

		return fact;
	}

	public String[] getFactRowByRandom() {
		Cursor cursor = getDatabase().query("uk", FACTS_COLS, null, null,
				null, null, "RANDOM()", "1");

		if (cursor.moveToFirst()) {
			// The order is _id, body, wrong1, wrong2, and categories are left out; an empty table
			// yields a zero-length array, so callers must check the length.
			String[] results = new String[] {
					cursor.getString(cursor.getColumnIndex("_id")),
					cursor.getString(cursor.getColumnIndex("body")),
					cursor.getString(cursor.getColumnIndex("wrong1")),
					cursor.getString(cursor.getColumnIndex("wrong2")) };
			cursor.close();
			return results;
		} else {
			cursor.close();
			return new String[] {};
		}
	}

	public void close() {
		Log.v(TAG, "DataManager::close()");
		// Goes through getDatabase, so an already cleared handle is opened and closed again;
		// resetting db to null then lets the next query reopen it.
		getDatabase().close();

		db = null;
		if (databaseManager != null)
			databaseManager.close();
	}
}
