/*
 * Exercises the two content providers through the application's ContentResolver under Robolectric:
 * contact insert, sorted query, grouping by section and delete, then SMS insert, grouping by
 * session and delete. Each test seeds its own rows, and every expected count follows from that
 * seed, so the rows and the numbers must change together. An unknown path behaves differently per
 * provider: the contacts provider answers an insert with null, while the SMS provider throws
 * IllegalArgumentException on a query.
 */
package com.selnorex.gzsj_internalversion.different.im.provider;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two content providers, registered in the manifest under their class names, through a resolver. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void contactsInsertQueryGroupDelete() {
		// Three contacts in two sections, two under Z and one under L, so the group query gives 2
		// rows, and gives 1 after the only L contact is deleted.
		String[][] rows = {{"zhangsan", "张三", "Z"}, {"zhaoliu", "赵六", "Z"}, {"lisi", "李四", "L"}};
		for (String[] r : rows) {
			ContentValues v = new ContentValues();
			v.put("account", r[0]);
			v.put("name", r[1]);
			v.put("section", r[2]);
			assertNotNull(resolver.insert(ContactsProvider.contactUri, v));
		}
		assertEquals(3, count(resolver.query(ContactsProvider.contactUri, null, null, null, "account")));
		// The group URI yields one row per distinct section, which is why three contacts count as
		// 2.
		assertEquals(2, count(resolver.query(ContactsProvider.groupUri, new String[]{"section"}, null, null, null)));
		// delete returns the number of rows removed; "lisi" matches exactly one.
		assertEquals(1, resolver.delete(ContactsProvider.contactUri, "account = ?", new String[]{"lisi"}));
		assertEquals(1, count(resolver.query(ContactsProvider.groupUri, new String[]{"section"}, null, null, null)));
		assertNull(resolver.insert(Uri.parse("content://" + ContactsProvider.class.getName() + "/other"), new ContentValues()));
	}

	@Test
	public void smsInsertSessionsDelete() {
		// Each pair is {session_id, time}: two messages in session 5 and one in session 7, so the
		// sessions query returns 2 rows.
		long[][] rows = {{5, 100}, {5, 300}, {7, 200}};
		for (long[] r : rows) {
			ContentValues v = new ContentValues();
			v.put("body", "短信" + r[1]);
			v.put("session_id", r[0]);
			v.put("time", r[1]);
			Uri row = resolver.insert(SMSProvider.smsUri, v);
			// The returned row URI is the SMS URI followed by "/" and the new row's id.
			assertTrue(row.toString().startsWith(SMSProvider.smsUri + "/"));
		}
		Cursor sessions = resolver.query(SMSProvider.sessionsUri, new String[]{"session_id", "max(time)"}, null, null, null);
		assertEquals(2, sessions.getCount());
		sessions.moveToFirst();
		assertEquals(5, sessions.getLong(0));
		sessions.close();
		// The argument "5" binds to session_id and removes both session-5 rows, leaving only the
		// session-7 message.
		assertEquals(2, resolver.delete(SMSProvider.smsUri, "session_id = ?", new String[]{"5"}));
		assertEquals(1, count(resolver.query(SMSProvider.smsUri, null, null, null, null)));
		try {
			// fail() is reached only if the query returns instead of throwing.
			resolver.query(Uri.parse("content://" + SMSProvider.class.getName() + "/other"), null, null, null, null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	/**
	 * Closes the cursor after reading its row count, so callers must not use it afterwards.
	 */
	private static int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}
}
