/*
 * Second lookup of a chat peer by bare id, used when the full-JID lookup found no contact: the
 * User table completes the id with the configured XMPP host.
 */
package com.selnorex.gzsj_internalversion.different.im.manager;

import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.lidroid.xutils.exception.DbException;

public class ContactLookup {

    /** The contact with this bare id, or null; the account is the logged-in user's. */
    public static User findUser(String bareId, String account) throws DbException {
        return new UserDao().findByJid(bareId);
    }
}
