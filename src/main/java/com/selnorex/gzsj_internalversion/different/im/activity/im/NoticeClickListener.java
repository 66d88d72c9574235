/*
 * Opens the notice list (friend requests and system messages) from the notice view of the IM main
 * screen.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.different.im.activity.notice.MyNoticeActivity;

class NoticeClickListener implements View.OnClickListener {
    final ContacterMainActivity activity;

    NoticeClickListener(ContacterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyNoticeActivity.class));
    }
}
