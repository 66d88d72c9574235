/*
 * Second-level list screen whose title and entries depend on the navigationName extra.
 * resetTabIcons must run its steps in order: the name is read first, the title uses it, loadItems
 * chooses a string array from it, and setupList shows that array. JieFangChamberItemClickListener
 * reads navigationName, items and context and writes intent, so these fields are package-visible.
 * The back key and the left title button both remove the screen from the activity stack.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.activity;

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

public class All_JieFang_Chamber_Activity extends TabBarActivity {
    @ViewInject(value = R.id.fragment_navigation_title)
    private SimpleTitleView titleView;
    @ViewInject(value = R.id.fragment_navigation_navigation_list)
    private ListView listView;
    private TextArrayAdapter adapter;

    /**
     * Null when the extra is missing; then the title is set to null and no items are loaded.
     */
    String navigationName;
    Intent intent;
    Context context;
    private View contentView;
    /**
     * Stays null unless the name matches one of the two known entries, and then the list gets no
     * adapter.
     */
    String[] items = null;

    private void resetTabIcons() {
        loadNavigationName();
        setupTitle();
        loadItems();
        setupList();
    }

    private void loadNavigationName() {
        navigationName = getIntent().getStringExtra("navigationName");
    }

    private void setupTitle() {
        titleView.setTitle(navigationName);
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1,
                new JieFangChamberLeftClickListener(this), null);
    }

    /**
     * Matches the exact entry text sent by the navigation list; for example the first name selects
     * reporting_center_jiefang_chamber, and any other text leaves items null.
     */
    private void loadItems() {
        if (navigationName != null) {
            if (navigationName.equals("举报中心接访室")) {
                items = getResources().getStringArray(
                        R.array.reporting_center_jiefang_chamber);
            } else if (navigationName.equals("控告申诉检察处接访室")) {
                items = getResources().getStringArray(
                        R.array.charge_complain_jiefang_chamber);
            }
        }
    }

    private void setupList() {
        if (items != null) {
            adapter = new TextArrayAdapter(items, context);
        }
        listView.setAdapter(adapter);
        // The listener reads items by position, so it depends on the adapter having been built
        // from this same array.
        listView.setOnItemClickListener(new JieFangChamberItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before resetTabIcons, since the adapter is built with it.
        context = this;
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
                // Removes this screen from the app's stack and still lets the superclass handle
                // the key.
                App.getAppInstance().getActivityStack().removeActivity(this);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        bindTabs(contentView, 1, -1);
        super.onResume();
    }
}
