/*
 * Switches the chat input bar's background between its active and normal drawables as the input
 * gains or loses focus, so the bar's look follows every focus change.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.view.View;

import com.selnorex.gzsj_internalversion.R;

class ChatInputFocusListener implements View.OnFocusChangeListener {

    final ChatActivity activity;

    ChatInputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.chatInput.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.chatInput.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }

    }

}
