/*
 * When the chat input bar is tapped, it sets the bar's background to the active drawable and hides
 * the more-menu, so a tap on the bar always closes that menu.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.view.View;

import com.selnorex.gzsj_internalversion.R;

/**
 * 输入框点击事件
 */
class InputBarClickListener implements View.OnClickListener {

    final ChatActivity activity;

    InputBarClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chatInput.setBackgroundResource(R.drawable.input_bar_bg_active);
        activity.hideMoreMenu();
    }

}
