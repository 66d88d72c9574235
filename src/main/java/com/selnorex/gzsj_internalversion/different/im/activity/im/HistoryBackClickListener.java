/*
 * Back button of the chat history screen: it always returns RESULT_OK to the screen that started
 * it, then closes.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.app.Activity;
import android.view.View;

/**
 * 聊天记录界面返回按钮
 */
class HistoryBackClickListener implements View.OnClickListener {

    final ChatHistoryActivity activity;

    HistoryBackClickListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
