/*
 * Step run on the UI thread, posted by GroupManagerQueryCallback. It pushes the updated group's
 * members into the list adapter and closes the shared progress dialog.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

class GroupManagerRefreshRunnable implements Runnable {
    final GroupManagerQueryCallback callback;

    GroupManagerRefreshRunnable(GroupManagerQueryCallback groupManagerQueryCallback) {
        this.callback = groupManagerQueryCallback;
    }

    @Override
    public void run() {
        if (callback.queryTask.activity.memberAdapter != null) {
            // group is non-null here because the callback assigns it from a UserCustomGroup before
            // posting this runnable.
            LogUtil.logDebug(GroupManagerActivity.class, "=============>GroupManagerActivity:QueryTask:更新结果：" + callback.queryTask.activity.group.toString());
            callback.queryTask.activity.memberAdapter.setMembers(callback.queryTask.activity.group.getMembers());
            callback.queryTask.activity.memberAdapter.notifyDataSetChanged();
        }
        // The dialog is closed even when there is no adapter to update.
        if (callback.queryTask.activity.progressDialog != null) {
            callback.queryTask.activity.progressDialog.hideProgressDialog();
            callback.queryTask.activity.progressDialog = null;
        }
    }
}
