/*
 * Waits for the shrink animation to end, then passes the member at the captured position to
 * deleteMember. Afterwards it resets the view's scale to 1 so that a recycled cell is not left
 * shrunken.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;

class DeleteAnimationListener
        extends AnimatorListenerAdapter {

    final DeleteClickListener parent;

    DeleteAnimationListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The listener is non-null here, because DeleteClickListener starts the animation only
        // when one exists.
        parent.adapter.listener
                .deleteMember((UserCustomGroupItem) parent.adapter
                        .getItem(parent.position));
        // 重置状态
        parent.view.setScaleX(1);
        parent.view.setScaleY(1);

    }
}
