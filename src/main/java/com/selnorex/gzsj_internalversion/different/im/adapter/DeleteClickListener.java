/*
 * Handles a click on a member cell, but acts only in edit mode and only when a listener exists. It
 * then shrinks the captured cell to a tenth of its size on both axes over 200 ms, and
 * DeleteAnimationListener requests the deletion when the animation ends. The view and position are
 * captured at bind time, and a new instance is created on every bind, so both match the cell's
 * latest position.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
        final GroupMemberAdapter adapter;
        final View view;
        final int position;

        DeleteClickListener(GroupMemberAdapter adapter,
                        View view,
                        int position) {
            this.adapter = adapter;
            this.view = view;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (adapter.editing) {

                if (adapter.listener != null) {

                    // Scales from 1 to 0.1 on both axes. DeleteAnimationListener restores scale 1
                    // afterwards, because the same view is reused for other positions.
                    PropertyValuesHolder x = PropertyValuesHolder
                            .ofFloat(View.SCALE_X,
                                    1f, 0.1f);
                    PropertyValuesHolder y = PropertyValuesHolder
                            .ofFloat(View.SCALE_Y,
                                    1f, 0.1f);

                    adapter.animator = ObjectAnimator
                            .ofPropertyValuesHolder(
                                    view, x, y)
                            .setDuration(200);

                    adapter.animator
                            .addListener(
                                    new DeleteAnimationListener(this));
                    adapter.animator.start();

                }
            }

        }
    }
