/*
 * Watches the chat input: with text in it the send button shows in place of the more button, and
 * with the input empty the more button comes back.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatInputTextWatcher implements TextWatcher {
    final ChatActivity activity;

    ChatInputTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.length() == 0;
        activity.sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.moreSelectButton.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
