/*
 * Bundles a tab's title, its layout binding and the list adapter shown in it, and wires the
 * binding's RecyclerView to that adapter during construction. OrderPagerAdapter reads the title
 * and the binding root to build pages.
 */
package app.order;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseActionBinding;

public class OrderTab {
    public String title;
    public Context context;
    public BaseActionBinding binding;
    public RecyclerView.Adapter adapter;
    public LinearLayoutManager layoutManager;

    public OrderTab(Context context, String title, BaseActionBinding binding, RecyclerView.Adapter adapter) {
        this.context = context;
        this.title = title;
        this.binding = binding;
        this.adapter = adapter;

        setupRecycler(adapter);
    }

    public String getTitle() {
        return title;
    }
    public BaseActionBinding getBinding() {
        return binding;
    }

    /**
     * Only sets the binding's loading flag.
     */
    public void setExpanded(boolean expanded) {
        binding.setShowLoading(expanded);
    }

    /**
     * Skipped when the binding or the adapter is null, which leaves layoutManager null. A later
     * call replaces both the layout manager and the adapter.
     */
    public final void setupRecycler(RecyclerView.Adapter adapter) {
        if (binding != null && adapter != null) {
            layoutManager = new LinearLayoutManager(context);

            binding.recycler.setLayoutManager(layoutManager);

            binding.recycler.setAdapter(adapter);
        }
    }
}
