/*
 * Drives a four-button bottom tab bar. bindTabs finds the tab layouts inside a supplied view,
 * sends their clicks here, records which screen is current and highlights one tab. onClick maps a
 * click to an index and passes it to switchActivity, which starts the matching activity unless it
 * is the current one. switchStatus repaints the bar by first resetting every tab to its plain icon
 * and grey text, then giving the chosen tab its highlighted icon and colour. onCreate registers
 * the activity with the App activity stack, locks it to portrait and opens the preferences that
 * subclasses read.
 */
package com.selnorex.gzsj_internalversion.common.baseActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.information_propagating.InformationPropagatingActivity;
import com.selnorex.gzsj_internalversion.different.mine.Mine_Activity;

/**
 * [功 能]：底部菜单按钮切换Activity处理
 */

public class TabBarActivity extends KeyboardAwareActivity implements View.OnClickListener {

    /**
     * These stay null until bindTabs runs, and resetImgs and switchStatus dereference all four, so
     * bindTabs must be called first.
     */
    private LinearLayout homeTab, serviceTab, propagatingTab, maleUserTab;

    /**
     * Number of the screen this activity represents; -1 matches no tab, so before bindTabs every
     * click launches a new activity.
     */
    protected int selectedIndex = -1;

    /**
     * Opened in onCreate, so subclasses can read it from their own onCreate once super has been
     * called.
     */
    protected SharedPreferences preferences;


    private void switchActivity(int index) {
        // This uses the same mapping as the clicks: 0 is Home_Activity, 1
        // InformationPropagatingActivity, 2 ContacterMainActivity and 3 Mine_Activity, each with
        // its index as showFraIndex; other values do nothing.
        Intent intent;
        switch (index) {
            case 0:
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
     * 切换状态
     *
     * @param index int
     */
    private void switchStatus(int index) {
        // Resetting first leaves exactly one tab highlighted for indexes 0 to 3; any other index
        // leaves all four tabs plain.
        resetImgs();
        switch (index) {
            case 0:
                ((ImageButton) homeTab.findViewById(R.id.tab_btn_home_img)).setImageResource(R.mipmap.tab_home_1_pre_icon);
                ((TextView) homeTab.findViewById(R.id.tab_btn_home_text)).setTextColor(Color.parseColor("#4bc2d1"));
                break;
            case 1:
                ((ImageButton) serviceTab.findViewById(R.id.tab_btn_service_img)).setImageResource(R.mipmap.tab_sound_2_pre_icon);
                ((TextView)serviceTab.findViewById(R.id.tab_btn_service_text)).setTextColor(Color.parseColor("#4bc2d1"));
                break;
            case 2:
                ((ImageButton) propagatingTab.findViewById(R.id.tab_btn_propagating_img)).setImageResource(R.mipmap.tab_talk_3_pre_icon);
                ((TextView)propagatingTab.findViewById(R.id.tab_btn_propagating_text)).setTextColor(Color.parseColor("#4bc2d1"));
                break;
            case 3:
                ((ImageButton) maleUserTab.findViewById(R.id.tab_btn_male_user_img)).setImageResource(R.mipmap.tab_male_user_4_pre_icon);
                ((TextView)maleUserTab.findViewById(R.id.tab_btn_male_user_text)).setTextColor(Color.parseColor("#4bc2d1"));
                break;
        }
    }

    /**
     * 重置按钮图标和文字颜色
     */
    private void resetImgs() {
        ((ImageButton) homeTab.findViewById(R.id.tab_btn_home_img)).setImageResource(R.mipmap.tab_home_1_icon);
        ((ImageButton) serviceTab.findViewById(R.id.tab_btn_service_img)).setImageResource(R.mipmap.tab_sound_2_icon);
        ((ImageButton) propagatingTab.findViewById(R.id.tab_btn_propagating_img)).setImageResource(R.mipmap.tab_talk_3_icon);
        ((ImageButton) maleUserTab.findViewById(R.id.tab_btn_male_user_img)).setImageResource(R.mipmap.tab_male_user_4_icon);

        ((TextView) homeTab.findViewById(R.id.tab_btn_home_text)).setTextColor(Color.parseColor("#939393"));
        ((TextView) serviceTab.findViewById(R.id.tab_btn_service_text)).setTextColor(Color.parseColor("#939393"));
        ((TextView) propagatingTab.findViewById(R.id.tab_btn_propagating_text)).setTextColor(Color.parseColor("#939393"));
        ((TextView) maleUserTab.findViewById(R.id.tab_btn_male_user_text)).setTextColor(Color.parseColor("#939393"));
    }

    /**
     * 绑定视图
     *
     * @param tab      View
     * @param tabIndex int
     */
    public void bindTabs(View tab, int tabIndex, int activityIndex) {
        // All four ids must exist under tab; a missing one gives null, and the listener call below
        // then throws.
        homeTab = (LinearLayout) tab.findViewById(R.id.tab_btn_home);
        serviceTab = (LinearLayout) tab.findViewById(R.id.tab_btn_service);
        propagatingTab = (LinearLayout) tab.findViewById(R.id.tab_btn_propagating);
        maleUserTab = (LinearLayout) tab.findViewById(R.id.tab_btn_male_user);

        //绑定事件
        homeTab.setOnClickListener(this);
        serviceTab.setOnClickListener(this);
        propagatingTab.setOnClickListener(this);
        maleUserTab.setOnClickListener(this);

        // tabIndex and activityIndex are separate: the first only picks the highlighted tab, and
        // the second sets which click is ignored. For example, bindTabs(bar, 2, 2) highlights the
        // propagating tab and makes its click do nothing, while a home click starts Home_Activity
        // with showFraIndex 0.
        selectedIndex = activityIndex;
        switchStatus(tabIndex);

    }

    /**
     * 点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Ids other than the four tab buttons fall through with no action.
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
        App.getAppInstance().getActivityStack().addActivity(this); //加入ACTIVITY管理栈
        // Fixes the screen to portrait for every subclass.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        // Private-mode preferences named eim_login_set, shared with every subclass through the
        // protected field.
        preferences = getSharedPreferences("eim_login_set", MODE_PRIVATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
