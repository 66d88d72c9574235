/*
 * Confirm action of the delete dialog on the chat history screen. It removes the stored history
 * for the current group or chat target, then empties the in-memory messages and gives the empty
 * list to the adapter. If the database delete throws, the list on screen is left as it was.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import com.selnorex.gzsj_internalversion.common.view.MyDialog;

class DeleteConfirmListener implements
        MyDialog.DoneInAlertDialogPoritiveButton {

    final ChatHistoryActivity activity;

    DeleteConfirmListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done() {

        try {
            activity.deleteChatHistoryInDb(activity.groupChat,
                    activity.group,
                    activity.chatTarget);
            activity.messages.clear();
            activity.historyAdapter.setMessages(activity.messages);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
