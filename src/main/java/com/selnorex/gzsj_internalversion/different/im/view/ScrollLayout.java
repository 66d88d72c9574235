/*
 * Horizontal pager of full-size screens, one per child, laid side by side. setToScreen jumps to a
 * screen, snapToScreen scrolls to it, and a horizontal swipe of more than a quarter of the width
 * moves one screen on. Every move tells the LayoutChangeListeners the old and the new screen.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen i occupies x from i*width to (i+1)*width, and scrollX picks which one shows.
 */
public class ScrollLayout extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    private final List<LayoutChangeListener> listeners = new ArrayList<LayoutChangeListener>();
    private int currentScreen;
    /**
     * downX and downY mark where the gesture began; lastX is the previous touch position, used for
     * incremental scrolling.
     */
    private float downX, downY, lastX;
    private boolean dragging;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addLayoutChangeListener(LayoutChangeListener listener) {
        listeners.add(listener);
    }

    public void setToScreen(int screen) {
        moveTo(screen, false);
    }

    public void snapToScreen(int screen) {
        moveTo(screen, true);
    }

    private void moveTo(int screen, boolean animate) {
        // Clamps to a real screen: with 3 children, 5 becomes 2 and -1 becomes 0; with no children
        // it becomes 0.
        screen = Math.max(0, Math.min(screen, getChildCount() - 1));
        int old = currentScreen;
        currentScreen = screen;
        // Measured from the current scroll, so a half-dragged page finishes from where it is:
        // width 480, screen 2 and scrollX 300 give dx 660, and the duration below caps that at 500
        // ms.
        int dx = screen * getWidth() - getScrollX();
        if (animate) {
            scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx), 500));
            invalidate();
        } else {
            scroller.forceFinished(true);
            scrollTo(screen * getWidth(), 0);
        }
        // Listeners are called at once, before an animated scroll ends. They are also called when
        // old equals screen, as after a short swipe that snaps back.
        for (LayoutChangeListener listener : listeners) {
            listener.doChange(old, screen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured exactly to this view's own size, so each screen fills it.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Skipped during an animation so a relayout does not cut the slide short; otherwise it
        // realigns to the current screen, for example after the width changes.
        if (scroller.isFinished()) {
            scrollTo(currentScreen * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each draw; postInvalidate keeps frames coming until the Scroller reports it is
        // finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            // Claims the gesture once the finger has moved past the touch slop and more sideways
            // than vertically; from then on the events go to onTouchEvent.
            dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger: moving left by 10 px lowers x, so scrollBy(+10) reveals the
                // screen to the right.
                scrollBy((int) (lastX - ev.getX()), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - downX;
                // Width 480 gives a threshold of 120: a swipe with dx -150 moves to the next
                // screen, +130 to the previous one, and 100 snaps back to the current one.
                int step = dx < -getWidth() / 4 ? 1 : dx > getWidth() / 4 ? -1 : 0;
                dragging = false;
                snapToScreen(currentScreen + step);
                break;
        }
        return true;
    }
}
