/*
 * Searches people from the IM main screen by initials, by part of a name and by text that matches
 * nobody. It checks the grouped result adapter, that tapping a result starts a chat with that
 * user's JID, and that the empty view is shown when nothing matches. It first waits until the
 * contacts download has stored user C's record.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ChatActivity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search people by initials or name → grouped results → open a chat. The forward branch (a
 * message handed on through this search) is in ChatTest's forward test.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleTest {
	/**
	 * JID of the user the name search finds, in the form the contacts table stores it.
	 */
	private static final String WANG_WU = "13800000003@localhost";

	private static void search(SearchPeopleActivity s, String text) {
		((EditText) s.findViewById(R.id.activity_searchpeople_search_content)).setText(text);
		s.findViewById(R.id.activity_searchpeople_search).performClick();
		// The search runs as an AsyncTask; this waits for it and runs the main looper so the
		// results are bound.
		afterAsyncTasks();
	}

	@Test
	public void searchByInitialsOrNameThenOpenChat() {
		Home_Activity home = startLoggedIn(USER_A);
		// Contacts download in the background after login, and the search needs them stored.
		waitFor(() -> {
			try {
				return new UserDao().findByJid(WANG_WU) != null;
			} catch (Exception e) {
				return false;
			}
		}, 15000);
		home.findViewById(R.id.tab_btn_propagating).performClick();
		ContacterMainActivity im = open(home, ContacterMainActivity.class);
		im.findViewById(R.id.title_search).performClick();
		SearchPeopleActivity s = open(im, SearchPeopleActivity.class);

		search(s, "ls");
		assertEquals("天河_办公室", s.rosterAdapter.getGroup(0).getName());
		assertEquals("李四", s.rosterAdapter.getChild(0, 0).getName());
		search(s, "王");
		assertEquals("天河_业务部门", s.rosterAdapter.getGroup(0).getName());
		ExpandableListView list = s.resultListView;
		list.expandGroup(0);
		// Flat position 1 is the first child of the expanded group 0, because group 0's header
		// takes position 0.
		list.performItemClick(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), 1, 0);
		Intent chat = shadowOf(s).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(WANG_WU, chat.getStringExtra("to"));

		search(s, "qq"); // nobody
		assertEquals(View.VISIBLE, s.noResultView.getVisibility());
		assertEquals(View.GONE, s.resultListView.getVisibility());
	}
}
