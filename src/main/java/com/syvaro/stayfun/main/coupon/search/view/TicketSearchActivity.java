/*
 * Runs a ticket search screen that switches between a list of strings, a paged ticket list with
 * favorite toggles, an error panel and an empty panel. onCreate registers a favorite broadcast
 * receiver, creates TicketSearchViewModel and wires its observers and the views. It then reads the
 * launch extras to start either a filtered search or an area and category state. The view model
 * calls back through the TicketView methods showItems, showTickets, showMessage and showTitle, and
 * each of these sets which panels are visible. Favorite taps go from TicketAdapter to the view
 * model, whose observers write to DBManager and send a broadcast.
 */
package com.syvaro.stayfun.main.coupon.search.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ActivityTicketSearchBinding;
import app.dialog.DialogCallback;
import app.points.model.PointSpec;
import scroll.EndlessScrollListener;
import app.util.BroadcastSender;
import app.util.WeakCache;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.coupon.search.viewmodel.TicketSearchViewModel;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Area;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.StoreSearch;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun.option.sort.view.FilterAndSortChooseActivity;
import com.syvaro.stayfun_dev.view.webview.WebUrl;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import ticket.ErrorCallback;
import ticket.StringListAdapter;
import ticket.TicketView;

import java.util.ArrayList;
import java.util.List;

public class TicketSearchActivity extends BaseActivity implements ErrorCallback, TicketView {

    private ActivityTicketSearchBinding binding;
    private TicketSearchViewModel viewModel;
    /**
     * The point model code from the launch extras, or null when none was given.
     */
    private Integer pointModelId;
    private StringListAdapter suggestionAdapter;

    /**
     * Created on the first showTickets call and reused after that.
     */
    private TicketAdapter ticketAdapter;
    /**
     * Drives paging. showTickets resets it after each result so it can request more.
     */
    private EndlessScrollListener scrollListener;
    /**
     * Set in onPause and cleared in onResume. favoriteReceiver reads it.
     */
    private boolean isPaused = false;

