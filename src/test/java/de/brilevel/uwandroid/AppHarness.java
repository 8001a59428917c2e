package de.brilevel.uwandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the tab screen as the launcher does, and closes it (and its database) after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	ActivityController<NeonTabActivity> controller;
	NeonTabActivity tabs;

	@Before
	public void startTabScreen() {
		controller = Robolectric.buildActivity(NeonTabActivity.class).setup();
		tabs = controller.get();
	}

	@After
	public void closeTabScreen() {
		controller.pause().stop().destroy();
	}

	/** Switches to the tab and returns the Activity it shows. */
	Activity tab(int index) {
		tabs.switchTab(index);
		idle(Duration.ZERO);
		return tabs.getCurrentActivity();
	}

	/** The child that a group started under the id. */
	static Activity child(Activity group, String id) {
		return ((ActivityGroup) group).getLocalActivityManager().getActivity(id);
	}

	/** Runs what is due on the main thread after moving the clock, layout passes included. */
	static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time.plusMillis(20));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The view of the pager's fact card at that page. */
	static View card(FragmentActivity a, int pagerId, int page) {
		idle(Duration.ZERO);
		ViewPager pager = (ViewPager) a.findViewById(pagerId);
		return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
	}

	/** The drawable resource an ImageView shows. */
	static int picture(View imageView) {
		return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
	}

	/** The Group's view on show. */
	static View shown(Activity group) {
		return ((ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The bundled fact with this text and its two wrong variants, or null. */
	String[] factRow(String body) {
		Cursor c = tabs.getDataManager().getFacts();
		String[] row = null;
		while (row == null && c.moveToNext())
			if (c.getString(1).equals(body))
				row = new String[] {c.getString(1), c.getString(2), c.getString(3)};
		c.close();
		return row;
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
