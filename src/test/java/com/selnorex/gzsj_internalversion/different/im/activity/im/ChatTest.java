package com.selnorex.gzsj_internalversion.different.im.activity.im;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.TestSupport;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	@Test
	public void rosterOpensChatAndSends() throws Exception {
		ShadowLog.stream = System.out;
		Home_Activity home = TestSupport.startLoggedIn(TestSupport.USER_A);
		TestSupport.waitFor(() -> { try { return new UserDao().count() > 0; } catch (Exception e) { return false; } }, 15000);
		home.findViewById(R.id.tab_btn_propagating).performClick();
		ContacterMainActivity main = TestSupport.open(home, ContacterMainActivity.class);
		main.findViewById(R.id.tab2_rl).performClick();
		android.widget.Spinner spinner = (android.widget.Spinner) main.findViewById(R.id.activity_chose_area);
		spinner.setSelection(9);
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.main_expand_list);
		TestSupport.waitFor(() -> main.conversationView != null && main.cachedUsername.equals("天河"), 10000);
		System.out.println("groups " + main.conversationView.getGroupCount());
		main.findViewById(R.id.tab3_rl).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		ScrollLayoutProbe.print(main);
		list.expandGroup(0);
		int idx = -1;
		for (int i = 0; i < main.conversationView.getChildrenCount(0); i++)
			if (TestSupport.USER_B.equals(main.conversationView.getChild(0, i).getJID().split("@")[0])) idx = i;
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, idx));
		View row = list.getExpandableListAdapter().getChildView(0, idx, false, null, list);
		list.performItemClick(row, flat, 0);
		ChatActivity chat = TestSupport.open(main, ChatActivity.class);
		System.out.println("partner " + chat.partnerId + " name " + ((android.widget.TextView) chat.findViewById(R.id.to_chat_name)).getText());
		String text = "hello " + System.currentTimeMillis();
		chat.chatInput.setText(text);
		chat.sendButton.performClick();
		TestSupport.waitFor(() -> chat.contacterAdapter.getCount() > 0 && chat.contacterAdapter.getMessage(chat.contacterAdapter.getCount() - 1).getMsgType() == 1, 10000);
		System.out.println("sent " + chat.contacterAdapter.getMessage(chat.contacterAdapter.getCount() - 1));
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		android.content.Intent si;
		while ((si = shadowOf(app).getNextStartedService()) != null && !si.getComponent().getClassName().endsWith("IMService")) {}
		System.out.println("service intent " + si);
		com.selnorex.gzsj_internalversion.different.im.service.IMService svc = org.robolectric.Robolectric.buildService(com.selnorex.gzsj_internalversion.different.im.service.IMService.class, si).create().startCommand(0, 1).get();
		Thread.sleep(1500);
		String in = "from B " + System.currentTimeMillis();
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:8080/im/send").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("senderId=" + TestSupport.USER_B + "&receiverId=" + TestSupport.USER_A + "&content=" + java.net.URLEncoder.encode(in, "UTF-8")).getBytes());
		System.out.println("post " + c.getResponseCode());
		TestSupport.waitFor(() -> in.equals(chat.contacterAdapter.getMessage(chat.contacterAdapter.getCount() - 1).getContent()), 15000);
		System.out.println("got " + chat.contacterAdapter.getMessage(chat.contacterAdapter.getCount() - 1));
		android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		System.out.println("notes " + shadowOf(nm).getAllNotifications());
		System.out.println("convs " + new com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao().findByCurrentUser(TestSupport.USER_A));
	}

	static class ScrollLayoutProbe { static void print(ContacterMainActivity m) { android.view.View v = m.findViewById(R.id.scrolllayout); System.out.println("scrollX " + v.getScrollX() + " w " + v.getWidth()); } }
}
