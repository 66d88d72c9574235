/*
 * Left title-button handler that removes the chamber list activity from the application's activity
 * stack, the same as its back key.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class JieFangChamberLeftClickListener implements
        SimpleTitleView.OnLeftButtonClickListener {
    /**
     * Holds the exact instance to remove.
     */
    final All_JieFang_Chamber_Activity activity;

    JieFangChamberLeftClickListener(All_JieFang_Chamber_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        App.getAppInstance().getActivityStack().removeActivity(activity);
    }
}
