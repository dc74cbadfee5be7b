/*
 * Bundles a titled page's binding with the adapter for its list, and sets that list up as a
 * two-column vertical grid at construction.
 */
package app.groupbuy;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutJiuTuanBrowseListSubBinding;

public class PageItem {

    public Context context;
    public String title;
    public LayoutJiuTuanBrowseListSubBinding binding;
    public RecyclerView.Adapter adapter;
    public GridLayoutManager layoutManager;

    public PageItem(Context context, String title, LayoutJiuTuanBrowseListSubBinding binding, RecyclerView.Adapter adapter) {
        this.context = context;
        this.title = title;
        this.binding = binding;
        this.adapter = adapter;
        setupRecycler(adapter);
    }

    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public String getTitle() {
        return title;
    }

    public LayoutJiuTuanBrowseListSubBinding getBinding() {
        return binding;
    }

    public final void setupRecycler(RecyclerView.Adapter adapter) {
        // With a null binding or adapter nothing is set up, and getLayoutManager returns null.
        if (binding == null || adapter == null) {
            return;
        }
        // Two spans, so the list fills two items per row.
        layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);
    }

}
