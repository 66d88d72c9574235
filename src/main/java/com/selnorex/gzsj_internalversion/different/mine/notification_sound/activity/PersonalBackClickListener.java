/*
 * Closes the bundled-sound screen when the title bar's left button is tapped, by removing it
 * through the app's activity stack rather than calling finish directly.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class PersonalBackClickListener implements SimpleTitleView.OnLeftButtonClickListener {

    final Personal_Sound_Chose_Activity activity;

    PersonalBackClickListener(Personal_Sound_Chose_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        App.getAppInstance().getActivityStack().finishActivity(activity);
    }
}
