package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;

// 群列表选中事件
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Item click listener for the group list; it opens a group chat for the tapped group.
     */
    final ContacterMainActivity activity;// 外部类的一个引用

    GroupItemClickListener(ContacterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // Items come from the activity's groupAdapter by position, not from parent.
        UserCustomGroup group = (UserCustomGroup) activity.groupAdapter.getItem(position);
        // A null item is skipped without feedback.
        if (group != null) {
            LogUtil.logDebug(ContacterMainActivity.class, "================>当前被点击的群的信息：" + group.toString());
            activity.openGroupChat(group);
        }
    }
}
