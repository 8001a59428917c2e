/*
 * Calls DataManager directly on the test application, with a new instance opened before and closed
 * after each test, covering likes, highscore order and limit, and empty lookups.
 */
package de.brilevel.uwandroid;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
	private DataManager dm;

	@Before
	public void open() {
		dm = new DataManager(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		dm.close();
	}

	@Test
	public void aFactIsLikedOnceAndUnlikedWhole() {
		dm.likeFact(3);
		// A second like of the same fact still counts as one.
		dm.likeFact(3);
		assertEquals(1, dm.getLikeCount());
		Cursor liked = dm.getLikedFacts();
		assertEquals(1, liked.getCount());
		liked.close();
		// One unlike clears the like, though it was given twice.
		dm.unLikeFact(3);
		assertFalse(dm.factIsLiked(3));
		assertEquals(0, dm.getLikeCount());
	}

	@Test
	public void highscoresComeHighestFirstAndNoMoreThanAsked() {
		dm.saveToHighscore(100, "A");
		dm.saveToHighscore(300, "B");
		dm.saveToHighscore(200, "C");
		// Scores were saved out of order; asking for two returns 300 then 200, and 100 is left
		// out.
		Cursor best = dm.getHighscores(2);
		assertEquals(2, best.getCount());
		best.moveToFirst();
		assertEquals("B", best.getString(best.getColumnIndex("name")));
		best.moveToNext();
		assertEquals(200, best.getInt(best.getColumnIndex("score")));
		best.close();
	}

	@Test
	public void nothingFoundGivesEmptyAnswers() {
		assertEquals("", dm.getCatnameById("99"));
		Application app = RuntimeEnvironment.getApplication();
		// Opening the database file by its path and emptying table uk leaves the random lookups
		// nothing to choose.
		SQLiteDatabase file = SQLiteDatabase.openDatabase(app.getDatabasePath("data_v17.sqlite").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		file.delete("uk", null, null);
		file.close();
		assertEquals("", dm.getFactByRandom());
		assertEquals(0, dm.getFactRowByRandom().length);
	}
}
