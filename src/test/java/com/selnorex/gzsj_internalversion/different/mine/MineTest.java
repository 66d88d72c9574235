/*
 * Covers the 我的 tab and the screens its menu opens: navigation, account field checks, password
 * change, legal provisions, the message centre and the notification sound. mine() and row() click
 * a row built from the adapter and return the started screen through open. toastAfter clears
 * ShadowToast first, so a toast from an earlier step cannot satisfy its wait. The password test
 * changes USER's password on the XMPP server at localhost:5222 and restores PASSWORD in its
 * finally block.
 */
package com.selnorex.gzsj_internalversion.different.mine;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.manager.NotificationHelper;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.mine.aboutapp.AboutAppActivity;
import com.selnorex.gzsj_internalversion.different.mine.account_information.Account_Information_Activity;
import com.selnorex.gzsj_internalversion.different.mine.account_information.Edit_Account_Information_Activity;
import com.selnorex.gzsj_internalversion.different.mine.account_information.Modify_Account_Password_Activity;
import com.selnorex.gzsj_internalversion.different.mine.legal_provision.LegalProvisionActivity;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity.My_Shedule_Activity;
import com.selnorex.gzsj_internalversion.different.mine.news_center.activity.News_Center_Activity;
import com.selnorex.gzsj_internalversion.different.mine.news_center.activity.News_Center_Detail_Activity;
import com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity.Personal_Sound_Chose_Activity;
import com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity.Sound_Kind_chose_Activity;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** The 我的 tab and the screens its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
	/**
	 * USER is both the login account and the phone number that account information displays.
	 */
	static final String USER = "13800000005";

	/** Home → 我的 tab → Mine_Activity. */
	static Mine_Activity mine() {
		Activity home = startLoggedIn(USER);
		home.findViewById(R.id.tab_btn_male_user).performClick();
		return open(home, Mine_Activity.class);
	}

	/**
	 * This overload finds the list by id, and it must be a plain ListView, not a pull-to-refresh
	 * wrapper.
	 */
	static <T extends Activity> T row(Activity from, int listId, int pos, Class<T> target) {
		return row(from, (ListView) from.findViewById(listId), pos, target);
	}

	static <T extends Activity> T row(Activity from, ListView list, int pos, Class<T> target) {
		// The position doubles as the item id.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		return open(from, target);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String toastAfter(Runnable click) {
		// After the reset, getLatestToast stays null until the click produces a new toast; the
		// wait allows 20 s for actions that toast only after a server reply.
		ShadowToast.reset();
		click.run();
		waitFor(() -> ShadowToast.getLatestToast() != null, 20000);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void menuRowsOpenTheirScreensAndAboutShowsVersion() {
		Mine_Activity mine = mine();
		Class<?>[] targets = {Account_Information_Activity.class, My_Shedule_Activity.class, LegalProvisionActivity.class,
				Sound_Kind_chose_Activity.class, AboutAppActivity.class, News_Center_Activity.class};
		ListView list = (ListView) mine.findViewById(R.id.activity_mine_navigation);
		assertEquals(targets.length, list.getAdapter().getCount());
		// Row 4 (about) is left out of the loop and opened in full afterwards so its version text
		// can be read.
		for (int i : new int[] {0, 1, 2, 3, 5}) {
			// A null view is passed; these menu listeners act on the position alone.
			list.performItemClick(null, i, i);
			assertEquals(targets[i].getName(), nextStarted(mine, 1000).getComponent().getClassName());
		}
		AboutAppActivity about = row(mine, R.id.activity_mine_navigation, 4, AboutAppActivity.class);
		// The gap in the expected text is a full-width space.
		assertEquals("当前版本　V1.0", ((TextView) about.findViewById(R.id.activity_about_currentV)).getText().toString());
	}

	@Test
	public void accountFieldEditRefusesInvalidIdCardAndPhone() {
		Account_Information_Activity info = row(mine(), R.id.activity_mine_navigation, 0, Account_Information_Activity.class);
		assertEquals(USER, ((TextView) info.findViewById(R.id.activity_account_information_account_phone_num)).getText().toString());
		info.findViewById(R.id.activity_account_information_account_IDcard_num_ll).performClick();
		Edit_Account_Information_Activity edit = open(info, Edit_Account_Information_Activity.class);
		View save = ((SimpleTitleView) edit.findViewById(R.id.activity_edit_account_information_title)).getRightView();
		// Seventeen digits is one short of an 18-digit ID card number and is refused.
		type(edit, R.id.activity_edit_account_information_name, "44010619900101123");
		assertEquals("请输入正确的身份证号！", toastAfter(save::performClick));
		info.findViewById(R.id.activity_account_information_account_phone_num_ll).performClick();
		edit = open(info, Edit_Account_Information_Activity.class);
		// The phone editor opens prefilled with the current number, so saving it unchanged is
		// refused.
		assertEquals(USER, ((TextView) edit.findViewById(R.id.activity_edit_account_information_name)).getText().toString());
		View save2 = ((SimpleTitleView) edit.findViewById(R.id.activity_edit_account_information_title)).getRightView();
		assertEquals("当前提交的手机号码和旧的相同，请先修改！", toastAfter(save2::performClick));
		// Ten digits is refused as a phone number; the 11-digit number that follows raises no
		// toast.
		type(edit, R.id.activity_edit_account_information_name, "1380000000");
		assertEquals("请输入正确的手机号码！", toastAfter(save2::performClick));
		ShadowToast.reset();
		type(edit, R.id.activity_edit_account_information_name, "13900000005");
		save2.performClick();
		// The check is made right after the click, so it only covers a toast raised during the
		// click itself.
		assertNull(ShadowToast.getLatestToast());
	}

	/**
	 * Opens a plain connection without TLS. A SASL failure means the password was rejected and
	 * yields false; any other error propagates, and the connection is closed in every case.
	 */
	static boolean canLogIn(String password) throws Exception {
		XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setHost("localhost").setPort(5222)
				.setServiceName("localhost").setSecurityMode(SecurityMode.disabled).setUsernameAndPassword(USER, password).build());
		try {
			c.connect().login();
			return true;
		} catch (SASLErrorException e) {
			return false;
		} finally {
			c.disconnect();
		}
	}

	@Test
	public void passwordChangeTakesEffectOnTheXmppServer() throws Exception {
		Account_Information_Activity info = row(mine(), R.id.activity_mine_navigation, 0, Account_Information_Activity.class);
		info.findViewById(R.id.activity_account_information_account_password_ll).performClick();
		Modify_Account_Password_Activity modify = open(info, Modify_Account_Password_Activity.class);
		View sure = modify.findViewById(R.id.activity_modify_account_password_sure);
		type(modify, R.id.activity_modify_account_password_old_password, "111111");
		type(modify, R.id.activity_modify_account_password_new_password, "65432");
		type(modify, R.id.activity_modify_account_password_new_again_password, "65432");
		// The checks run in a fixed order: new-password length under 6, then a mismatch with the
		// repeat, then the old password, and only then the server.
		assertEquals("新密码长度不能少于6位！", toastAfter(sure::performClick));
		type(modify, R.id.activity_modify_account_password_new_password, "654321");
		assertEquals("两次输入的新密码必须相同！", toastAfter(sure::performClick));
		type(modify, R.id.activity_modify_account_password_new_again_password, "654321");
		assertEquals("请输入正确的原密码！", toastAfter(sure::performClick));
		type(modify, R.id.activity_modify_account_password_old_password, PASSWORD);
		try {
			assertEquals("修改成功!", toastAfter(() -> {
				sure.performClick();
				// The progress dialog is already showing when the click returns, before the
				// success toast arrives.
				assertTrue(ShadowDialog.getLatestDialog().isShowing()); // while the server answers
			}));
			// A successful change also updates the stored login password.
			assertEquals("654321", App.getAppInstance().getLoginConfig().getPassword());
			assertTrue(canLogIn("654321"));
			assertFalse(canLogIn(PASSWORD));
		} finally { // every other test logs in with the seed password
			// Restores the password by logging in with the new one and changing it back; if the
			// change never happened, that login fails with a SASL error and the restore is
			// skipped.
			XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setHost("localhost").setPort(5222)
					.setServiceName("localhost").setSecurityMode(SecurityMode.disabled).setUsernameAndPassword(USER, "654321").build());
			try {
				c.connect().login();
				AccountManager.getInstance(c).changePassword(PASSWORD);
			} catch (SASLErrorException e) { // never changed
			} finally {
				c.disconnect();
			}
			// Whatever happened above, the original password must work again.
			assertTrue(canLogIn(PASSWORD));
		}
	}

	@Test
	public void legalProvisionsLoadFromTheSettingsHost() throws Exception {
		LegalProvisionActivity legal = row(mine(), R.id.activity_mine_navigation, 2, LegalProvisionActivity.class);
		WebView web = (WebView) legal.findViewById(R.id.activity_legal_provision_web);
		String url = shadowOf(web).getLastLoadedUrl();
		// The page must come from ApiConfig.serverUrl, and the server must answer it with HTTP
		// 200.
		assertTrue(url, url.startsWith(ApiConfig.serverUrl + "/"));
		assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
		String detail = url.replace("list.do", "detail.do?id=1");
		// The detail link is derived by replacing list.do. The client overrides loading and loads
		// that link into the same WebView, so it becomes the last loaded URL.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, detail));
		assertEquals(detail, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void messageCentreListsServerNoticesAndOpensOne() {
		News_Center_Activity centre = row(mine(), R.id.activity_mine_navigation, 5, News_Center_Activity.class);
		ListView list = ((PullToRefreshListView) centre.findViewById(R.id.activity_news_center_refreshListview)).getRefreshableView();
		// The notice list arrives from the server, so the test waits up to 20 s for rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000);
		News_Center_Detail_Activity detail = row(centre, list, 0, News_Center_Detail_Activity.class);
		TextView title = (TextView) detail.findViewById(R.id.activity_notice_announcement_detial_item_title);
		// The detail fills its title after loading, so the test waits for text instead of reading
		// it immediately.
		waitFor(() -> title.getText().length() > 0, 10000);
	}

	@Test
	public void bundledSoundBecomesTheNotificationSound() {
		Sound_Kind_chose_Activity kinds = row(mine(), R.id.activity_mine_navigation, 3, Sound_Kind_chose_Activity.class);
		Personal_Sound_Chose_Activity sounds = row(kinds, R.id.id_lv_sound_chose, 1, Personal_Sound_Chose_Activity.class);
		ListView list = (ListView) sounds.findViewById(R.id.id_lv_sound_chose);
		// Item 2 picks the bundled fetionring sound, which is stored in preferences under
		// "sound_uri" as an android.resource URI.
		list.performItemClick(null, 2, 2);
		Uri sound = Uri.parse("android.resource://" + sounds.getPackageName() + "/" + R.raw.fetionring);
		assertEquals(sound.toString(), App.getAppInstance().getPreferences().getString("sound_uri", null));
		NotificationHelper.getInstance().notifyMessage(sounds, "sound", "张三", "你好", Mine_Activity.class);
		NotificationManager nm = (NotificationManager) sounds.getSystemService(Context.NOTIFICATION_SERVICE);
		String channel = shadowOf(nm).getNotification("sound".hashCode()).getChannelId(); // Android 8+: the channel's sound
		// The channel's sound must equal the chosen URI, which shows the preference reached the
		// notification.
		assertEquals(sound, nm.getNotificationChannel(channel).getSound());
	}
}
