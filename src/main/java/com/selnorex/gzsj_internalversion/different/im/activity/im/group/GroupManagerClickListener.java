/*
 * Click handler that asks GroupManagerActivity to reload its members through refreshMembers,
 * whichever view was clicked.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.view.View;

class GroupManagerClickListener implements View.OnClickListener {
    final GroupManagerActivity activity;

    GroupManagerClickListener(GroupManagerActivity groupManagerActivity) {
        this.activity = groupManagerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshMembers();
    }
}
