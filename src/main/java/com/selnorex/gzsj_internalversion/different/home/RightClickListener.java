/*
 * Builds a fresh popup menu on each click of the title bar's right button, stores it on the
 * activity and shows it anchored to the clicked view.
 */
package com.selnorex.gzsj_internalversion.different.home;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.onRightButtonClickListener;

class RightClickListener implements onRightButtonClickListener {
    final Home_Activity activity;

    RightClickListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        activity.titlePopup = activity.createTitlePopup(activity);
        activity.titlePopup.show(v);
    }
}
