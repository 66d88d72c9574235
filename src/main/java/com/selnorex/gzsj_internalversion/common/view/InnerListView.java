/*
 * A ListView meant to sit inside a ScrollView while keeping scroll gestures for itself. On
 * touch-down it tells the parent ScrollView not to intercept the following events, and on cancel
 * it allows interception again. setPareScrollView must be called before any touch reaches the
 * list, because setParentScrollAble uses the field without a null check.
 */
package com.selnorex.gzsj_internalversion.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class InnerListView extends ListView{
	private ScrollView pareScrollView;
    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //通过调用requestDisallowInterceptTouchEvent方法，从而不允许父ScrollView拦截该事件，从而自身可以拿到控制权
    //并且滚动该lsitView。
    private void setParentScrollAble(boolean flag){
        // The flag is inverted: false, passed on ACTION_DOWN, becomes a request to disallow parent
        // interception.
        pareScrollView.requestDisallowInterceptTouchEvent(!flag);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setParentScrollAble(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Only ACTION_CANCEL restores parent interception here; every other action leaves
                // the earlier request as it is.
                setParentScrollAble(true);
                break;
        }
        // The list's own interception decision comes unchanged from ListView; this override only
        // adjusts the parent's.
        return  super.onInterceptTouchEvent(event);
    }
    public void setPareScrollView(ScrollView pareScrollView) {
        this.pareScrollView = pareScrollView;
    }

}
