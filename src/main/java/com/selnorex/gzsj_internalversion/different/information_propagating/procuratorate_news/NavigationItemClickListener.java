/*
 * Opens a news title list screen for the tapped navigation row. It picks one of five activity
 * classes by row position and passes the row's label as the "navigationName" extra.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_jianchaguan_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_jianwu_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_meiti_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.News_Title_List_zhengfa_Activity;

// 实现导航栏新闻列表点击事件,根据参数跳转至对应的新闻列表界面
class NavigationItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The activity supplies the context, the row names and the shared intent field, which each
     * case overwrites before starting the new screen.
     */
    final Procuratorate_News_Navigation_Activity activity;
    NavigationItemClickListener(Procuratorate_News_Navigation_Activity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
                            long id) {
        // Positions 0 to 4 map to fixed screens in the same order as the string array and the
        // icons; any other position starts nothing. For example, tapping the third row gives
        // position 2, so News_Title_List_jianchaguan_Activity starts with navigationNames.get(2)
        // as its extra.
        switch (position) {
            case 0:
                activity.intent = new Intent(activity.context, News_Title_List_Activity.class);
                // The label is read by the same position, so navigationNames must hold an entry at
                // this index, or get throws IndexOutOfBoundsException before anything is started.
                activity.intent.putExtra("navigationName",activity.navigationNames.get(position));
                activity.startActivity(activity.intent);
                break;
            case 1:
                activity.intent = new Intent(activity.context, News_Title_List_jianwu_Activity.class);
                activity.intent.putExtra("navigationName",activity.navigationNames.get(position));
                activity.startActivity(activity.intent);
                break;
            case 2:
                activity.intent = new Intent(activity.context, News_Title_List_jianchaguan_Activity.class);
                activity.intent.putExtra("navigationName",activity.navigationNames.get(position));
                activity.startActivity(activity.intent);
                break;
            case 3:
                activity.intent = new Intent(activity.context, News_Title_List_zhengfa_Activity.class);
                activity.intent.putExtra("navigationName",activity.navigationNames.get(position));
                activity.startActivity(activity.intent);
                break;
            case 4:
                activity.intent = new Intent(activity.context, News_Title_List_meiti_Activity.class);
                activity.intent.putExtra("navigationName",activity.navigationNames.get(position));
                activity.startActivity(activity.intent);
                break;
        }
    }
}
