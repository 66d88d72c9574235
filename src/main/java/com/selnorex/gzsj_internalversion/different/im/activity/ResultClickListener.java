/*
 * Opens a chat with the user whose row is tapped in the search result list, reading that user from
 * the row's username view tag.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.im.model.User;

class ResultClickListener
        implements ExpandableListView.OnChildClickListener
{
    final SearchTask task;

    ResultClickListener(SearchTask paramem)
    {
        this.task = paramem;
    }

    @Override
    public boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
    {
        // Returns false, so the click is not reported as handled.
        this.task.activity.openChat((User)paramView.findViewById(R.id.username).getTag());
        return false;
    }
}
