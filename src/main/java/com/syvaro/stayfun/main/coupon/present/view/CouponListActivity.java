/*
 * Shows a pull-to-refresh, endlessly paged list of coupon tickets below a banner row, with a
 * toolbar that fades in as the list scrolls. onCreate wires everything in a fixed order: the
 * broadcast receiver, the view model and adapter, the observers, the toolbar, list and filter
 * button, and then the intent extras that start the first loads. The view model answers through
 * the CouponListView callbacks (showTickets, showLoading) and through LiveData observers for
 * loading, errors, banners and favorite updates. Favorite taps go from the adapter to the view
 * model, and the observed result updates DBManager and broadcasts the change.
 */
package com.syvaro.stayfun.main.coupon.present.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.DialogCallback;
import app.points.model.PointSpec;
import app.util.BroadcastSender;
import app.util.WeakCache;
import app.databinding.ActivityCouponBinding;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.coupon.present.viewmodel.CouponListViewModel;
import com.syvaro.stayfun.main.coupon.search.view.TicketSearchActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Area;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.StoreSearch;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun.option.sort.view.FilterAndSortChooseActivity;
import com.syvaro.stayfun_dev.entity.BannerEntity;

import couponlist.CouponListView;

import scroll.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 抵用券List頁面
 */
public class CouponListActivity extends BaseActivity implements CouponListView {

    public ActivityCouponBinding binding;
    public CouponListViewModel viewModel;
    public CouponListAdapter adapter;
    public EndlessScrollListener paginationListener;
    /**
     * Set true in onPause and false in onResume; the favorite receiver only refreshes rows while
     * this flag is true.
     */
    public boolean paused = false;
    /**
     * Point model code from the "pointmodel" extra; it stays null when the extra is missing and is
     * passed on to the view model and the search screen.
     */
    public Integer pointModel = null;
    /**
     * Handles "action.favorite.state.update" broadcasts from registration in onCreate until
     * onDestroy, and redraws the matching ticket row so its favorite icon is read again from the
     * local store.
     */
    public final BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the page is in the foreground are ignored; only a
            // paused page refreshes the row.
            if (!paused) return;

