/*
 * Handles the group query started by GroupManager.notifyGroupMessage. When the result is a
 * UserCustomGroup, it saves the group locally and then posts a notification that opens
 * ChatActivity, built from the message's object ID and content. Results of any other type,
 * failures and progress events do nothing.
 */
package com.selnorex.gzsj_internalversion.different.im.manager;

import android.content.Context;

import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.manager.NotificationHelper;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ChatActivity;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;

class GroupUpdateCallback implements IMCallback {
    final GroupManager owner;

    final IMMessage message;

    final Context context;

    /**
     * Holds the objectId argument of notifyGroupMessage, not its groupId, and is passed on to
     * sendNotification.
     */
    final String groupId;

    GroupUpdateCallback(GroupManager owner, IMMessage message, Context context, String groupId) {
        this.owner = owner;
        this.message = message;
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public void onSuccess(Object group) {
        try {
            if (group instanceof UserCustomGroup) {
                LogUtil.logDebug(GroupManager.class, "==============>\u66f4\u65b0\u7fa4\u4fe1\u606f\u6210\u529f\uff1a" + ((UserCustomGroup) group).toString());
                new UserCustomGroupDao().save((UserCustomGroup) group);
                LogUtil.logDebug(GroupManager.class, "=================>\u53d1\u9001\u7fa4\u804a\u7684\u901a\u77e5\uff1a" + message.getObjId());
                NotificationHelper.getInstance().sendNotification(context, message.getObjId(), groupId, message.getContent(), ChatActivity.class, (UserCustomGroup) group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoadIng(long count, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(Result result) {

    }

}
