package de.brilevel.uwandroid;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host shims: Robolectric's fakes of TabHost, TabActivity and ActivityGroup start no tab, so these
 * shadows let the real Android code run, and an Activity started by a LocalActivityManager gets
 * its parent.
 */
@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {
	@RealObject Activity real;

	@Override @Implementation
	protected Activity getParent() {
		return ReflectionHelpers.getField(real, "mParent");
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowEmbeddedActivity {}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowEmbeddedActivity {}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) {
			return false;
		}
	}
}
