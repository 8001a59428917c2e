/*
 * Fills a fixed table of ten rows with the best saved scores when the screen is created, reading
 * them through the DataManager of the tab screen two parents up. Each row gets rank, name, score
 * and date, and rows without a score are hidden. Back is handed to the enclosing QuizGroup.
 */
package de.brilevel.uwandroid;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * The ten best scores, highest first. Runs inside QuizGroup.
 */
public class Highscores extends Activity {

	private static final String TAG = "codivo";

	private static final int[] ROWS = {
		R.id.row1, R.id.row2, R.id.row3, R.id.row4, R.id.row5,
		R.id.row6, R.id.row7, R.id.row8, R.id.row9, R.id.row10
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "Highscores::onCreate()");
		setContentView(R.layout.highscores);

		// Highscores must run inside QuizGroup inside NeonTabActivity; started anywhere else, this
		// cast fails.
		NeonTabActivity parent = (NeonTabActivity) getParent().getParent();
		Cursor c = parent.getDataManager().getHighscores(ROWS.length);
		for (int i = 0; i < ROWS.length; i++) {
			View row = findViewById(ROWS[i]);
			if (c.moveToPosition(i)) {
				((TextView) row.findViewById(R.id.nr)).setText((i + 1) + ".");
				((TextView) row.findViewById(R.id.name)).setText(c.getString(c.getColumnIndex(FactsHighscoreColumns.NAME)));
				((TextView) row.findViewById(R.id.points)).setText(c.getString(c.getColumnIndex(FactsHighscoreColumns.SCORE)));
				((TextView) row.findViewById(R.id.date)).setText(c.getString(c.getColumnIndex(FactsHighscoreColumns.DATE)));
			} else {
				// With three saved scores, rows four to ten land here; INVISIBLE keeps their space
				// in the layout.
				row.setVisibility(View.INVISIBLE);
			}
		}
		c.close();
	}

	@Override
	public void onBackPressed() {
		Log.v(TAG, "Highscores::onBackPressed()");
		QuizGroup qg = (QuizGroup) getParent();
		qg.back();
	}
}
