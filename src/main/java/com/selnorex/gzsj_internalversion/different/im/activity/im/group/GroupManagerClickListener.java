/*
 * Click handler of the bottom button: asks GroupManagerActivity to delete the group (owner) or
 * leave it (member) through handleDeleteOrExit.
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
        activity.handleDeleteOrExit();
    }
}
