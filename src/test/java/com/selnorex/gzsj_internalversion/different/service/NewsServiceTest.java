/*
 * Checks the news poller. The service the application starts on launch is captured and built, then
 * made to run polls by direct calls. The test inspects the resulting notifications, the saved
 * last-seen ids and the unread marks. A second poll with nothing newer must post nothing, and
 * destroying the service must lead to it being started again. Before each test the read-mark DAOs'
 * static handles are cleared by reflection, so they reopen against that test's database.
 */
package com.selnorex.gzsj_internalversion.different.service;

import static com.selnorex.gzsj_internalversion.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selnorex.gzsj_internalversion.common.d.message.HasReadMsgDao;
import com.selnorex.gzsj_internalversion.common.d.message.UnReadMsgDao;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity.Notice_Announcement_List_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_jianchaguan_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

/** The app's start starts the poller; a poll turns what is new on the stand-in into unread marks and notifications. */
@RunWith(RobolectricTestRunner.class)
public class NewsServiceTest {

	private static Intent target(Notification n) {
		// The content PendingIntent keeps the intent a tap would send; its component and extras
		// tell which list screen the notification opens.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	/** A fresh install: the read-mark DAOs' process-wide handles open this test's database, not an earlier test's. */
	@Before
	public void freshReadMarks() throws Exception {
		for (Class<?> dao : new Class<?>[] {UnReadMsgDao.class, HasReadMsgDao.class}) {
			// getDeclaredField throws NoSuchFieldException if either class loses the field. Null
			// is passed as the target because the field is static.
			Field handle = dao.getDeclaredField("dbUtils");
			handle.setAccessible(true);
			handle.set(null, null);
		}
	}

	@Test
	public void pollMarksNewArticlesUnreadAndNotifiesTheirList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// getNextStartedService consumes this intent, so the restart check at the end sees only
		// the intent started after the destroy.
		Intent start = shadowOf(app).getNextStartedService(); // App.onCreate
		assertEquals(GetNewsData_Serveice.class.getName(), start.getComponent().getClassName());
		// Only create is run; the test drives each poll itself by calling refreshNews.
		ServiceController<GetNewsData_Serveice> service = Robolectric.buildService(GetNewsData_Serveice.class, start).create();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		service.get().refreshNews(); // what RefreshThread runs every 180 s
		// The poll finishes off the calling thread, so its notifications are awaited. The checks
		// below need both the notice list and the news list among them.
		waitFor(() -> shadowOf(manager).getAllNotifications().size() >= 3, 15000);
		// The saved ids mark the newest items seen, which is what makes the second poll quiet.
		// Each must be positive, since 0 is the default and would mean nothing was saved.
		int article = service.get().preferences.getInt("article_timing_id", 0);
		assertTrue(article > 0 && service.get().preferences.getInt("news_timing_id", 0) > 0);
		assertTrue(new UnReadMsgDao().exists(article));
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertTrue(shown.stream().anyMatch(n -> target(n).getComponent().getClassName().equals(Notice_Announcement_List_Activity.class.getName())));
		assertTrue(shown.stream().anyMatch(n -> target(n).getComponent().getClassName().equals(News_Title_List_jianchaguan_Activity.class.getName())
				&& "检察官札记".equals(target(n).getStringExtra("navigationName"))));
		// nothing newer than the saved ids: no further notice
		manager.cancelAll();
		service.get().refreshNews();
		Thread.sleep(2000);
		ShadowLooper.idleMainLooper();
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
		// a destroyed poller is started again (KeepServiceLive_Receiver)
		service.destroy();
		// peekNextStartedService does not consume the intent, so the call below reads the same
		// restart intent.
		waitFor(() -> shadowOf(app).peekNextStartedService() != null, 5000);
		assertEquals(GetNewsData_Serveice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
