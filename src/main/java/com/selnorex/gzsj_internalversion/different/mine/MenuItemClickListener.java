/*
 * Forwards list row clicks to Mine_Activity, passing the row position so navigateToTab picks the
 * screen.
 */
package com.selnorex.gzsj_internalversion.different.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * 导航到不同的功能选项
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener{

    /**
     * Held so a click can reach the activity's package-private navigateToTab.
     */
    final Mine_Activity mineActivity;

    MenuItemClickListener(Mine_Activity mineActivity){
        this.mineActivity = mineActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mineActivity.navigateToTab(position);
    }
}
