package com.selnorex.gzsj_internalversion.different.im.activity.im;

import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.task.GroupListAsy;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;

import java.util.List;

class GroupListCallback implements IMCallback {
    /**
     * Callback for the group-list request. On success it replaces the locally stored groups with
     * the server list and shows them. On failure it only ends the refresh animations and updates
     * the last-updated time.
     */
    final ContacterMainActivity activity;// 外部类的一个引用

    GroupListCallback(ContacterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object obj) {
        try {
            List<?> list = (List<?>) obj;
            UserCustomGroupDao dao = new UserCustomGroupDao();
            // The table is cleared before the size check, so a null or empty result leaves no
            // stored groups, and showGroups is not called.
            dao.deleteAll();
            if (list != null && list.size() > 0) {
                LogUtil.logDebug(GroupListAsy.class, "群聊数目=" + list.size());
                for (UserCustomGroup userCustomGroupBean : (List<UserCustomGroup>) list) {
                    // Each group is tagged with the logged-in username before saving, which ties
                    // the stored rows to that user.
                    userCustomGroupBean.setCurrentUserId(activity.getLoginConfig().getUsername());
                    dao.saveOrUpdate(userCustomGroupBean);
                }
                activity.showGroups((List<UserCustomGroup>) list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Result result) {
        // Both refresh directions are completed so neither spinner stays visible after an error.
        activity.refreshList.onPullDownRefreshComplete();
        activity.refreshList.onPullUpRefreshComplete();
        activity.updateLastUpdated();
    }

    @Override
    public void onLoadIng(long l, long l1, boolean b) {

    }
}
