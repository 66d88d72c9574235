/*
 * Turns on edit mode for the whole member grid on a click, then redraws it so that the delete
 * badges appear and the two control cells are hidden.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.view.View;

class EnterEditClickListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;

    EnterEditClickListener(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.editing = true;
        adapter.notifyDataSetChanged();
    }
}
