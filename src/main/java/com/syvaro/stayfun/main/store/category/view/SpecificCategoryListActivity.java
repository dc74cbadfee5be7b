/*
 * Shows the stores of one category, either through a plain list adapter or through
 * HeaderStoreAdapter with a header image and a toolbar that fades in as the list scrolls. onCreate
 * wires things in a set order: favorite broadcast receiver, view model, LiveData observers, layout
 * manager with endless loading, filter button, then intent extras that choose between a cursor
 * search and a category query before the first refresh. The view model drives the screen through
 * StoreListCallback: showLoading installs StoreCategoryAdapter, hideLoading installs
 * HeaderStoreAdapter, and showStores and showNearbyStores fill those two respectively. Favorite
 * changes observed from the view model are written to DBManager and broadcast, and the receiver
 * here refreshes matching rows only while the screen is paused.
 */
package com.syvaro.stayfun.main.store.category.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogCallback;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.store.category.viewmodel.SpecificCategoryListViewModel;
import com.syvaro.stayfun.main.store.search.view.StoreSearchActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.StoreSearch;
import com.syvaro.stayfun.option.sort.view.FilterAndSortChooseActivity;

import app.points.model.PointSpec;

import app.util.BroadcastSender;
import app.util.WeakCache;

import app.logging.Logger;

import app.databinding.ActivitySpecificCategoryListBinding;

import scroll.EndlessScrollListener;

import ui.store.StoreListCallback;

import java.util.ArrayList;
import java.util.List;

public class SpecificCategoryListActivity extends BaseActivity implements StoreListCallback  {

    public ActivitySpecificCategoryListBinding binding;
    /**
     * Obtained in initViewModel; every observer, the filter button, the scroll-driven loader and
     * readIntentExtras go through it, so initViewModel has to run first in onCreate.
     */
    public SpecificCategoryListViewModel viewModel;
    /**
     * Created only in hideLoading and listAdapter only in showLoading; either can still be null
     * when the receiver or a show method runs.
     */
    public HeaderStoreAdapter headerAdapter;
    public StoreCategoryAdapter listAdapter;
    public String title;
    public String city;
    public EndlessScrollListener loadMoreListener;
    /**
     * Set true in onPause and false in onResume; favoriteReceiver acts only while it is true.
     */
    public boolean paused = false;
    /**
     * Total vertical scroll in pixels, built up from each dy that ScrollListener receives;
     * compared with scrollThreshold to set the toolbar alpha and colors.
     */
    public int scrollOffset = 0;
    /**
     * Header carousel height minus toolbar height, in pixels: the scroll distance at which the
     * toolbar becomes fully opaque.
     */
    public int scrollThreshold = 0;
    /**
     * Becomes true once showLoading has set up the toolbar, and decides which menu
     * onCreateOptionsMenu inflates.
     */
    public boolean toolbarReady = false;
    private ScrollListener headerScrollListener;

    /**
     * Builds a cursor-based launch: the presence of the category_cursor_id extra is what makes
     * readIntentExtras call applySearchFilter instead of setCategory. No city extra is added, so
     * city reads as an empty string.
     */
    public static Intent createCursorIntent(Context context, String categoryName, int areaId, int sortType, String cursorId,int offType) {
        Intent intent = new Intent(context, SpecificCategoryListActivity.class);
        intent.putExtra("title", categoryName);
        intent.putExtra("area_id", areaId);
        intent.putExtra("category_cursor_id", cursorId);
        intent.putExtra("sort_id", sortType);
        intent.putExtra("offer_id", offType);
        return intent;
    }
    /**
     * Same as createCategoryIntent with a null category id and an empty city.
     */
    public static Intent createCategoryIntentWithoutId(Context context, String title, int areaId, String screenName, ArrayList<Category> categories) {
        return createCategoryIntent(context, title, null, "", areaId, screenName, categories);
    }

    public static Intent createCategoryIntent(Context context, String categoryName, String categoryId, String city, int areaId, String categoryScreenName, ArrayList<Category> categories) {
        // The category list goes through WeakCache instead of the intent; readIntentExtras, the
        // search menu and the filter flow read it back from there.
        WeakCache.getInstance().remove(Category.class);
        WeakCache.getInstance().put(Category.class, categories);
        Intent intent = new Intent(context, SpecificCategoryListActivity.class);
        intent.putExtra("title", categoryName);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("city", city);
        intent.putExtra("area_id", areaId);
        intent.putExtra("category_screen_name", categoryScreenName);
        return intent;
    }

