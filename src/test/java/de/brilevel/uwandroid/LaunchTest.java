package de.brilevel.uwandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashTouchStartsTabScreen() throws Exception {
		NeonUWLaunch launch = Robolectric.buildActivity(NeonUWLaunch.class).setup().get();
		assertNotNull(launch.findViewById(R.id.splash));
		launch.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(launch).getNextStartedActivity();
		}
		assertNotNull(next);
		ActivityController<NeonTabActivity> c = Robolectric.buildActivity(NeonTabActivity.class, next).setup();
		NeonTabActivity tabs = c.get();
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++)
			System.out.println("Tab " + i + ": " + ((TextView) tabs.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tabsText)).getText());
		Start start = (Start) tabs.getCurrentActivity();
		System.out.println("Fakt des Tages: " + ((TextView) start.findViewById(R.id.fact)).getText());
		c.destroy();
	}
}
