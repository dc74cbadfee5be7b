/*
 * Shows billboard entries in a vertical list with an empty-state view. onCreateView finds the list
 * and the empty view, onActivityCreated builds the adapter chain, and setBillboards pushes data in
 * afterwards. The BillboardAdapter is wrapped first in a scale-in and then in an alpha-in
 * animation adapter, so the RecyclerView holds the outermost wrapper while the items go to the
 * inner adapter.
 */
package app.billboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.BaseFragment;
import app.animation.AlphaInAdapter;
import app.animation.AnimationAdapter;
import app.animation.ScaleInAdapter;
import decoration.ItemSpacingDecoration;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.BillboardEntity;

import java.util.List;

public class BillboardFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public BillboardAdapter adapter;
    public View emptyView;

    /**
     * Needs recyclerView from onCreateView; calling it again would add a second spacing decoration
     * and replace the adapter, dropping its items.
     */
    public final void setupRecyclerView() {
        adapter = new BillboardAdapter();
        final ScaleInAdapter scaleInAdapter = new ScaleInAdapter(adapter);
        final AnimationAdapter alphaInAdapter = new AlphaInAdapter(scaleInAdapter);
        alphaInAdapter.setOnlyOnce(false);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        recyclerView.setAdapter(alphaInAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the RecyclerView that changes to its content never change its own size.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Before onActivityCreated, `adapter` is null and the items are dropped. A null list leaves
     * emptyView alone, and a non-empty list hides it.
     */
    public void setBillboards(List<BillboardEntity> billboards) {

        if (adapter != null) {
            adapter.setItems(billboards);
        }

        // An empty list shows the empty view while the adapter reports 0 rows, so no footer
        // appears with it.
        if (billboards != null && billboards.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else if (billboards != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billboard, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.container_error);
        return view;
    }
}
