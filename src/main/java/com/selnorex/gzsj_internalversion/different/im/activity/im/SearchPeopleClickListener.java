package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.different.im.activity.SearchPeopleActivity;

// 打开人员搜索页面
class SearchPeopleClickListener implements View.OnClickListener {
    /**
     * Click handler in ContacterMainActivity that opens SearchPeopleActivity, without the
     * forwarding extras TranspondMessageListener adds.
     */
    final ContacterMainActivity activity;// 外部类的一个引用

    SearchPeopleClickListener(ContacterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchPeopleActivity.class);
        activity.startActivity(intent);
    }
}
