/*
 * Item-click handler that opens Specific_Activity for the tapped row. It passes the first-level
 * name, the row text as moduleName and the row index as moduleNum. Specific_Activity chooses its
 * layout and images from that name and index.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JieFangChamberItemClickListener implements AdapterView.OnItemClickListener {
    final All_JieFang_Chamber_Activity activity;

    JieFangChamberItemClickListener(All_JieFang_Chamber_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.intent = new Intent(
                activity.context, Specific_Activity.class);
        activity.intent.putExtra("navigationName",
                activity.navigationName);
        // Indexes the activity's items array, which must be the array behind the list's adapter.
        activity.intent.putExtra("moduleName", activity.items[position]);
        // The raw position becomes moduleNum; for example the second row sends 1, which
        // Specific_Activity turns into its list layout for the second chamber name.
        activity.intent.putExtra("moduleNum", position);
        activity.startActivity(activity.intent);
    }
}
