/*
 * Swipe-to-refresh container that stops intercepting touches once a drag turns out to be mainly
 * horizontal, leaving that gesture to its children. The direction is judged from the down position
 * and the system touch slop, and the decision holds until the gesture ends.
 */
package com.syvaro.stayfun_dev.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downY;
    private float downX;
    private boolean isScrolling;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a horizontal drag is detected, every further move goes to the child until
                // up or cancel resets the flag.
                if (isScrolling) {
                    return false;
                }
                float moveY = ev.getY();
                float moveX = ev.getX();
                float deltaX = Math.abs(moveX - downX);
                float deltaY = Math.abs(moveY - downY);
                // A drag counts as horizontal only past the slop and with more sideways than
                // vertical movement: with slop 8, dx 20 and dy 5 counts, while dx 20 and dy 25
                // does not.
                if (deltaX > touchSlop && deltaX > deltaY) {
                    isScrolling = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isScrolling = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);

    }
}
