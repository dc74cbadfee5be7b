/*
 * Shows a list of stores or sub-products in a vertical RecyclerView through StoreProductAdapter
 * and passes the user's pick on to a listener supplied by the caller. newInstance keeps that
 * listener in a static field and puts the list and one position into the arguments.
 * onActivityCreated sets the toolbar title, builds the adapter and then loads the arguments into
 * it. Adapter callbacks record the chosen position before forwarding it.
 */
package com.syvaro.stayfun.main.coupon.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.BaseFragment;
import app.adapter.StoreProductAdapter;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.SubProduct;

import java.util.ArrayList;

public class CheckoutSelectionFragment extends BaseFragment implements StoreProductAdapter.SelectionListener {
    public StoreProductAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Holds -1 only until readArguments runs, which overwrites both positions; a key that was
     * never put into the arguments reads as 0, the Bundle.getInt default.
     */
    public int selectedSubProductPosition = -1;
    public int selectedStorePosition = -1;
    /**
     * Static, so every instance shares the list and the listener; readArguments replaces the list
     * and each newInstance call replaces the listener.
     */
    public static ArrayList<?> items = new ArrayList<>();
    public static SelectionListener listener;

    public interface SelectionListener {
        void onSubProductSelected(SubProduct subProductItem, int position);
        void onStoreSelected(Store store, int position);
    }

    // Factory method
    public static Fragment newInstance(SelectionListener selectionListener, ArrayList<?> rlistItems, String key, int value) {
        listener = selectionListener;
        Bundle args = new Bundle();
        args.putSerializable("serializableList", rlistItems);
        // Only one position key is written per call: with key "storePosition" and value 3,
        // readArguments gets store position 3 and sub-product position 0.
        args.putInt(key, value);
        Fragment fragment = new CheckoutSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Implement Protocol StoreProductAdapter.SelectionListener
    @Override
    public void onSubProductSelected(SubProduct subProductItem, int position) {
        selectedSubProductPosition = position;

        // With no listener set, the selection is only recorded here.
        if (listener != null) {
            listener.onSubProductSelected(subProductItem, position);
        }
    }

    // Implement Protocol StoreProductAdapter.SelectionListener
    @Override
    public void onStoreSelected(Store store, int position) {
        selectedStorePosition = position;

        if (listener != null) {
            listener.onStoreSelected(store, position);
        }
    }

    @Override
    public void initToolbar(int titleResId) {
        // The host must be a CheckOrderActivity, or this cast throws ClassCastException.
        CheckOrderActivity activity = (CheckOrderActivity) getActivity();
        activity.initToolBar(titleResId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_checkout_selection, container, false);
        return ret;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final View root = getView();

        // Init
        initToolbar(R.string.checkout_title_selection);
        // Must run before readArguments, because that method hands the items to the adapter
        // created here.
        setupRecyclerView(root);
        readArguments();
    }

    public final void readArguments() {
        // Assumes the fragment was built by newInstance, so its arguments are set.
        selectedStorePosition = getArguments().getInt("storePosition");
        selectedSubProductPosition = getArguments().getInt("subProductPosition");

        items = (ArrayList<?>) getArguments().getSerializable("serializableList");

        adapter.setItems(items, selectedStorePosition, selectedSubProductPosition);
    }


    public final void setupRecyclerView(final View root) {
        this.adapter = new StoreProductAdapter(getActivity());
        // Registering this fragment routes adapter picks through its two callbacks before they
        // reach the static listener.
        this.adapter.setOnSelectedListener(this);

        recyclerView = root.findViewById(R.id.recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
