/*
 * Left title-button handler that removes the given news activity from the application's activity
 * stack, the same action that activity takes on the back key.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_court_news;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class ProcuratorialLeftClickListener implements
        SimpleTitleView.OnLeftButtonClickListener {
    /**
     * Held so the click can name exactly which stack entry to remove.
     */
    final
    Procuratorial_Court_News_Activity activity;

    ProcuratorialLeftClickListener(Procuratorial_Court_News_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        App.getAppInstance().getActivityStack().removeActivity(activity);
    }
}
