package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.view.View;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.im.model.User;

// invitelist item 的点击事件
class ContacterUserClickListener implements View.OnClickListener {
    /**
     * Click handler for rows of the recent-contact list; it opens a one-to-one chat with the row's
     * user.
     */
    final ContacterMainActivity activity;// 外部类的一个引用

    ContacterUserClickListener(ContacterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The User comes from the tag on the row's new_content view, so the adapter must set that
        // tag.
        User user = (User) v.findViewById(R.id.new_content).getTag();
        activity.openChat(user);
    }
}
