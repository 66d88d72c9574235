/*
 * Callback for a group operation that, on success, removes the group's conversation and returns to
 * ContacterMainActivity. onSuccess stores the returned UserCustomGroup on the activity and deletes
 * the conversation whose jid equals the group id. It then starts ContacterMainActivity and
 * finishes the manager screen. onStart, onFailure and progress updates are ignored.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.content.Intent;

import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.lidroid.xutils.exception.DbException;

class GroupManagerNavigateCallback implements IMCallback {
    final GroupManagerActivity activity;

    GroupManagerNavigateCallback(GroupManagerActivity groupManagerActivity) {
        this.activity = groupManagerActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object object) {
        // Any other result type, including null, is ignored, so the screen stays open.
        if (object instanceof UserCustomGroup) {
            try {
                activity.group = (UserCustomGroup) object;
                //删除会话列表对应的会话
                IMConversationDao mJFConversationDao = new IMConversationDao();
                mJFConversationDao.deleteByJid(activity.group.getId());
                Intent intent = new Intent(activity, ContacterMainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Result result) {
    }

    @Override
    public void onLoadIng(long totalSize, long currentSize, boolean isUploading) {
    }
}
