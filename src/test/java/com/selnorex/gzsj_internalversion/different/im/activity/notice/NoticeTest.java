/*
 * One Robolectric test runs a whole notice flow for USER_A between the app and an XMPP server on
 * localhost:5222, using a second Smack connection that acts as the other user. That user sends a
 * friend request and a message with a subject. MyNoticeActivity must list both; the request is
 * refused, then sent again and accepted, and the message's detail screen deletes it. Each step is
 * checked on both sides, through the asker's roster and presence and through the notice list read
 * with the Predicate-based indexOf. The action bar menu, captured before the XMPP part, then
 * clears the list, logs out and offers to log in again.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

/** Friend requests and system messages over XMPP, listed by MyNoticeActivity. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	/**
	 * OTHER is the asking user's ID; A_JID is USER_A's address at the localhost domain, where
	 * every stanza is sent.
	 */
	static final String OTHER = "13800000005", A_JID = USER_A + "@localhost";

	static int indexOf(ListView list, Predicate<Notice> which) {
		// Assumes the list already has an adapter and that each item is a Notice; returns the
		// first match or -1.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (which.test((Notice) list.getAdapter().getItem(i))) return i;
		}
		return -1;
	}

	/**
	 * REQUEST matches notices of type 1 with status 1, SYSTEM matches any notice of type 2.
	 */
	static final Predicate<Notice> REQUEST = n -> n.getNoticeType() == 1 && n.getStatus() == 1, SYSTEM = n -> n.getNoticeType() == 2;

	static Predicate<Notice> content(String text) {
		return n -> text.equals(n.getContent());
	}

	/** The action bar's menu view in this view tree, or null. */
	static ActionMenuView actionMenu(View v) {
		// Searches depth first and returns the first ActionMenuView it meets, so the action bar
		// must already have laid out its menu.
		if (v instanceof ActionMenuView) return (ActionMenuView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ActionMenuView found = actionMenu(((ViewGroup) v).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}

	static void tap(ListView list, int position) {
		// Builds the row's view and passes it with the position as both position and id, so a
		// click listener that reads the view gets a real one.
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
		assertTrue(notices.getActionBar().isShowing()); // its menu is offered there
		// Runs pending main-looper work so the action bar's menu view exists before it is searched
		// for.
		ShadowLooper.idleMainLooper();
		Menu menu = actionMenu(notices.getWindow().getDecorView()).getMenu();

		// Another user's client: asks to be friends, and sends a plain message (a system message here).
		XMPPTCPConnection other = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setHost("localhost")
				.setPort(5222).setServiceName("localhost").setSecurityMode(SecurityMode.disabled).build());
		// Taken before login, so the roster loads with the session and follows the subscription
		// changes that come back.
		Roster asker = Roster.getInstanceFor(other);
		other.connect().login(OTHER, PASSWORD, "test");
		try {
			AtomicBoolean accepted = new AtomicBoolean();
			// Set only when a subscribed presence reaches the asker, which is how the later
			// acceptance is detected.
			other.addAsyncStanzaListener(p -> accepted.set(true), PresenceTypeFilter.SUBSCRIBED);
			Roster roster = Roster.getInstanceFor(AccountManager2.getInstance().getConnection()); // a fresh request,
			if (roster.getEntry(OTHER + "@localhost") != null) roster.removeEntry(roster.getEntry(OTHER + "@localhost"));
			// Kept for the second request, sent again after the refusal.
			Presence ask = new Presence(Presence.Type.subscribe);
			ask.setTo(A_JID);
			for (Presence.Type t : new Presence.Type[]{Presence.Type.unsubscribe, Presence.Type.subscribe}) { // whatever an earlier run left
				Presence p = new Presence(t);
				p.setTo(A_JID);
				other.sendStanza(p);
			}
			Message msg = new Message(A_JID);
			msg.setSubject("系统维护");
			msg.setBody("今晚22点系统维护" + System.currentTimeMillis());
			other.sendStanza(msg);
			// Both notices must appear in the list before anything is tapped.
			waitFor(() -> indexOf(list, REQUEST) >= 0 && indexOf(list, SYSTEM) >= 0, 10000);
			assertFalse(accepted.get()); // the request waits for the user's answer
			// The asker's entry for USER_A has a non-null status while its subscription request is
			// still pending.
			waitFor(() -> asker.getEntry(A_JID) != null && asker.getEntry(A_JID).getStatus() != null, 10000);

			tap(list, indexOf(list, REQUEST)); // 拒绝: the asker's roster shows the request refused
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			// A null status on the asker's side shows the request is no longer pending, as happens
			// once it is refused.
			waitFor(() -> asker.getEntry(A_JID).getStatus() == null, 10000);
			assertTrue(indexOf(list, content("已经拒绝" + OTHER + "的好友申请")) >= 0);

			other.sendStanza(ask); // asked again: 添加
			waitFor(() -> indexOf(list, REQUEST) >= 0, 10000);
			tap(list, indexOf(list, REQUEST));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// accepted turns true only once USER_A's subscribed answer reaches the asker.
			waitFor(accepted::get, 10000);
			assertTrue(indexOf(list, content("已经同意" + OTHER + "的好友申请")) >= 0);

			tap(list, indexOf(list, SYSTEM));
			SystemNoticeDetailActivity detail = open(notices, SystemNoticeDetailActivity.class);
			assertEquals("系统维护", ((TextView) detail.findViewById(R.id.notice_title)).getText().toString());
			assertEquals(msg.getBody(), ((TextView) detail.findViewById(R.id.notice_content)).getText().toString());
			detail.findViewById(R.id.buttonDelete).performClick();
			// Delivers the detail screen's result to the notice screen by hand; after the delete,
			// no SYSTEM notice may remain.
			shadowOf(notices).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
			assertEquals(-1, indexOf(list, SYSTEM));
		} finally {
			other.disconnect();
		}

		// clearall empties the list straight away, with no confirmation dialog.
		menu.performIdentifierAction(R.id.menu_clearall, 0);
		assertEquals(0, list.getAdapter().getCount());
		// Captured before exit, so the connection's state can still be checked after logging out.
		XMPPConnection mine = AccountManager2.getInstance().getConnection();
		menu.performIdentifierAction(R.id.menu_exit, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !mine.isConnected(), 5000);
		// After the confirmed exit, all three screens opened in this test must be finishing.
		assertTrue(notices.isFinishing() && main.isFinishing() && home.isFinishing());
		menu.performIdentifierAction(R.id.menu_relogin, 0);
		// relogin must start LoginActivity from the notice screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
	}
}
