/*
 * Handles the detail screen's left title-bar button the same way as its back key. It finishes
 * every activity on the app's stack and starts a new News_Center_Activity, which loads the list
 * again from its first page.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.activity;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

/**
 * Description：类描述:  返回上一界面的标题栏左键点击监听器
 */
class BackToNoticeList implements SimpleTitleView.OnLeftButtonClickListener {
    final News_Center_Detail_Activity activity;

    BackToNoticeList(News_Center_Detail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        App.getAppInstance().getActivityStack().finishAll();
        Intent intent = new Intent(activity.context, News_Center_Activity.class);
        activity.startActivity(intent);
    }
}
