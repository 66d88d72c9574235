/*
 * Click handler for the "previous page" button of ChatHistoryActivity. It steps currentPage down,
 * shows it in the page field and reloads that page from historyDao into the history adapter.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.view.View;

// 上一页
class ChatHistoryPrevListener implements View.OnClickListener {
    final ChatHistoryActivity activity;// 外部类的一个引用

    ChatHistoryPrevListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Page 1 is the lowest; clicks there do nothing.
        if (activity.currentPage > 1) {
            try {
                // The page is decremented before the query. If the query throws, the field already
                // shows the new page, but the adapter keeps the old messages.
                activity.currentPage--;
                activity.pageEditText.setText("" + activity.currentPage);
                if (!activity.groupChat) {
                    // One-to-one pages are keyed by chatTarget plus the logged-in user; group
                    // pages by the group id alone.
                    activity.messages = activity.historyDao.findChatMessagesPage(activity.chatTarget, activity.getLoginConfig().getUsername(), activity.currentPage, activity.pageSize);
                } else {
                    activity.messages = activity.historyDao.findGroupMessagesPage(activity.group.getId(), activity.currentPage, activity.pageSize);
                }
                activity.historyAdapter.setMessages(activity.messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
