/*
 * Closes the given news navigation activity when the title bar's left arrow is pressed, by asking
 * the app-wide activity stack to finish it rather than calling finish directly.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

// 为页面设置返回
class NavigationBackListener implements SimpleTitleView.OnLeftButtonClickListener {

    final Procuratorate_News_Navigation_Activity activity;

    NavigationBackListener(Procuratorate_News_Navigation_Activity context) {
        this.activity = context;
    }

    @Override
    public void onLeftClick(View view) {
        App.getAppInstance().getActivityStack().finishActivity(activity);
    }
}
