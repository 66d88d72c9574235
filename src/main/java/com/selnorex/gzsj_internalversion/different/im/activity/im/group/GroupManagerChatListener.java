/*
 * Left title-button handler that leaves the group manager screen and opens ChatActivity for the
 * same group.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ChatActivity;

class GroupManagerChatListener implements SimpleTitleView.OnLeftButtonClickListener {
    final GroupManagerActivity activity;

    GroupManagerChatListener(GroupManagerActivity groupManagerActivity) {
        this.activity = groupManagerActivity;
    }

    @Override
    public void onLeftClick(View v) {
        Intent intent = new Intent(activity.context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", activity.group);
        intent.putExtras(bundle);
        // The group is passed as a Serializable extra under the key group, with isgroupchat set to
        // true beside it.
        intent.putExtra("isgroupchat", true);
        activity.startActivity(intent);
        // Finishing removes the manager screen from the back stack, so Back from the chat does not
        // return here.
        activity.finish();
    }
}
