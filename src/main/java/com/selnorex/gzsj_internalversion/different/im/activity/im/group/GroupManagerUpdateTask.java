/*
 * Task that adds a member through activity.groupManager, using the logged-in username, and hands
 * the outcome to GroupManagerUpdateCallback. Afterwards it hides the progress dialog and refreshes
 * the screen from activity.group.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import android.os.AsyncTask;
import com.lidroid.xutils.exception.DbException;

class GroupManagerUpdateTask extends AsyncTask<UserCustomGroup, Void, UserCustomGroup> {
    final GroupManagerActivity activity;

    GroupManagerUpdateTask(GroupManagerActivity groupManagerActivity) {
        this.activity = groupManagerActivity;
    }

    @Override
    protected UserCustomGroup doInBackground(UserCustomGroup... params) {
        try {
            // Any exception here, including one from a null groupManager or an empty params array,
            // is only printed, and the task still returns.
            activity.groupManager.addMemberById(params[0], activity.getLoginConfig().getUsername(), new GroupManagerUpdateCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned value is the activity's group field. onUpdateResult ignores it and reads
        // the field again.
        return activity.group;
    }

    @Override
    protected void onPostExecute(UserCustomGroup result) {
        onUpdateResult(result);
    }

    protected void onUpdateResult(UserCustomGroup result) {
        if (activity.progressDialog != null) {
            activity.progressDialog.hideProgressDialog();
            activity.progressDialog = null;
        }
        try {
            activity.UIRefresh(activity.group);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
