/*
 * Closes the ChatHistoryActivity it is bound to when its view is clicked.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.view.View;

class ChatHistoryCloseListener implements View.OnClickListener {
    final ChatHistoryActivity activity;// 外部类的一个引用

    ChatHistoryCloseListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
