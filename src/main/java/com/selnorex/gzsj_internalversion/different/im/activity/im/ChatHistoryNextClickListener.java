/*
 * Advances a chat history screen by one page when clicked. It reads the paging state from the
 * activity it was built with, loads that page from the activity's history DAO and hands the
 * messages to the activity's adapter.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.view.View;

class ChatHistoryNextClickListener implements View.OnClickListener {
    final ChatHistoryActivity activity;

    ChatHistoryNextClickListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored once currentPage has reached pageCount, so paging stops at the last
        // page.
        if (activity.currentPage < activity.pageCount) {
            try {
                // The page number is increased and shown before the load. Any exception from the
                // load is only printed, so the increase stays in place.
                activity.currentPage++;
                activity.pageEditText.setText(activity.currentPage + "");
                // groupChat decides the query: one-to-one history uses the chat target plus the
                // login username, and group history uses the group id.
                if (!activity.groupChat) {
                    activity.messages = activity.historyDao.findChatMessagesPage(activity.chatTarget, activity.getLoginConfig().getUsername(), activity.currentPage,
                            activity.pageSize);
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
