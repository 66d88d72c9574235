/*
 * Back arrow handler for the about screen: a click finishes the given AboutAppActivity through the
 * app's activity stack, the same way the back key does.
 */
package com.selnorex.gzsj_internalversion.different.mine.aboutapp;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

/**
 * 关于单击返回事件监听
 */
class AboutLeftClickListener implements SimpleTitleView.OnLeftButtonClickListener {

    final  AboutAppActivity aboutActivity;

    AboutLeftClickListener(AboutAppActivity aboutActivity){
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onLeftClick(View v) {
        App.getAppInstance().getActivityStack().finishActivity(aboutActivity);
    }
}
