/*
 * Plays the quiz in the quiz tab: Tab3's first button opens it, answers are given by clicking the
 * card tagged right or wrong, and the next button moves on. It checks points by answer time,
 * hearts lost to wrong or timed-out answers, the result and restart, saving and listing
 * highscores, and the shared result text.
 */
package de.brilevel.uwandroid;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class QuizTest extends AppHarness {
	private QuizGroup group;

	/**
	 * Keeps the group in a field, since later steps look up its children.
	 */
	private Quiz openQuiz() {
		group = (QuizGroup) tab(2);
		child(group, "Tab3").findViewById(R.id.button1).performClick();
		return (Quiz) child(group, "Quiz");
	}

	/** The fact card of this round that is tagged right, or one tagged wrong. */
	private static TextView card(Quiz quiz, boolean right) {
		for (int id : new int[] {R.id.fact1, R.id.fact2, R.id.fact3}) {
			TextView card = (TextView) quiz.findViewById(id);
			if (card.getTag().equals(right ? "right" : "wrong"))
				return card;
		}
		throw new AssertionError("no card tagged " + right);
	}

	private static void answer(Quiz quiz, boolean right) {
		card(quiz, right).performClick();
	}

	private static void next(Quiz quiz) {
		quiz.findViewById(R.id.nextbutton).performClick();
	}

	/** Loses every heart left with wrong answers and opens the result. */
	private static void loseGame(Quiz quiz, int heartsLeft) {
		// Each pass opens the next round and answers it wrong; heartsLeft must match the hearts
		// the quiz has left for the closing next to open the result.
		for (int i = 0; i < heartsLeft; i++) {
			next(quiz);
			answer(quiz, false);
		}
		next(quiz);
	}

	private int savedScores() {
		Cursor scores = tabs.getDataManager().getHighscores(10);
		int count = scores.getCount();
		scores.close();
		return count;
	}

	private static int heart(Quiz quiz, int id) {
		return picture(quiz.findViewById(id));
	}

	@Test
	public void roundsScoreCostHeartsAndEndInTheResult() {
		Quiz quiz = openQuiz();
		String[] shown = {text(quiz, R.id.fact1), text(quiz, R.id.fact2), text(quiz, R.id.fact3)};
		String[] row = factRow(card(quiz, true).getText().toString());
		// The three cards are the right fact and its two wrong variants, in any order.
		assertEquals(new HashSet<>(Arrays.asList(row)), new HashSet<>(Arrays.asList(shown)));
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.nextbutton).getVisibility());

		TextView rightCard = card(quiz, true);
		rightCard.performClick();
		assertEquals(Color.GREEN, rightCard.getCurrentTextColor());
		// An answer given at once earns 200 points.
		assertEquals("200", text(quiz, R.id.points));
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.nextbutton).getVisibility());
		for (int i = 0; i < 2; i++) {
			next(quiz);
			answer(quiz, true);
		}

		next(quiz);
		TextView wrongCard = card(quiz, false);
		wrongCard.performClick();
		assertEquals(Color.RED, wrongCard.getCurrentTextColor());
		// The wrong answer turns heart5 into a lost heart while heart4 stays whole.
		assertEquals(R.drawable.quiz_heart3, heart(quiz, R.id.heart5));
		assertEquals(R.drawable.quiz_heart1, heart(quiz, R.id.heart4));

		next(quiz);
		// With no answer for 20 s the clock shows its last picture; at 21 s the round times out,
		// heart4 is lost and next appears.
		idle(Duration.ofSeconds(20));
		assertEquals(R.drawable.clock_16, picture(quiz.findViewById(R.id.clock)));
		idle(Duration.ofSeconds(1));
		assertEquals(R.drawable.quiz_heart3, heart(quiz, R.id.heart4));
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.nextbutton).getVisibility());
		answer(quiz, true);
		// A right answer after the timeout adds nothing: the total stays 600 from the three quick
		// rounds.
		assertEquals("600", text(quiz, R.id.points));

		for (int i = 0; i < 3; i++) {
			next(quiz);
			answer(quiz, false);
		}
		// Three more wrong answers use up the last three hearts, so next leads to the result: 8
		// rounds, 600 points.
		assertEquals("Zum Ergebnis", text(quiz, R.id.nextbutton));
		next(quiz);
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.result).getVisibility());
		assertEquals(View.GONE, quiz.findViewById(R.id.scrollView).getVisibility());
		assertEquals("8 Runden, 600 Punkte. Nicht schlecht!", text(quiz, R.id.result_text));

		quiz.findViewById(R.id.button_restart_quiz).performClick();
		assertEquals(View.GONE, quiz.findViewById(R.id.result).getVisibility());
		assertEquals("0", text(quiz, R.id.points));
		assertEquals(R.drawable.quiz_heart1, heart(quiz, R.id.heart5));
	}

	@Test
	public void pointsFallWithTheTimeTaken() {
		Quiz quiz = openQuiz();
		// Totals of 200, 350, 450 and 500 mean 200, 150, 100 and 50 points for answers after 0, 6,
		// 11 and 16 s.
		int[] seconds = {0, 6, 11, 16};
		String[] points = {"200", "350", "450", "500"};
		for (int i = 0; i < seconds.length; i++) {
			if (i > 0)
				next(quiz);
			idle(Duration.ofSeconds(seconds[i]));
			answer(quiz, true);
			assertEquals(points[i], text(quiz, R.id.points));
		}
		loseGame(quiz, 5);
		// Four right rounds plus five lost ones make nine; the closing phrase differs from the one
		// given at 600 points.
		assertEquals("9 Runden, 500 Punkte. Da geht noch was!", text(quiz, R.id.result_text));
	}

	@Test
	public void savedHighscoresAreListedHighestFirst() {
		DataManager dm = tabs.getDataManager();
		dm.saveToHighscore(300, "Cleo");
		dm.saveToHighscore(900, "Bert");
		Quiz quiz = openQuiz();
		// A wrong first round plus four more loses all five hearts with 0 points.
		answer(quiz, false);
		loseGame(quiz, 4);
		View save = quiz.findViewById(R.id.button_save_highscore);

		// With an empty name a click saves nothing and the button keeps its label.
		save.performClick();
		assertEquals(2, savedScores());
		assertEquals("Highscore speichern", ((TextView) save).getText().toString());

		((EditText) quiz.findViewById(R.id.edittext_save_highscore)).setText("Anna");
		// With a name the score is saved, and the button becomes the way to the list.
		save.performClick();
		assertEquals(3, savedScores());
		assertEquals("Highscores", ((TextView) save).getText().toString());

		save.performClick();
		Highscores list = (Highscores) child(group, "Highscores");
		String[][] rows = {{"1.", "Bert", "900"}, {"2.", "Cleo", "300"}, {"3.", "Anna", "0"}};
		int[] rowIds = {R.id.row1, R.id.row2, R.id.row3};
		for (int i = 0; i < rows.length; i++) {
			View row = list.findViewById(rowIds[i]);
			assertArrayEquals(rows[i], new String[] {text(row, R.id.nr), text(row, R.id.name), text(row, R.id.points)});
			// Dates are stored as year-month-day and hours:minutes:seconds.
			assertTrue(text(row, R.id.date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		}
		// Only three scores exist, so the fourth row is hidden.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.row4).getVisibility());

		list.onBackPressed();
		assertSame(quiz.getWindow().getDecorView(), shown(group));

		// Tab3's second button opens the same list directly.
		child(group, "Tab3").findViewById(R.id.button2).performClick();
		assertEquals("Bert", text(child(group, "Highscores").findViewById(R.id.row1), R.id.name));
	}

	@Test
	public void resultIsSharedWithItsText() {
		Quiz quiz = openQuiz();
		answer(quiz, true);
		loseGame(quiz, 5);
		// One right round then five lost ones: 200 points in 6 rounds.
		String message = "Ich habe im Fakten-Quiz 200 Punkte in 6 Runden geholt. Da geht noch was!";
		quiz.onClickFbShare(null);
		assertEquals(message, FactsTest.shared("www.facebook.com", "description"));
		quiz.onClickTwitterShare(null);
		assertEquals(message, FactsTest.shared("twitter.com", "text"));
	}
}
