package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.view.View;
import android.widget.ExpandableListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.im.model.User;

/**
 * Child click listener for the roster's expandable list. It reads the User tagged on the clicked
 * row's username view and opens a one-to-one chat with that user.
 */
class ContacterChildClickListener implements ExpandableListView.OnChildClickListener {
    final InitContacterTask task;// 外部类的一个引用

    ContacterChildClickListener(InitContacterTask task) {
        this.task = task;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        User rUser = (User) v.findViewById(R.id.username).getTag();
        task.activity.openChat(rUser);
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
