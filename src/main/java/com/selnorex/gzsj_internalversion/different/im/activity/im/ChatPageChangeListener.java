/*
 * Keeps the page-indicator dots in pointGroup in step with the ViewPager. When a page is selected,
 * its dot is enabled and the dot at the old pageIndex is disabled.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.support.v4.view.ViewPager;

/**
 * ViewPager改变监听
 */
class ChatPageChangeListener implements ViewPager.OnPageChangeListener {

    final ChatActivity activity;

    ChatPageChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        try {
            activity.pointGroup.getChildAt(position).setEnabled(true);
            // pageIndex must still hold the previous page here, so it is updated only after both
            // dots change. A missing child throws, the exception is caught, and pageIndex stays
            // unchanged.
            activity.pointGroup.getChildAt(activity.pageIndex).setEnabled(false);
            // 记录当前选中的页面
            activity.pageIndex = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
