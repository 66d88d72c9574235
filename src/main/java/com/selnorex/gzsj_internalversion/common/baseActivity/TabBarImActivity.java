/*
 * Provides the same bottom tab bar, but built on the chat module's BaseActivity. bindTabs captures
 * the four tab layouts, routes their clicks to onClick, stores the current screen index and
 * highlights a tab through switchStatus. onClick turns a button id into an index, and
 * switchActivity starts the matching activity unless it is already current. isNetworkAvailable
 * forwards to NetworkUtil, and onCreate adds each instance to the App activity stack.
 */
package com.selnorex.gzsj_internalversion.common.baseActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.NetworkUtil;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.information_propagating.InformationPropagatingActivity;
import com.selnorex.gzsj_internalversion.different.mine.Mine_Activity;

/**
 * [功 能]： TabBarImActivity聊天模块底部菜单
 */
public class TabBarImActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned only by bindTabs; every repaint reads them, so calling switchStatus or resetImgs
     * before bindTabs throws on a null field.
     */
    private LinearLayout homeTab, serviceTab, propagatingTab, maleUserTab;

    /**
     * Current screen number, used to stop that screen being launched again; it stays -1, which
     * matches no tab, until bindTabs sets it.
     */
    protected int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate has run, once for each created instance.
        App.getAppInstance().getActivityStack().addActivity(this); //加入ACTIVITY管理栈
    }
    /**
     * <p>
     * 跳转到Activity
     * </p>
     *
     * @param index int 跳转编号
     */
    private void switchActivity(int index) {
        Intent intent;
        // 0 opens Home_Activity, 1 InformationPropagatingActivity, 2 ContacterMainActivity and 3
        // Mine_Activity; the same number goes out as showFraIndex, and values outside 0 to 3 are
        // ignored.
        switch (index) {
            case 0:
                // Each accepted click starts a new activity; nothing here finishes the current
                // one.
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
     * <p>
     * 切换状态
     * </p>
     * @param index int 编号
     */
    private void switchStatus(int index) {
        // Clearing all tabs first means the previous highlight never lingers; an index outside 0
        // to 3 leaves the whole bar unhighlighted.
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
     * <p>
     * 重置按钮图标和文字颜色
     * </p>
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
     * <p>
     * 绑定视图
     * </p>
     * @param tab View
     * @param tabIndex int
     */
    public void bindTabs(View tab, int tabIndex, int activityIndex) {
        // Each id must resolve under tab; a null layout makes the listener call below throw.
        homeTab = (LinearLayout) tab.findViewById(R.id.tab_btn_home);
        serviceTab = (LinearLayout) tab.findViewById(R.id.tab_btn_service);
        propagatingTab = (LinearLayout) tab.findViewById(R.id.tab_btn_propagating);
        maleUserTab = (LinearLayout) tab.findViewById(R.id.tab_btn_male_user);

        //绑定事件
        homeTab.setOnClickListener(this);
        serviceTab.setOnClickListener(this);
        propagatingTab.setOnClickListener(this);
        maleUserTab.setOnClickListener(this);

        // For example, with activityIndex 2 a tap on the propagating tab does nothing, while a tap
        // on home starts Home_Activity with showFraIndex 0. tabIndex only decides which tab is
        // drawn highlighted, and it need not equal activityIndex.
        selectedIndex = activityIndex;
        switchStatus(tabIndex);

    }

    /**
     * <p>
     * 网络是否可用
     * </P>
     * @return boolean 返回结果
     */
    public boolean isNetworkAvailable() {
        // Asks NetworkUtil with this activity as context on every call; no result is cached here.
        return NetworkUtil.isNetworkAvailable(this);
    }

    /**
     * <p>
     * 事件监听
     * </p>
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // The service button leads to index 1 and the propagating button to index 2; other ids are
        // ignored.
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

}
