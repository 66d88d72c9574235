/*
 * Holds one ChatMessageAdapter2 row's widgets. getView fills either the text or the image fields
 * for each row, leaving the others null.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ChatRowHolder {
    TextView dateText;
    ImageView headImage;
    TextView userIdText;
    TextView contentText;
    ImageButton sendFailButton;
    ImageView imageView;
    ProgressBar progressBar;
    TextView percentageText;

    final ChatMessageAdapter2 adapter;

    ChatRowHolder(ChatMessageAdapter2 adapter) {
        this.adapter = adapter;
    }
}
