/*
 * Connects RecyclerView's snapping to PagerGridLayoutManager's page arithmetic.
 * findTargetSnapPosition picks the first position of the target page. calculateDistanceToFinalSnap
 * asks the manager for the scroll that brings that position's page to the start. createScroller
 * supplies a PagerSmoothScroller bound to the attached RecyclerView. With any other layout manager
 * the methods return no position, no view, no scroller or a zero distance.
 */
package com.syvaro.stayfun_dev.view.ui.pager_recy_manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.pager.PagerSmoothScroller;

/**
 * Snaps a PagerGridLayoutManager to whole pages: a fling moves one page in its direction, a
 * release without fling settles on the nearest page.
 */
public class GridPageSnapHelper extends SnapHelper {
    /**
     * Kept from attachToRecyclerView because PagerSmoothScroller is built from the RecyclerView,
     * and createScroller is only given the layout manager.
     */
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).getScrollDistance(layoutManager.getPosition(targetView));
        }
        return new int[2];
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            // The nearest page times the page size gives that page's first position.
            // findViewByPosition returns null when that item is not laid out.
            return manager.findViewByPosition(manager.getPageIndexByOffset() * manager.getOnePageSize());
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int pageCount = manager.getTotalPageCount();
        if (pageCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        // Start from the floor page and add one for a forward fling. Example with 1000 px pages
        // and offset 1300: a forward fling targets page 2, and a backward fling targets page 1,
        // the page whose start lies behind.
        int page = manager.getPageIndexFloor();
        if (velocity > 0) {
            page++;
        }
        // The clamp keeps a forward fling on the last page from going past it.
        page = Math.max(0, Math.min(pageCount - 1, page));
        return page * manager.getOnePageSize();
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // When this returns null, SnapHelper does not handle the fling itself.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || recyclerView == null) {
            return null;
        }
        return new PagerSmoothScroller(recyclerView);
    }
}
