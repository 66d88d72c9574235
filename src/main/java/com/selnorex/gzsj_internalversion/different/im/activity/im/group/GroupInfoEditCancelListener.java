/*
 * Left title-button handler for GroupInfoEditActivity. It closes the editor without calling
 * setResult, so the calling screen receives RESULT_CANCELED and no edited text.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class GroupInfoEditCancelListener implements SimpleTitleView.OnLeftButtonClickListener {
    final GroupInfoEditActivity activity;

    GroupInfoEditCancelListener(GroupInfoEditActivity groupInfoEditActivity) {
        this.activity = groupInfoEditActivity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
