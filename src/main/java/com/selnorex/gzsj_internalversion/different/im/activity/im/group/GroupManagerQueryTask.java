/*
 * Task that makes sure GroupManagerActivity has a GroupManager and calls its removeGroup with the
 * first parameter and a GroupManagerQueryCallback. Afterwards it refreshes the screen from
 * activity.group.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import android.os.AsyncTask;
import com.lidroid.xutils.exception.DbException;

class GroupManagerQueryTask extends AsyncTask<String, Void, Void> {
    final GroupManagerActivity activity;

    GroupManagerQueryTask(GroupManagerActivity groupManagerActivity) {
        this.activity = groupManagerActivity;
    }

    @Override
    protected Void doInBackground(String... params) {
        if (activity.groupManager == null) {
            activity.groupManager = new GroupManager();
        }
        // params must hold at least one element, otherwise indexing throws.
        activity.groupManager.removeGroup(params[0], new GroupManagerQueryCallback(this));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onQueryResult(result);
    }

    protected void onQueryResult(Void result) {
        super.onPostExecute(result);
        try {
            // The refresh uses the activity's current group field, because the Void result carries
            // nothing.
            activity.UIRefresh(activity.group);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
