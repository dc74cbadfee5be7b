package pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseActionBinding;

/**
 * One page of the form centre: a list and the empty state shown in its place when the list has
 * no rows. The page remembers whether its data has been requested once.
 */
public class WelfareTab {
    private final String title;
    private final FrameLayout view;
    private final RecyclerView recyclerView;
    private final BaseActionBinding emptyState;
    private boolean loaded;

    public WelfareTab(Context context, String title, BaseActionBinding emptyState, RecyclerView.Adapter<?> adapter) {
        this.title = title;
        this.emptyState = emptyState;
        view = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        view.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View empty = emptyState.getRoot();
        if (empty.getParent() instanceof ViewGroup) ((ViewGroup) empty.getParent()).removeView(empty);
        view.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty.setVisibility(View.GONE);
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(listener);
    }

    /** Shows the empty state instead of the list when isEmpty is true. */
    public void setEmpty(boolean isEmpty) {
        emptyState.getRoot().setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /** Marks the page's data as requested; the caller starts the request. */
    public void load() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
