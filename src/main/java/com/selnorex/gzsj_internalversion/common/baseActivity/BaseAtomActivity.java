/*
 * Routes bottom-menu clicks to one of four screens: onClick turns each tab button id into an index
 * from 0 to 3, and switchActivity starts the matching activity unless that index equals
 * selectedIndex, the number of the screen already showing. onCreate also registers every instance
 * with the App activity stack.
 */
package com.selnorex.gzsj_internalversion.common.baseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.information_propagating.InformationPropagatingActivity;
import com.selnorex.gzsj_internalversion.different.mine.Mine_Activity;
import com.selnorex.pad.frame.IAtomActivity;

/**
 * [功 能]： 底部菜单按钮切换Activity的基础类
 */
public abstract class BaseAtomActivity extends KeyboardAwareActivity implements View.OnClickListener, IAtomActivity {

    /**
     * 当前Activity对应的菜单编号
     */
    protected int selectedIndex = -1;

    /**
     * 切换Activity
     *
     * @param index
     */
    private void switchActivity(int index) {
        // Index 0 starts Home_Activity, 1 starts InformationPropagatingActivity, 2 starts
        // ContacterMainActivity and 3 starts Mine_Activity, and each passes its own index as the
        // showFraIndex extra; any other index starts nothing.
        Intent intent;
        switch (index) {
            case 0:
                // A match with selectedIndex is skipped so the current screen is not launched
                // again; while selectedIndex is still -1, every tab starts its activity.
                if (selectedIndex != 0) {
                    intent = new Intent(this, Home_Activity.class);
                    intent.putExtra("showFraIndex", 0);
                    startActivity(intent);
                }
                break;
            case 1:
                if (1 != selectedIndex) {
                    intent = new Intent(this, InformationPropagatingActivity.class);
                    intent.putExtra("showFraIndex", 1);
                    startActivity(intent);
                }
                break;
            case 2:
                if (2 != selectedIndex) {
                    intent = new Intent(this, ContacterMainActivity.class);
                    intent.putExtra("showFraIndex", 2);
                    startActivity(intent);
                }
                break;
            case 3:
                if (3 != selectedIndex) {
                    intent = new Intent(this, Mine_Activity.class);
                    intent.putExtra("showFraIndex", 3);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The service button maps to index 1 and the propagating button to index 2; views with any
        // other id are ignored.
        switch (v.getId()) {
            case R.id.tab_btn_home:
                switchActivity(0);
                break;
            case R.id.tab_btn_service:
                switchActivity(1);
                break;
            case R.id.tab_btn_propagating:
                switchActivity(2);
                break;
            case R.id.tab_btn_male_user:
                switchActivity(3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs for every subclass, so each screen built on this class is added to the App
        // activity stack once per creation.
        App.getAppInstance().getActivityStack().addActivity(this); //加入ACTIVITY管理栈
    }
}
