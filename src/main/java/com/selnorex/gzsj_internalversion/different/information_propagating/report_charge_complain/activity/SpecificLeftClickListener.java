/*
 * Left title-button handler that removes the detail activity from the application's activity stack
 * when pressed.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class SpecificLeftClickListener implements
        SimpleTitleView.OnLeftButtonClickListener {
    /**
     * The instance the click removes from the stack.
     */
    final Specific_Activity activity;

    SpecificLeftClickListener(Specific_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        App.getAppInstance().getActivityStack().removeActivity(activity);
    }
}
