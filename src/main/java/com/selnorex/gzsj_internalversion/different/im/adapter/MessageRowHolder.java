/*
 * Plain holder for one chat row's widgets. The send callbacks and click listener in this package
 * toggle its sendFailButton and progressBar.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 聊天消息列表的Holder
 *
 */
public class MessageRowHolder {
    public TextView dateText;
    public ImageView headImage;
    public TextView userIdText;
    public TextView contentText;
    public ImageButton sendFailButton;
    public ImageView imageView;
    public ProgressBar progressBar;
    public TextView percentageText;
}
