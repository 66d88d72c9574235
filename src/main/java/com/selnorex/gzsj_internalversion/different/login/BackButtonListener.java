/*
 * Handles the title bar's left button the same way the activity's back key does. It opens
 * LoginActivity from the activity's stored context, then finishes the current activity through the
 * app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.login;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;

class BackButtonListener implements SimpleTitleView.OnLeftButtonClickListener {
    final FistLoginToMSGValidationActivity activity;

    BackButtonListener(FistLoginToMSGValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
        App.getAppInstance().getActivityStack().finishCurrentActivity();
    }
}
