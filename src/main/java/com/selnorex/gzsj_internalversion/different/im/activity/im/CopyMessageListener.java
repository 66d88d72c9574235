package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

/**
 * Click handler in ChatMoreActivity that puts the message's text content on the system clipboard
 * and closes the menu.
 */
class CopyMessageListener implements View.OnClickListener {
    final ChatMoreActivity activity;// 外部类的一个引用
    final IMMessage        message;

    CopyMessageListener(ChatMoreActivity activity, IMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        String text = message.getContent();
        ClipboardManager cmb = (ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // ClipboardManager.setText stores plain text, replacing whatever was on the clipboard.
        cmb.setText(text);
        activity.finish();
    }
}
