/*
 * Callback for removing one member from a group; it drives GroupManagerActivity's progress dialog
 * and member list. onStart opens a progress dialog and stores it in the activity's shared
 * progressDialog field. onSuccess or onFailure later hides the dialog and sets the field to null
 * so another operation can use it.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;

class GroupManagerDeleteMemberCallback implements IMCallback {
    final GroupManagerActivity activity;

    GroupManagerDeleteMemberCallback(GroupManagerActivity groupManagerActivity) {
        this.activity = groupManagerActivity;
    }

    @Override
    public void onStart() {
        activity.progressDialog = new MyDialog(activity);
        activity.progressDialog.showProgressDialog(null, "正在删除一个成员，请稍候...");
    }

    @Override
    public void onSuccess(Object object) {
        // The broad catch also covers a result that is not a UserCustomGroup. The dialog is still
        // hidden below in that case.
        try {
            UserCustomGroup group = (UserCustomGroup) object;
            // A null result leaves the list unchanged and shows no toast.
            if (group != null) {
                activity.group = group;
                // The adapter may not exist yet. The new group is still kept on the activity.
                if (activity.memberAdapter != null) {
                    activity.memberAdapter.setMembers(activity.group.getMembers());
                    activity.memberAdapter.notifyDataSetChanged();
                }
                ToastUtil.showToast("删除成功！", activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.hideProgressDialog();
            activity.progressDialog = null;
        }
    }

    @Override
    public void onFailure(Result result) {
        if (activity.progressDialog != null) {
            activity.progressDialog.hideProgressDialog();
            activity.progressDialog = null;
        }
        ToastUtil.showToast("删除失败！", activity);
    }

    @Override
    public void onLoadIng(long totalSize, long currentSize, boolean isUploading) {
    }
}
