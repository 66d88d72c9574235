/*
 * Opens the chat for a tapped row of the recent-conversation list held by the activity of the
 * given InitContacterTask. It stores the unread value 1 on the conversation, both in memory and
 * through IMConversationDao. It then picks a one-to-one or a group chat by whether the
 * conversation has a group id. The recent adapter and the activity's conversations list must share
 * the same order, because one position indexes both.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;

/**
 * 选择会话监听
 */
class ConversationItemClickListener implements
        AdapterView.OnItemClickListener {

    /**
     * Gives access to the activity whose adapter, conversation list and open-chat methods are
     * used.
     */
    final InitContacterTask task;

    ConversationItemClickListener(InitContacterTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            if (task.activity.recentAdapter != null) {
                IMConversation conversation = (IMConversation) task.activity.recentAdapter.getItem(position);

                // Both the adapter item and the list entry at this position get the value, and the
                // list entry is the one written to the database.
                task.activity.conversations.get(position).setUnRead(1);
                IMConversationDao iMConversationDao = new IMConversationDao();
                conversation.setUnRead(1);
                iMConversationDao.update(task.activity.conversations.get(position));

                // An empty or null group id means a one-to-one conversation, found by jid;
                // otherwise the group is loaded by its id.
                if (TextUtils.isEmpty(conversation.getGroup())) {
                    UserDao dao = new UserDao();
                    User user = dao.findByJid(conversation.getJid());
                    task.activity.openChat(user);
                } else {
                    UserCustomGroupDao dao = new UserCustomGroupDao();
                    UserCustomGroup group = dao.getById(conversation.getGroup());
                    task.activity.openGroupChat(group);
                }
            }
        } catch (Exception e) {
            Log.e("ConversationItemClickListener", "Failed to open conversation at position " + position, e);

        }

        task.activity.recentAdapter.notifyDataSetChanged();

    }
}
