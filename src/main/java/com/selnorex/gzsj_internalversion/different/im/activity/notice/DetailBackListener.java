/*
 * Back button of the detail screen. It sets result 1 before finish, so the result reaches
 * MyNoticeActivity and the list reloads.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
    final SystemNoticeDetailActivity activity;

    DetailBackListener(SystemNoticeDetailActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(1);
        activity.finish();
    }
}
