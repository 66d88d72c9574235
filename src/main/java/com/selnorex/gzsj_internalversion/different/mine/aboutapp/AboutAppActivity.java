/*
 * Shows the about screen with a title, a back arrow and the installed version name. onCreate
 * inflates and injects the views and sets up the title bar. onResume reads the version name from
 * the package manager and writes it into the version text each time the screen comes back. Both
 * the back arrow and the back key finish this activity through the app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.aboutapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 关于app
 */
public class AboutAppActivity extends TabBarActivity {

    /**
     * Set to this in onCreate. getVersionName depends on it, so it must not run before onCreate.
     */
    private Context context = null;
    @ViewInject(R.id.activity_about_title)
    private SimpleTitleView titleView;
    @ViewInject(R.id.activity_about_currentV)
    private TextView versionText;

    private View contentView;

    private void resetTabIcons(){
        initTitle();
    }

    private void initTitle(){
        titleView.setTitle("关于");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1,new AboutLeftClickListener(this),null);
    }

    /**
     * 获取当前版本
     */
    private String getVersionName() throws PackageManager.NameNotFoundException {
        // Looks up the app's own package. If the package is not found, NameNotFoundException is
        // thrown and onResume catches it.
        return context.getPackageManager().
                getPackageInfo(context.getPackageName(), 1).versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_about, null);
        setContentView(contentView);
        ViewUtils.inject(this);
        resetTabIcons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Finishes through the app stack, then still passes the key to the default
                // handling below, whose result is returned.
                App.getAppInstance().getActivityStack().finishActivity(this);
                break;
            default:
                break;
        }
        result = super.onKeyDown(keyCode, keyEvent);
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            String versionName = getVersionName();
            // If the lookup fails, the text keeps whatever the layout set.
            if(versionName != null){
                versionText.setText("当前版本　V"+versionName);
            }
        }catch(Exception e){
          e.printStackTrace();
        }
    }
}
