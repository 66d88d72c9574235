package com.selnorex.gzsj_internalversion;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.util.SynchronousContacter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

/** An app start with contacts already stored downloads them again (SynchronousContacter). */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest {

	@Test
	public void startWithStoredContactsResyncsThem() throws Exception {
		UserDao dao = new UserDao();
		String li = USER_B + "@localhost";
		dao.saveOrUpdateAll(Collections.singletonList(new User("旧名字", li, "旧部门", null)));
		// the app's start, now with a contact stored, in a new process (no sync task made yet)
		Field task = SynchronousContacter.class.getDeclaredField("synchronousContacter");
		task.setAccessible(true);
		task.set(null, null);
		App.getAppInstance().onCreate();
		waitFor(() -> {
			try {
				return "李四".equals(dao.findByJid(li).getName());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}, 15000);
		User user = dao.findByJid(li);
		assertEquals("天河_办公室", user.getGroupName());
		assertEquals("ls", user.getInitial());
	}
}
