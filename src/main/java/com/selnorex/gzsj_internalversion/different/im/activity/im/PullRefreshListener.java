package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.widget.ListView;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshBase;

// 下拉列表刷新
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Pull-to-refresh listener for ContacterMainActivity's group list. Pulling down reloads the
     * roster; pulling up does nothing.
     */
    final ContacterMainActivity activity;// 外部类的一个引用

    PullRefreshListener(ContacterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        try {
            LogUtil.logDebug(ContacterMainActivity.class, "================>群列表mPullListView被下拉了");
            // Any exception from the reload is printed and swallowed, so the pull gesture never
            // crashes the screen.
            activity.loadRoster();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-up is ignored.
     */
    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {

    }


}
