/*
 * Opens ContacterMainActivity, then finishes the current activity through the app's activity
 * stack. The new screen is started before the chat page is removed.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;

class ContacterMainClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ContacterMainClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mainIntent = new Intent(activity,
                ContacterMainActivity.class);
        activity.startActivity(mainIntent);
        //关闭当前页面
        App.getAppInstance().getActivityStack()
                .finishCurrentActivity();
    }

}
