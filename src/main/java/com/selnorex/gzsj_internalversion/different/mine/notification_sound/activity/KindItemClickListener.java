/*
 * Forwards the tapped row's position to the menu activity's navigateToTab, which chooses the
 * screen to open; the row id is ignored.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity;

import android.view.View;
import android.widget.AdapterView;

class KindItemClickListener implements AdapterView.OnItemClickListener {

    final Sound_Kind_chose_Activity activity;

    KindItemClickListener(Sound_Kind_chose_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.navigateToTab(i);
    }
}
