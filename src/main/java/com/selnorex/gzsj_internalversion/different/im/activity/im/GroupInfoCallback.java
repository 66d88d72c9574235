/*
 * IMCallback for a group-info request. On success with a UserCustomGroup result, it stores the
 * group on the activity, shows the group name in the given TextView and saves the group through
 * UserCustomGroupDao. On failure it shows a network toast, and onStart and onLoadIng do nothing.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.widget.TextView;

import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;

/**
 * 群信息回调
 */
class GroupInfoCallback implements IMCallback {

    /**
     * Activity whose group field is replaced by the returned group.
     */
    final BaseChatActivity activity;
    /**
     * View that shows the group name.
     */
    final TextView textView;

    GroupInfoCallback(BaseChatActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object order) {
        //获取结果，显示群名称并保存群信息
        try {
            // A result of any other type, null included, leaves the activity's group unchanged and
            // shows no message.
            if (order instanceof UserCustomGroup) {
                activity.group = (UserCustomGroup) order;
                if (activity.group != null) {
                    LogUtil.logDebug(BaseChatActivity.class, "==============>更新群信息成功：" + activity.group.toString());
                    textView.setText(activity.group.getName());
                    UserCustomGroupDao groupDao = new UserCustomGroupDao();
                    // The save runs only after the name is shown, so a save failure caught below
                    // still leaves the new name on screen.
                    groupDao.save(activity.group);
                } else {
                    LogUtil.logDebug(BaseChatActivity.class, "==============>返回数据为空");
                    ToastUtil.showToast("更新群信息失败，请检查网络！", activity.context);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadIng(long count, long current, boolean refreshUI) {

    }

    @Override
    public void onFailure(Result result) {
        ToastUtil.showToast("更新群信息失败，请检查网络！", activity.context);
    }

}
