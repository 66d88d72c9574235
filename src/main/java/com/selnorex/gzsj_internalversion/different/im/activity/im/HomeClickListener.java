package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;

// 返回首页的点击事件
class HomeClickListener implements View.OnClickListener {
    /**
     * Click handler that opens Home_Activity from ContacterMainActivity.
     */
    final ContacterMainActivity activity;// 外部类的一个引用

    HomeClickListener(ContacterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Home_Activity.class);
        activity.startActivity(intent);
        // Home_Activity is started before the app's activity stack is finished, so the stack holds
        // no screen to return to from home.
        App.getAppInstance().getActivityStack().finishAll();
    }
}
