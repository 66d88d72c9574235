package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.model.Notice;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PresenceTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** M14: friend requests and system messages over XMPP, listed by MyNoticeActivity. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	static final String OTHER = "13800000005", A_JID = USER_A + "@localhost";

	static int indexOf(ListView list, int type) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((Notice) list.getAdapter().getItem(i)).getNoticeType() == type) return i;
		}
		return -1;
	}

	static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void friendRequestAndSystemMessageAreNoticed() throws Exception {
		Home_Activity home = startLoggedIn(USER_A);
		home.findViewById(R.id.tab_btn_propagating).performClick();
		ContacterMainActivity main = open(home, ContacterMainActivity.class);
		main.findViewById(R.id.notice_paopao).performClick();
		MyNoticeActivity notices = open(main, MyNoticeActivity.class);
		ListView list = notices.findViewById(R.id.my_notice_list);

		// Another user's client: asks to be friends, and sends a plain message (a system message here).
		XMPPTCPConnection other = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setHost("localhost")
				.setPort(5222).setServiceName("localhost").setSecurityMode(SecurityMode.disabled).build());
		other.connect().login(OTHER, PASSWORD, "test");
		try {
			AtomicBoolean accepted = new AtomicBoolean();
			other.addAsyncStanzaListener(p -> accepted.set(true), PresenceTypeFilter.SUBSCRIBED);
			Roster roster = Roster.getInstanceFor(AccountManager2.getInstance().getConnection()); // a fresh request,
			if (roster.getEntry(OTHER + "@localhost") != null) roster.removeEntry(roster.getEntry(OTHER + "@localhost"));
			for (Presence.Type t : new Presence.Type[]{Presence.Type.unsubscribe, Presence.Type.subscribe}) { // whatever an earlier run left
				Presence p = new Presence(t);
				p.setTo(A_JID);
				other.sendStanza(p);
			}
			Message msg = new Message(A_JID);
			msg.setSubject("系统维护");
			msg.setBody("今晚22点系统维护" + System.currentTimeMillis());
			other.sendStanza(msg);
			waitFor(() -> indexOf(list, 1) >= 0 && indexOf(list, 2) >= 0, 10000);
			assertFalse(accepted.get()); // the request waits for the user's answer

			tap(list, indexOf(list, 1));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			waitFor(accepted::get, 10000);
			Notice request = (Notice) list.getAdapter().getItem(indexOf(list, 1));
			assertEquals(Integer.valueOf(0), request.getStatus());
			assertEquals("已经同意" + OTHER + "的好友申请", request.getContent());

			tap(list, indexOf(list, 2));
			SystemNoticeDetailActivity detail = open(notices, SystemNoticeDetailActivity.class);
			assertEquals("系统维护", ((TextView) detail.findViewById(R.id.notice_title)).getText().toString());
			assertEquals(msg.getBody(), ((TextView) detail.findViewById(R.id.notice_content)).getText().toString());
			detail.findViewById(R.id.buttonDelete).performClick();
			shadowOf(notices).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
			assertEquals(-1, indexOf(list, 2));
		} finally {
			other.disconnect();
		}

		shadowOf(notices).clickMenuItem(R.id.menu_clearall);
		assertEquals(0, list.getAdapter().getCount());
		shadowOf(notices).clickMenuItem(R.id.menu_relogin);
		assertEquals(LoginActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
		XMPPConnection mine = AccountManager2.getInstance().getConnection();
		shadowOf(notices).clickMenuItem(R.id.menu_exit);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !mine.isConnected(), 5000);
	}
}
