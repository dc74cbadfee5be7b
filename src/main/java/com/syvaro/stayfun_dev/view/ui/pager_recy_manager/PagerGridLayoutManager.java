/*
 * Keeps one scroll offset along the paging axis and derives everything from it. Each position's
 * rectangle in the content plane comes from its page, row and column. fill lays out only the items
 * whose rectangles overlap the window at the current offset. Scrolling clamps the offset between 0
 * and the start of the last page, refills, and reports page count and page changes to the
 * listener. scrollToPosition leaves a pending page for the next layout. Snapping and smooth
 * scrolling rely on getScrollDistance and computeScrollVectorForPosition.
 */
package com.syvaro.stayfun_dev.view.ui.pager_recy_manager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.pager.PagerLogger;
import app.pager.PagerSmoothScroller;

/**
 * Lays items out in pages of rows x columns; pages follow each other horizontally or vertically.
 * Position p sits on page p / (rows * columns), row-major inside its page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    /**
     * rows and columns are raised to at least 1, so onePageSize is at least 1 and the divisions by
     * it cannot divide by zero. A 2x4 grid holds 8 items per page.
     */
    private final int onePageSize;
    private final int orientation;

    private int offsetX = 0;
    private int offsetY = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;
    /**
     * Both start at -1, so the first layout always counts as a change and reaches the listener,
     * even for 0 pages or page 0.
     */
    private int pageCount = -1;
    private int currentPage = -1;
    /**
     * Set by scrollToPosition and applied to the offset in the next onLayoutChildren, then reset.
     * -1 means no page is pending.
     */
    private int pendingPage = -1;
    private OnPageChangeListener pageChangeListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.onePageSize = this.rows * this.columns;
        this.orientation = orientation;
    }

    public interface OnPageChangeListener {
        void onPageCountChanged(int count);

        void onPageSelected(int position);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getMaxOffsetX() {
        // This is the start of the last page. With 3 pages each 1000 px wide, offsetX may run from
        // 0 to 2000.
        return orientation == HORIZONTAL ? Math.max(0, (getTotalPageCount() - 1) * getUsableWidth()) : 0;
    }

    private int getMaxOffsetY() {
        return orientation == VERTICAL ? Math.max(0, (getTotalPageCount() - 1) * getUsableHeight()) : 0;
    }

    public int getTotalPageCount() {
        int itemCount = getItemCount();
        // Ceiling division: 17 items at 8 per page gives (17 + 7) / 8 = 3 pages.
        return itemCount <= 0 ? 0 : (itemCount + onePageSize - 1) / onePageSize;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Layout also waits until the view has a size, because cell sizes are derived from it.
        if (state.isPreLayout() || getUsableWidth() <= 0 || getUsableHeight() <= 0) {
            return;
        }
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            setPageCount(0);
            setPageIndex(0);
            return;
        }
        // Each cell gets an equal share of the padded area. Integer division drops the remainder,
        // so 1000 px over 3 columns gives 333 px cells and leaves 1 px unused.
        itemWidth = getUsableWidth() / columns;
        itemHeight = getUsableHeight() / rows;
        // The pending page is applied here because scrollToPosition may run before the size is
        // known. The offset is recomputed here with the current size.
        if (pendingPage >= 0) {
            if (orientation == HORIZONTAL) {
                offsetX = pendingPage * getUsableWidth();
            } else {
                offsetY = pendingPage * getUsableHeight();
            }
            pendingPage = -1;
        }
        setPageCount(getTotalPageCount());
        // Clamping after the page count is updated pulls the offset back to the new last page when
        // items were removed.
        offsetX = Math.min(offsetX, getMaxOffsetX());
        offsetY = Math.min(offsetY, getMaxOffsetY());
        fill(recycler);
        setPageIndex(getPageIndexByOffset());
    }

    private Rect getItemRect(int position) {
        int page = position / onePageSize;
        // Row-major inside the page. On a 2x4 grid, position 13 is on page 1 at index 5, which is
        // row 1, column 1.
        int index = position % onePageSize;
        int left = (index % columns) * itemWidth;
        int top = (index / columns) * itemHeight;
        if (orientation == HORIZONTAL) {
            left += page * getUsableWidth();
        } else {
            top += page * getUsableHeight();
        }
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    /**
     * Lays out the items that intersect the visible area at the current offset; the others are
     * recycled.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view goes to scrap first. getViewForPosition takes scrapped views back,
        // so views that stay visible are reused rather than rebound from scratch.
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(offsetX, offsetY, offsetX + getUsableWidth(), offsetY + getUsableHeight());
        int pageSpan = orientation == HORIZONTAL ? getUsableWidth() : getUsableHeight();
        int offset = orientation == HORIZONTAL ? offsetX : offsetY;
        // The window is exactly one page long, so only the page the offset lies in and the next
        // one can overlap it. With 1000 px pages, offset 1300 checks pages 1 and 2.
        int firstPage = pageSpan > 0 ? offset / pageSpan : 0;
        int start = firstPage * onePageSize;
        int end = Math.min(getItemCount(), (firstPage + 2) * onePageSize);
        // Measuring against the full size minus all but one cell limits each child to roughly one
        // cell. layoutDecorated below then sets the bounds to the cell regardless of the measured
        // size.
        int widthUsed = getUsableWidth() - itemWidth;
        int heightUsed = getUsableHeight() - itemHeight;
        for (int i = start; i < end; i++) {
            Rect rect = getItemRect(i);
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, widthUsed, heightUsed);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each item's content-plane rectangle is shifted back by the offset and moved in by
            // the padding. The margins are taken off the cell on each side.
            layoutDecorated(child,
                    rect.left - offsetX + lp.leftMargin + getPaddingLeft(),
                    rect.top - offsetY + lp.topMargin + getPaddingTop(),
                    rect.right - offsetX - lp.rightMargin + getPaddingLeft(),
                    rect.bottom - offsetY - lp.bottomMargin + getPaddingTop());
        }
        // The list is copied because recycleView takes the holder out of the scrap list being
        // iterated. Whatever is still in scrap was not visible at this offset.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The requested delta is clamped to keep the offset within 0 and the maximum. Returning
        // less than dx tells RecyclerView that the edge was reached, and 0 skips the refill.
        int newOffset = Math.max(0, Math.min(getMaxOffsetX(), offsetX + dx));
        int consumed = newOffset - offsetX;
        if (consumed == 0) {
            return 0;
        }
        offsetX = newOffset;
        fill(recycler);
        setPageIndex(getPageIndexByOffset());
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(getMaxOffsetY(), offsetY + dy));
        int consumed = newOffset - offsetY;
        if (consumed == 0) {
            return 0;
        }
        offsetY = newOffset;
        fill(recycler);
        setPageIndex(getPageIndexByOffset());
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The page is recomputed from the final offset once scrolling settles.
            setPageIndex(getPageIndexByOffset());
        }
    }

    /**
     * The page whose start is nearest to the current offset.
     */
    public int getPageIndexByOffset() {
        if (orientation == HORIZONTAL) {
            // Adding half a page rounds to the nearest page. With 1000 px pages, offset 1499 gives
            // page 1 and offset 1500 gives page 2.
            return getUsableWidth() <= 0 ? 0 : (offsetX + getUsableWidth() / 2) / getUsableWidth();
        }
        return getUsableHeight() <= 0 ? 0 : (offsetY + getUsableHeight() / 2) / getUsableHeight();
    }

    /**
     * The page the current offset lies in (its start is at or before the offset).
     */
    int getPageIndexFloor() {
        if (orientation == HORIZONTAL) {
            // Unlike getPageIndexByOffset, this gives page 1 for any offset from 1000 to 1999 with
            // 1000 px pages.
            return getUsableWidth() <= 0 ? 0 : offsetX / getUsableWidth();
        }
        return getUsableHeight() <= 0 ? 0 : offsetY / getUsableHeight();
    }

    int getOnePageSize() {
        return onePageSize;
    }

    private void setPageCount(int count) {
        // Only a real change is logged and passed to the listener; setPageIndex below follows the
        // same rule.
        if (count == pageCount) {
            return;
        }
        pageCount = count;
        PagerLogger.logDebug("page count: " + count);
        if (pageChangeListener != null) {
            pageChangeListener.onPageCountChanged(count);
        }
    }

    private void setPageIndex(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        PagerLogger.logDebug("page selected: " + page);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(page);
        }
    }

    /**
     * The scroll that brings the page holding position to the start: {dx, dy}.
     */
    public int[] getScrollDistance(int position) {
        int page = position / onePageSize;
        int[] distance = new int[2];
        if (orientation == HORIZONTAL) {
            // The result is negative when the page lies behind the offset. At offset 2300 with
            // 1000 px pages, position 9 on a 2x4 grid is on page 1, so dx = 1000 - 2300 = -1300.
            distance[0] = page * getUsableWidth() - offsetX;
        } else {
            distance[1] = page * getUsableHeight() - offsetY;
        }
        return distance;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] distance = getScrollDistance(targetPosition);
        // Only the sign of each distance is returned, as a unit direction toward the target page.
        return new PointF(Integer.signum(distance[0]), Integer.signum(distance[1]));
    }

    @Override
    public void scrollToPosition(int position) {
        // Out-of-range positions are ignored rather than clamped.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int page = position / onePageSize;
        if (orientation == HORIZONTAL) {
            // The offset is set at once using the size as it is now. onLayoutChildren sets it
            // again from pendingPage with the laid-out size.
            offsetX = page * getUsableWidth();
        } else {
            offsetY = page * getUsableHeight();
        }
        pendingPage = page;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        PagerSmoothScroller scroller = new PagerSmoothScroller(recyclerView);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
