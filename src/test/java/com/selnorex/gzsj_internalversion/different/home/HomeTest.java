/*
 * Drives the home screen after an auto-login as user A. It covers the first contacts download and
 * its loading dialog, the title menu's password and logout entries, double back to quit, the tab
 * bar, and the version check against the version the backend offers. Each test starts from
 * TestSupport.startLoggedIn, so the splash and saved-credential login path always run first. The
 * menu helper opens the title popup and clicks the child at a position, so menu entries are
 * addressed by their order in the popup.
 */
package com.selnorex.gzsj_internalversion.different.home;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.service.IMService;
import com.selnorex.gzsj_internalversion.different.information_propagating.InformationPropagatingActivity;
import com.selnorex.gzsj_internalversion.different.mine.Mine_Activity;
import com.selnorex.gzsj_internalversion.different.mine.account_information.Modify_Account_Password_Activity;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Home, logout, tab bar, version check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void setUp() {
		// Marks external storage as mounted before each test starts the app.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static void menu(Home_Activity home, int position) {
		((SimpleTitleView) home.findViewById(R.id.activity_home_title)).getRightView().performClick();
		((ViewGroup) home.titlePopup.getContentView()).getChildAt(position).performClick();
	}

	@Test
	public void firstRunLoadsContactsMenuAndDoubleBackQuits() throws Exception {
		Home_Activity home = startLoggedIn(USER_A);
		afterAsyncTasks();
		// Lets the load from start-up finish first, so that the pause and resume below begin a
		// fresh load.
		waitFor(() -> home.progressDialog == null, 15000);
		// first run: no contacts stored (the test JVM keeps one database for all tests)
		new UserDao().clearTable();
		// Pause then resume sees the emptied table and shows the loading dialog for a contacts
		// download.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
		MyDialog loading = home.progressDialog;
		assertNotNull(loading);
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
		assertSame(loading, home.progressDialog); // resumed again while loading: no second download
		waitFor(() -> home.progressDialog == null, 15000); // closed once the contacts are saved
		// Contacts are stored under JIDs of the form user@localhost.
		User li = new UserDao().findByJid(USER_B + "@localhost");
		assertEquals("李四", li.getName());
		// The initials stored here are what SearchPeopleTest types to find this user.
		assertEquals("ls", li.getInitial());
		assertEquals("天河_办公室", li.getGroupName());

		menu(home, 0); // 修改密码
		open(home, Modify_Account_Password_Activity.class);

		List<Presence> sent = new ArrayList<>();
		// Records each Presence the XMPP connection sends, so the presence sent on quitting can be
		// checked.
		AccountManager2.getInstance().getConnection().addPacketSendingListener(p -> sent.add((Presence) p),
				p -> p instanceof Presence);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press leaves home open; only the second one finishes it.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
		waitFor(() -> !sent.isEmpty(), 5000);
		// The first presence sent after quitting is unavailable.
		assertEquals(Presence.Type.unavailable, sent.get(0).getType());
	}

	@Test
	public void logoutReturnsToEmptyLoginForm() {
		Home_Activity home = startLoggedIn(USER_A);
		AbstractXMPPConnection connection = AccountManager2.getInstance().getConnection();
		menu(home, 1); // 注销
		// Logout stops the IM service, and Robolectric records the stop on the application.
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(IMService.class.getName(), stopped.getComponent().getClassName());
		assertFalse(connection.isConnected());
		LoginActivity login = open(home, LoginActivity.class);
		// Logout clears the saved username, password and first-start flag, so the next start shows
		// an empty form.
		assertEquals("", ((EditText) login.findViewById(R.id.ui_username_input)).getText().toString());
		assertNull(App.getAppInstance().getSharedPreferences("eim_login_set", Context.MODE_PRIVATE)
				.getString("password", null));
		assertTrue(App.getAppInstance().loadLoginConfig().isFirstStart());
	}

	@Test
	public void tabBarOpensEachTabScreen() {
		Home_Activity home = startLoggedIn(USER_A);
		home.findViewById(R.id.tab_btn_home).performClick(); // the current tab opens nothing
		assertNull(shadowOf(home).getNextStartedActivity());
		home.findViewById(R.id.tab_btn_service).performClick();
		InformationPropagatingActivity info = open(home, InformationPropagatingActivity.class);
		// On the information screen the service tab button shows tab_sound_2_pre_icon.
		assertEquals(R.mipmap.tab_sound_2_pre_icon, shadowOf(((ImageButton) info.findViewById(R.id.tab_btn_service_img))
				.getDrawable()).getCreatedFromResId());
		info.findViewById(R.id.tab_btn_propagating).performClick();
		open(info, ContacterMainActivity.class);
		info.findViewById(R.id.tab_btn_male_user).performClick();
		Mine_Activity mine = open(info, Mine_Activity.class);
		mine.findViewById(R.id.tab_btn_home).performClick();
		open(mine, Home_Activity.class);
	}

	@Test
	public void newerVersionOffersDownloadSameVersionNothing() {
		Home_Activity home = startLoggedIn(USER_A); // installed versionCode 1, the stand-in offers 2
		afterAsyncTasks();
		// The version check runs as an AsyncTask; once it has run, the latest dialog is the update
		// offer.
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本更新内容", shadowOf(offer).getTitle().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 马上更新
		ShadowLooper.idleMainLooper();
		DownloadManager dm = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor download = dm.query(new DownloadManager.Query());
		assertTrue(download.moveToFirst());
		// Accepting enqueues a DownloadManager request for the APK path, with the new version's
		// name in its description.
		assertTrue(download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("/appupdate/gzsj_nei.apk"));
		assertEquals("版本号：1.1", download.getString(download.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION)));

		// same version: no offer
		shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).setLongVersionCode(2);
		// Resuming with the installed version code raised to 2 runs the check again. No new dialog
		// may appear, so the latest dialog is still the first offer.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
		afterAsyncTasks();
		assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
	}
}
