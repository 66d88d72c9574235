package com.selnorex.gzsj_internalversion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import com.selnorex.gzsj_internalversion.different.version_update.activity.VersionUpdateActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

	/** Waits until the AsyncTasks started so far have run (they run one at a time), then runs the main looper. */
	public static void afterAsyncTasks() {
		FutureTask<Void> marker = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(marker);
		waitFor(marker::isDone, 20000);
		ShadowLooper.idleMainLooper();
	}

	private static final String BACKEND_LOG = "stubs/server/run/backend.log";

	/** The backend log's length now; smsCode reads what is written after it. */
	public static long logMark() {
		return new java.io.File(BACKEND_LOG).length();
	}

	/** The SMS code the backend stand-in writes to its log for user after mark, waited for. */
	public static String smsCode(String user, long mark, long timeoutMs) {
		Pattern line = Pattern.compile("SMS code for " + user + " \\(login\\): (\\d+)");
		String[] code = new String[1];
		waitFor(() -> {
			try (RandomAccessFile log = new RandomAccessFile(BACKEND_LOG, "r")) {
				log.seek(mark);
				byte[] tail = new byte[(int) (log.length() - mark)];
				log.readFully(tail);
				for (Matcher m = line.matcher(new String(tail, StandardCharsets.UTF_8)); m.find(); ) code[0] = m.group(1);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			return code[0] != null;
		}, timeoutMs);
		return code[0];
	}

	/** App start with saved credentials (auto-login): splash → XMPP login → Home. */
	public static Home_Activity startLoggedIn(String user) {
		AccountManager2.getInstance().logout();
		LoginConfig config = App.getAppInstance().getLoginConfig();
		config.setUsername(user);
		config.setPassword(PASSWORD);
		// saved as a login saves them (the IM service and IMManager read the user from here)
		App.getAppInstance().getSharedPreferences("eim_login_set", 0).edit()
				.putString("username", user).putString("password", PASSWORD).commit();
		config.setAutoLogin(true);
		config.setFirstStart(false);
		App.getAppInstance().getPreferences().edit().putString("username", user).putString("password", PASSWORD)
				.putBoolean("isAutoLogin", true).putBoolean("isFirstStart", false).commit();
		VersionUpdateActivity splash = Robolectric.buildActivity(VersionUpdateActivity.class).setup().get();
		return open(splash, Home_Activity.class);
	}
}
