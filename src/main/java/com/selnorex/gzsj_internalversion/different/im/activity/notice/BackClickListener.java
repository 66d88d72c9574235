/*
 * Closes MyNoticeActivity when the back image in its title bar is tapped, without setting a
 * result.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyNoticeActivity activity;

    BackClickListener(MyNoticeActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
