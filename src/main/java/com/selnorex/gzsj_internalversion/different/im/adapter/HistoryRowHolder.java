package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 历史记录界面的View Holder
 *
 */
public class HistoryRowHolder {
	public TextView dateText;
	public ImageView headImage;
	public TextView userIdText;
	public TextView contentText;
	public ImageButton sendFailButton;
	public ImageView imageView;
	public ProgressBar progressBar;
	public TextView percentageText;

	final ChatHistoryAdapter adapter;

	public HistoryRowHolder(ChatHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
