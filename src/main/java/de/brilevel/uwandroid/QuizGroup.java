/*
 * Hosts the quiz screens as one tab: it starts QuizStart as the first view and keeps a stack of
 * decor views in history. replaceView pushes a view and shows it, and back() drops the top view
 * or, when only one is left, switches NeonTabActivity to tab 0. The static group field lets child
 * activities reach this host to push their next screen.
 */
package de.brilevel.uwandroid;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class QuizGroup extends ActivityGroup {

	private static final String TAG = "codivo";
	/**
	 * Set in onCreate. QuizStart and Quiz use it to push screens, so it has to be set before they
	 * call replaceView.
	 */
	public static QuizGroup group;

	private ArrayList<View> history;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "QuizGroup::onCreate");
        this.history = new ArrayList<View>();
        QuizGroup.group = this;
        
        View view = getLocalActivityManager().startActivity("Tab3", new Intent(this,QuizStart.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
        replaceView(view);
    }

	public void replaceView(View v) {
		Log.v(TAG, "QuizGroup::replaceView()");
		// The pushed view becomes the newest history entry, which back() removes first.
		this.history.add(v);
		this.setContentView(v);
		NeonTabActivity nta = (NeonTabActivity) this.getParent();
		nta.doAd();
	}
	
	public void back() {
		Log.v(TAG, "QuizGroup::back() -> history.size:"+this.history.size());
		NeonTabActivity nta = (NeonTabActivity) this.getParent();
		nta.doAd();
		// The view below the top is shown before the top is removed, so the current index is
		// size-2 at the moment it is read.
		if(this.history.size() > 1) {
			Log.v(TAG, "QuizGroup::back -> remove");
			this.setContentView(this.history.get(this.history.size()-2));
			Log.v(TAG, "QuizGroup::back -> 1 history.size:"+this.history.size());
			this.history.remove(this.history.size()-1);
			Log.v(TAG, "QuizGroup::back -> 2 history.size:"+this.history.size());
		}else{

			// At the root of the history, back does not empty the stack. It switches to the first
			// tab after setShowNoAd() is called.
			NeonTabActivity a = (NeonTabActivity) this.getParent();
			a.setShowNoAd();
			a.switchTab(0);
		}
		
	}
 
	public void onBackPressed() {
		Log.v(TAG, "QuizGroup::onBackPressed()");
		group.back();
	}
}
