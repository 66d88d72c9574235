/*
 * Shows the information-publicity navigation screen: a titled list whose rows open one of six
 * sub-screens. onCreate inflates the layout, injects the annotated views, then sets the title,
 * loads names and icons, and binds the adapter with NavigationClickListener. A tap comes back
 * through navigateToTab, which maps the row position to the activity to start. onResume binds the
 * tab bar and refreshes the list each time the screen returns, and the back key goes to the home
 * screen.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.adapter.NavigationItemAdapter;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.JianWu_Inspector.JianWu_Inspector_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity.Notice_Announcement_List_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.Procuratorate_News_Navigation_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.CheckAudioActivity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_court_news.Procuratorial_Court_News_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.Report_Charge_Complain_Navigation_Activity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息宣传导航列表
 * 
 */
public class InformationPropagatingActivity extends TabBarActivity {

    /**
     * Set in onCreate to this activity and used for Intents and the adapter.
     */
    private Context context;
    private View rootView;

    @ViewInject(R.id.fragment_information_service_title)
    private SimpleTitleView titleView;
    @ViewInject(R.id.fragment_information_service_navigation)
    private ListView navigationList;

    private NavigationItemAdapter adapter;
    private List<String> navigationNames;
    private List<Integer> navigationIcons;
    /**
     * Stays null until loadNavigation reads the string array; bindAdapter checks it before
     * creating the adapter.
     */
    private String[] navigationItems = null;

    /**
     * Positions must match the order of the string array and the icon list built in
     * loadNavigation; a position outside 0 to 5 does nothing.
     */
    final void navigateToTab(int position) {
        switch (position) {
            case 0:// 通告公告
                startActivity(new Intent(context, Notice_Announcement_List_Activity.class));
                break;
            case 1:// 检察要闻
                startActivity(new Intent(context, Procuratorate_News_Navigation_Activity.class));
                break;
            case 2:// 检察广播
                startActivity(new Intent(context, CheckAudioActivity.class));
                break;
            case 3:
                startActivity(new Intent(context, Procuratorial_Court_News_Activity.class));
                break;
            case 4:
                startActivity(new Intent(context, Report_Charge_Complain_Navigation_Activity.class));
                break;
            case 5:// 检务督察工作职能
                startActivity(new Intent(context, JianWu_Inspector_Activity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 绑定导航列表的适配类
     */
    private void bindAdapter() {
        // The adapter is created only once and only when the array has entries, so an empty array
        // leaves the list with no adapter.
        if (navigationItems != null && navigationItems.length > 0 && adapter == null) {
            adapter = new NavigationItemAdapter(context, navigationNames, navigationIcons);
        }
        if (adapter != null) {
            navigationList.setAdapter(adapter);
            // The listener holds this activity so a row tap can call navigateToTab with the tapped
            // position.
            navigationList.setOnItemClickListener(new NavigationClickListener(this));
        }
    }

    /**
     * 装载列表数据
     * 
     */
    private void loadNavigation() {
        // Row names come from the information_propagating_navigation resource in array order.
        navigationItems = getResources().getStringArray(R.array.information_propagating_navigation);
        if (navigationItems != null) {
            // Both lists are created only when neither exists yet, so a repeat call appends to the
            // lists already made.
            if (navigationNames == null && navigationIcons == null) {
                navigationNames = new ArrayList<String>();
                navigationIcons = new ArrayList<Integer>();
            }
            for (int i = 0; i < navigationItems.length; i++) {
                navigationNames.add(navigationItems[i]);
            }
        }
        // Icons are added in a fixed order, so row i pairs name i with icon i and with case i of
        // navigateToTab; reordering one of the three means reordering all of them.
        navigationIcons.add(R.mipmap.notice_announcement);// 通知公告
        navigationIcons.add(R.mipmap.gznews_icon);// 检察要闻
        navigationIcons.add(R.mipmap.fm_icon);// 检察广播
        navigationIcons.add(R.mipmap.benyuan_icon);
        navigationIcons.add(R.mipmap.phone_icon);
        navigationIcons.add(R.mipmap.ducha_icon);// 检务督察工作职能
    }

    /**
     * 标题栏
     */
    private void initTitle() {
        titleView.setTitle("信息宣传");

    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        context = InformationPropagatingActivity.this;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and kept in rootView, which onResume passes to bindTabs.
        rootView = inflater.inflate(R.layout.fragment_information_service, null, false);
        setContentView(rootView);
        // Injection must run before resetTabIcons, because titleView and navigationList are null
        // until ViewUtils.inject fills them from the annotations.
        ViewUtils.inject(this);
        resetTabIcons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back opens Home_Activity and asks the app's activity stack to finish all its
                // activities, then still defers to the base key handling.
                startActivity(new Intent(InformationPropagatingActivity.this, Home_Activity.class));
                App.getAppInstance().getActivityStack().finishAllActivities();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Tabs are bound on every resume rather than once in onCreate, with the root view and the
        // arguments 1 and 1.
        bindTabs(rootView, 1, 1);
        // Refreshes rows when the screen comes back; on a first resume with no adapter, nothing is
        // refreshed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Order matters: loadNavigation must fill the lists before bindAdapter reads them.
     */
    private void resetTabIcons() {
        // 标题
        initTitle();
        // 装载列表数据
        loadNavigation();
        // 绑定适配类
        bindAdapter();
    }
}
