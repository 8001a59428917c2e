/*
 * Runs the splash screen, touches it, and waits in real time for the Intent that opens the tab
 * screen, then builds that screen from the Intent. It prints the tab labels and the fact shown
 * first, and checks that there are five tabs and that the fact is not empty.
 */
package de.brilevel.uwandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the splash, a touch, then the tab screen, whose first screen it prints. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void touchEndsSplashAndStartsTabScreen() throws Exception {
		// Taken before the splash is built, so the 2.5 s limit counts from its start.
		long start = System.nanoTime();
		NeonUWLaunch launch = Robolectric.buildActivity(NeonUWLaunch.class).setup().get();
		assertNotNull(launch.findViewById(R.id.splash));
		assertNull(shadowOf(launch).getNextStartedActivity());

		launch.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent next = null;
		// the splash lasts 3 s; a touch ends it well before
		while (next == null && System.nanoTime() - start < 2_500_000_000L) {
			// Real time passes here, and idle() runs whatever has been posted to the main looper
			// meanwhile.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(launch).getNextStartedActivity();
		}
		// Without a started Intent in time, next is still null and this line fails the test.
		assertEquals(NeonTabActivity.class.getName(), next.getComponent().getClassName());

		ActivityController<NeonTabActivity> controller = Robolectric.buildActivity(NeonTabActivity.class, next).setup();
		NeonTabActivity tabs = controller.get();
		TabWidget tabWidget = tabs.getTabWidget();
		StringBuilder labels = new StringBuilder("Tabs:");
		for (int i = 0; i < tabWidget.getTabCount(); i++)
			labels.append(" | ").append(((TextView) tabWidget.getChildTabViewAt(i).findViewById(R.id.tabsText)).getText());
		String fact = ((TextView) tabs.getCurrentActivity().findViewById(R.id.fact)).getText().toString();
		System.out.println(labels + "\nFakt des Tages: " + fact);
		assertEquals(5, tabWidget.getTabCount());
		assertFalse(fact.isEmpty());
		// Destroying the tab screen also closes its DataManager.
		controller.pause().stop().destroy();
	}
}
