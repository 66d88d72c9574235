/*
 * Handles the accept button of the friend-request dialog. It sends "subscribed" and then
 * "subscribe" presences to the requester, stores 0 and an "accepted" text for the notice through
 * ImDataManager, and reloads the list in MyNoticeActivity.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import android.content.DialogInterface;

import com.selnorex.gzsj_internalversion.different.im.manager.ImDataManager;
import com.selnorex.gzsj_internalversion.different.im.model.Notice;
import com.selnorex.gzsj_internalversion.different.im.util.NameUtils;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

class AcceptFriendListener implements DialogInterface.OnClickListener {
    final MyNoticeActivity activity;
    final String from;
    final Notice notice;

    AcceptFriendListener(MyNoticeActivity owner, String fromUser, Notice targetNotice) {
        activity = owner;
        from = fromUser;
        notice = targetNotice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // "subscribed" approves the requester's subscription to this user, and "subscribe"
            // then asks for the reverse one, so each side can see the other's presence.
            activity.sendPresence(Presence.Type.subscribed, from);
            activity.sendPresence(Presence.Type.subscribe, from);
        } catch (XMPPException e) {
            e.printStackTrace();
            return;
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            return;
        }
        ImDataManager.getInstance(activity.context).updateNotice(notice.getId(), Integer.valueOf(0),
                "已经同意" + NameUtils.getDisplayName(notice.getFrom()) + "的好友申请");
        activity.refreshNotices();
    }
}
