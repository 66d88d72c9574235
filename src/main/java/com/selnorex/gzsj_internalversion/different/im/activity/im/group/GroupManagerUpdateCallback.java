/*
 * Result handler for the addMemberById call made by GroupManagerUpdateTask. On success it casts
 * the result to UserCustomGroup and makes sure the activity has a GroupManager. It then passes the
 * group to deleteGroup, adopts it as the activity's group and sets the global Settings.enabled
 * flag to true.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.im.config.Settings;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.lidroid.xutils.exception.DbException;

class GroupManagerUpdateCallback implements IMCallback {
    final GroupManagerUpdateTask updateTask;

    GroupManagerUpdateCallback(GroupManagerUpdateTask groupManagerUpdateTask) {
        this.updateTask = groupManagerUpdateTask;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object object) {
        try {
            // A result that is not a group throws ClassCastException, which the DbException catch
            // does not handle.
            UserCustomGroup mJFGroup = (UserCustomGroup) object;
            if (updateTask.activity.groupManager == null) {
                updateTask.activity.groupManager = new GroupManager();
            }
            LogUtil.logDebug(GroupManagerActivity.class, "=====>修改后的群id=" + mJFGroup.getId());
            // If deleteGroup throws DbException, the group field and the Settings flag stay
            // unchanged.
            updateTask.activity.groupManager.deleteGroup(mJFGroup);
            updateTask.activity.group = mJFGroup;
            Settings.enabled = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Result result) {
        // 加载失败之后的操作
        ToastUtil.showToast("更新信息失败", updateTask.activity);
    }

    @Override
    public void onLoadIng(long totalSize, long currentSize, boolean isUploading) {
    }
}
