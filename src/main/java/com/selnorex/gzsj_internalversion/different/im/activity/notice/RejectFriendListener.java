/*
 * Handles the reject button of the friend-request dialog. It sends an unsubscribed presence to the
 * requester, then stores 0 and a "declined" text for the notice through ImDataManager, then
 * reloads the list in MyNoticeActivity.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import android.content.DialogInterface;

import com.selnorex.gzsj_internalversion.different.im.manager.ImDataManager;
import com.selnorex.gzsj_internalversion.different.im.model.Notice;
import com.selnorex.gzsj_internalversion.different.im.util.NameUtils;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

class RejectFriendListener implements DialogInterface.OnClickListener {
    final MyNoticeActivity activity;
    final String from;
    final Notice notice;

    RejectFriendListener(MyNoticeActivity owner, String fromUser, Notice targetNotice) {
        activity = owner;
        from = fromUser;
        notice = targetNotice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Send errors are only printed. The store update and the refresh below are skipped, so the
        // notice is only updated when the presence was sent.
        try {
            activity.sendPresence(Presence.Type.unsubscribed, from);
        } catch (XMPPException e) {
            e.printStackTrace();
            return;
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            return;
        }
        // The text is built from notice.getFrom() through NameUtils.getDisplayName, while the presence
        // goes to the "from" field. Both come from the same notice in showAddFriendDialog.
        ImDataManager.getInstance(activity.context).updateNotice(notice.getId(), Integer.valueOf(0),
                "已经拒绝" + NameUtils.getDisplayName(notice.getFrom()) + "的好友申请");
        activity.refreshNotices();
    }
}
