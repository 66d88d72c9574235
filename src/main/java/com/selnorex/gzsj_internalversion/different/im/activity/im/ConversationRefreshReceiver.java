/*
 * Receiver that, on "roster.newconversation", reloads all conversations of the logged-in user from
 * IMConversationDao and passes them to the activity's showConversations. The reload queries by the
 * login username alone, whatever user or conversation extras the intent carries.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 会话刷新监听器
 */
class ConversationRefreshReceiver extends BroadcastReceiver {

    final ConversationListActivity activity;

    ConversationRefreshReceiver(ConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        User user = intent
                .getParcelableExtra("lovesong_user");

        IMConversation conversation = (IMConversation) intent
                .getSerializableExtra("notice");

        IMConversationDao iMConversationDao = new IMConversationDao();
        if ("roster.newconversation".equals(action)) {
            LogUtil.logDebug(ConversationListActivity.class,
                    "=========>开始刷新界面");
            try {
                // The query uses the username from the activity's login config. A DbException is
                // printed, and the list on screen stays as it was.
                List<IMConversation> imConversations = iMConversationDao
                        .findByCurrentUser(activity.getLoginConfig()
                                .getUsername());
                activity.showConversations(imConversations);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

}
