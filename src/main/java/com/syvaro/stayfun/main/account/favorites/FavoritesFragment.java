/*
 * Shows the user's favorite stores and tickets in a two-column grid. The grid first fills from the
 * local DBManager favorites, then fetches the list from the server through ApiUrl. On success the
 * local favorites are cleared and replaced with the server list, which is then shown. Removing an
 * item goes from the adapter's listener to the view model. When the view model reports the store
 * or ticket as cancelled, it is deleted from DBManager and a favorite update is broadcast. The
 * update receiver reloads products from DBManager and refreshes the empty state. One lazily
 * created progress dialog covers the server load and is dismissed on success, on error and in
 * onDestroy.
 */
package com.syvaro.stayfun.main.account.favorites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductAdapter;

import app.dialog.DialogCallback;
import app.dialog.SecondLayoutDialogProvider;

import com.google.gson.reflect.TypeToken;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.apidata.ListApiCallback;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Product;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.viewmodel.favorite.FavoriteViewModel;

import java.util.ArrayList;

import app.util.BroadcastSender;

import decoration.ItemSpacingDecoration;

import app.account.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class FavoritesFragment extends BaseFragment {
    //region Public Members
    public RecyclerView recyclerView;
    public View emptyView;
    public Button visitStoreButton;
    //endregion

    //region Public Objects
    public ProductAdapter adapter;
    /**
     * Starts empty, and initViewModel replaces it with DBManager's favorites before
     * setupRecyclerView hands it to the adapter.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public FavoriteViewModel viewModel;
    public SecondLayoutDialogProvider progressDialog;
    //endregion

    //region Listeners
    public View.OnClickListener visitStoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                // getActivity is null once the fragment is detached, and then the tap does
                // nothing.
                Intent intent = MainActivity.createIntent(getActivity(), new String[]{"visitstore"}, new Bundle(), new Bundle());
                startActivity(intent);
            }
        }
    };

    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The list is reloaded from DBManager, not the server. It is cleared and refilled in
            // place so the same list object is kept, and updateEmptyState then notifies the
            // adapter.
            products.clear();
            products.addAll(DBManager.getInstance().getFavorites());
            updateEmptyState();
        }
    };
    //endregion

    //region Life Cycle Method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        this.recyclerView = view.findViewById(R.id.swipe_target);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.visitStoreButton = view.findViewById(R.id.btn_visit_store);
        // The order matters here. initViewModel fills products before setupRecyclerView builds the
        // adapter from them. setupRecyclerView's updateEmptyState needs both emptyView and the
        // adapter. The receiver is registered before the server load starts.
        initViewModel();
        setupRecyclerView();
        registerUpdateReceiver();
        loadFavorites();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered under the same context check that registerUpdateReceiver
        // used to register it.
        if (getContext() != null) {
            getContext().unregisterReceiver(updateReceiver);
        }

        if(progressDialog != null){
            // Closes the progress dialog so it does not outlive the fragment if the load is still
            // running.
            progressDialog.dismissDialog();
        }
    }
    //endregion

    //region Setup Method
    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FavoriteViewModel.class);
        viewModel.initRepository(getContext());
        // Local favorites are shown right away and replaced when the server response arrives.
        products = DBManager.getInstance().getFavorites();
    }

    private void removeStore(Store store) {
        DBManager.getInstance().removeFromFavorite(store);
        // The store is removed from DBManager before the broadcast, so a receiver that reloads
        // from DBManager sees it gone. The third argument is 0 here and 1 in removeTicket.
        BroadcastSender.sendFavoriteUpdate(baseActivity, store.getStoreId(), 0);
    }

    private void removeTicket(Ticket ticket) {
        DBManager.getInstance().removeFromFavorite(ticket);
        BroadcastSender.sendFavoriteUpdate(baseActivity, ticket.getTicketId(), 1);
    }

    public final void observeViewModel() {
        observeLoading();
        observeErrorMessage();
        observeTicketRemoval();
        observeStoreRemoval();
    }

    public final SecondLayoutDialogProvider getProgressDialog() {
        // Created on first use and then reused, so showDialog and every dismissDialog act on the
        // same instance.
        if(progressDialog == null) {
            progressDialog = new SecondLayoutDialogProvider(getContext());
        }
        return progressDialog;
    }
    //endregion

    //region Public Method
    public final void setupRecyclerView() {
        // The grid has two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new ItemSpacingDecoration());
        // A removal goes to the view model first. The local delete and broadcast happen only when
        // observeStoreRemoval or observeTicketRemoval fires.
        this.adapter = new ProductAdapter(getContext(), this.products, new ProductAdapter.StoreRemovedListener() {
            @Override
            public void onStoreRemoved(String storeId, String reason, Store store) {
                viewModel.cancelStoreFavorite(storeId, reason, store);
            }
        }, new ProductAdapter.TicketRemovedListener() {
            @Override
            public void onTicketRemoved(String storeId, String reason, Ticket ticket) {
                viewModel.cancelTicketFavorite(storeId, reason, ticket);
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.updateEmptyState();
        this.visitStoreButton.setOnClickListener(visitStoreListener);
    }

    public final void registerUpdateReceiver() {
        if (getContext() != null) {
            // Listens for the "action.favorite.state.update" action, which drives the DBManager
            // reload in updateReceiver.
            requireContext().registerReceiver(updateReceiver, new IntentFilter("action.favorite.state.update"));
        }
    }

    public final void loadFavorites() {
        // The dialog shown here is dismissed in FavoriteProductsCallback, in either onSuccess or
        // shouldShowError.
        getProgressDialog().showDialog();
        ApiUrl.getInstance().fetchUserFavorites(new FavoriteProductsCallback());
    }

    public void showProducts(ArrayList<Product> products) {
        // Every result replaces the adapter's products, so an empty one clears the old ones and
        // shows the empty view.
        this.adapter.setProducts(products);
        if(products.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void observeErrorMessage(){
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                if (title != null && !title.isEmpty()) {
                    // Both callbacks are empty, so the dialog only informs the user and the screen
                    // stays open.
                    showDialog(title, new DialogCallback() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
                }
            }
        });
    }

    public final void observeLoading(){
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading){
                    showLoading();
                }else{
                    hideLoading();
                }
            }
        });
    }

    public final void observeStoreRemoval() {
        // Each store the view model reports as cancelled is removed locally and announced by
        // broadcast.
        viewModel.observeCancelledStore(this, store -> removeStore(store));
    }

    public final void observeTicketRemoval() {
        viewModel.observeCancelledTicket(this, ticket -> removeTicket(ticket));
    }

    public final void updateEmptyState() {
        // Also notifies the adapter of a full change, so the same call serves both first setup and
        // broadcast reloads.
        if (products.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
    //endregion

    //region Inner Class
    public class FavoriteProductsCallback extends ListApiCallback<Product> {
        //region Constructor
        public FavoriteProductsCallback() {
            super(baseActivity);
        }
        //endregion

        @Override
        public boolean shouldShowError(String title, String content) {
            // The progress dialog is closed on every error before the base class decides whether
            // to show the error.
            getProgressDialog().dismissDialog();
            return super.shouldShowError(title, content);
        }

        //region Override Method
        @Override
        public TypeToken<ArrayList<Product>> getListTypeToken() {
            // The anonymous subclass keeps the ArrayList<Product> type available at runtime for
            // Gson to parse the list.
            return new TypeToken<ArrayList<Product>>() {
            };
        }

        @Override
        public void onSuccess(ArrayList<Product> products) {
            getProgressDialog().dismissDialog();
            // The server list fully replaces local favorites, so entries missing on the server are
            // dropped locally.
            DBManager.getInstance().cleanFavorite();
            DBManager.getInstance().addToFavorite(products);
            // The field now points at the response list, so later broadcast reloads and
            // updateEmptyState act on this list.
            FavoritesFragment.this.products = products;
            showProducts(FavoritesFragment.this.products);
        }
        //endregion
    }
    //endregion
}
