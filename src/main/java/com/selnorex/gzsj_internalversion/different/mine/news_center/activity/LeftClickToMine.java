/*
 * Handles the left title-bar button of the notice list. It finishes every activity on the app's
 * activity stack and then starts Mine_Activity from the list's context, the same thing the back
 * key does in News_Center_Activity.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.activity;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.mine.Mine_Activity;

/**
 * Description：类描述: 返回上一级页面的标题栏左键点击监听器
 */
class LeftClickToMine implements SimpleTitleView.OnLeftButtonClickListener {
    final News_Center_Activity activity;

    LeftClickToMine(News_Center_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        App.getAppInstance().getActivityStack().finishAll();
        Intent intent = new Intent(activity.context, Mine_Activity.class);
        activity.startActivity(intent);
    }
}
