/*
 * Caches the time and title TextViews of one notice row so getView can skip repeated findViewById
 * lookups.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.adapter;

import android.widget.TextView;

/**
 * Description：类描述: 适配器中公告通知的视图容器
 */
class NoticeViewHolder {
    TextView timeView;
    TextView titleView;

    final NoticeAdapter adapter;

    NoticeViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }
}
