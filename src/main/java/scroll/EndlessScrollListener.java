package scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once when the list is scrolled to within threshold items of its end, and not
 * again until the list has grown (the next page arrived) or setLoaded/reset is called.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerView.LayoutManager layoutManager;
    private int visibleThreshold = 5;
    private int startingPage = 0;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(RecyclerView recyclerView) {
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // a layout pass reports (0, 0); only a real scroll asks for the next page
        if (dx == 0 && dy == 0) return;
        RecyclerView.LayoutManager manager = layoutManager != null ? layoutManager : recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) return;
        int lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        int totalItemCount = manager.getItemCount();

        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPage;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) loading = true;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold >= totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore();
        }
    }

    /** Starts over, as for a new first page. */
    public void reset() {
        currentPage = startingPage;
        previousTotalItemCount = 0;
        loading = true;
    }

    /** The requested page has been handled; the next scroll to the end may load again. */
    public void setLoaded() {
        loading = false;
    }

    public void resetLoading() {
        loading = false;
    }

    public void setThreshold(int threshold) {
        this.visibleThreshold = threshold;
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    public void setStartingPage(int page) {
        this.startingPage = page;
        this.currentPage = page;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
