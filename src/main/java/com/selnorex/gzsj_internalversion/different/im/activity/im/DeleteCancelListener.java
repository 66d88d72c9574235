/*
 * Cancel action of the chat history delete dialog. Its done method is empty, so the stored history
 * and the shown list stay as they were.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import com.selnorex.gzsj_internalversion.common.view.MyDialog;

class DeleteCancelListener implements
        MyDialog.DoneInAlertDialogNegativeButton {

    final ChatHistoryActivity activity;

    DeleteCancelListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done() {

    }

}
