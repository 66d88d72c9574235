/*
 * Runs on the main thread and closes the contact-loading progress dialog when ContactSaveTask or
 * CloseDialogCallback posts a message.
 */
package com.selnorex.gzsj_internalversion.different.home;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final Home_Activity activity;

    HomeHandler(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Both codes act alike; the null check covers loads started without a dialog and a second
        // message arriving after the first cleared it.
        switch (msg.what) {
            case 1:
//              保存数据成功
                if (activity.progressDialog != null) {
                    activity.progressDialog.hideProgressDialog();
                    activity.progressDialog = null;
                }
                break;
            case 2:
//              保存数据失败或关闭对话框
                if (activity.progressDialog != null) {
                    activity.progressDialog.hideProgressDialog();
                    activity.progressDialog = null;
                }
                break;
        }
    }
}
