/*
 * Delete button of the detail screen. It passes the current notice id to ImDataManager's deleteNotice method,
 * then returns result 1 and closes, so MyNoticeActivity reads its notices again.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import android.view.View;

import com.selnorex.gzsj_internalversion.different.im.manager.ImDataManager;

class DeleteNoticeListener implements View.OnClickListener {
    final SystemNoticeDetailActivity activity;

    DeleteNoticeListener(SystemNoticeDetailActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View view) {
        // noticeId was set in initViews before this listener was attached, so it is already filled
        // when a click arrives.
        ImDataManager.getInstance(activity.context).deleteNotice(activity.noticeId);
        activity.setResult(1);
        activity.finish();
    }
}
