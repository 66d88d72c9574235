package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.im.activity.im.group.CreateGroupActivity;

// 建群的点击事件
class CreateGroupClickListener implements View.OnClickListener {
    /**
     * Click handler in ContacterMainActivity that opens CreateGroupActivity.
     */
    final ContacterMainActivity activity;// 外部类的一个引用

    CreateGroupClickListener(ContacterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CreateGroupActivity.class);
        activity.startActivity(intent);
        // As in HomeClickListener, every activity on the app's activity stack is finished right
        // after the new screen is started.
        App.getAppInstance().getActivityStack().finishAll();
    }
}
