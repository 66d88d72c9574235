/*
 * Leaves edit mode and redraws the grid, then passes the adapter's group to the listener's
 * AddMember. The AddMember call is skipped when no listener was given.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.view.View;

class AddMemberClickListener implements View.OnClickListener {
        final GroupMemberAdapter adapter;

        AddMemberClickListener(GroupMemberAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.editing = false;
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                adapter.listener.AddMember(adapter.group);
            }
        }
    }
