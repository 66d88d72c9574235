/*
 * Drives the 信息宣传 section from a logged-in Home through its real screens: the six-row navigation,
 * notices with paging, read dots and search, the five news columns with PDF download, news search,
 * audio playback, asset web pages and the report and complaint topics. Small helpers build on each
 * other. list unwraps a pull-to-refresh view to its inner ListView, row builds a fresh row view
 * from the adapter, and tap clicks that row. loaded waits for the adapter to fill, and tapOpen
 * pairs a tap with TestSupport's open. Server-fed lists and downloads are awaited with waitFor
 * time limits rather than assumed ready. Downloaded files are checked under external storage in
 * gzsj/news and gzsj/audio.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.artifex.mupdf.MuPDFActivity;
import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.FileStorage;
import com.selnorex.gzsj_internalversion.common.view.ImagePreviewActivity;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.JianWu_Inspector.JianWu_Inspector_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity.*;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.Procuratorate_News_Navigation_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.*;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.CheckAudioActivity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player.VoiceListAdapter;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_court_news.Procuratorial_Court_News_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.Report_Charge_Complain_Navigation_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.activity.All_JieFang_Chamber_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.activity.Specific_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** 信息宣传: from Home's tab through each screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	/** Home → tab 信息宣传 → the six-row navigation. */
	private static InformationPropagatingActivity info() {
		// The tab click starts the information screen, which open then returns.
		Home_Activity home = startLoggedIn(USER_A);
		home.findViewById(R.id.tab_btn_service).performClick();
		return open(home, InformationPropagatingActivity.class);
	}

	/** Taps row pos of the list and opens the screen it starts. */
	private static <T extends Activity> T tapOpen(Activity a, int listId, int pos, Class<T> screen) {
		tap(a, listId, pos);
		return open(a, screen);
	}

	private static ListView list(Activity a, int id) {
		View v = a.findViewById(id);
		// For a PullToRefreshListView the adapter sits on the inner refreshable list; any other
		// view is cast to ListView and must be one.
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	private static View row(Activity a, int listId, int pos) {
		ListView list = list(a, listId);
		// Builds a detached row with no convertView, so it reflects the adapter's data at call
		// time rather than a stale on-screen child.
		return list.getAdapter().getView(pos, null, list);
	}

	private static void tap(Activity a, int listId, int pos) {
		// The position is passed as both position and id, so listeners reading either see the same
		// value.
		list(a, listId).performItemClick(row(a, listId, pos), pos, pos);
	}

	private static ListView loaded(Activity a, int listId) {
		ListView list = list(a, listId);
		// Waits up to 15 s until an adapter is set and holds at least one row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 15000);
		return list;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * NAV is the six-row navigation list; PULL is the list id shared by the notice list and all
	 * five news columns.
	 */
	private static final int NAV = R.id.fragment_information_service_navigation, PULL = R.id.act_my_listView_demo_pulltorefresh;

	/** The news columns in the navigation's order (typeId 1, 5, 8, 4, 6). */
	private static final Class<?>[] COLUMNS = {News_Title_List_Activity.class, News_Title_List_jianwu_Activity.class,
			News_Title_List_jianchaguan_Activity.class, News_Title_List_zhengfa_Activity.class, News_Title_List_meiti_Activity.class};

	/**
	 * The row is rebuilt on every call, so the red dot reflects the current read state, for
	 * example right after a detail is opened.
	 */
	private static boolean dot(Activity a, int pos) {
		return row(a, PULL, pos).findViewById(R.id.id_img_red_point).getVisibility() == View.VISIBLE;
	}

	@Test
	public void navigationOpensEachScreen() {
		InformationPropagatingActivity info = info();
		// The screens array must follow the navigation's row order; row i must start screens[i].
		assertEquals(6, list(info, NAV).getAdapter().getCount());
		Class<?>[] screens = {Notice_Announcement_List_Activity.class, Procuratorate_News_Navigation_Activity.class,
				CheckAudioActivity.class, Procuratorial_Court_News_Activity.class,
				Report_Charge_Complain_Navigation_Activity.class, JianWu_Inspector_Activity.class};
		for (int i = 0; i < 6; i++) {
			tap(info, NAV, i);
			// Only the started intent's class is compared, so info stays the screen that receives
			// the next tap.
			assertEquals(screens[i].getName(), nextStarted(info, 1000).getComponent().getClassName());
		}
	}

	private static Notice_Announcement_List_Activity notices() {
		Notice_Announcement_List_Activity notices = tapOpen(info(), NAV, 0, Notice_Announcement_List_Activity.class);
		// Waits for the first page before any test reads rows.
		loaded(notices, PULL);
		return notices;
	}

	@Test
	public void noticeListLoadsTheNextPageOnScrollWithUnreadDots() {
		Notice_Announcement_List_Activity notices = notices();
		ListView list = list(notices, PULL);
		// The first page holds 20 rows; row 19 is the last, and paging is triggered once it is
		// visible.
		assertEquals(20, list.getAdapter().getCount());
		list.setSelection(19);
		// With row 19 showing, the scroll-idle callback is called directly; the count rising above
		// 20 shows that a second page was appended.
		waitFor(() -> list.getLastVisiblePosition() == 19, 5000);
		((PullToRefreshListView) notices.findViewById(PULL)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getAdapter().getCount() > 20, 15000);
		// newest first: the last days' notices are unread, old ones carry no dot
		assertTrue(dot(notices, 1) || dot(notices, 2));
		// After the second page the last row is the oldest notice, so it must carry no dot.
		assertFalse(dot(notices, list.getAdapter().getCount() - 1));
	}

	@Test
	public void noticeDetailShowsTheTappedNoticeAndMarksItRead() {
		Notice_Announcement_List_Activity notices = notices();
		// The title is read before tapping so the detail can be matched against the same notice.
		String name = text(row(notices, PULL, 0), R.id.newsTitle);
		Notice_Announcement_Detail_Activity detail = tapOpen(notices, PULL, 0, Notice_Announcement_Detail_Activity.class);
		assertEquals(name, text(detail, R.id.activity_notice_announcement_detial_item_title));
		assertFalse(text(detail, R.id.activity_notice_announcement_detial_item_content).isEmpty());
		// Opening the detail marks notice 0 read, so its rebuilt row loses the dot.
		assertFalse(dot(notices, 0));
	}

	@Test
	public void noticeSearchByTitleOpensADetail() {
		Notice_Announcement_List_Activity notices = notices();
		notices.findViewById(R.id.fragment_news_title_list_query).performClick();
		QueryAnnouncementActivity query = open(notices, QueryAnnouncementActivity.class);
		((TextView) query.findViewById(R.id.activity_query_news_condition_title)).setText("通知公告2");
		query.findViewById(R.id.activity_query_news_query).performClick();
		ListView results = loaded(query, R.id.activity_query_news_result);
		// Once results arrive, the condition panel is hidden.
		assertEquals(View.GONE, query.findViewById(R.id.activity_query_news_condition).getVisibility());
		// Every result title must contain the searched text; an empty result already fails inside
		// loaded.
		for (int i = 0; i < results.getAdapter().getCount(); i++) {
			assertTrue(text(row(query, R.id.activity_query_news_result, i), R.id.newsTitle).contains("通知公告2"));
		}
		Notice_Announcement_Detail_Activity detail = tapOpen(query, R.id.activity_query_news_result, 0,
				Notice_Announcement_Detail_Activity.class);
		assertTrue(text(detail, R.id.activity_notice_announcement_detial_item_title).contains("通知公告2"));
	}

	@Test
	public void newsNavigationOpensTheFiveColumnsAndTheSearch() {
		Procuratorate_News_Navigation_Activity nav = tapOpen(info(), NAV, 1, Procuratorate_News_Navigation_Activity.class);
		String[] names = {"市院动态", "检务公开", "检察官札记", "政法新闻", "媒体新闻"};
		for (int i = 0; i < 5; i++) {
			tap(nav, R.id.fragment_lawyer_reception_list, i);
			Intent next = nextStarted(nav, 1000);
			assertEquals(COLUMNS[i].getName(), next.getComponent().getClassName());
			// Each column receives its display name as "navigationName"; the download test later
			// expects every row title to start with it.
			assertEquals(names[i], next.getStringExtra("navigationName"));
		}
		nav.findViewById(R.id.fragment_news_title_list_query).performClick();
		// The news search uses the same button id as the notice list's search.
		assertEquals(QueryNewsActivity.class.getName(), nextStarted(nav, 1000).getComponent().getClassName());
	}

	/**
	 * Checks that the intent opens MuPDFActivity on a non-empty file in gzsj/news/<folder>, and
	 * returns the path so a second open can be compared with it.
	 */
	private static String pdf(String folder, Intent viewer) {
		String path = viewer.getData().getPath();
		assertEquals(MuPDFActivity.class.getName(), viewer.getComponent().getClassName());
		// The folder is the column's typeId; for example, column index 1 maps to "5".
		assertEquals(new File(Environment.getExternalStorageDirectory(), "gzsj/news/" + folder).getPath(), new File(path).getParent());
		assertTrue(new File(path).length() > 0);
		return path;
	}

	@Test
	public void newsColumnsDownloadAPdfOnceThenOpenIt() {
		Procuratorate_News_Navigation_Activity nav = tapOpen(info(), NAV, 1, Procuratorate_News_Navigation_Activity.class);
		String[] types = {"1", "5", "8", "4", "6"};
		for (int i = 0; i < 5; i++) {
			// Every column is opened from nav, which stays the current screen, so the loop can tap
			// the next row without going back.
			Activity column = tapOpen(nav, R.id.fragment_lawyer_reception_list, i, (Class<Activity>) COLUMNS[i]);
			ListView list = loaded(column, PULL);
			for (int r = 0; r < list.getAdapter().getCount(); r++) {
				assertTrue(text(row(column, PULL, r), R.id.newsTitle).startsWith(column.getIntent().getStringExtra("navigationName")));
			}
			tap(column, PULL, 0);
			// The first tap waits up to 15 s because the PDF is downloaded before the viewer
			// starts.
			String path = pdf(types[i], nextStarted(column, 15000));
			tap(column, PULL, 0); // the file is there: opened at once, not fetched again
			// The second start is read without waiting, so it must happen during the tap, and the
			// identical path shows the saved file was reused.
			assertEquals(path, pdf(types[i], shadowOf(column).getNextStartedActivity()));
		}
	}

	@Test
	public void newsSearchRefusesNoConditionThenFindsAndOpensAPdf() {
		Procuratorate_News_Navigation_Activity nav = tapOpen(info(), NAV, 1, Procuratorate_News_Navigation_Activity.class);
		nav.findViewById(R.id.fragment_news_title_list_query).performClick();
		QueryNewsActivity query = open(nav, QueryNewsActivity.class);
		View go = query.findViewById(R.id.activity_query_news_query);
		go.performClick();
		// With every field empty, the search is refused with a toast.
		assertEquals("请填写其中一个条件", ShadowToast.getTextOfLatestToast());
		((TextView) query.findViewById(R.id.activity_query_news_condition_keyword)).setText("检察宣传");
		((TextView) query.findViewById(R.id.activity_query_news_condition_condition_begintime)).setText("2000年01月01日 00:00");
		go.performClick();
		// A begin time alone is refused until an end time is set.
		assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
		((TextView) query.findViewById(R.id.activity_query_news_condition_condition_endtime)).setText("2100年01月01日 00:00");
		go.performClick();
		ListView results = loaded(query, R.id.activity_query_news_result);
		assertEquals(View.VISIBLE, query.findViewById(R.id.activity_query_news_result).getVisibility());
		assertTrue(text(row(query, R.id.activity_query_news_result, 0), R.id.newsTitle).endsWith("第2期"));
		tap(query, R.id.activity_query_news_result, 0);
		// Search results are stored in folder "0", which is not any column's typeId.
		pdf("0", nextStarted(query, 15000));
	}

	@Test
	public void audioDownloadsThenPlaysPausesSeeksAndStopsOnLeave() throws Exception {
		// A one-element array lets the create listener lambda hand back the shadow of the player
		// the app makes.
		ShadowMediaPlayer[] made = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> made[0] = shadow);
		CheckAudioActivity audio = tapOpen(info(), NAV, 2, CheckAudioActivity.class);
		ListView list = loaded(audio, R.id.voice_listView_demo_pulltorefresh);
		View row = list.getAdapter().getView(0, null, list);
		// The app saves the track as gzsj/audio/<row title>.mp3, so media info is registered for
		// that exact path before playback.
		File mp3 = new File(Environment.getExternalStorageDirectory(), "gzsj/audio/" + text(row, R.id.checkVoiceTital) + ".mp3");
		// MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		View play = row.findViewById(R.id.checkVoiceImg);
		play.performClick();
		// The static audioPlayer is non-null and playing only after the download finished and
		// playback began.
		waitFor(() -> VoiceListAdapter.audioPlayer != null && VoiceListAdapter.audioPlayer.isPlaying(), 15000);
		assertTrue(mp3.length() > 0);
		SeekBar seek = (SeekBar) row.findViewById(R.id.checkvoice_seekbar);
		// The seek bar's maximum is the track duration in milliseconds.
		assertEquals(60000, seek.getMax());
		// The same button toggles: the second click pauses and the third resumes.
		play.performClick();
		assertFalse(VoiceListAdapter.audioPlayer.isPlaying());
		play.performClick();
		assertTrue(VoiceListAdapter.audioPlayer.isPlaying());
		// The listener is taken from the shadow so the test can replay a drag: start tracking,
		// move, stop tracking.
		SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(seek);
		Thread.sleep(50); // a progress tick under way ends first
		seek.setProgress(30000);
		// Stopping the drag seeks the player to the bar's progress, so the raw position reaches
		// 30000 ms.
		drag.onStopTrackingTouch(seek);
		waitFor(() -> made[0].getCurrentPositionRaw() >= 30000, 2000);
		// Pressing back releases the player: the static field is cleared and the shadow reaches
		// END, the state that MediaPlayer.release leaves.
		audio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(VoiceListAdapter.audioPlayer);
		assertEquals(ShadowMediaPlayer.State.END, made[0].getState());
	}

	@Test
	public void courtAndInspectionPagesComeFromAssets() throws Exception {
		InformationPropagatingActivity info = info();
		Activity court = tapOpen(info, NAV, 3, Procuratorial_Court_News_Activity.class);
		Activity inspection = tapOpen(info, NAV, 5, JianWu_Inspector_Activity.class);
		for (Activity page : new Activity[] {court, inspection}) {
			// Both screens load their page into a WebView with the same id.
			String url = shadowOf((WebView) page.findViewById(R.id.fragment_jianwu_inspector_remind_content_webview)).getLastLoadedUrl();
			assertTrue(url.startsWith("file:///android_asset/"));
			assertTrue(page.getAssets().open(url.substring(22)).read() > 0);
		}
	}

	@Test
	public void reportAndComplainTopicsShowImagesQuestionsAndAPage() throws Exception {
		// External storage must be mounted for FileStorage's paths to be writable.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(FileStorage.baseDir).getParentFile().mkdirs(); // the card FileStorage found at start
		Report_Charge_Complain_Navigation_Activity nav = tapOpen(info(), NAV, 4, Report_Charge_Complain_Navigation_Activity.class);
		int list = R.id.fragment_navigation_navigation_list;
		All_JieFang_Chamber_Activity report = tapOpen(nav, list, 0, All_JieFang_Chamber_Activity.class);
		// The report topic lists four entries.
		assertEquals(4, list(report, list).getAdapter().getCount());
		Specific_Activity guide = tapOpen(report, list, 0, Specific_Activity.class);
		// The guide shows an image, and tapping it opens the preview with that image's file path.
		assertNotNull(((ImageView) guide.findViewById(R.id.fragment_specific_img)).getDrawable());
		guide.findViewById(R.id.fragment_specific_img).performClick();
		Intent preview = nextStarted(guide, 1000);
		assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertTrue(preview.getBooleanExtra("is_come_from_report_ch_com", false));
		assertTrue(new File(preview.getStringExtra("path")).length() > 0);
		All_JieFang_Chamber_Activity complain = tapOpen(nav, list, 1, All_JieFang_Chamber_Activity.class);
		// Complaint row 1 is a question list whose rows use the two-line text1 and text2 layout.
		Specific_Activity questions = tapOpen(complain, list, 1, Specific_Activity.class);
		View qa = row(questions, R.id.listview, 0);
		assertFalse(text(qa, android.R.id.text1).isEmpty());
		assertFalse(text(qa, android.R.id.text2).isEmpty());
		Specific_Activity story = tapOpen(complain, list, 2, Specific_Activity.class);
		// Complaint row 2 loads a bundled HTML page instead of images.
		assertEquals("file:///android_asset/pennants_story.html",
				shadowOf((WebView) story.findViewById(R.id.fragment_specific_webview)).getLastLoadedUrl());
	}
}
