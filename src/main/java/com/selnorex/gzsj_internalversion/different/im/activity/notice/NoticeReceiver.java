/*
 * While MyNoticeActivity is resumed, takes the Serializable "notice" extra from "roster.subscribe"
 * and "action_sys_msg" broadcasts, adds it to the screen's list and reloads.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnorex.gzsj_internalversion.different.im.model.Notice;

class NoticeReceiver extends BroadcastReceiver {
    final MyNoticeActivity activity;

    NoticeReceiver(MyNoticeActivity owner) {
        activity = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Notice notice = (Notice) intent.getSerializableExtra("notice");
        // refreshNotices on the next line replaces this list with one read from noticeManager, so
        // what is shown comes from that reload.
        activity.notices.add(notice);
        activity.refreshNotices();
    }
}
