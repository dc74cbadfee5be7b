/*
 * Hides the attached view with a slide-out animation when a vertical nested scroll consumes more
 * than 10 pixels downward, and slides it back in when one consumes more than 10 upward.
 * onStartNestedScroll accepts vertical scrolls, onNestedScroll turns each consumed delta into a
 * direction, and changeDirection keeps the last direction in currentDirection so an animation
 * starts only when the direction flips.
 */
package com.syvaro.stayfun.option.sort.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import com.syvaro.stayfun.R;

public class SlideInOutWhenScrollingBehavior<T extends View> extends CoordinatorLayout.Behavior<T> {
    public enum ScrollDirection {
        UP, DOWN, NONE
    }

    /**
     * Starts at NONE, so the first scroll past the threshold in either direction triggers an
     * animation.
     */
    public ScrollDirection currentDirection = ScrollDirection.NONE;

    public SlideInOutWhenScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, T child, View directTargetChild, View target, int axes, int type) {
        // Always accept vertical nested scrolls
        if (axes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        } else {
            // Axes that combine vertical with horizontal fail the equality check above and fall
            // through to the base behavior.
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        }
    }

    public final void changeDirection(T child, ScrollDirection scrollDirection) {
        if (currentDirection != scrollDirection) {
            // The new direction is recorded even when the child is disabled and no animation runs.
            currentDirection = scrollDirection;
            switch (currentDirection) {
                case UP:
                    slideIn(child);
                    break;
                case DOWN:
                    slideOut(child);
                    break;
                case NONE:
                    break;
            }
        }
    }

    public final void slideOut(T child) {
        if (child.isEnabled()) {
            // The view is marked invisible before the animation starts, so it stays hidden once
            // the slide-out ends.
            child.setVisibility(View.INVISIBLE);
            child.startAnimation(AnimationUtils.loadAnimation(child.getContext(), R.anim.slide_out_to_bottom));
        }
    }

    public final void slideIn(T child) {
        if (child.isEnabled()) {
            child.setVisibility(View.VISIBLE);
            child.startAnimation(AnimationUtils.loadAnimation(child.getContext(), R.anim.slide_in_from_bottom));
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, T child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Hide the view when scrolling down, show it again when scrolling up
        if (dyConsumed > 10) {
            changeDirection(child, ScrollDirection.DOWN);
        } else if (dyConsumed < -10) {
            changeDirection(child, ScrollDirection.UP);
        }
    }
}
