/*
 * A ViewPager that by default ignores the user's swipes. While noScroll is true, both touch
 * handlers return false, so drags are neither intercepted nor used to change pages. Pages can
 * still change through code, and setCurrentItem(int) always animates.
 */
package com.syvaro.stayfun_dev.option.braveren.index.view.ui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 此類讓ViewPager無法滑動
 */
public class JiuTuanTabViewPager extends ViewPager {


    /**
     * Starts as true, so swiping is off until setNoScroll(false) is called.
     */
    public boolean noScroll = true;

    public JiuTuanTabViewPager(Context context) {
        super(context);
    }


    public JiuTuanTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y)
    {
        super.scrollTo(x, y);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
    @Override
    public void setCurrentItem(int item) {
        // The single-argument form always asks for a smooth scroll, where ViewPager would
        // otherwise pick the animation itself.
        super.setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so the pager never drags.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views keep receiving the touches while paging is off.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
