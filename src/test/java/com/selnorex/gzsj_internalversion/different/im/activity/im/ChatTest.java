/*
 * Exercises the IM chat screens end to end as user A, while the test itself plays the other users
 * over HTTP against the backend at HOST. It posts messages with /im/send and reads and
 * acknowledges a user's inbox with /im/unsent.json. Each test reaches the chat through the app's
 * own screens: startLoggedIn, the IM tab, then the roster or group page. It then checks what the
 * chat list, the local message and conversation tables, and the receiving user's inbox show. Tests
 * that need incoming messages start IMService through startIm, which stores its controller in
 * service so that stopIm can destroy it and drain the server poll after each test. Message types
 * are checked as the tests use them: 1 after a successful send, 3 after a failed one, 0 for a
 * received message.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.localAlbum.common.LocalImageHelper;
import com.selnorex.gzsj_internalversion.common.localAlbum.ui.LocalAlbum;
import com.selnorex.gzsj_internalversion.common.view.ImagePreviewActivity;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.SearchPeopleActivity;
import com.selnorex.gzsj_internalversion.different.im.messaging.ChatManager;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.service.IMService;
import com.selnorex.gzsj_internalversion.im.IMManager;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** IM chat from the app's start as user A, against the stand-in backend as user B. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	static final String C = "13800000003", E = "13800000005", HOST = "http://127.0.0.1:8080";
	/**
	 * Set only by startIm; stopIm skips its cleanup while this is null.
	 */
	private ServiceController<IMService> service;

	/** Home's IM tab → main screen pages → roster by area → 1:1 chat → text reaches B; back and reopen. */
	@Test
	public void rosterChatSendsText() throws Exception {
		ContacterMainActivity main = mainScreen();
		View scroll = main.findViewById(R.id.scrolllayout);
		main.findViewById(R.id.tab3_rl).performClick();
		// Tapping the third tab scrolls the paged layout by two page widths; settled runs the
		// animation to its end before reading the offset.
		assertEquals(2 * scroll.getWidth(), settled(scroll));
		main.findViewById(R.id.tab1_rl).performClick();
		assertEquals(0, settled(scroll));
		ChatActivity chat = chatWithB(main);
		assertEquals("李四", ((TextView) chat.findViewById(R.id.to_chat_name)).getText().toString());
		// Counted before sending, so the assertion below checks for exactly one new stored
		// message.
		int stored = new MessageDao().countChatMessages(USER_B, USER_A);
		String text = "你好 " + System.nanoTime();
		chat.chatInput.setText(text);
		chat.sendButton.performClick();
		// Each getView binds the row as the list would; the inbox count below catches a duplicate
		// send caused by repeated binding.
		rowOf(chat, chat.contacterAdapter.getCount() - 1); // the row is drawn twice before its send starts
		rowOf(chat, chat.contacterAdapter.getCount() - 1);
		waitFor(() -> last(chat).getMsgType() == 1, 10000);
		Thread.sleep(500); // a second send of the row would have reached the server by now
		// Reads B's inbox without acknowledging anything, so received can still find the message
		// afterwards.
		JSONArray box = new JSONObject(http("/im/unsent.json?receiverId=" + USER_B, null)).getJSONArray("records");
		int copies = 0;
		for (int i = 0; i < box.length(); i++)
			if (text.equals(box.getJSONObject(i).getJSONObject("message").getString("content"))) copies++;
		assertEquals(1, copies);
		assertEquals(USER_B, last(chat).getReceiver());
		assertEquals(stored + 1, new MessageDao().countChatMessages(USER_B, USER_A));
		// received waits for the message in B's inbox, acknowledges what it read and returns the
		// message object.
		assertEquals(USER_A, received(USER_B, text).getString("sender"));
		waitFor(() -> conversation(USER_B) != null && text.equals(conversation(USER_B).getContent()), 5000);
		chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back from the chat returns to the main screen, which open creates again from the started
		// intent.
		ContacterMainActivity back = open(chat, ContacterMainActivity.class);
		ListView recent = (ListView) back.findViewById(R.id.main_invite_list);
		waitFor(() -> row(recent, text) >= 0, 5000); // the recent row names the partner, not the user
		assertEquals("李四", ((TextView) recent.getAdapter().getView(row(recent, text), null, recent).findViewById(R.id.recent_title)).getText().toString());
		ChatActivity again = chatWithB(back);
		// Reopening loads the stored history, which now holds one more message than before.
		assertEquals(stored + 1, again.contacterAdapter.getCount());
	}

	/** A send that fails shows the resend button; resending delivers it. */
	@Test
	public void failedSendResends() throws Exception {
		ChatActivity chat = chatWithB(mainScreen());
		// the network is down for the first send: the chat sends through a manager pointed at a closed port
		ChatManager chats = ChatManager.getInstance();
		// Reflection replaces the private imManager field of the ChatManager singleton; the
		// original is kept in manager.
		Field im = ChatManager.class.getDeclaredField("imManager");
		im.setAccessible(true);
		Object manager = im.get(chats);
		im.set(chats, new IMManager("127.0.0.1", "1"));
		String text = "retry " + System.nanoTime();
		try {
			send(chat, text);
			waitFor(() -> last(chat).getMsgType() == 3, 10000);
		} finally {
			// Restored in finally, so later sends and tests use the working connection even if the
			// wait fails.
			im.set(chats, manager);
		}
		// rowOf adds one for the history header, so this is the last message's row.
		View resend = rowOf(chat, chat.contacterAdapter.getCount() - 1).findViewById(R.id.formclient_row_msg_sendfail);
		assertEquals(View.VISIBLE, resend.getVisibility());
		// The resend runs with the original manager back in place, so it reaches the server.
		resend.performClick();
		waitFor(() -> last(chat).getMsgType() == 1, 10000);
		assertEquals(USER_A, received(USER_B, text).getString("sender"));
	}

	/** The seeded group "1" from the group page; its name is refreshed from the server; sends fan out; replies show. */
	@Test
	public void groupChatSendsToMembers() throws Exception {
		ContacterMainActivity main = mainScreen();
		waitFor(() -> main.groupAdapter != null && main.groupAdapter.getCount() > 0, 10000);
		// Scans the group adapter for the position of the group whose id is 1.
		int pos = 0;
		while (!"1".equals(((UserCustomGroup) main.groupAdapter.getItem(pos)).getId())) pos++;
		((UserCustomGroup) main.groupAdapter.getItem(pos)).setName("旧群名");
		main.findViewById(R.id.tab3_rl).performClick();
		((PullToRefreshListView) main.findViewById(R.id.contacter_tab1_grouplist)).getRefreshableView()
				.performItemClick(null, pos, pos);
		ChatActivity chat = open(main, ChatActivity.class);
		assertTrue(chat.isGroupChat);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.group_manager).getVisibility());
		TextView title = (TextView) chat.findViewById(R.id.to_chat_name);
		// The title changes to the server's group name once the refresh arrives.
		waitFor(() -> "办公室群".equals(title.getText().toString()), 10000);
		String text = "大家好 " + System.nanoTime();
		send(chat, text);
		waitFor(() -> last(chat).getMsgType() == 1, 10000);
		// A group send reaches each member's inbox as a message tagged with the group id and the
		// object type Group.
		for (String member : new String[]{USER_B, C}) {
			JSONObject msg = received(member, text);
			assertEquals("1", msg.getString("objId"));
			assertEquals("Group", msg.getString("objType"));
		}
		startIm();
		String reply = "收到 " + System.nanoTime();
		// B replies into group 1; with IMService running, the reply must appear in the open chat
		// tagged with the group.
		post(USER_B, "1", reply, true);
		waitFor(() -> reply.equals(last(chat).getContent()), 20000);
		assertEquals("1", last(chat).getObjId());
	}

	/** Emoticon pages insert tokens shown as images; delete takes a whole token; the token is sent. */
	@Test
	public void expressionsInsertDeleteAndSend() throws Exception {
		ChatActivity chat = chatWithB(mainScreen());
		chat.findViewById(R.id.activity_chat_emotions).performClick();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.activity_chat_ll_face_container).getVisibility());
		// Gives the emoticon pager time to lay out its first page before the grid is read.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		GridView page = (GridView) ((ViewPager) chat.findViewById(R.id.activity_chat_vPager))
				.getChildAt(0).findViewById(R.id.gridview);
		// There are 28 cells per page: the test clicks 0 and 1 as emoticons and 27 as delete.
		assertEquals(28, page.getCount());
		page.performItemClick(null, 0, 0);
		page.performItemClick(null, 1, 1);
		assertEquals("[f0][f1]", chat.chatInput.getText().toString());
		// Each token is 4 characters, so the 8-character text holds two image spans.
		assertEquals(2, chat.chatInput.getText().getSpans(0, 8, ImageSpan.class).length);
		page.performItemClick(null, 27, 27);
		// Delete at the end removes the whole last token, all 4 characters of [f1], not just one
		// character.
		assertEquals("[f0]", chat.chatInput.getText().toString());
		chat.chatInput.append("ab");
		page.performItemClick(null, 27, 27);
		// After plain text, delete removes a single character: [f0]ab becomes [f0]a.
		assertEquals("[f0]a", chat.chatInput.getText().toString());
		String text = chat.chatInput.getText() + " " + System.nanoTime();
		send(chat, text);
		waitFor(() -> last(chat).getMsgType() == 1, 10000);
		TextView shown = (TextView) rowOf(chat, chat.contacterAdapter.getCount() - 1).findViewById(R.id.formclient_row_msg_txt);
		// The sent row renders the token as one image span again.
		assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), ImageSpan.class).length);
		assertEquals(USER_A, received(USER_B, text).getString("sender"));
	}

	/** A picture from the album, then one from the camera, is uploaded and sent as img@URL; a tap previews it. */
	@Test
	public void imagesUploadAndPreview() throws Exception {
		ChatActivity chat = chatWithB(mainScreen());
		int stored = new MessageDao().countChatMessages(USER_A, USER_B);
		File picture = jpeg(new File(App.getAppInstance().getCacheDirectory(), "album.jpg"));
		// A one-row cursor whose DATA column holds the picture's path, served for the media
		// authority by MediaStoreRows.
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][]{{picture.getAbsolutePath()}});
		ShadowContentResolver.registerProviderInternal("media", new MediaStoreRows(cursor));
		chat.findViewById(R.id.chat_more_select).performClick();
		chat.findViewById(R.id.layout_chat_photo).performClick();
		LocalAlbum album = open(chat, LocalAlbum.class);
		((GridView) album.findViewById(R.id.local_album_grid)).performItemClick(null, 0, 0);
		album.findViewById(R.id.local_album_ok).performClick();
		// Robolectric does not deliver the album's result by itself, so this hands its result code
		// to the chat as onActivityResult would receive it.
		shadowOf(chat).receiveResult(new Intent(chat, LocalAlbum.class), shadowOf(album).getResultCode(), null);
		String url = sentImage(chat);
		assertArrayEquals(bytes(new java.io.FileInputStream(picture)), bytes(new URL(url.replace("localhost", HOST.substring(7, 16))).openStream()));
		received(USER_B, "img@" + url);
		assertEquals(stored + 1, new MessageDao().countChatMessages(USER_A, USER_B));
		int row = chat.contacterAdapter.getCount();
		// Position row is the new message's row, because the list has one header before the
		// messages.
		chat.chatListView.performItemClick(null, row, row);
		Intent preview = nextStarted(chat, 5000);
		assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
		// The preview opens the local copy of the sent picture rather than its URL.
		assertEquals(picture.getAbsolutePath(), preview.getStringExtra("path"));

		chat.findViewById(R.id.chat_more_select).performClick();
		chat.findViewById(R.id.layout_chat_camera).performClick();
		Intent capture = nextStarted(chat, 5000);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// Writes a picture at the path the app chose for the capture, where the camera would have
		// saved it.
		jpeg(new File(LocalImageHelper.getInstance().getCameraImgPath()));
		shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);
		received(USER_B, "img@" + sentImage(chat));
		assertEquals(stored + 2, new MessageDao().countChatMessages(USER_A, USER_B));
	}

	/** B's message reaches A's IMService: recent list, unread mark, notification; opening reads it; an open chat updates live. */
	@Test
	public void receivesIntoRecentListAndOpenChat() throws Exception {
		IMConversationDao conversations = new IMConversationDao(); // A has no recent chats yet
		List<IMConversation> old = conversations.findByCurrentUser(USER_A);
		// Deletes A's existing conversations so the recent list starts empty; the loop also
		// accepts a null list.
		for (int i = 0; old != null && i < old.size(); i++) conversations.delete(old.get(i));
		ContacterMainActivity main = mainScreen();
		startIm();
		int stored = new MessageDao().countChatMessages(USER_B, USER_A);
		String first = "在吗 " + System.nanoTime();
		// Posted as B over HTTP; IMService's poll must bring it into the app.
		post(USER_B, USER_A, first, false);
		ListView recent = (ListView) main.findViewById(R.id.main_invite_list);
		waitFor(() -> row(recent, first) >= 0, 20000);
		int row = row(recent, first);
		assertEquals(0, ((IMConversation) recent.getAdapter().getItem(row)).getUnRead());
		assertEquals(View.VISIBLE, recent.getAdapter().getView(row, null, recent).findViewById(R.id.recent_badge).getVisibility());
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification[] note = new Notification[1];
		// Finds the notification whose text is the message; its content intent must open a chat
		// with B's JID.
		waitFor(() -> (note[0] = shadowOf(nm).getAllNotifications().stream().filter(n -> first.equals(
				n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())).findFirst().orElse(null)) != null, 5000);
		assertEquals(USER_B + "@localhost", shadowOf(note[0].contentIntent).getSavedIntent().getStringExtra("to"));
		assertNotNull(nm.getNotificationChannel(note[0].getChannelId())); // shown on Android 8+
		recent.performItemClick(null, row, row);
		ChatActivity chat = open(main, ChatActivity.class);
		assertEquals(first, last(chat).getContent());
		assertEquals(1, conversation(USER_B).getUnRead());
		String second = "收到请回复 " + System.nanoTime();
		post(USER_B, USER_A, second, false);
		waitFor(() -> second.equals(last(chat).getContent()), 20000);
		// Type 0 marks the live message as received rather than sent.
		assertEquals(0, last(chat).getMsgType());
		waitFor(() -> conversation(USER_B).getContent().equals(second) && conversation(USER_B).getUnRead() == 1, 5000);
		assertEquals(stored + 2, new MessageDao().countChatMessages(USER_B, USER_A));
	}

	/** Long press → copy, delete, and forward through the people search to another user. */
	@Test
	public void longPressCopyDeleteForward() throws Exception {
		ChatActivity chat = chatWithB(mainScreen());
		startIm();
		// n and stored are the counts before the two sends, so the new messages are adapter rows n
		// and n+1.
		int n = chat.contacterAdapter.getCount(), stored = new MessageDao().countChatMessages(USER_B, USER_A);
		String text = "转发我 " + System.nanoTime();
		send(chat, text);
		send(chat, "删除我");
		waitFor(() -> chat.contacterAdapter.getCount() == n + 2 && last(chat).getMsgType() == 1
				&& chat.contacterAdapter.getMessage(n).getMsgType() == 1, 10000);
		// longPress takes list positions, which are one more than message indexes because of the
		// header, so n+1 is the first new message.
		ChatMoreActivity more = longPress(chat, n + 1);
		more.findViewById(R.id.activity_chat_item_more_copy).performClick();
		assertEquals(text, ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		more = longPress(chat, n + 2);
		more.findViewById(R.id.activity_chat_item_more_delete).performClick();
		// Robolectric does not return ChatMoreActivity's result by itself; handing its code and
		// intent to the chat makes the chat remove the row.
		shadowOf(chat).receiveResult(new Intent(chat, ChatMoreActivity.class), shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
		assertEquals(n + 1, chat.contacterAdapter.getCount());
		// Delete also removes the message from the local table, leaving one of the two new
		// messages.
		assertEquals(stored + 1, new MessageDao().countChatMessages(USER_B, USER_A));
		more = longPress(chat, n + 1);
		more.findViewById(R.id.activity_chat_item_more_transpond).performClick();
		SearchPeopleActivity search = open(more, SearchPeopleActivity.class);
		((TextView) search.findViewById(R.id.activity_searchpeople_search_content)).setText("王五");
		search.findViewById(R.id.activity_searchpeople_search).performClick();
		ExpandableListView result = (ExpandableListView) search.findViewById(R.id.activity_searchpeople_search_result);
		waitFor(() -> result.getExpandableListAdapter() != null && result.getExpandableListAdapter().getGroupCount() > 0, 10000);
		result.expandGroup(0);
		// The click position is the flat list position of group 0's first child, computed rather
		// than assumed because a group header comes before it.
		result.performItemClick(result.getExpandableListAdapter().getChildView(0, 0, true, null, result),
				result.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		TranspondActivity forward = open(search, TranspondActivity.class);
		// The forward screen is prefilled with the long-pressed message's text.
		assertEquals(text, forward.inputEdit.getText().toString());
		forward.findViewById(R.id.activity_chat_transpond_send_btn).performClick();
		assertTrue(forward.isFinishing());
		assertEquals(USER_A, received(C, text).getString("sender"));
		// Forwarding records a conversation with C under C's contact name.
		waitFor(() -> conversation(C) != null && "王五".equals(conversation(C).getUserName()), 5000);
	}

	/** History pages of 10 with previous/next; delete all clears the chat. */
	@Test
	public void historyPagesAndDeleteAll() throws Exception {
		ContacterMainActivity main = mainScreen();
		MessageDao dao = new MessageDao();
		long t = System.currentTimeMillis() - 100000;
		// Saves 12 messages with E, one second apart: odd ones from E with type 0, even ones from
		// A with type 1, except message 4, which has type 3.
		for (int i = 1; i <= 12; i++) {
			IMMessage m = new IMMessage();
			m.setId("h" + i + "-" + t);
			m.setContent("第" + i + "条");
			m.setSender(i % 2 == 0 ? USER_A : E);
			m.setReceiver(i % 2 == 0 ? E : USER_A);
			m.setMsgType(i == 4 ? 3 : i % 2 == 0 ? 1 : 0);
			m.setDate(t + i * 1000);
			if (i == 3 || i == 4) { // pictures: 3 is 6 pixels wide, 4 (its send failed) is 8
				m.setLocalImgPath(jpeg(new File(App.getAppInstance().getCacheDirectory(), i + ".jpg"), 2 * i).getPath());
				m.setUrl("img@" + m.getLocalImgPath());
			}
			dao.saveMessage(m);
		}
		ChatActivity chat = chatWith(main, "越秀区院", E);
		assertEquals(12, chat.contacterAdapter.getCount());
		chat.chatListView.getAdapter().getView(0, null, chat.chatListView).findViewById(R.id.buttonChatHistory).performClick();
		ChatHistoryActivity history = open(chat, ChatHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.listViewHistory);
		TextView page = (TextView) history.findViewById(R.id.editTextPage);
		assertEquals("与陈七的聊天记录", ((TextView) history.findViewById(R.id.ivTitleName)).getText().toString());
		// With 12 messages and pages of 10, there are 2 pages.
		assertEquals("2", ((TextView) history.findViewById(R.id.textViewPage)).getText().toString());
		assertEquals(10, list.getAdapter().getCount());
		// The page shown first holds the newest 10 messages, 3 to 12, so its first row is message
		// 3; page 2 holds messages 1 and 2.
		assertEquals("第3条", ((IMMessage) list.getAdapter().getItem(0)).getContent());
		View picture = list.getAdapter().getView(0, null, list).findViewById(R.id.formclient_row_msg_img);
		assertNotNull(list.getAdapter().getView(1, null, list).findViewById(R.id.formclient_row_msg_img));
		picture.performClick(); // the tapped row's picture is previewed
		ImagePreviewActivity preview = open(history, ImagePreviewActivity.class);
		ImageView shown = (ImageView) preview.findViewById(R.id.zoom_image_view);
		// Only row 0's picture is 6 pixels wide, so this proves the preview shows the tapped row
		// and not row 1's 8-pixel picture.
		waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 6, 5000);
		history.findViewById(R.id.imageViewRight).performClick();
		assertEquals("2", page.getText().toString());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("第1条", ((IMMessage) list.getAdapter().getItem(0)).getContent());
		history.findViewById(R.id.imageViewRight).performClick();
		// Pressing right on the last page stays on page 2.
		assertEquals("2", page.getText().toString());
		history.findViewById(R.id.imageViewLeft).performClick();
		assertEquals("1", page.getText().toString());
		assertEquals(10, list.getAdapter().getCount());
		history.findViewById(R.id.chathistory_deleteall).performClick();
		// The confirmation's positive button deletes E's messages together with the conversation.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, new MessageDao().countChatMessages(E, USER_A));
		assertNull(conversation(E));
		history.findViewById(R.id.title_back).performClick();
		// Passing the history's result back makes the chat reload, which leaves it empty.
		shadowOf(chat).receiveResult(new Intent(chat, ChatHistoryActivity.class), shadowOf(history).getResultCode(), null);
		assertEquals(0, chat.contacterAdapter.getCount());
	}

	@org.junit.Before
	public void touchDevice() {
		// a phone is used by touch: the chat list's scroll to its last row (setSelection) needs touch mode
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
	}

	@After
	public void stopIm() throws Exception {
		// Tests that never called startIm have no service to stop.
		if (service == null) return;
		service.destroy();
		// ends the poll still waiting on the server, so it takes no message meant for the next test
		String flush = "flush " + System.nanoTime();
		// Posted from another seeded user; received then waits for it in A's inbox and
		// acknowledges everything read there.
		post("13800000004", USER_A, flush, false);
		// Gives the poll half a second to return with the flush message.
		Thread.sleep(500);
		received(USER_A, flush);
	}

	// ---- the app's own paths, shared by the tests ----

	static Application app() {
		return (Application) App.getAppInstance();
	}

	/** Start as A (contacts downloaded), then Home's IM tab. */
	static ContacterMainActivity mainScreen() {
		Home_Activity home = startLoggedIn(USER_A);
		// Waits for at least 5 stored contacts; an error while the table is being written counts
		// as not yet.
		waitFor(() -> { try { return new UserDao().count() >= 5; } catch (Exception e) { return false; } }, 15000);
		home.findViewById(R.id.tab_btn_propagating).performClick();
		return open(home, ContacterMainActivity.class);
	}

	/** Roster page: area 天河 → 办公室 → 李四. */
	static ChatActivity chatWithB(ContacterMainActivity main) {
		return chatWith(main, "天河区院", USER_B);
	}

	/** Roster page: area → 办公室 → user. */
	static ChatActivity chatWith(ContacterMainActivity main, String area, String user) {
		main.findViewById(R.id.tab2_rl).performClick();
		((Spinner) main.findViewById(R.id.activity_chose_area)).setSelection(Arrays.asList(main.areaNames).indexOf(area));
		// Waits until cachedUsername and the first group's name both match the start of the area,
		// which shows that the selected area's groups are bound.
		waitFor(() -> area.startsWith(main.cachedUsername) && main.conversationView != null // the area's groups loaded
				&& main.conversationView.getGroupCount() > 0 && area.startsWith(main.conversationView.getGroup(0).getName().substring(0, 2)), 10000);
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.main_expand_list);
		int g = 0, child = -1;
		while (!main.conversationView.getGroup(g).getName().endsWith("办公室")) g++;
		for (int i = 0; i < main.conversationView.getChildrenCount(g); i++)
			if (main.conversationView.getChild(g, i).getJID().startsWith(user + "@")) child = i;
		list.expandGroup(g);
		// Clicks with the flat position of that child, as a tap would report it.
		list.performItemClick(list.getExpandableListAdapter().getChildView(g, child, false, null, list),
				list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, child)), child);
		return open(main, ChatActivity.class);
	}

	static void send(ChatActivity chat, String text) {
		chat.chatInput.setText(text);
		// Once the input has text, the send button must be visible before it is clicked.
		assertEquals(View.VISIBLE, chat.sendButton.getVisibility());
		chat.sendButton.performClick();
		// Waits until the last message in the adapter carries the text, either exactly or as a
		// prefix.
		waitFor(() -> text.equals(last(chat).getContent()) || last(chat).getContent().startsWith(text), 5000);
	}

	static IMMessage last(ChatActivity chat) {
		return chat.contacterAdapter.getMessage(chat.contacterAdapter.getCount() - 1);
	}

	/** The row the chat list shows for message i (after the history header), bound as on screen. */
	static View rowOf(ChatActivity chat, int i) {
		// Position i + 1 skips the history header at position 0.
		return chat.chatListView.getAdapter().getView(i + 1, null, chat.chatListView);
	}

	static ChatMoreActivity longPress(ChatActivity chat, int position) {
		ListView list = chat.chatListView;
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		return open(chat, ChatMoreActivity.class);
	}

	/** Waits until the last (image) message is sent and returns the URL after "img@". */
	static String sentImage(ChatActivity chat) {
		waitFor(() -> last(chat).getMsgType() == 1 && last(chat).getContent().startsWith("img@http"), 15000);
		// substring(4) drops the 4-character img@ prefix.
		return last(chat).getContent().substring(4);
	}

	void startIm() throws Exception {
		Intent next;
		// Takes started services off Robolectric's queue until it reaches IMService's intent;
		// other services are skipped.
		do next = shadowOf(app()).getNextStartedService();
		while (!IMService.class.getName().equals(next.getComponent().getClassName()));
		// A null content drains A's inbox by acknowledging every record read.
		received(USER_A, null); // nothing left over for A from earlier runs
		IMManager im = App.getAppInstance().getXmppConnection(); // made here, not raced with the service's thread
		// Runs the service by hand with the intent the app used to start it.
		service = Robolectric.buildService(IMService.class, next).create().startCommand(0, 1);
		// Waits for that connection to report connected before any message is posted.
		waitFor(im::isConnected, 10000);
	}

	/** The recent-list row whose last message is content, or -1. */
	static int row(ListView recent, String content) {
		// Checks the adapter for null, so a list that is not yet bound gives -1.
		for (int i = 0; recent.getAdapter() != null && i < recent.getAdapter().getCount(); i++)
			if (content.equals(((IMConversation) recent.getAdapter().getItem(i)).getContent())) return i;
		return -1;
	}

	static IMConversation conversation(String jid) {
		try {
			List<IMConversation> list = new IMConversationDao().findChatHistoryByJid(jid);
			// Null when the DAO returns null or no rows; otherwise the first conversation.
			return list == null || list.isEmpty() ? null : list.get(0);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the main screen's scroll animation run (its frames) and returns where it settled. */
	static int settled(View scroll) {
		// Advances the main looper by one second so the animation's frames run; computeScroll then
		// applies any remaining offset before it is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		scroll.computeScroll();
		return scroll.getScrollX();
	}

	static File jpeg(File f) throws Exception {
		return jpeg(f, 8);
	}

	static File jpeg(File f, int width) throws Exception {
		f.getParentFile().mkdirs();
		// Fills the bitmap with one opaque colour, so the JPEG decodes to the given width and a
		// height of 8.
		Bitmap b = Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff4bc2d1);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	// ---- the other side: the backend as user B / C ----

	static String http(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(HOST + path).openConnection();
		// With a form body the request is sent as a POST of UTF-8 bytes; without one it is a GET.
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
		}
		return new String(bytes(c.getInputStream()), "UTF-8");
	}

	static byte[] bytes(java.io.InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0; ) out.write(b);
		in.close();
		return out.toByteArray();
	}

	static void post(String from, String to, String content, boolean group) throws Exception {
		// Content is URL-encoded as form data; isGrpMsg=1 marks a message addressed to a group id.
		http("/im/send", "senderId=" + from + "&receiverId=" + to + "&content=" + URLEncoder.encode(content, "UTF-8")
				+ (group ? "&isGrpMsg=1" : ""));
	}

	/** What user's poll gets with this content (acknowledging what was read), waited for; null content: drain. */
	static JSONObject received(String user, String content) throws Exception {
		JSONObject[] found = new JSONObject[1];
		waitFor(() -> {
			try {
				// Fetches the receiver's unacknowledged records, each with an id and a message
				// object.
				JSONArray records = new JSONObject(http("/im/unsent.json?receiverId=" + user, null)).getJSONArray("records");
				StringBuilder ids = new StringBuilder();
				for (int i = 0; i < records.length(); i++) {
					JSONObject r = records.getJSONObject(i);
					ids.append(i > 0 ? "," : "").append(r.getString("id"));
					// If several records match, the last one wins.
					if (content != null && content.equals(r.getJSONObject("message").getString("content"))) found[0] = r.getJSONObject("message");
				}
				if (content == null) found[0] = new JSONObject();
				// Acknowledges every record read, matching or not, by sending their ids back;
				// nothing is acknowledged until a match is found.
				if (found[0] != null && ids.length() > 0) http("/im/unsent.json?receiverId=" + user + "&ids=" + ids, null);
				return found[0] != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}, 10000);
		return found[0];
	}

	/** The device's picture list (MediaStore), which Robolectric does not have. */
	static class MediaStoreRows extends ContentProvider {
		final Cursor rows;

		MediaStoreRows(Cursor rows) {
			this.rows = rows;
		}

		@Override public boolean onCreate() { return true; }
		/**
		 * Returns the same cursor for every query, whatever the URI, projection or selection.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}
}
