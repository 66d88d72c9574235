/*
 * Result handler for the removeGroup call made by GroupManagerQueryTask. A UserCustomGroup result
 * replaces the activity's group and is written through a UserCustomGroupDao that is created on first use. A
 * GroupManagerRefreshRunnable is then posted to redraw the members and close the progress dialog.
 * On failure the dialog is closed and a toast is shown.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.lidroid.xutils.exception.DbException;

class GroupManagerQueryCallback implements IMCallback {
    final GroupManagerQueryTask queryTask;

    GroupManagerQueryCallback(GroupManagerQueryTask groupManagerQueryTask) {
        this.queryTask = groupManagerQueryTask;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object object) {
        // 加载完成，刷新界面
        if (object instanceof UserCustomGroup) {
            // Results of any other type are dropped.
            queryTask.activity.group = (UserCustomGroup) object;
            if (queryTask.activity.groupDao == null) {
                queryTask.activity.groupDao = new UserCustomGroupDao();
            }
            try {
                // A database failure is only printed. The screen is still refreshed from the group
                // held in memory.
                queryTask.activity.groupDao.update(queryTask.activity.group);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // runOnUiThread keeps the adapter and dialog changes on the main thread, whichever
            // thread delivers this callback.
            queryTask.activity.runOnUiThread(new GroupManagerRefreshRunnable(this));
        }
    }

    @Override
    public void onFailure(Result result) {
        // 一些加载失败后的操作
        if (queryTask.activity.progressDialog != null) {
            queryTask.activity.progressDialog.hideProgressDialog();
            queryTask.activity.progressDialog = null;
        }
        ToastUtil.showToast("群信息更新失败", queryTask.activity);
    }

    @Override
    public void onLoadIng(long totalSize, long currentSize, boolean isUploading) {
    }
}