    // Only refreshes while another screen is in front, where the favorite change was made
    private final BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isPaused) return;

            // Rows are matched by this ticket id. A missing extra gives null, which matches no
            // row.
            String targetId = intent.getStringExtra("content.id");

            if (ticketAdapter != null) {
                ticketAdapter.notifyTicketChanged(targetId);
            }

        }
    };

    /**
     * Builds a launch intent for a filtered search. The category extra is always put, even when
     * null, so handleIntentExtras takes the filtered-search branch.
     */
    public static Intent createSearchIntent(
            Context context,
            int areaId,
            int sortId,
            @Nullable String categoryCursorId,
            @Nullable String keywordId,
            @Nullable Integer pointModel
    ) {

        Intent intent = new Intent(context, TicketSearchActivity.class);
        intent.putExtra("area_id", areaId);

        intent.putExtra("category_cursor_id", categoryCursorId);
        intent.putExtra("sort_id", sortId);
        intent.putExtra("keyword_id", keywordId);
        intent.putExtra("pointmodel", pointModel);
        return intent;
    }

    /**
     * Builds a launch intent with no category extra. The area and category lists travel through
     * WeakCache instead of the intent, replacing any lists cached earlier. handleIntentExtras then
     * takes the other branch and reads them back.
     */
    public static Intent createCachedIntent(
            Context context,
            int areaId,
            ArrayList<Area> areaList,
            ArrayList<Category> categoryList,
            @Nullable Integer pointModel
    ) {

        WeakCache.getInstance().remove(Area.class);
        WeakCache.getInstance().put(Area.class, areaList);
        WeakCache.getInstance().remove(Category.class);
        WeakCache.getInstance().put(Category.class, categoryList);

        Intent intent = new Intent(context, TicketSearchActivity.class);
        intent.putExtra("area_id", areaId);
        intent.putExtra("pointmodel", pointModel);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The order matters. The view model must exist before the observers, listeners and text
        // watcher that call it are set up. handleIntentExtras runs last so the first search result
        // finds all of these in place.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.edit_form3);
        registerFavoriteReceiver();
        initViewModel();
        setupObservers();
        initListeners();
        setupSearchInput();

        handleIntentExtras();
    }


    private void registerFavoriteReceiver() {
        IntentFilter filter = new IntentFilter("action.favorite.state.update");
        mContext.registerReceiver(favoriteReceiver, filter);
    }

    private void setupSearchInput() {
        binding.inputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher also fires when code sets the text, as onError does, so the same
                // keyword can be applied twice.
                if (binding.inputField.isFocusable()) {
                    viewModel.applyKeyword(s == null ? null : s.toString());
                }
                // The clear icon shows only while the field holds text.
                if (binding.inputField.getText() != null) {
                    if (!binding.inputField.getText().toString().isEmpty()) {
                        binding.backIcon.setVisibility(View.VISIBLE);
                    } else {
                        binding.backIcon.setVisibility(View.GONE);
                    }

                }
            }
        });
        binding.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any of these five keyboard actions submits the current text. An empty field
                // consumes the action without searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_PREVIOUS
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (binding.inputField.getText() != null && !binding.inputField.getText().toString().isEmpty()) {
                        onError(binding.inputField.getText().toString());
                    }
                    return true;   // 我們已處理，不再往下傳
                }
                return false;
            }
        });
    }

    private void handleIntentExtras() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // For example, an intent built with a null pointModel holds no number here, so -1 comes
        // back and is stored as null.
        pointModelId = bundle.getInt("pointmodel", -1);
        if (pointModelId == -1) {
            pointModelId = null;
        }
        viewModel.setPointModelCode(pointModelId);

        // Defaults to 0 when the extra is missing.
        int areaId = getIntent().getIntExtra("area_id", 0);

        ArrayList<Area> areaList = WeakCache.getInstance().getList(Area.class);

        ArrayList<Category> categoryList = WeakCache.getInstance().getList(Category.class);

        // Only createSearchIntent adds this key, so its intents run a filtered search directly.
        // Intents from createCachedIntent instead apply the cached lists and open the keyboard
        // after 200 ms.
        if (bundle.containsKey("category_cursor_id")) {
            int sortId = bundle.getInt("sort_id", 0);
            String categoryId = bundle.getString("category_cursor_id", "");
            String keywordId = bundle.getString("keyword_id", null);

            viewModel.setSearchFilters(
                    this,
                    areaId,
                    categoryId,
                    sortId,
                    keywordId
            );
        } else {

            viewModel.applyAreasAndCategories(
                    areaId,
                    areaList,
                    categoryList
            );
            binding.inputField.showKeyboardDelayed(this, 200L);
        }

    }

    private void initViewModel() {

        viewModel = ViewModelProviders.of(this).get(TicketSearchViewModel.class);
        // Giving the view model this activity lets it call the TicketView methods.
        viewModel.initRepositories(this);
        viewModel.setView(this);
    }

    private void initListeners() {
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also runs the watcher, which hides this icon.
                binding.inputField.showKeyboard();
                binding.inputField.setText("");
            }
        });
        binding.submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.suggestionList.setLayoutManager(new LinearLayoutManager(this));
        // The scroll listener and ticketList share this manager, so the listener reads positions
        // from the list it watches. suggestionList has its own manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                // Requests the next page. showTickets calls resetLoading when that page arrives.
                viewModel.loadNextPage(TicketSearchActivity.this);
            }
        };
        binding.ticketList.addOnScrollListener(scrollListener);
        binding.ticketList.setLayoutManager(linearLayoutManager);

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.createIntentWithScreenName(
                        getBaseActivity(),
                        WebUrl.RECOMMEND_SPECIAL_STORE.getUrl(),
                        getBaseActivity().getString(R.string.special_store_recommend),
                        true,
                        "\u901b\u7279\u7d04-\u63a8\u85a6\u7279\u7d04\u5546\u5bb6"
                ));
            }
        });
        binding.titleBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only when both the areas and the categories are non-empty.
                // Request code 12 is matched in onActivityResult.
                ArrayList<Area> areas = viewModel.getAreaListCopy();
                PointSpec categories = viewModel.buildTrackingEvent();
                ArrayList<Category> categoryCopy = new ArrayList();
                categoryCopy.addAll(viewModel.getCategories());
                if (!areas.isEmpty() && !categoryCopy.isEmpty()) {
                    startActivityForResult(FilterAndSortChooseActivity.createAreaCategoryIntent(
                            TicketSearchActivity.this,
                            viewModel.getAreaListCopy(),
                            categoryCopy,
                            categories
                    ), 12);
                }
            }
        });
    }

    private void setupObservers() {
        observeLoading();
        observeMessages();
        observeAddFavorite();
        observeRemoveFavorite();
    }

    private void observeRemoveFavorite() {
        // Each ticket from this stream is removed from the stored favorites, and each from
        // observeTicketList is added. Both paths then send a favorite update with the ticket id
        // and 1.
        viewModel.observeTicketUpdates(this, ticket -> {
            removeFavorite(ticket);
        });
    }

    private void observeAddFavorite() {
        viewModel.observeTicketList(this, ticket -> {
            addFavorite(ticket);
        });
    }

    private void removeFavorite(Ticket ticket) {
        DBManager.getInstance().removeFromFavorite(ticket);
        BroadcastSender.sendFavoriteUpdate(mContext, ticket.getTicketId(), 1);
    }

    private void addFavorite(Ticket ticket) {
        DBManager.getInstance().addToFavorite(ticket);
        BroadcastSender.sendFavoriteUpdate(mContext, ticket.getTicketId(), 1);
    }

    private void observeLoading() {
        viewModel.observeLoading(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
    }

    private void showLoading() {
        showProgressDialog();
    }

    private void hideLoading() {
        hideProgressDialog();
    }

    private void observeMessages() {
        viewModel.observeError(this, error -> {
            // Null or empty errors are skipped, so clearing the message shows no dialog.
            if (error == null || error.isEmpty()) {
                return;
            }

            // Both callbacks are empty, so the dialog only informs the user.
            showAlertDialog(error, new DialogCallback() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onDismiss() {
                }
            });
        });
    }

    @Override
    public void onError(String message) {
        binding.inputField.hideKeyboard();
        binding.inputField.setText(message);
        viewModel.search(
                this,
                message);
    }

    private BaseActivity getBaseActivity() {
        return mContext;
    }

    @Override
    public void showItems(ArrayList<String> items) {
        // Switches to the string-list state: the error panel is hidden, the title bar is made
        // invisible, the clear-history panel is shown and the ticket list is hidden.
        resetResultState();
        showRetryState();
        binding.suggestionList.setVisibility(View.VISIBLE);
        binding.ticketList.setVisibility(View.GONE);
        // The adapter is made once and refilled on later calls. setAdapter runs every time, which
        // also covers the first call.
        if (suggestionAdapter == null) {
            suggestionAdapter = new StringListAdapter(items);
            suggestionAdapter.setListener(this);
        } else {
            suggestionAdapter.setItems(items);
        }

        binding.suggestionList.setAdapter(suggestionAdapter);

    }


    private void resetResultState() {

        binding.errorPanel.setVisibility(View.GONE);

        binding.titleBinding.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTitle(String title) {
        onError(title);
    }

    @Override
    public void showMessage(String message, String action) {
        // Hides the clear-history panel before showing the error panel.
        hideNotice();
        showErrorMessage(message, action);
    }

    private void showErrorMessage(String message, String action) {
        binding.errorPanel.setVisibility(View.VISIBLE);
        // The message is rendered as HTML.
        binding.errorMessage.setText(Html.fromHtml(message));
        // A null action hides the action text. Clicking the action searches again in the area,
        // using the current field text.
        binding.actionText.setVisibility(action == null ? View.GONE : View.VISIBLE);
        binding.actionText.setText(action);
        binding.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.searchInArea(
                        TicketSearchActivity.this,
                        binding.inputField.getText().toString());
            }
        });
    }

    /**
     * Lets callers override only afterTextChanged.
     */
    private abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    @Override
    public void showTickets(List<Ticket> items) {
        // Results can arrive after the screen has started finishing, and then no views are
        // touched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.suggestionList.setVisibility(View.GONE);
        binding.ticketList.setVisibility(View.VISIBLE);

        if (ticketAdapter == null) {
            ticketAdapter = new TicketAdapter(this, new TicketAdapter.FavoriteClickListener() {
                @Override
                public void onFavoriteClick(String storeId, int position, String ticketId, Ticket ticket, boolean isAdding) {
                    if (isAdding) {
                        viewModel.removeTicket(storeId, ticketId, ticket);
                    } else {
                        viewModel.submitTicket(storeId, ticketId, position, ticket);
                    }
                }
            });
            binding.ticketList.setAdapter(ticketAdapter);
        }

        ticketAdapter.setTickets(items);
        // The title bar and the empty panel are never both shown: zero items hide the title and
        // show the empty panel.
        binding.titleBinding.getRoot().setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (items.isEmpty()) {
            binding.emptyPanel.setVisibility(View.VISIBLE);
        } else {
            binding.emptyPanel.setVisibility(View.GONE);
        }
        // Lets the scroll listener load the next page again.
        if (scrollListener != null) {
            scrollListener.resetLoading();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser is expected to leave the chosen StoreSearch in WeakCache.
        if (resultCode == RESULT_OK && requestCode == 12) {
            StoreSearch storeSearch = WeakCache.getInstance().get(StoreSearch.class);
            viewModel.searchWithStoreSearch(
                    TicketSearchActivity.this,
                    storeSearch
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and unregisters the receiver so neither calls into a destroyed
        // screen.
        viewModel.cancelRequests();
        unregisterReceiver(favoriteReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, favoriteReceiver refreshes rows whose favorite state changed on other
        // screens.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    private void showRetryState() {
        // Shows the clear-history prompt. Tapping the label asks the view model to clear the
        // history.
        binding.clearHistoryPanel.setVisibility(View.VISIBLE);
        binding.clearHistoryMessage.setText(R.string.clear_search_history_message);
        binding.clearHistoryLabel.setVisibility(View.VISIBLE);
        binding.clearHistoryLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.clearSearchHistory();
            }
        });
    }

    private void hideNotice() {
        binding.clearHistoryPanel.setVisibility(View.GONE);
    }
}
