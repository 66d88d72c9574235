/*
 * Handles taps on notice rows. A friend-request notice with status 1 opens the accept/reject
 * dialog, a system notice opens its detail screen for a result, and every other case does nothing.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.im.model.Notice;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final MyNoticeActivity activity;

    NoticeItemClickListener(MyNoticeActivity owner) {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The Notice comes from the tag on the row's new_content view, so the adapter must set
        // that tag when it binds a row; position and id are not used.
        View contentView = view.findViewById(R.id.new_content);
        Notice notice = (Notice) contentView.getTag();
        // Type 1 with any status other than 1, for example a request that was already answered,
        // matches neither branch and is ignored.
        if ((1 == notice.getNoticeType()) && (notice.getStatus().intValue() == 1)) {
            activity.showAddFriendDialog(notice);
        } else if (2 == notice.getNoticeType()) {
            Intent intent = new Intent(activity.context, SystemNoticeDetailActivity.class);
            intent.putExtra("notice_id", notice.getId());
            // Request code 1 is passed, but MyNoticeActivity.onActivityResult decides only on the
            // result code.
            activity.startActivityForResult(intent, 1);
        }
    }
}
