/*
 * Caches one NoticeAdapter row's title, icon, content, date and unread views, kept as the row's
 * tag so recycled rows skip lookups.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder {
	final NoticeAdapter adapter;

	NoticeViewHolder(NoticeAdapter adapter) {
		this.adapter = adapter;
	}

	// 标题
	public TextView title;
	public ImageView icon;
	// 内容
	public TextView content;
	// 日期
	public TextView date;
	// 未读
	public TextView paopao;

}
