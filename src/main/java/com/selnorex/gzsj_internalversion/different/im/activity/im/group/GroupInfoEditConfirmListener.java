/*
 * Right title-button handler for GroupInfoEditActivity. It returns the edited text to the screen
 * that started the editor, then closes the editor.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class GroupInfoEditConfirmListener implements SimpleTitleView.onRightButtonClickListener {
    final GroupInfoEditActivity activity;

    GroupInfoEditConfirmListener(GroupInfoEditActivity groupInfoEditActivity) {
        this.activity = groupInfoEditActivity;
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller must read this same key in onActivityResult. The text is taken as typed, so
        // an empty field returns an empty string.
        bundle.putString("group_info_content_result", activity.contentEdit.getText().toString());
        intent.putExtras(bundle);
        // The result must be set before finish so that it is delivered together with RESULT_OK.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
