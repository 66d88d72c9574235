/*
 * Touch handler that lets a tap on the attached view end member selection mode in
 * GroupManagerActivity's memberAdapter.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.view.MotionEvent;
import android.view.View;

class GroupManagerTouchListener implements View.OnTouchListener {
    final GroupManagerActivity activity;

    GroupManagerTouchListener(GroupManagerActivity groupManagerActivity) {
        this.activity = groupManagerActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            // Only ACTION_DOWN while selection mode is on is consumed: the flag is cleared, the
            // list is redrawn and true is returned, so the view does not also handle the touch.
            // Every other event returns false and passes through.
            case MotionEvent.ACTION_DOWN://按下事件：将SelectionMode改为false,刷新listview
                if (activity.memberAdapter.editing) {
                    activity.memberAdapter.editing = false;
                    activity.memberAdapter.notifyDataSetChanged();
                    result = true;
                }
                break;
        }
        return result;
    }
}
