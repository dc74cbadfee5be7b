// Stand-in for com.jude:rollviewpager (Jude95's RollViewPager, not served on Maven Central):
// a PagerAdapter over getRealCount() pages that presents them as an endless loop.
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    private final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mViewPager = viewPager;
    }

    /** The number of distinct pages. */
    public abstract int getRealCount();

    /** Builds the view of real page position (0 .. getRealCount() - 1). */
    public abstract View getView(ViewGroup container, int position);

    /** One page or none does not loop; otherwise the pager can scroll (almost) without end. */
    @Override
    public final int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : Integer.MAX_VALUE;
    }

    /** The looping position nearest the middle whose real position is 0. */
    public int getStartPosition() {
        int real = getRealCount();
        if (real <= 1) {
            return 0;
        }
        int middle = Integer.MAX_VALUE / 2;
        return middle - middle % real;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt from scratch when the data changes. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mViewPager.getViewPager().getAdapter() == this) {
            mViewPager.getViewPager().setCurrentItem(getStartPosition(), false);
        }
    }
}
