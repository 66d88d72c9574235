package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

/**
 * 功能说明：左点击事件监听器
 */
class QueryLeftClickListener implements SimpleTitleView.OnLeftButtonClickListener {

    final QueryAnnouncementActivity activity;

    QueryLeftClickListener(QueryAnnouncementActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        if (activity.isResultShown){
            App.getAppInstance().getActivityStack().finishActivity(activity);
        }else {
            activity.conditionLayout.setVisibility(View.VISIBLE);
            activity.isResultShown = true;

        }
    }
}
