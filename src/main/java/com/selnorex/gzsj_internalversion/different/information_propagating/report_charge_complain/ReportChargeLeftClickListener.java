/*
 * Left title-button handler that removes the navigation activity from the application's activity
 * stack, matching the back-key behaviour in that activity.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

//点击的效果
class ReportChargeLeftClickListener implements
        SimpleTitleView.OnLeftButtonClickListener {
    /**
     * Kept so the click removes exactly this activity instance from the stack.
     */
    final Report_Charge_Complain_Navigation_Activity activity;
    ReportChargeLeftClickListener(Report_Charge_Complain_Navigation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        //点击后从返回栈中删除改Activity
        App.getAppInstance().getActivityStack().removeActivity(activity);
    }
}
