/*
 * Shows the procuratorate news navigation screen: a title bar with a back arrow, a query icon, and
 * a list whose rows pair a name from a string-array resource with a fixed icon. onCreate inflates
 * the layout, lets xUtils inject the annotated views, then sets up the title bar, the row data,
 * the adapter and the query button in that order. Row taps and the back arrow are handled by
 * NavigationItemClickListener and NavigationBackListener. Both hold this activity and read its
 * package-visible fields navigationNames, context and intent, so those fields must stay accessible
 * within the package.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.adapter.NavigationListAdapter;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.QueryNewsActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 穗检新闻导航界面
 * 标题栏：页面名称
 * 返回功能：关闭当前页面
 *
 * 导航栏点击每项进入对应的条目列表
 *
 * 查询图标：进入查询页面
 */
public class Procuratorate_News_Navigation_Activity extends TabBarActivity {
    // 标题栏
    @ViewInject(R.id.fragment_lawyer_reception_title)
    private SimpleTitleView titleView;
    // 查询图标
    @ViewInject(R.id.fragment_news_title_list_query)
    private ImageButton queryButton;
    // 导航栏列表
    @ViewInject(R.id.fragment_lawyer_reception_list)
    private ListView listView;

    /**
     * Stays null when the string array is empty; in that case neither an adapter nor an item click
     * listener is attached to the list.
     */
    private NavigationListAdapter adapter;

    List<String> navigationNames;

    private List<Integer> navigationIcons;

    Intent intent;

    Context context;

    private View contentView;

    /**
     * super.onClick runs first so the base tab bar can still handle its own views. Here only the
     * query icon's id is acted on, and every other id falls through without effect.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fragment_news_title_list_query:
                startActivity(new Intent(context, QueryNewsActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_lawyer_reception, null, false);
        setContentView(contentView);
        // Must come after setContentView, because the injected fields are looked up in the
        // inflated layout. resetTabIcons runs next and depends on those fields being filled.
        ViewUtils.inject(this);
        resetTabIcons();
    }

    @Override
    protected void onResume() {
        // Refreshes the list when the user returns from another screen; the null check covers the
        // case where no rows were loaded and no adapter was created.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * 初始化页面
     */
    private void resetTabIcons() {
        //初始化标题栏
        setupTitleBar();

        //加载栏目数据
        loadNavigationData();

        //显示导航数据列表
        setupNavigationList();

        //绑定查询按钮事件
        bindQueryButton();
    }

    private void bindQueryButton() {
        queryButton.setOnClickListener(this);
    }

    private void setupTitleBar() {
        titleView.setTitle("穗检新闻");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new NavigationBackListener(this), null);
    }

    private void loadNavigationData() {
        String[] arrs = getResources().getStringArray(R.array.procuratorate_news_navigation);
        navigationNames = new ArrayList<>();
        navigationIcons = new ArrayList<>();
        if (arrs != null && arrs.length > 0) {
            for (int i = 0; i < arrs.length; i++) {
                navigationNames.add(arrs[i]);
            }
        }
        //加载该栏目的图标
        navigationIcons.add(R.mipmap.shiyuan_icon);
        // Icons are matched to names by index, so the entry order in the string array must match
        // this order and the case positions in NavigationItemClickListener.
        navigationIcons.add(R.mipmap.eye_icon);
        navigationIcons.add(R.mipmap.liji_icon);
        navigationIcons.add(R.mipmap.news_icon);
        navigationIcons.add(R.mipmap.meiti_icon);
    }

    private void setupNavigationList() {
        // 为栏目列表设置适配器
        if (navigationNames != null && navigationNames.size() > 0) {
            adapter = new NavigationListAdapter(context, navigationNames, navigationIcons);
        }
        if (adapter != null) {
            listView.setAdapter(adapter);
            // 为列表添加点击事件
            listView.setOnItemClickListener(new NavigationItemClickListener(this));
        }
    }

}
