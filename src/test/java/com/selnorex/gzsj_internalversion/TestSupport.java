package com.selnorex.gzsj_internalversion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import com.selnorex.gzsj_internalversion.different.version_update.activity.VersionUpdateActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would under Robolectric, against the stand-in servers started by
 * stubs/start.sh (users and passwords in stubs/server/seed.json).
 */
public final class TestSupport {
	public static final String USER_A = "13800000001", USER_B = "13800000002", PASSWORD = "123456";

	private TestSupport() {
	}

	/** Runs the main looper until cond holds; fails after timeoutMs. */
	public static void waitFor(BooleanSupplier cond, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (cond.getAsBoolean()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
	}

	/** The next activity that from starts, waited for. */
	public static Intent nextStarted(Activity from, long timeoutMs) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
		return next[0];
	}

	/** Waits until from starts an activity of the given class, then creates, starts and resumes it. */
	public static <T extends Activity> T open(Activity from, Class<T> expected) {
		Intent intent = nextStarted(from, 15000);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** App start with saved credentials (auto-login): splash → XMPP login → Home. */
	public static Home_Activity startLoggedIn(String user) {
		AccountManager2.getInstance().logout();
		LoginConfig config = App.getAppInstance().getLoginConfig();
		config.setUsername(user);
		config.setPassword(PASSWORD);
		config.setAutoLogin(true);
		config.setFirstStart(false);
		VersionUpdateActivity splash = Robolectric.buildActivity(VersionUpdateActivity.class).setup().get();
		return open(splash, Home_Activity.class);
	}
}
