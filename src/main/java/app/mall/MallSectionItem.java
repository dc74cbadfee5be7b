/*
 * Holds one mall page: its title, its recycler binding and its adapter. It wires the recycler as
 * soon as it is constructed.
 */
package app.mall;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.databinding.BaseRecyclerBinding;

public class MallSectionItem {
    public Context context;
    public String title;
    public BaseRecyclerBinding binding;
    public RecyclerView.Adapter adapter;

    public MallSectionItem(Context context, String title, BaseRecyclerBinding binding, RecyclerView.Adapter adapter) {
        this.context = context;
        this.title = title;
        this.binding = binding;
        this.adapter = adapter;
        // Runs last because setupRecycler reads binding and context, which are set just above.
        setupRecycler(this.adapter);
    }

    public String getTitle() {
        return title;
    }

    public BaseRecyclerBinding getBinding() {
        return binding;
    }

    public void setupRecycler(RecyclerView.Adapter adapter) {
        if (binding == null) { return; }
        // Span count 2 with horizontal orientation lays the items out in two rows that scroll
        // sideways.
        GridLayoutManager manager = new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false);
        binding.list.setLayoutManager(manager);
        // Snaps the list to the nearest item when scrolling stops.
        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(binding.list);
        binding.list.setAdapter(adapter);
        binding.list.setNestedScrollingEnabled(true);
    }
}