            // The adapter compares this id with each ticket's id and refreshes at most one row.
            String id = intent.getStringExtra("content.id");
            if (adapter != null) {
                adapter.notifyTicketChanged(id);
            }
        }
    };

    /**
     * 透過代碼建立Intent
     */
    public static Intent createIntent(Context context, Integer pointModel) {
        // The point model is stored even when it is null; readIntentExtras then reads the default
        // -1 and turns it back into null.
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra("pointmodel", pointModel);
        return intent;
    }

    /**
     * 透過帶有過濾條件的代碼建立Intent
     */
    public static Intent createIntentWithFilters(Context context, int areaId, int sortId,
                                                 String categoryCursorId, Integer pointModel) {
        // When categoryCursorId is non-empty, readIntentExtras runs a filtered search with these
        // values instead of the plain refresh.
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra("area_id", areaId);
        intent.putExtra("category_cursor_id", categoryCursorId);
        intent.putExtra("pointmodel", pointModel);
        intent.putExtra("sort_id", sortId);
        return intent;
    }

    /**
     * 點擊+ icon，新增抵用券至喜愛清單
     * @param ticket
     */
    private void addFavorite(Ticket ticket) {
        // Runs when the view model reports a quantity update: it stores the ticket locally, then
        // broadcasts its id so receivers can redraw it.
        DBManager.getInstance().addToFavorite(ticket);
        BroadcastSender.sendFavoriteUpdate(mContext, ticket.getTicketId(), 1);
    }

    /**
     * 點擊icon，移除該抵用券
     * @param ticket
     */
    private void removeFavorite(Ticket ticket) {
        // The broadcast carries the same flag value 1 as an add, so this page's receiver does not
        // use it and reads the new state from the store when it redraws.
        DBManager.getInstance().removeFromFavorite(ticket);
        BroadcastSender.sendFavoriteUpdate(mContext, ticket.getTicketId(), 1);
    }

    /**
     * 讓viewModel去觀察頁面的狀態
     */
    public final void observeViewModel() {
        // Must run after initViewModel because each observer is attached to viewModel; the banner
        // observer is attached separately in onCreate.
        observeLoading();
        observeAlerts();
        observeAddFavorite();
        observeRemoveFavorite();
    }

    /**
     * Tints the toolbar's navigation button and every drawable of the menu item views by walking
     * the toolbar children and then each ActionMenuView's children.
     */
    public final void applyColorFilterToToolbar(PorterDuffColorFilter filter) {
        for (int i = 0; i < binding.toolbar.getChildCount(); i++) {
            final View v = binding.toolbar.getChildAt(i);

            // Step 1 : Changing the color of back button (or open drawer button).
            if (v instanceof ImageButton) {
                //Action Bar back button
                ((ImageButton) v).getDrawable().setColorFilter(filter);
            }

            // Step 2: Changing the color of any ActionMenuViews - icons that
            //         are not back button, nor text, nor overflow menu icon.
            if (v instanceof ActionMenuView) {
                for (int j = 0; j < ((ActionMenuView) v).getChildCount(); j++) {

                    //Action Bar menu items
                    final View innerView = ((ActionMenuView) v).getChildAt(j);
                    if (innerView instanceof ActionMenuItemView) {
                        int drawablesCount = ((ActionMenuItemView) innerView).getCompoundDrawables().length;
                        for (int k = 0; k < drawablesCount; k++) {
                            if (((ActionMenuItemView) innerView).getCompoundDrawables()[k] != null) {
                                final int finalK = k;

                                //Set the color filter by adding it to the message queue
                                innerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ActionMenuItemView) innerView).getCompoundDrawables()[finalK].mutate().setColorFilter(filter);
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
     * 依捲動位置設定標題與圖示顏色
     */
    public final void refreshToolbarColors() {
        // MULTIPLY tints each icon pixel by multiplying it with the chosen color.
        PorterDuffColorFilter filterDark = new PorterDuffColorFilter
                (getResources().getColor(R.color.icon_dark), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter filterLight = new PorterDuffColorFilter
                (getResources().getColor(R.color.icon_light), PorterDuff.Mode.MULTIPLY);

        // While scrollY is below toolbarScrollRange the toolbar background is still partly
        // transparent, so the title and icons use the light color; after that they switch to the
        // dark color. Example: with a range of 200, a scrollY of 150 is light and 200 is dark.
        if (scrollY < toolbarScrollRange) {
            binding.titleText.setTextColor(getResources().getColor(R.color.icon_light));
            applyColorFilterToToolbar(filterLight);
        } else {
            binding.titleText.setTextColor(getResources().getColor(R.color.icon_dark));
            applyColorFilterToToolbar(filterDark);
        }
    }

    /**
     * ViewModel相關設定與初始化
     */
    public final void initViewModel() {
        // ViewModelProviders scopes the view model to this activity; setCouponView lets it call
        // back into showTickets and showLoading.
        viewModel = ViewModelProviders.of(this).get(CouponListViewModel.class);
        viewModel.setCouponView(this);
        viewModel.initApis(this);

        // The adapter is created here, before initRecyclerView attaches it to the list.
        adapter = new CouponListAdapter(this, new CouponListAdapter.FavoriteClickListener() {
            @Override
            public void onFavoriteToggled(String storeId, int storeType,
                                          String ticketId, Ticket ticket, boolean favorite) {

                // favorite is the state before the tap: true means the ticket is currently a
                // favorite and is being removed, so it goes to updateSetting; false goes to
                // updateQuantity.
                if (favorite) {
                    viewModel.updateSetting(storeId, ticketId, ticket);
                } else {
                    viewModel.updateQuantity(storeId, ticketId, storeType, ticket);
                }
            }
        });
    }

    /**
     * RecyclerView的相關設定與初始化
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Asks the view model for the next page when the listener detects the end of the list;
        // showTickets resets the listener each time a new list arrives.
        paginationListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                viewModel.loadMoreTickets(CouponListActivity.this);
            }
        };

        binding.list.addOnScrollListener(paginationListener);
        binding.list.setLayoutManager(layoutManager);
        // A second scroll listener drives the toolbar fade; both listeners get every scroll event.
        binding.list.addOnScrollListener(new ToolbarScrollListener());
        binding.list.setAdapter(adapter);
    }

    /**
     *
     * FilterButton相關設定與初始化
     *
     */
    public final void initFilterButton() {
        binding.sortCategory.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser gets the point spec and copies of the current categories and areas;
                // its result comes back through onActivityResult under request code 87, which must
                // match the check there.
                PointSpec rootSpec = viewModel.getPointSpec();

                ArrayList<Category> categories = new ArrayList<>();
                categories.addAll(viewModel.getCategories());

                ArrayList<Area> areas = viewModel.copyAreas();
                startActivityForResult(FilterAndSortChooseActivity.createAreaCategoryIntent(
                        CouponListActivity.this, areas, categories, rootSpec), 87);
            }
        });
    }

    /**
     * 讀取Intent附帶的參數
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // The area is read from the intent and the other values from its extras bundle; missing
        // ints default to 0.
        int areaId = getIntent().getIntExtra("area_id", 0);
        String categoryCursorId = bundle.getString("category_cursor_id",
                null);
        int sortId = bundle.getInt("sort_id", 0);

        // A missing or null "pointmodel" extra gives the default -1, which becomes null so that
        // "no point model" stays separate from any real code.
        pointModel = bundle.getInt("pointmodel", -1);
        if (pointModel == -1) {
            pointModel = null;
        }

        // The point model is set before the loads below so that they use it.
        viewModel.setPointModelCode(pointModel);

        viewModel.loadInitialData(this);
        viewModel.loadCategories(this);

        // A category from the intent starts a filtered search with its area and sort; without one,
        // the unfiltered list is refreshed.
        if (categoryCursorId != null && !categoryCursorId.isEmpty()) {
            viewModel.changeSearchCondition(this, areaId, categoryCursorId, sortId);
        } else {
            viewModel.refreshTickets(this);
        }

        // The filter bar is made visible only after the extras were read; on the early returns
        // above it keeps its layout visibility.
        binding.sortCategory.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * 註冊接收我的最愛狀態更新的廣播
     */
    public final void registerFavoriteReceiver() {
        IntentFilter favoriteIntentFilter = new IntentFilter("action.favorite.state.update");
        // Only broadcasts with this exact action reach favoriteReceiver; onDestroy unregisters it.
        mContext.registerReceiver(favoriteReceiver, favoriteIntentFilter);
    }

    /**
     * 觀察及設定ViewModel的提示及顯示訊息Listener
     */
    public final void observeAlerts() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // A null or empty message shows nothing; the dialog callbacks take no action.
                if (message != null && !message.isEmpty()) {
                    showAlertDialog(message, new DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
            }

        });
    }

    /**
     * 觀察及設定ViewModel的Banner
     */
    public final void observeBanners() {
        viewModel.observeBanners(this, new Observer<List<BannerEntity>>() {
            @Override
            public void onChanged(final List<BannerEntity> coupons) {
                try {
                    // The banner list is handed to the adapter 500 ms after it arrives, on the UI
                    // thread; exceptions thrown while scheduling this are only printed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CouponListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setBanners(coupons);
                                }
                            });
                        }
                    }, 500);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 觀察及設定ViewModel顯示Loading或是關閉Loading
     */
    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows and false hides the progress dialog; the swipe-refresh spinner is
                // handled separately in showLoading.
                if (aBoolean) {
                    showProgressDialog();
                } else {
                    hideProgressDialog();
                }
            }
        });
    }

    /**
     * SwipeRefresh的處理設定
     */
    public final void initSwipeRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.common_light_gray);
        // A pull reloads both tickets and banners; showLoading(false) stops the spinner when
        // loading ends.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshTickets(CouponListActivity.this);
                viewModel.loadBanners();
            }
        });
    }

    /**
     * 觀察及設定ViewModel移除我的最愛Listener
     */
    public final void observeRemoveFavorite() {
        // When the view model reports a setting update, the ticket is removed from local favorites
        // and the change is broadcast.
        viewModel.observeSettingUpdated(this, ticket -> removeFavorite(ticket));
    }

    /**
     * 觀察及設定ViewModel新增我的最愛Listener
     */
    public final void observeAddFavorite() {
        viewModel.observeQuantityUpdated(this, ticket -> addFavorite(ticket));
    }

    @Override
    public void initToolBar(String title) {
        // The toolbar height may still be 0 before the first layout, so ToolbarScrollListener
        // recomputes this range on every scroll.
        toolbarScrollRange = mContext.getResources()
                .getDimensionPixelOffset(R.dimen.status_bar_padding_height) - binding.toolbar.getHeight();
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden and titleText is used instead, so its color can follow
            // the scroll; it starts white.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            setTitle(title);

            binding.titleText.setText(title);
            binding.titleText.setTextColor(getResources().getColor(R.color.dm_white));
        }
    }

    @Override
    public void showTickets(List<Ticket> tickets) {
        adapter.setTickets(tickets);
        // The container view is shown only for a null or empty list and is hidden whenever there
        // are tickets.
        if (tickets != null && tickets.isEmpty() == false) {
            binding.container.setVisibility(View.GONE);
        } else {
            binding.container.setVisibility(View.VISIBLE);
        }

        // A new list restarts pagination so the end-of-list trigger can fire again.
        if (paginationListener != null) {
            paginationListener.reset();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the filter chooser is handled; the StoreSearch is read
        // from WeakCache and tickets are loaded with it.
        if (resultCode == RESULT_OK && requestCode == 87) {
            StoreSearch search = WeakCache.getInstance().get(StoreSearch.class);
            viewModel.loadTickets(this, search);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation slides the page down, the reverse of the slide-up entry set in
        // onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_down_anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.refresh_list);

        overridePendingTransition(R.anim.slide_up_anim, R.anim.stay_anim);

        registerFavoriteReceiver();
        // The order matters: the view model and adapter must exist before the observers, the list
        // and readIntentExtras use them, and observers are attached before readIntentExtras and
        // loadBanners start the first requests.
        initViewModel();
        observeViewModel();
        initToolBar(getString(R.string.sf_activity_name_coupon_list));
        initRecyclerView();
        initFilterButton();
        observeBanners();
        readIntentExtras();
        initSwipeRefresh();

	viewModel.loadBanners();
    }

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ticket_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.cancelRequests();
        unregisterReceiver(favoriteReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // The search screen gets copies of the categories and areas together with the current
            // area id and point model.
            ArrayList<Category> cats = new ArrayList<>();
            cats.addAll(viewModel.getCategories());

            Intent intent = TicketSearchActivity.createCachedIntent(this,
                    viewModel.getAreaId(), viewModel.copyAreas(), cats, pointModel);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pixels the list must scroll before the toolbar becomes fully opaque: the status bar padding
     * height minus the toolbar height.
     */
    public int toolbarScrollRange = 0;
    /**
     * Running total of the vertical scroll deltas since the page was created; it is not reset when
     * the list is replaced.
     */
    public int scrollY = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-play stops while the page is paused and starts again in onResume.
        paused = true;
        adapter.pauseBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        adapter.resumeBanners();
    }

    public class ToolbarScrollListener extends RecyclerView.OnScrollListener {

        public ToolbarScrollListener() {
            super();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            toolbarScrollRange = getResources().getDimensionPixelOffset(R.dimen.status_bar_padding_height)
                    - binding.toolbar.getHeight();

            // Track scrolling
            scrollY += dy;

            if (scrollY <= 0) {
                binding.toolbar.getBackground().mutate().setAlpha(0);
            } else if (scrollY > 0 && scrollY < toolbarScrollRange) {
                // Example: with a range of 200, a scrollY of 50 gives round(50 / 200 * 255) = 64.
                // At 0 or below the background is transparent, and at the range or above it is
                // opaque; when the range is 0 or negative, any positive scroll goes straight to
                // 255.
                int alpha = Math.round((float) (scrollY - 0) / (float) toolbarScrollRange * 255);
                binding.toolbar.getBackground().mutate().setAlpha(alpha);
            } else if (scrollY >= toolbarScrollRange) {
                binding.toolbar.getBackground().mutate().setAlpha(255);
            }

            refreshToolbarColors();
        }

    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            // During a pull-to-refresh the swipe spinner already shows progress, so the dialog
            // loader is skipped; stopping clears both.
            if (binding.refreshLayout.isRefreshing() == false) {
                startDialogLoading();
            }
        } else {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
            stopDialogLoading();
        }
    }

}
