// Stand-in for com.jude:rollviewpager (Jude95's RollViewPager, not served on Maven Central):
// a banner that wraps a ViewPager, turns the page every few seconds while playing, pauses while
// touched, and shows a HintView (page marks) over the bottom edge.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {
    /**
     * The delay is fixed at 3000 ms in this stub, whereas the library reads it from the
     * rollviewpager_play_delay attribute, where 3000 ms is only the default.
     */
    private static final int DEFAULT_DELAY = 3000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mHintView;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean playing;
    private PagerAdapter mAdapter;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
        }
    };

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!playing || mAdapter == null || getRealCount() <= 1) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mAdapter.getCount()) {
                next = mAdapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) mAdapter).getStartPosition() : 0;
                mViewPager.setCurrentItem(next, false);
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            schedule();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In this stub, attrs goes only to RelativeLayout and no rollviewpager_* attribute is read, so
     * XML settings for the play delay or the hint have no effect. The library reads them; one
     * result is that initHint always centres the marks.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paddingBottom = Math.round(4 * getResources().getDisplayMetrics().density);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView instanceof HintView && getRealCount() > 0) {
                    ((HintView) mHintView).setCurrent(position % getRealCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /** Shows the adapter's pages and starts playing. */
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(dataObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            if (adapter instanceof LoopPagerAdapter) {
                mViewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
            }
        }
        initHint();
        resume();
    }

    /** Replaces the page marks; null removes them. */
    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = (View) hintView;
        if (mHintView != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            mHintView.setLayoutParams(params);
            mHintView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            addView(mHintView);
            initHint();
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        if (mHintView != null) {
            mHintView.setPadding(left, top, right, bottom);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
        mHandler.removeCallbacks(turnPage);
    }

    public void resume() {
        playing = true;
        schedule();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(turnPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (playing) {
                    schedule();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        mHandler.removeCallbacks(turnPage);
        if (playing && mAdapter != null && getRealCount() > 1) {
            mHandler.postDelayed(turnPage, DEFAULT_DELAY);
        }
    }

    private int getRealCount() {
        if (mAdapter == null) {
            return 0;
        }
        return mAdapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) mAdapter).getRealCount() : mAdapter.getCount();
    }

    private void initHint() {
        if (mHintView instanceof HintView) {
            int count = getRealCount();
            ((HintView) mHintView).initView(count, Gravity.CENTER);
            if (count > 0) {
                ((HintView) mHintView).setCurrent(mViewPager.getCurrentItem() % count);
            }
        }
    }
}
