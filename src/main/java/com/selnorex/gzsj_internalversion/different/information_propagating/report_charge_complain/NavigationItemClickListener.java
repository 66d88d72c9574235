/*
 * Item-click handler for the navigation list: it builds an intent to All_JieFang_Chamber_Activity
 * and stores it in the activity's shared intent field. It sends the tapped entry's text as the
 * navigationName extra and starts the screen from the activity.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.activity.All_JieFang_Chamber_Activity;

//跳转到对应的界面
class NavigationItemClickListener implements AdapterView.OnItemClickListener {
    final Report_Charge_Complain_Navigation_Activity activity;
    /**
     * Must be the array the list's adapter displays, or a position would index the wrong entry or
     * run past the end.
     */
    final String[] items;

    NavigationItemClickListener(Report_Charge_Complain_Navigation_Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到对应的界面  context Activity获取，点击之后跳转到对应的界面
        activity.intent = new Intent(activity.context,
                All_JieFang_Chamber_Activity.class);
        //传递与获取消息
        activity.intent.putExtra("navigationName", items[position]);
        // Writes the chosen entry to standard output only; it does not affect navigation.
        System.out.println(items[position]);
        activity.startActivity(activity.intent);
    }
}
