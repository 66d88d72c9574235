/*
 * Name helpers for IM ids: a value counts as empty when it is null or its text is empty, and the
 * display name of a JID is the part before "@" ("user01@host" gives "user01").
 */
package com.selnorex.gzsj_internalversion.different.im.util;

public class NameUtils {

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    public static String getDisplayName(String jid) {
        return jid == null ? null : jid.split("@")[0];
    }
}
