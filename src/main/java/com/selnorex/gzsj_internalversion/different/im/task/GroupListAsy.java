/*
 * Loads the current user's chat groups. doInBackground hands a GroupSyncCallback to
 * GroupManager.loadGroup, and that callback saves each server group locally and appends it to the
 * shared groups list. The task returns that list, and on the UI thread passes it to callback when
 * it is non-empty.
 */
package com.selnorex.gzsj_internalversion.different.im.task;

import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.callback.Callback;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class GroupListAsy extends AsyncTask<String, List<UserCustomGroup>, List<UserCustomGroup>> {

    private Callback callback;

    /**
     * Filled by GroupSyncCallback.onSuccess; doInBackground returns this same list object.
     */
    List<UserCustomGroup> groups = new ArrayList<>();


    @Override
    protected List<UserCustomGroup> doInBackground(String... params) {

        List<UserCustomGroup> userGroups = null;
        // The user id must be the first argument; an empty or null id skips loading and returns
        // null.
        String userId = params[0];

        if (!TextUtils.isEmpty(userId)) {
            LogUtil.logDebug(GroupListAsy.class, "=============>当前用户：" + userId);

            GroupManager groupManager = new GroupManager();
            try {
                // 从网络拿取数据，并更新到本地数据库
                groupManager.loadGroup(userId, new GroupSyncCallback(this, userId, groupManager));

                userGroups = groups; // 返回回调中收集的群组列表
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return userGroups;
    }

    protected void notifyGroupsLoaded(List<UserCustomGroup> result) {

        // A null or empty result, such as the one from an empty user id, is only ignored, and
        // callback is not invoked.
        if (result != null && result.size() > 0) {
            LogUtil.logDebug(GroupListAsy.class, "=============>当前用户在本地数据空中拥有的群个数：" + result.size());
            if (callback != null) {
                callback.onResult(result);
            }
        }

    }

    @Override
    protected void onPostExecute(List<UserCustomGroup> result) {
        notifyGroupsLoaded(result);
    }

}
