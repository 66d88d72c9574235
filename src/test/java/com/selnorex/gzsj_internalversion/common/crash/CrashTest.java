/*
 * Throws an uncaught exception on a fresh thread and checks the app's crash handling. The app must
 * write a log file on external storage naming the version code and the exception, set an RTC alarm
 * whose pending intent restarts at LoginActivity, show a toast and exit with status 0. A custom
 * runner instruments App and adds an interceptor for System.exit. That way the exit call records
 * its status in a system property instead of stopping the test JVM, and the test reads the
 * property back after the thread has ended.
 */
package com.selnorex.gzsj_internalversion.common.crash;

import static com.selnorex.gzsj_internalversion.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.Function;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An uncaught exception → toast, log file, restart alarm, process exit. */
@RunWith(CrashTest.ExitRecordingRunner.class)
public class CrashTest {
	/**
	 * System property key shared by the interceptor, which runs inside the sandbox class loader,
	 * and the test, which reads it.
	 */
	private static final String EXIT = "crashtest.exit";

	/**
	 * Runs the app's own crash path whole, but records App's System.exit instead of ending the test JVM:
	 * App is instrumented and its System.exit call intercepted, as Robolectric does with System.nanoTime.
	 */
	public static class ExitRecordingRunner extends RobolectricTestRunner {
		public ExitRecordingRunner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// App is added to the instrumented classes so that its calls to System.exit are
			// rewritten to go through the interceptors.
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.addInstrumentedClass(App.class.getName()).build();
		}

		@Override
		protected Collection<Interceptor> findInterceptors() {
			List<Interceptor> all = new ArrayList<>(super.findInterceptors());
			all.add(new ExitInterceptor());
			return all;
		}
	}

	/** Made again by Robolectric inside the sandbox, so public with a no-argument constructor. */
	public static class ExitInterceptor extends Interceptor {
		public ExitInterceptor() {
			super(new MethodRef(System.class, "exit"));
		}

		@Override
		public Function<Object, Object> handle(MethodSignature signature) {
			return (theClass, value, params) -> {
				exit((Integer) params[0]);
				return null;
			};
		}

		@Override
		public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
			// Resolves intercepted System.exit calls to the static exit below, looked up with the
			// call's own method type so the int status is passed through.
			return MethodHandles.lookup().findStatic(ExitInterceptor.class, "exit", type);
		}

		static void exit(int status) {
			System.setProperty(EXIT, String.valueOf(status)); // seen from the test's class loader too
		}
	}

	@Test
	public void crashWritesLogSetsRestartAlarmAndExits() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Cleared first so that a value left by an earlier run cannot satisfy the assertion below.
		System.clearProperty(EXIT);
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		worker.start();
		// join returns only after the thread has ended, and the uncaught-exception handler runs on
		// that thread before it ends, so all crash work is done here.
		worker.join();

		assertEquals("0", System.getProperty(EXIT));
		File[] logs = new File(Environment.getExternalStorageDirectory(), "gzsj_inner/log").listFiles();
		// Exactly one file: the log directory must hold only this crash's log.
		assertEquals(1, logs.length);
		String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
		assertTrue(log.contains("versionCode=1") && log.contains("IllegalStateException: boom"));
		AlarmManager alarms = (AlarmManager) App.getAppInstance().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, restart.getType());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
		waitFor(() -> "很抱歉，程序出现异常！程序稍后会自动重启".equals(ShadowToast.getTextOfLatestToast()), 5000);
	}
}
