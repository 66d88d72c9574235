package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

// 切换地区
class AreaSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Spinner listener that switches the contact list to another area. It stores the first two
     * characters of the chosen area name in cachedUsername and reruns InitContacterTask to reload
     * the roster for that area.
     */
    final ContacterMainActivity activity;// 外部类的一个引用

    AreaSelectedListener(ContacterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 取所选地区名称的前两个字
        String tempString = activity.areaNames[position].substring(0, 2);
        // InitContacterTask compares this two-character value with fixed area names, so the
        // spinner entries must start with one of those names.
        activity.cachedUsername = tempString;
        LogUtil.logDebug(ContacterMainActivity.class, "当前选择的：" + activity.cachedUsername);
        // A new task runs on every selection, including the first one a spinner reports when it is
        // set up.
        new InitContacterTask(activity).execute();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
