/*
 * Tab screen that lists the account menu and opens one sub-screen per row. onCreate inflates the
 * layout, injects the annotated views, then sets the title and builds a list. Each row pairs a
 * title from a string array with one of six icons added in a fixed order. A row click goes
 * through MenuItemClickListener to navigateToTab, which maps the row position to a target
 * activity. The array order, the icon order and the switch cases must therefore stay aligned. The
 * back key clears the activity stack and returns to the home screen.
 */
package com.selnorex.gzsj_internalversion.different.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.adapter.NavigationAdapter;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.mine.aboutapp.AboutAppActivity;
import com.selnorex.gzsj_internalversion.different.mine.account_information.Account_Information_Activity;
import com.selnorex.gzsj_internalversion.different.mine.legal_provision.LegalProvisionActivity;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity.My_Shedule_Activity;
import com.selnorex.gzsj_internalversion.different.mine.news_center.activity.News_Center_Activity;
import com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity.Sound_Kind_chose_Activity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class Mine_Activity extends TabBarActivity{

    /**
     * ViewUtils.inject fills this in onCreate; it is null before then.
     */
    @ViewInject(R.id.activity_mine_title)
    private SimpleTitleView titleView;
    @ViewInject(R.id.activity_mine_navigation)
    private ListView navigationList;

    private List<Integer> menuIcons;
    private List<String> menuTitles;
    private NavigationAdapter adapter;
    private String[] menuTitleArray = null;

    private View contentView;

    /**
     * Package-private so MenuItemClickListener can call it. Positions 0 to 5 match the menu rows,
     * and any other position opens nothing. Position 1 also passes comefrom=1 to the schedule
     * screen.
     */
    final void navigateToTab(int position){
        switch(position){
            case 0:
                startActivity(new Intent(this, Account_Information_Activity.class));
                break;
            case 1:
                Intent intent = new Intent(this, My_Shedule_Activity.class);
                intent.putExtra("comefrom",1);
                startActivity(intent);
                break;
            case 2:
                startActivity(new Intent(this, LegalProvisionActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, Sound_Kind_chose_Activity.class));
                break;
            case 4:
                startActivity(new Intent(this, AboutAppActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, News_Center_Activity.class));
                break;
        }
    }


    private void resetTabIcons(){
        initTitle();
        initMenu();
    }

    private void initTitle(){
        titleView.setTitle("我的检务");
    }

    /**
     * Titles come from the resource array and icons are added by hand. The adapter is set only
     * when both lists are the same size, so a seven-entry array with six icons leaves the list with
     * no adapter and no click listener.
     */
    private void initMenu(){
        menuTitleArray = getResources().getStringArray(R.array.my_jianwu);
        if(menuTitleArray != null){
            // The lists are created only on the first call; later calls append to the existing
            // lists.
            if(menuTitles == null && menuIcons == null){
                menuTitles = new ArrayList<>();
                menuIcons = new ArrayList<>();
            }
            for(int index=0;index<menuTitleArray.length;index++) {
                menuTitles.add(menuTitleArray[index]);
            }
            menuIcons.add(R.mipmap.home4_zhanghao_icon);menuIcons.add(R.mipmap.home4_my_time_icon);menuIcons.add(R.mipmap.home4_lad_icon);menuIcons.add(R.mipmap.ring);menuIcons.add(R.mipmap.settings_icon);menuIcons.add(R.mipmap.home4_message_icon);
        }
        if(menuTitles != null && menuIcons != null && menuTitles.size() == menuIcons.size()){
            adapter = new NavigationAdapter(this,menuTitles,menuIcons);
            navigationList.setAdapter(adapter);
            navigationList.setOnItemClickListener(new MenuItemClickListener(this));
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view is kept because onResume passes it to bindTabs.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_mine,null);
        setContentView(contentView);
        // Injection must follow setContentView so the annotated ids resolve in this layout. It
        // must also come before resetTabIcons, which uses titleView and navigationList.
        ViewUtils.inject(this);
        resetTabIcons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        switch (keyCode) {
            // Back is consumed: every activity in the app stack is finished and the home screen is
            // started instead of the default back handling.
            case KeyEvent.KEYCODE_BACK:
                App.getAppInstance().getActivityStack().finishAllActivities();
                startActivity(new Intent(this,Home_Activity.class));
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, keyEvent);
                break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the tab bar on every resume, using the view kept in onCreate.
        bindTabs(contentView,3,3);
    }
}
