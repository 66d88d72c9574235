/*
 * Receives the server's group list for one user, stamps each group with that user id, saves it
 * through GroupManager and appends it to GroupListAsy.groups, which the task returns.
 */
package com.selnorex.gzsj_internalversion.different.im.task;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class GroupSyncCallback implements IMCallback {
    final GroupListAsy groupListAsy;
    final String userId;
    final GroupManager manager;

    GroupSyncCallback(GroupListAsy groupListAsy, String userId, GroupManager manager) {
        this.groupListAsy = groupListAsy;
        this.userId = userId;
        this.manager = manager;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoadIng(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(Object object) {
        // The result is assumed to be a List of UserCustomGroup; a null or empty list adds
        // nothing.
        List<UserCustomGroup> serverData = (List<UserCustomGroup>) object;
        if (serverData != null && serverData.size() > 0) {
            LogUtil.logDebug(GroupListAsy.class, "群聊数目=" + serverData.size());

            for (UserCustomGroup group : serverData) {
                try {
                    group.setCurrentUserId(userId);
                    manager.saveGroup(group); // 更新本地缓存
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Added even when saveGroup throws DbException, so the returned list can hold
                // groups that were not stored.
                groupListAsy.groups.add(group);
            }
        }
    }

    @Override
    public void onFailure(Result error) {
        // Failure is only logged; the groups list keeps whatever it already held.
        LogUtil.logDebug(GroupListAsy.class, "从网络上跟新群组失败");
    }
}
