/*
 * Closes the system ringtone screen when the title bar's left button is tapped, by finishing it
 * through the app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class SystemBackClickListener implements SimpleTitleView.OnLeftButtonClickListener{

    final System_Sound_Chose_Activity activity;
    SystemBackClickListener(System_Sound_Chose_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        App.getAppInstance().getActivityStack().finishActivity(activity);
    }
}