    public final BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rows are only refreshed from the broadcast while this screen is paused
            if (!paused) {
                return;
            }

            String storeId = intent.getStringExtra("content.id");
            if (headerAdapter != null) {
                headerAdapter.notifyFavoriteChanged(storeId);
            }

            if (listAdapter != null) {
                listAdapter.refreshStore(storeId);
            }
        }
    };

    /**
     * Static helpers used by observeLoading; they show or hide the progress dialog and are
     * distinct from the instance showLoading() and hideLoading() callbacks.
     */
    public static void showLoading(SpecificCategoryListActivity activity) {
        activity.showProgressDialog();
    }

    public static void hideLoading(SpecificCategoryListActivity activity) {
        activity.hideProgressDialog();
    }

    @Override
    public void initToolBar(String title) {
        // Toolbar height is read here and again on each scroll, since it is 0 until the toolbar
        // has been laid out; a larger toolbar shortens the fade distance.
        scrollThreshold = mContext.getResources().getDimensionPixelOffset(R.dimen.carousel_height) - binding.toolbar.getHeight();
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden and the text is shown in titleText instead, so its
            // color can follow the scroll position.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            setTitle(title);
            binding.titleText.setText(title);
        }
    }

    @Override
    public void showLoading() {
        // Title shown is the city followed by the category title, both taken from the launch
        // extras.
        initToolBar(city + title);
        toolbarReady = true;
        // Pushes the list below the toolbar, since this mode has no header image for the toolbar
        // to overlay.
        adjustContentTopMargin();
        listAdapter = new StoreCategoryAdapter(this, new StoreCategoryAdapter.OnFavoriteClickListener() {
            @Override
            public void onFavoriteToggled(String storeId, int infoPos, String cltpId, Store store, boolean needAdd) {
                // A true needAdd goes to requestFavorite; false goes to updateStoreFavorite with
                // the row's info position.
                if (needAdd) {
                    viewModel.requestFavorite(storeId, cltpId, store);
                } else {
                    viewModel.updateStoreFavorite(storeId, cltpId, infoPos, store);
                }
            }
        });
        binding.recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void hideLoading() {
        initToolBar(city + title);
        // White title matches the fully transparent toolbar over the header image at scroll offset
        // 0.
        binding.titleText.setTextColor(mContext.getResources().getColor(R.color.white));
        headerAdapter = new HeaderStoreAdapter(this, new HeaderStoreAdapter.OnStoreActionListener() {
            @Override
            public void onFavoriteClick(String storeId, int infoPos, String cltpId, Store store, boolean isFavorite) {
                // A true flag, which HeaderStoreAdapter sends when the store was a favorite before
                // the click, goes to requestFavorite; false goes to updateStoreFavorite.
                if (isFavorite) {
                    viewModel.requestFavorite(storeId, cltpId, store);
                } else {
                    viewModel.updateStoreFavorite(storeId, cltpId, infoPos, store);
                }
            }
        });
        binding.recyclerView.setAdapter(headerAdapter);
        // The ScrollListener is added once, so only one listener adds dy to scrollOffset.
        if (headerScrollListener == null) {
            headerScrollListener = new ScrollListener();
            binding.recyclerView.addOnScrollListener(headerScrollListener);
        }
        // The header image is chosen by the view model from the category title read in
        // readIntentExtras.
        headerAdapter.setHeaderImageRes(viewModel.getCategoryIcon(title));
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SpecificCategoryListViewModel.class);
        // Data sources are set up before attachView.
        viewModel.initDataSources(this);
        viewModel.attachView(this);
    }

    public final void bindObservers() {
        // Observers are registered before readIntentExtras and refresh run, so the first loading,
        // error and favorite events reach the screen.
        observeLoading();
        observeDialogMessages();
        observeAddFavorite();
        observeRemoveFavorite();
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        // Missing extras fall back to an empty title and city, area 0 and a null category id.
        title = extras.getString("title", "");
        city = extras.getString("city", "");
        int areaId = getIntent().getIntExtra("area_id", 0);
        String categoryId = extras.getString("category_id", null);
        ArrayList<Category> categories = WeakCache.getInstance().getList(Category.class);
        // A cursor id selects the search-filter path using sort and offer type from the extras;
        // otherwise the default offer type comes from the user profile and the query is made by
        // category id plus the cached category list.
        if(extras.containsKey("category_cursor_id")) {
            int sortType = extras.getInt("sort_id", 0);
            String categoryCursorId = extras.getString("category_cursor_id", "");
            int offerType = extras.getInt("offer_id",0);
            viewModel.applySearchFilter(areaId,sortType, categoryCursorId,offerType);
        } else {
            int offType = StayFunApplication.getProfile().getGroupCustomizedSetting().getStoreSearchGroupTypeDefault();
            Logger.logVerboseWithTag(TAG, "category id = " + categoryId + "offerType" + offType);
            viewModel.setCategory(categoryId, areaId, categories,offType);
        }
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // When the listener asks for more, the next page is requested from the view model;
        // showStores and showNearbyStores call setLoaded once a page arrives.
        loadMoreListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                viewModel.loadMore(SpecificCategoryListActivity.this);
            }
        };

        binding.recyclerView.addOnScrollListener(loadMoreListener);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    public final void setupFilterButton() {
        binding.header.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen gets the current search parameters plus a copy of the view
                // model's category list; request code 11 is matched in onActivityResult.
                PointSpec spec = viewModel.buildSearchParams();
                ArrayList<Category> categories = new ArrayList<>();
                categories.addAll(viewModel.getCategories());
                startActivityForResult(FilterAndSortChooseActivity.createCategoryIntent(SpecificCategoryListActivity.this, categories, spec), 11);
            }
        });
    }

    public final void registerFavoriteReceiver() {
        IntentFilter intentFilter = new IntentFilter("action.favorite.state.update");
        // Registered in onCreate before the view model exists, which is why the receiver checks
        // both adapters for null; it is unregistered in onDestroy.
        mContext.registerReceiver(favoriteReceiver, intentFilter);
    }

    public final void adjustContentTopMargin() {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // If the theme does not resolve actionBarSize the top margin stays 0.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // The cast requires the recycler view to sit directly in a CoordinatorLayout.
        ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) binding.recyclerView.getLayoutParams();
        params.setMargins(0, actionBarHeight, 0, 0);
        binding.recyclerView.setLayoutParams(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.toolbar_list_base);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Order matters: the view model must exist before observers, scroll loading, the filter
        // button and the extras use it, and the extras must be read before refresh so the query is
        // set.
        registerFavoriteReceiver();
        initViewModel();
        bindObservers();
        setupRecyclerView();
        setupFilterButton();
        readIntentExtras();
        viewModel.updateEmptyState();
        viewModel.refresh(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // After showLoading has run this inflates favorite_search_menu; before that, menu_search.
        if (toolbarReady) {
            getMenuInflater().inflate(R.menu.favorite_search_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_search, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_search:
                // Search keeps the launching category id (null for launches without one) and area,
                // with categories from WeakCache.
                int areaId = getIntent().getIntExtra("area_id", 0);
                startActivity(StoreSearchActivity.createCategoryIntent(this,
                                getIntent().getStringExtra("category_id"),
                                areaId,
                                WeakCache.getInstance().getList(Category.class)));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before the receiver is unregistered.
        viewModel.cancelRequests();
        unregisterReceiver(favoriteReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen filter is read from WeakCache, not from the result intent.
        if (resultCode == RESULT_OK && requestCode == 11) {
            StoreSearch search = WeakCache.getInstance().get(StoreSearch.class);
            viewModel.search(this, search);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void showStores(List<Store> items) {
        // The container view is shown only when the delivered list is empty; the header view is
        // always made visible.
        binding.container.setVisibility(!items.isEmpty() ? View.GONE : View.VISIBLE);
        binding.header.getRoot().setVisibility(View.VISIBLE);
        // Requires showLoading to have created listAdapter first; showNearbyStores likewise needs
        // headerAdapter from hideLoading.
        listAdapter.setStores(items);
        if (loadMoreListener != null) {
            loadMoreListener.setLoaded();
        }
    }

    @Override
    public void showNearbyStores(List<Store> items) {
        binding.container.setVisibility(!items.isEmpty() ? View.GONE : View.VISIBLE);
        binding.header.getRoot().setVisibility(View.VISIBLE);
        headerAdapter.setStores(items);
        if (loadMoreListener != null) {
            loadMoreListener.setLoaded();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    public final void observeDialogMessages() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages are ignored; the dialog callbacks do nothing, so closing
                // it only dismisses it.
                if (message != null && !message.isEmpty()) {
                    showAlertDialog(message, new DialogCallback() {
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

    public final void updateTitleColor() {
        // Both filters use MULTIPLY with a solid color, tinting the toolbar icons dark lava once
        // the toolbar is opaque and white while it is still see-through.
        PorterDuffColorFilter selectedColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.darkLava), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter nonSelectedColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        // Below the threshold the toolbar is still partly transparent over the header image, so
        // title and icons are white; at or past it they switch to dark lava.
        if (scrollOffset < scrollThreshold) {
            binding.titleText.setTextColor(getResources().getColor(R.color.white));
            applyToolbarColorFilter(nonSelectedColorFilter);
        } else {
            binding.titleText.setTextColor(getResources().getColor(R.color.darkLava));
            applyToolbarColorFilter(selectedColorFilter);
        }
    }

    public final void applyToolbarColorFilter(PorterDuffColorFilter selectedColorFilter) {
        for (int i = 0; i < binding.toolbar.getChildCount(); i++) {
            final View childAt = binding.toolbar.getChildAt(i);

            // ImageButton children, such as the home-as-up button, get the filter on their
            // drawable directly.
            if (childAt instanceof ImageButton) {
                ((ImageButton) childAt).getDrawable().setColorFilter(selectedColorFilter);
            }

            if (childAt instanceof ActionMenuView) {
                for (int j = 0; j < ((ActionMenuView) childAt).getChildCount(); j++) {
                    final View innerChild = ((ActionMenuView) childAt).getChildAt(j);
                    // Menu items keep icons as compound drawables; each non-null one is mutated
                    // and tinted in a posted Runnable, and finalK copies the loop index because
                    // the Runnable captures it.
                    if (innerChild instanceof ActionMenuItemView) {
                        int drawablesCount = ((ActionMenuItemView) innerChild).getCompoundDrawables().length;
                        for (int k = 0; k < drawablesCount; k++) {
                            if (((ActionMenuItemView) innerChild).getCompoundDrawables()[k] != null) {
                                final int finalK = k;
                                innerChild.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ActionMenuItemView) innerChild).getCompoundDrawables()[finalK].mutate().setColorFilter(selectedColorFilter);
                                    }
                                });
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Added only once, in hideLoading, so each scroll adds dy to scrollOffset a single time.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.carousel_height) - binding.toolbar.getHeight();
            scrollOffset += dy;

            // Fade the toolbar background in as the list scrolls past the header
            if (scrollOffset <= 0) {
                binding.toolbar.getBackground().mutate().setAlpha(0);
            } else if (scrollOffset > 0 && scrollOffset < scrollThreshold) {
                // Alpha grows linearly with offset. Example: threshold 400 and offset 100 give
                // round(100 / 400 × 255) = round(63.75) = 64.
                int alpha = Math.round(((float) (scrollOffset - 0) / scrollThreshold) * (float) 255);
                binding.toolbar.getBackground().mutate().setAlpha(alpha);
            } else if (scrollOffset >= scrollThreshold) {
                binding.toolbar.getBackground().mutate().setAlpha(255);
            }

            // Runs after every scroll so text and icon colors stay in step with the new alpha.
            updateTitleColor();
        }
    }

    private void removeFavorite(Store store) {
        // The database is updated before BroadcastSender sends the store id, so rows refreshed by
        // the broadcast read the new state.
        DBManager.getInstance().removeFromFavorite(store);
        BroadcastSender.sendFavoriteUpdate(mContext, store.getStoreId(), 0);
    }

    private void addFavorite(Store store) {
        DBManager.getInstance().addToFavorite(store);
        BroadcastSender.sendFavoriteUpdate(mContext, store.getStoreId(), 0);
    }

    public final void observeRemoveFavorite() {
        // Stores from observeFavoriteStore are removed from favorites, while stores from
        // observeStore are added.
        viewModel.observeFavoriteStore(this, store -> removeFavorite(store));
    }

    public final void observeAddFavorite() {
        viewModel.observeStore(this, store -> addFavorite(store));
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // True shows the progress dialog and false hides it, through the static helpers
                // rather than the StoreListCallback methods.
                if (isLoading) {
                    showLoading(SpecificCategoryListActivity.this);
                } else {
                    hideLoading(SpecificCategoryListActivity.this);
                }
            }
        });
    }
}
