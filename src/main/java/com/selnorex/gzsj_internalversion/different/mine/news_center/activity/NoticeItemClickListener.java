/*
 * Opens the detail screen for a tapped notice and passes its id in the msgnotice_id extra. The
 * position indexes the activity's notices list, which is the list the adapter displays.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Description：类描述: 公告通知的条目点击监听器，点击进入公告通知消息的详情
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final LoadNoticesTask task;

    NoticeItemClickListener(LoadNoticesTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(task.activity.context, News_Center_Detail_Activity.class);
        intent.putExtra("msgnotice_id", task.activity.notices.get(position).getId());
        task.activity.startActivity(intent);
    }
}
