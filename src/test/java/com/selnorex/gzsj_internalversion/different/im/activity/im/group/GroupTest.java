/*
 * Robolectric tests drive the IM groups page through real taps and check the results against a
 * backend reached over HTTP at localhost:8080. Helpers act on the server as another client would
 * (server, createOnServer), reach the groups page or a group's manager screen (openGroupsPage,
 * openManager), and read adapters back as positions or names (indexOf, names). Each test builds
 * its group names from the current time, so runs against the same server do not pick up one
 * another's groups. Polling through waitFor is used wherever the app or server answers later than
 * the tap that caused it.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ChatActivity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;
import com.selnorex.gzsj_internalversion.different.im.view.ChecklistAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** Custom groups from the IM main screen's groups page. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

	/** A request to the backend as another user's client (or an observer) makes it; returns the reply. */
	static String server(String method, String path, String json) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080/im/custom_group/" + path).openConnection();
			c.setRequestMethod(method);
			// A null json sends no body and leaves the connection input-only, which is how every
			// GET call in these tests uses it.
			if (json != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/json");
				try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes("UTF-8")); }
			}
			// Replies with status 300 or above are read from the error stream instead of throwing,
			// so a test can look for an error text in the body. The \A delimiter makes next()
			// return the whole reply as one token; an empty body would make next() throw
			// NoSuchElementException.
			try (Scanner in = new Scanner(c.getResponseCode() < 300 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
				return in.useDelimiter("\\A").next();
			}
		} catch (IOException e) {
			// Rethrown unchecked so callers, including the polling conditions, need not declare
			// IOException.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * For owner "u1", name "g" and members "m1", "m2" this posts
	 * {"name":"g","userID":"u1","memberIDs":["m1","m2"]} to user/u1; values are pasted in as they
	 * are, without any escaping.
	 */
	static void createOnServer(String owner, String name, String... members) {
		server("POST", "user/" + owner, "{\"name\":\"" + name + "\",\"userID\":\"" + owner + "\",\"memberIDs\":[\"" + String.join("\",\"", members) + "\"]}");
	}

	/** The user's finger drags the list down and lets go. */
	static void pullDown(PullToRefreshListView pull) {
		// All four events share the down time t and step their event time by 1 ms, so the list
		// receives them as a single gesture.
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			// The finger goes down at y 0 and every later event sits at y 600, so the drag is 600
			// pixels at a fixed x of 10; the test relies on this going past the list's refresh
			// point.
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 10, i == 0 ? 0 : 600, 0));
		}
	}

	static int indexOf(ListView list, String groupName) {
		ListAdapter adapter = list.getAdapter();
		// Returns -1 while the adapter is still null or empty, so the waitFor callers simply keep
		// polling until the load has finished.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Only UserCustomGroup items with exactly this name match; any other item type is
			// skipped, and the first match wins.
			if (adapter.getItem(i) instanceof UserCustomGroup && groupName.equals(((UserCustomGroup) adapter.getItem(i)).getName())) return i;
		}
		return -1;
	}

	static ContacterMainActivity openGroupsPage(Home_Activity home) {
		// Order matters: the home tab starts ContacterMainActivity, and only once it is open can
		// its tab3_rl tab be clicked to show the groups page.
		home.findViewById(R.id.tab_btn_propagating).performClick();
		ContacterMainActivity main = open(home, ContacterMainActivity.class);
		main.findViewById(R.id.tab3_rl).performClick();
		return main;
	}

	@Test
	public void groupListLoadsPullsAndOpensGroupChat() {
		String first = "listA" + System.currentTimeMillis(), second = "listB" + System.currentTimeMillis();
		// Created before login, so the first load of the list should already include it.
		createOnServer(USER_B, first, USER_A);
		ContacterMainActivity main = openGroupsPage(startLoggedIn(USER_A));
		PullToRefreshListView pull = main.findViewById(R.id.contacter_tab1_grouplist);
		ListView list = pull.getRefreshableView();
		waitFor(() -> indexOf(list, first) >= 0, 10000);

		// The second group is created after the list has loaded, so it must stay absent until the
		// pull-down below asks for a reload.
		createOnServer(USER_B, second, USER_A);
		assertEquals(-1, indexOf(list, second));
		pullDown(pull);
		waitFor(() -> indexOf(list, second) >= 0, 10000);

		// Tapping a group opens its chat, whose title must then show that group's name.
		list.performItemClick(null, indexOf(list, second), 0);
		ChatActivity chat = open(main, ChatActivity.class);
		assertEquals(second, ((TextView) chat.findViewById(R.id.to_chat_name)).getText().toString());
	}

	/** Logs in, waits for the contact download, and opens the named group's manager from its chat. */
	static GroupManagerActivity openManager(String user, String groupName) {
		Home_Activity home = startLoggedIn(user);
		// Waits until UserDao holds at least one user; an exception from count() counts as not
		// ready yet instead of failing the test.
		waitFor(() -> { try { return new UserDao().count() > 0; } catch (Exception e) { return false; } }, 15000);
		ContacterMainActivity main = openGroupsPage(home);
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.contacter_tab1_grouplist)).getRefreshableView();
		waitFor(() -> indexOf(list, groupName) >= 0, 10000);
		list.performItemClick(null, indexOf(list, groupName), 0);
		ChatActivity chat = open(main, ChatActivity.class);
		// The group_manager control in the chat is the way into GroupManagerActivity.
		chat.findViewById(R.id.group_manager).performClick();
		return open(chat, GroupManagerActivity.class);
	}

	@Test
	public void createGroupOffersToAddMembers() {
		ContacterMainActivity main = openGroupsPage(startLoggedIn(USER_A));
		main.findViewById(R.id.contacter_tab1_createnewgroup).performClick();
		CreateGroupActivity create = open(main, CreateGroupActivity.class);
		create.findViewById(R.id.activity_create_group_creategroup).performClick(); // no name: refused
		assertEquals("请输入群的名称！", ShadowToast.getTextOfLatestToast());
		// No started activity shows that the refusal stopped on this screen.
		assertNull(shadowOf(create).getNextStartedActivity());

		String name = "created" + System.currentTimeMillis();
		((EditText) create.findViewById(R.id.activity_create_group_groupname)).setText(name);
		((EditText) create.findViewById(R.id.activity_create_group_maxmembers)).setText("50");
		create.findViewById(R.id.activity_create_group_creategroup).performClick();
		// Creation goes through the server, so the test polls for the dialog that asks whether to
		// add members, matching it by its message text.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "创建成功，是否现在添加成员？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AddMembersInGroupActivity add = open(create, AddMembersInGroupActivity.class);
		// The new group reaches the add-members screen as the current_group extra, carrying the
		// typed name, owner USER_A, limit 50 taken from the text field and a non-empty id.
		UserCustomGroup group = (UserCustomGroup) add.getIntent().getSerializableExtra("current_group");
		assertEquals(name, group.getName());
		assertEquals(USER_A, group.getUserID());
		assertEquals(50, group.getLimit());
		assertFalse(group.getId().isEmpty());
	}

	@Test
	public void addMembersByAreaAndSearchOpensGroupChat() {
		String name = "members" + System.currentTimeMillis();
		createOnServer(USER_A, name, "13800000003");
		GroupManagerActivity manager = openManager(USER_A, name);
		GridView grid = manager.findViewById(R.id.id_gv_group_member);
		waitFor(() -> grid.getAdapter().getCount() == 4, 10000); // 2 members, "+", "-"
		// With two members at positions 0 and 1, position 2 is the "+" cell, which opens the
		// add-members screen.
		grid.getAdapter().getView(2, null, grid).performClick();
		AddMembersInGroupActivity add = open(manager, AddMembersInGroupActivity.class);

		((Spinner) add.findViewById(R.id.activity_addmembers_ingroup_choosearea)).setSelection(9); // 天河区院
		ExpandableListView result = add.findViewById(R.id.activity_addmembers_ingroup_resultlist);
		// Waits for all three together: the keyword taken from the chosen area, a visible result
		// list and a selector adapter.
		waitFor(() -> "天河".equals(add.searchKeyword) && result.getVisibility() == View.VISIBLE && add.memberSelector != null, 15000);
		assertEquals(Arrays.asList("李四"), names(add.memberSelector)); // 张三 and 王五 are members already
		// Clicks the first child of group 0 in the checklist, which marks that person for adding.
		add.memberSelector.getChildView(0, 0, false, null, result).performClick();

		add.findViewById(R.id.activity_addmembers_ingroup_querybutton).performClick();
		((EditText) add.findViewById(R.id.ativity_addmembers_ingroup_search_content)).setText("赵");
		add.findViewById(R.id.activity_addmembers_ingroup_searchbtn).performClick();
		// The name search replaces what memberSelector holds, so the wait is for the list to equal
		// exactly the one match.
		waitFor(() -> names(add.memberSelector).equals(Arrays.asList("赵六")), 10000);
		add.memberSelector.getChildView(0, 0, false, null, result).performClick();

		add.findViewById(R.id.activity_addmembers_ingroup_addbtn).performClick();
		ChatActivity chat = open(add, ChatActivity.class);
		UserCustomGroup group = (UserCustomGroup) chat.getIntent().getSerializableExtra("group");
		List<String> ids = new ArrayList<>();
		for (UserCustomGroupItem item : group.getMembers()) ids.add(item.getUserID());
		// Members come back in order: the owner, the existing member, then the picks in the order
		// they were made, the area pick before the search pick.
		assertEquals(Arrays.asList(USER_A, "13800000003", USER_B, "13800000004"), ids);
	}

	@Test
	public void ownerRemovesMemberRenamesAndDeletesGroup() {
		String name = "owned" + System.currentTimeMillis(), renamed = name + "改";
		createOnServer(USER_A, name, USER_B, "13800000003");
		GroupManagerActivity manager = openManager(USER_A, name);
		// gid is read before the server's copy arrives; the id is the same in both copies.
		String gid = manager.group.getId();
		GridView grid = manager.findViewById(R.id.id_gv_group_member);
		waitFor(() -> manager.group != manager.getIntent().getSerializableExtra("group") // the server's copy
				&& grid.getAdapter().getCount() == 5, 10000); // 3 members, "+", "-"
		assertEquals("张三", ((TextView) manager.findViewById(R.id.id_tv_group_owner_name)).getText().toString());

		grid.getAdapter().getView(4, null, grid).performClick(); // "-": edit mode
		grid.getAdapter().getView(2, null, grid).performClick(); // 王五 shrinks away
		// Advances the main looper's clock by 500 ms so the removal started by the tap can run
		// before the grid count is polled to drop from 5 to 4.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		waitFor(() -> grid.getAdapter().getCount() == 4, 10000);
		// The server's copy of the group must no longer list the removed member's ID.
		assertFalse(server("GET", "group/" + gid, null).contains("13800000003"));

		manager.findViewById(R.id.id_tv_group_name).performClick();
		GroupInfoEditActivity edit = open(manager, GroupInfoEditActivity.class);
		// The edit screen opens holding the current name.
		assertEquals(name, edit.contentEdit.getText().toString());
		edit.contentEdit.setText(renamed);
		edit.findViewById(R.id.view_simple_title_right).performClick();
		assertTrue(edit.isFinishing());
		// receiveResult hands the edit screen's result code and intent to the manager by hand,
		// standing in for the return to the manager.
		shadowOf(manager).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		// Polled until the server's reply for this group contains the new name, and only then is
		// the manager's title checked.
		waitFor(() -> server("GET", "group/" + gid, null).contains(renamed), 10000);
		assertEquals(renamed, ((TextView) manager.findViewById(R.id.id_tv_group_name)).getText().toString());

		manager.findViewById(R.id.id_btn_delete_and_exit).performClick();
		open(manager, ContacterMainActivity.class);
		// Looking up a deleted group returns the 群不存在 text, read from the error stream when the
		// status is 300 or above.
		assertTrue(server("GET", "group/" + gid, null).contains("群不存在"));
	}

	@Test
	public void memberMayNotChangeLimitAndQuitsGroup() {
		String name = "quit" + System.currentTimeMillis();
		createOnServer(USER_B, name, USER_A);
		GroupManagerActivity manager = openManager(USER_A, name);
		String gid = manager.group.getId();
		manager.findViewById(R.id.id_tv_group_member_max).performClick();
		// USER_A is only a member here, so tapping the member limit must show the
		// only_owner_has_permission toast and open no editor.
		assertEquals(manager.getString(R.string.only_owner_has_permission), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(manager).getNextStartedActivity());

		manager.findViewById(R.id.id_btn_delete_and_exit).performClick();
		open(manager, ContacterMainActivity.class);
		// Quitting as a member removes only USER_A: the group still exists on the server and still
		// lists its owner USER_B.
		waitFor(() -> !server("GET", "group/" + gid, null).contains(USER_A), 10000);
		assertTrue(server("GET", "group/" + gid, null).contains(USER_B));
	}

	static List<String> names(ChecklistAdapter adapter) {
		List<String> names = new ArrayList<>();
		// Flattens every child of every group in order, all of group 0's children first; a null
		// adapter gives an empty list.
		for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
			for (int c = 0; c < adapter.getChildrenCount(g); c++) names.add(adapter.getChild(g, c).getName());
		}
		return names;
	}
}
