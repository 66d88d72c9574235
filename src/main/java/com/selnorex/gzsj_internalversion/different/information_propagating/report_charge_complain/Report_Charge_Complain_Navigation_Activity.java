/*
 * A navigation list whose entries come from a string array resource, with a title bar whose left
 * button leaves the screen. setupList hands the same array to the adapter and to
 * NavigationItemClickListener, so a tapped position maps straight to its text. The listener reads
 * context and writes intent, which is why those fields are package-visible. The screen is built in
 * onCreate (inflate, set content, inject, then fill), and the tabs are rebound on each resume.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.adapter.TextArrayAdapter;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Report_Charge_Complain_Navigation_Activity extends
        TabBarActivity {
    @ViewInject(value = R.id.fragment_navigation_title)
    private SimpleTitleView titleView;

    @ViewInject(value = R.id.fragment_navigation_navigation_list)
    private ListView listView;

    private TextArrayAdapter adapter;//list的适配器


    /**
     * Overwritten by NavigationItemClickListener on every item click before it starts the next
     * screen.
     */
    Intent intent;
    //上下文
    Context context;
    private View contentView;


    private void resetTabIcons() {
        setupTitle();
        setupHeader();
        setupList();
    }

    private void setupTitle() {
        titleView.setTitle("举报控申");
        //设置图片和点击事件
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1,
                new ReportChargeLeftClickListener(this), null);
    }

    /**
     * Intentionally empty step kept in the setup sequence; nothing is added above the list.
     */
    private void setupHeader() {
    }

    private void setupList() {
        //获取string数组中的内容并提取出来
        String[] navigations = getResources().getStringArray(R.array.report_charge_complain_navigation);
        // When the array is null the adapter stays null and the list is given no adapter.
        if (navigations != null) {
            //拿TextArrayAdapter这类进行适配
            adapter = new TextArrayAdapter(navigations, context);
        }
        listView.setAdapter(adapter);
        //点击事件
        listView.setOnItemClickListener(new NavigationItemClickListener(this, navigations));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
//连接到上下文
        contentView = LayoutInflater.from(context).inflate(
                R.layout.fragment_navigation,
                null);
        setContentView(contentView);
        ViewUtils.inject(this);
        resetTabIcons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                App.getAppInstance().getActivityStack().removeActivity(this);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Rebinds the tab bar with the content view from onCreate, before the superclass resume.
        bindTabs(contentView, 1, -1);
        super.onResume();
    }
}
