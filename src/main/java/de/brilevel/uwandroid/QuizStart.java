/*
 * Entry screen of the quiz tab: its two buttons open the Quiz or the Highscores activity through
 * the static QuizGroup.group host, which pushes the new view onto its history so that back() can
 * return here.
 */
package de.brilevel.uwandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class QuizStart extends Activity {

	private static final String TAG = "codivo";
	

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	Log.v(TAG, "QuizStart::onCreate()");
        setContentView(R.layout.quiz_start);
    }
    
    public void onClickToQuiz(View v){
    	Log.v(TAG, "QuizStart::onClickToQuiz()");
		// The view is pushed onto QuizGroup's history so back() can return here; this requires
		// QuizGroup.onCreate to have set QuizGroup.group.
		Intent myIntent = new Intent(this, Quiz.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		View newview = QuizGroup.group.getLocalActivityManager().startActivity("Quiz", myIntent).getDecorView();
		QuizGroup.group.replaceView(newview);
    }
    
    public void onClickToHighscore(View v){
    	Log.v(TAG, "QuizStart::onClickToHighscore()");
		Intent myIntent = new Intent(this, Highscores.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		View newview = QuizGroup.group.getLocalActivityManager().startActivity("Highscores", myIntent).getDecorView();
		QuizGroup.group.replaceView(newview);
    }
}
