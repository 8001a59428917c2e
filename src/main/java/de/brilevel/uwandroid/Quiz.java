/*
 * Runs a timed three-choice quiz inside QuizGroup, which itself sits in NeonTabActivity. start()
 * resets the score and lives, and each startRound() loads a fact row from the DataManager,
 * shuffles its three facts onto text views tagged "right" or "wrong", and starts a 21-second
 * GameCounter. A card click or the timer running out settles the round through onFactClick or
 * aWrongAction, and the cardsclickable flag lets only the first of these count. When lives reach
 * zero, game_runs turns false and the next button leads to showResults, where a name can be saved
 * to the highscores.
 */
package de.brilevel.uwandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Quiz extends Activity {

	private static final String TAG = "codivo";
	/**
	 * Seconds per round; also the timer length and the divisor for both the clock image and the
	 * points factor.
	 */
	private static final int GAME_TIME_ROUND = 21;
	private static final int GAME_LIVES = 5;
	

    private LinearLayout bottomBar;
    private ScrollView scrollView;
	private TextView resultTextView;
	private TextView debugGameTimeTextView;
	private TextView debugLivesTextView;
	private ImageView clockView;
	private TextView debugPointsTextView;
	private TextView fact1TextView;
	private TextView fact2TextView;
	private TextView fact3TextView;
	private Button nextButton;
	private LinearLayout resultView;
	private EditText editTextView;
	private Button saveHighscoreButton;
	private TextView pointsView;
	
	private ImageView heart1;
	private ImageView heart2;
	private ImageView heart3;
	private ImageView heart4;
	
	private ImageView heart5;
	/**
	 * Filled in the layout order heart1..heart5, so index y stands for life y+1 in showHud.
	 */
	List<ImageView> hearts = new ArrayList<ImageView>();
	private DataManager dm;
	
	private GameCounter counter; 
	
	private boolean debug = false;
	private int roundsplayed = 0;
	private int points = 0;
	/**
	 * Whole seconds left in the round; set to 21 at round start and updated by GameCounter.onTick.
	 */
	private int countdowntime = 0;
	private int lives = 0;
	/**
	 * Guards against scoring a round twice: set true at round start and cleared after the first
	 * click or the timeout.
	 */
	private boolean cardsclickable = true;
	/**
	 * False once lives hit zero; decides whether the next button starts another round or shows the
	 * results.
	 */
	private boolean game_runs = true;
	/**
	 * Makes the save button work in two steps: the first click saves the name, the next one opens
	 * the highscore list.
	 */
	private boolean score_saved = false;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	Log.v(TAG, "Quiz::onCreate()");
        
        setContentView(R.layout.quiz);
        
        bottomBar = (LinearLayout)findViewById(R.id.bottombar);
    	scrollView = (ScrollView)findViewById(R.id.scrollView);
    	
		
		fact1TextView = (TextView)findViewById(R.id.fact1);
		fact2TextView = (TextView)findViewById(R.id.fact2);
		fact3TextView = (TextView)findViewById(R.id.fact3);
		nextButton = (Button)findViewById(R.id.nextbutton);
		clockView = (ImageView)findViewById(R.id.clock);
		heart1 = (ImageView)findViewById(R.id.heart1);
		heart2 = (ImageView)findViewById(R.id.heart2);
		heart3 = (ImageView)findViewById(R.id.heart3);
		heart4 = (ImageView)findViewById(R.id.heart4);
		heart5 = (ImageView)findViewById(R.id.heart5);
		pointsView = (TextView)findViewById(R.id.points);
		resultView = (LinearLayout)findViewById(R.id.result);
		saveHighscoreButton = (Button)findViewById(R.id.button_save_highscore);
		resultTextView = (TextView)findViewById(R.id.result_text);
		editTextView = (EditText)findViewById(R.id.edittext_save_highscore);
		
		// Quiz is hosted by QuizGroup, whose own parent is NeonTabActivity, so two getParent()
		// steps reach the object holding the DataManager.
		NeonTabActivity parent = (NeonTabActivity) this.getParent().getParent();
        dm = parent.getDataManager();
		
		
		hearts.add(heart1);
		hearts.add(heart2);
		hearts.add(heart3);
		hearts.add(heart4);
		hearts.add(heart5);
		
		// onCreate ends by starting a game at once, so the first round is running as soon as the
		// view is shown.
		start();
    }
    
    /**
     * Also called by the restart button. It puts back the quiz views that showResults hid, and
     * shows the name field again after a save has hidden it.
     */
    public void start(){
    	Log.v(TAG, "Quiz::start()");
    	
    	score_saved = false;
		game_runs = true;
		roundsplayed = 0;
		points = 0;
    	lives = GAME_LIVES;
    	
    	resultView.setVisibility(View.GONE);
    	scrollView.setVisibility(View.VISIBLE);
    	bottomBar.setVisibility(View.VISIBLE);
    	editTextView.setVisibility(View.VISIBLE);
    	
    	nextButton.setText(R.string.quiz_goon);
    	
		startRound();
    }
    
    /**
     * The timer is only created after the facts and HUD are set up. A new GameCounter is made for
     * every round because CountDownTimer is not restarted here.
     */
    private void startRound(){
    	Log.v(TAG, "Quiz::start()");
    	countdowntime = GAME_TIME_ROUND;
    	
    	initGameFacts();
		cardsclickable = true;
		showDebugHud();
		showHud();
		hideNextButton();
		
		// Runs for 21000 ms with a tick every 1000 ms.
		counter = new GameCounter(GAME_TIME_ROUND * 1000, 1000);
		counter.start();
    }
    
    private  void showDebugHud(){

		Log.v(TAG, "Quiz::initDebugHud()");
    }
    
    /**
     * 19 frames indexed from 0 to 18. showHud maps the elapsed seconds onto this range, so the
     * number of entries sets the scale.
     */
    private static final int[] clock_images = {
		R.drawable.clock_0,
		R.drawable.clock_1,
		R.drawable.clock_2,
		R.drawable.clock_3,
		R.drawable.clock_4,
		R.drawable.clock_5,
		R.drawable.clock_6,
		R.drawable.clock_7,
		R.drawable.clock_8,
		R.drawable.clock_9,
		R.drawable.clock_10,
		R.drawable.clock_11,
		R.drawable.clock_12,
		R.drawable.clock_13,
		R.drawable.clock_14,
		R.drawable.clock_15,
		R.drawable.clock_16,
		R.drawable.clock_17,
		R.drawable.clock_18,
    };
    
    private  void showHud(){
		Log.v(TAG, "Quiz::showHud()");
		// Frames per elapsed second: 18 / 21 ≈ 0.857. With 21 s left the value is 0 (frame 0);
		// with 0 s left it is 21 × 0.857 = 18 (the last frame). With 10 s left it is 11 × 0.857 ≈
		// 9.43, which rounds to frame 9.
		float fac = (float) (clock_images.length - 1) / GAME_TIME_ROUND;
		float value = (GAME_TIME_ROUND-countdowntime)*fac;
		int i = Math.round(value);
		Log.v(TAG, "Quiz::showHud() clock-img: "+fac+" / " + value + " / " + i);
    	clockView.setImageResource(clock_images[i]);
    	// Hearts beyond the remaining lives show the empty image. For example, with lives = 3,
    	// indices 3 and 4 (hearts 4 and 5) switch to quiz_heart3.
    	for ( int y = 0; y < hearts.size(); y++)
    		if ( y+1 > lives )
    			hearts.get(y).setImageResource(R.drawable.quiz_heart3);
    		else
    			hearts.get(y).setImageResource(R.drawable.quiz_heart1);
    	
    	pointsView.setText(String.valueOf(points));
    }
    
    
    private void initGameFacts() {
		Log.v(TAG, "Quiz::initGameFacts()");
		// The row must hold exactly four entries: index 1 is the correct fact and indices 2–3 are
		// the wrong ones, while index 0 is not shown. With null or any other length, the three
		// cards keep their previous text, tags and listeners.
		String gameData[] = dm.getFactRowByRandom();
		if ( gameData != null && gameData.length == 4 ){
			String rightFact = gameData[1];
			final String facts[] = {gameData[1],gameData[2],gameData[3]};
			// Arrays.asList wraps the array itself, so the shuffle reorders facts in place and the
			// right answer lands on a random card.
			Collections.shuffle(Arrays.asList(facts));

			// The tags are later compared with == "right"; this works because both sides are the
			// same interned string literal, so a tag built any other way would never match.
			String data_wrong = "wrong";
			String data_right = "right";

			fact1TextView.setTextColor(Color.BLACK);	
			fact1TextView.setText(facts[0]);
			fact1TextView.setTag(data_wrong);
			// Identity comparison: only the element taken from gameData[1] matches, even if
			// another fact has the same text.
			if (rightFact == facts[0]) {
				fact1TextView.setTag(data_right);
				if (debug)
					fact1TextView.setText("1 - "+fact1TextView.getText());
			}

			fact2TextView.setTextColor(Color.BLACK);	
			fact2TextView.setText(facts[1]);
			fact2TextView.setTag(data_wrong);
			if (rightFact == facts[1]) {
				fact2TextView.setTag(data_right);
				if (debug)
					fact2TextView.setText("1 - "+fact2TextView.getText());
			}

			fact3TextView.setTextColor(Color.BLACK);	
			fact3TextView.setText(facts[2]);
			fact3TextView.setTag(data_wrong);
			if (rightFact == facts[2]) {
				fact3TextView.setTag(data_right);
				if (debug)
					fact3TextView.setText("1 - "+fact3TextView.getText());
			}

			// New listeners are attached every round; each one passes the clicked view on to
			// onFactClick, which reads its tag.
			fact1TextView.setOnClickListener( new OnClickListener(){
				public void onClick(View v) {
					Log.v(TAG, "Quiz::OnClickListener::fact1TextView::onClick() "+ v.getId());
					onFactClick(v);
				}
			});

			fact2TextView.setOnClickListener( new OnClickListener(){
				public void onClick(View v) {
					Log.v(TAG, "Quiz::OnClickListener::fact2TextView::onClick() "+ v.getId());
					onFactClick(v);
				}
			});

			fact3TextView.setOnClickListener( new OnClickListener(){
				public void onClick(View v) {
					Log.v(TAG, "Quiz::OnClickListener::fact3TextView::onClick() "+ v.getId());
					onFactClick(v);
				}
			});

			// Scrolls back to the top so the new facts are visible; showNextButton scrolls down
			// after the answer.
			scrollView.fullScroll(ScrollView.FOCUS_UP);
		}
	}
	

	/**
	 * The timer is cancelled and an ad is requested on every click, even on an already settled
	 * round. Only the first click while cardsclickable is true is scored.
	 */
	public void onFactClick(View v) {
		Log.v(TAG, "Quiz::onFactClick() "+ v.getTag());
		counter.cancel();
		NeonTabActivity nta = (NeonTabActivity) this.getParent().getParent();
		nta.doAd();
		
		if(cardsclickable){
			if (v.getTag() == "right"){
				// Scoring uses the share of time left. For example, 17 s left gives 0.81, so 200
				// points; 12 s gives 0.57, so 150; 6 s gives 0.29, so 100; and 5 s gives 0.24, so
				// 50. The tests run in ascending order, so the last one that passes wins.
				float fact = (float)countdowntime / GAME_TIME_ROUND;
				Log.v(TAG, "Quiz::onFactClick() - fact -> "+fact+" ("+countdowntime+" / "+GAME_TIME_ROUND+")");
				
				int new_points = 50;
				if ( fact > .25 ) 
					 new_points = 100;
				if ( fact > .5 ) 
					new_points = 150;
				if ( fact > .75 ) 
					new_points = 200;
				
				points+=new_points;
				roundsplayed ++;
				showCardAsRight(v);
			    showDebugHud();
			    showHud();
			}else{
				aWrongAction();
			}
		}
		// Cleared whether or not the click was scored, which blocks further cards until
		// startRound.
		cardsclickable = false;
	}
	
	/**
	 * Shared by a wrong click and the timeout. It takes one life, counts the round as played and
	 * refreshes the HUD before colouring the cards, so the hearts show the loss right away.
	 */
	private void aWrongAction(){
		Log.v(TAG, "Quiz::aWrongAction() ");
		lives --;
		roundsplayed ++;
		showDebugHud();
		showHud();

		// Both branches reveal the answers; the game-over branch also sets game_runs false, which
		// showRightAndWrongCards turns into the results label on the next button.
		if ( lives > 0 ){
			showRightAndWrongCards();
		}else{
			Log.v(TAG, "Quiz::aWrongAction() - END");
			game_runs = false;
			showRightAndWrongCards();
		}
	}
	
	private void showCardAsRight(View v){
		Log.v(TAG, "Quiz::showCardAsRight() "+v.getTag());
		((TextView)v).setTextColor(Color.GREEN);
		showNextButton();
	}
	
	private void showRightAndWrongCards(){
		Log.v(TAG, "Quiz::showRightAndWrongCards()");
		if (fact1TextView.getTag() == "right") 
			fact1TextView.setTextColor(Color.GREEN);	
		else 
			fact1TextView.setTextColor(Color.RED);	
		if (fact2TextView.getTag() == "right") 
			fact2TextView.setTextColor(Color.GREEN);	
		else
			fact2TextView.setTextColor(Color.RED);	
		if (fact3TextView.getTag() == "right") 
			fact3TextView.setTextColor(Color.GREEN);	
		else
			fact3TextView.setTextColor(Color.RED);
		
		showNextButton();
		
		if ( game_runs == false )
			nextButton.setText(R.string.quiz_to_results);
		else
			nextButton.setText(R.string.quiz_goon);
	}
	
	/**
	 * Hides the quiz and shows the result panel. The text chosen depends on points: above 500,
	 * 1500, 2500 and 4000 give results 2 to 5, so, for example, 1600 points gives quiz_result_3.
	 */
	private void showResults(){
		
		resultView.setVisibility(View.VISIBLE);
    	scrollView.setVisibility(View.GONE);
    	bottomBar.setVisibility(View.GONE);
    	
    	int r_string = R.string.quiz_result_1;
    	
    	if ( points > 500 ) 
    		r_string = R.string.quiz_result_2;
    	if ( points > 1500 ) 
    		r_string = R.string.quiz_result_3;
    	if ( points > 2500 ) 
    		r_string = R.string.quiz_result_4;
    	if ( points > 4000 ) 
    		r_string = R.string.quiz_result_5;
    	
    	saveHighscoreButton.setText(R.string.quiz_save_highscore);
    	
    	// The resource string is formatted with the round count first, then the points.
    	resultTextView.setText(getString(r_string, roundsplayed, points));
    	
    	score_saved = false;
	}
	
	private void showNextButton(){
		Log.v(TAG, "Quiz::showNextButton()");
		nextButton.setVisibility(View.VISIBLE);
    	scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
	
	private void hideNextButton(){
		Log.v(TAG, "Quiz::showNextButton()");
    	nextButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Only shown after a round has been settled; game_runs decides whether play goes on or the
	 * results are shown.
	 */
	public void onClickNextRound(View v){
		Log.v(TAG, "Quiz::onClickNextRound()");
		NeonTabActivity nta = (NeonTabActivity) this.getParent().getParent();
		nta.doAd();
		if ( game_runs == true )
			startRound();
		else
			showResults();
	}
	
	public void onClickSaveHighscore(View v){
		Log.v(TAG, "Quiz::onClickSaveHighscore()");
		
		// Second click after a successful save: opens Highscores inside QuizGroup through its
		// static group reference, pushing it onto the group's view history.
		if ( score_saved ){
			Log.v(TAG, "Quiz::onClickSaveHighscore() - to Highscores");
			Intent myIntent = new Intent(this, Highscores.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			View newview = QuizGroup.group.getLocalActivityManager().startActivity("Highscores", myIntent).getDecorView();
			QuizGroup.group.replaceView(newview);
		}else{
		
			final String name = editTextView.getText().toString();
			
			// With an empty name nothing happens and score_saved stays false, so the button keeps
			// asking to save.
			if ( points >= 0 && name.length() > 0 ){
				Log.v(TAG, "Quiz::onClickSaveHighscore() - will save " + points + " with name " + name);
				dm.saveToHighscore(points, name);
				editTextView.setVisibility(View.INVISIBLE);
				editTextView.setText("");
				
				saveHighscoreButton.setText(R.string.quiz_highscore);
				
				score_saved = true;
				
				// Hides the soft keyboard that was opened for the name field.
				InputMethodManager imm = (InputMethodManager)getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
				
			}
		}
	}
	
	public void onClickRestartQuiz(View v){
		Log.v(TAG, "Quiz::onClickRestartQuiz()");
		start();
	}
	
	/**
	 * Picks the share text with the same point thresholds as showResults and passes it to
	 * NeonTabActivity for posting.
	 */
	public void onClickFbShare(View v){
		Log.v(TAG, "Quiz::onClickFbShare()");
		int r_string = R.string.quiz_share_1;
    	if ( points > 500 ) 
    		r_string = R.string.quiz_share_2;
    	if ( points > 1500 ) 
    		r_string = R.string.quiz_share_3;
    	if ( points > 2500 ) 
    		r_string = R.string.quiz_share_4;
    	if ( points > 4000 ) 
    		r_string = R.string.quiz_share_5;
    	
    	// Here the chain is walked one step at a time: Quiz's parent is QuizGroup, and its parent
    	// is NeonTabActivity.
    	QuizGroup quizGroup = (QuizGroup)this.getParent();
    	NeonTabActivity base = (NeonTabActivity) quizGroup.getParent();
    	base.shareToFb(getString(r_string, roundsplayed, points));
	}
	
	public void onClickTwitterShare(View v){
		Log.v(TAG, "Quiz::onClickTwitterShare()");
		int r_string = R.string.quiz_share_1;
    	if ( points > 500 ) 
    		r_string = R.string.quiz_share_2;
    	if ( points > 1500 ) 
    		r_string = R.string.quiz_share_3;
    	if ( points > 2500 ) 
    		r_string = R.string.quiz_share_4;
    	if ( points > 4000 ) 
    		r_string = R.string.quiz_share_5;
    	
    	QuizGroup quizGroup = (QuizGroup)this.getParent();
    	NeonTabActivity base = (NeonTabActivity) quizGroup.getParent();
    	base.shareToTwitter(getString(r_string, roundsplayed, points), Quiz.this);
	}
	public void onBackPressed() {
		Log.v(TAG, "Quiz::onBackPressed()");
		// The quiz is left, so the round's countdown stops here.
		counter.cancel();
		
		// Navigation goes through QuizGroup, which shows the previous view or switches back to the
		// first tab.
		QuizGroup qg = (QuizGroup)this.getParent();
		qg.back();
	}
	
	/**
	 * Inner class, so its callbacks read and change the quiz's fields directly. Because
	 * onFactClick cancels it, onFinish only runs when no card was clicked in time.
	 */
	public class GameCounter extends CountDownTimer {

		public GameCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Log.v(TAG, "Quiz::onFinish()");
			// Refreshes the HUD before aWrongAction so the clock shows its state at timeout;
			// aWrongAction then takes the life.
			showHud();
			aWrongAction();
			// the round is over, the cards must not be answered anymore
			cardsclickable = false;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			Log.v(TAG, "Quiz::onTick()");
			// The HUD is drawn before countdowntime is updated, so each tick shows the clock and
			// time from the previous tick.
			showHud();
			countdowntime = (int)(millisUntilFinished / 1000);
		}
		
	}
}
