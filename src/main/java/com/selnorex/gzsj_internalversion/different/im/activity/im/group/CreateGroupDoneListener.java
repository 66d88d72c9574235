/*
 * Dialog callback for CreateGroupActivity: when MyDialog reports its negative button through
 * done(), it calls the activity's openContacts() and does nothing else.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.common.view.MyDialog;

class CreateGroupDoneListener implements MyDialog.DoneInAlertDialogNegativeButton {
    final CreateGroupActivity activity;

    CreateGroupDoneListener(CreateGroupActivity createGroupActivity) {
        this.activity = createGroupActivity;
    }

    @Override
    public void done() {
        activity.openContacts();
    }
}
