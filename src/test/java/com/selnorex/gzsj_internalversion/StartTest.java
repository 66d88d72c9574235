/*
 * Starts the app under Robolectric and checks that the splash screen shows version name 1.0 and
 * then hands over to the login screen.
 */
package com.selnorex.gzsj_internalversion;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.version_update.activity.VersionUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App → splash (version name) → after its delay the login form. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashShowsVersionThenLogin() {
		// The application that Robolectric created must be the same object App exposes as its
		// singleton.
		assertSame(App.getAppInstance(), RuntimeEnvironment.getApplication());
		VersionUpdateActivity splash = Robolectric.buildActivity(VersionUpdateActivity.class).setup().get();
		assertEquals("1.0", ((TextView) splash.findViewById(R.id.activity_version_update_verionname)).getText().toString());
		// open waits up to 15 seconds for the splash to start LoginActivity after its delay.
		LoginActivity login = TestSupport.open(splash, LoginActivity.class);
		assertNotNull(login.findViewById(R.id.ui_login_btn));
	}
}
