/*
 * Receives the downloaded user list and starts a new thread running ContactSaveTask, keeping
 * database writes off the caller's thread; showDialog is read there to pick the write mode.
 */
package com.selnorex.gzsj_internalversion.different.home;

import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.util.GetAllContacterFromOPF;

import java.util.List;

class ContactWriteCallback implements GetAllContacterFromOPF.WriteData {
    final Home_Activity activity;
    final boolean showDialog;

    ContactWriteCallback(Home_Activity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void writeDataToDB(List<User> users) {
        new Thread(new ContactSaveTask(this, users)).start();
    }
}
