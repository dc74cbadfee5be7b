/*
 * Drives a store search screen: typed text goes to StoreSearchViewModel, which calls back through
 * the SearchCallback and KeywordListener methods to show search history, keyword suggestions or
 * pages of store results. onCreate wires things in a fixed order (receiver, view model, intent
 * extras, listeners, text input, LiveData observers), so the view model exists before extras are
 * applied or any listener can call it. topList shows either history or keyword suggestions, and
 * resultList shows stores; the callbacks switch which of the two is visible. Favorite changes flow
 * from the view model to the observers, then to the local DB, and a broadcast is sent; the
 * receiver refreshes rows that changed while this screen was paused.
 */
package com.syvaro.stayfun.main.store.search.view;

import app.dialog.BaseDialogHolder;
import app.dialog.DialogCallback;
import app.dialog.LayoutDialogProvider;
import app.databinding.SearchBinding;
import app.logging.Logger;
import app.points.model.PointSpec;
import app.privacy.PrivacyPresenter;
import app.search.HistoryAdapter;
import app.search.KeywordAdapter;
import app.search.KeywordListener;
import app.search.SearchCallback;
import app.util.BroadcastSender;
import app.util.WeakCache;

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

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.store.search.viewmodel.StoreSearchViewModel;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Keyword;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.StoreSearch;
import com.syvaro.stayfun.option.sort.view.FilterAndSortChooseActivity;
import com.syvaro.stayfun_dev.view.webview.WebUrl;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import scroll.EndlessScrollListener;

public class StoreSearchActivity extends BaseActivity implements SearchCallback, KeywordListener {
    public SearchBinding binding;
    public HistoryAdapter stringAdapter;
    public KeywordAdapter keywordAdapter;
    public StoreSearchAdapter storeAdapter;
    public LayoutDialogProvider subscription;
    public PrivacyPresenter specialStoreDialog;
    public StoreSearchViewModel viewModel;
    public EndlessScrollListener scrollListener;
    /**
     * Set in onPause and cleared in onResume; favoriteReceiver reads it to decide whether to
     * refresh a row.
     */
    public boolean paused = false;
    /**
     * Builds an intent for a search with preset options. category_cursor_id is always put, even
     * when null, so handleIntentExtras finds that key and takes the applySearchOptions branch.
     */
    public static Intent createSearchIntent(final Context context, final int area_id, final int sort_id, final String category_cursor_id, final int offerId, final String keyword_id) {
        Intent intent = new Intent(context, StoreSearchActivity.class);
        intent.putExtra("area_id", area_id);
        intent.putExtra("category_cursor_id", category_cursor_id);
        intent.putExtra("sort_id", sort_id);
        intent.putExtra("offer_id", offerId);
        intent.putExtra("keyword_id", keyword_id);
        return intent;
    }

    /**
     * Categories are not put in the Intent. They go into WeakCache under Category.class, replacing
     * any earlier list, and handleIntentExtras reads them back. No category_cursor_id is set, so
     * the receiving screen takes the applyCategories branch.
     */
    public static Intent createCategoryIntent(final Context context, final String category_id, final int area_id, final ArrayList<Category> categories) {
        WeakCache.getInstance().remove(Category.class);
        WeakCache.getInstance().put(Category.class, categories);
        Intent intent = new Intent(context, StoreSearchActivity.class);
        intent.putExtra("category_id", category_id);
        intent.putExtra("area_id", area_id);
        return intent;
    }

    /**
     * Same as a category intent with a null category id, so the area list travels through the same
     * cache slot as categories.
     */
    public static Intent createAreaIntent(final Context context, final int areaId, final ArrayList<Category> areas) {
        return createCategoryIntent(context, null, areaId, areas);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.search);
        registerFavoriteReceiver();
        initViewModel();
        handleIntentExtras();
        setupListeners();
        setupSearchInput();
        observeData();
        binding.queryInput.showKeyboardDelayed(this, 200L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases what initViewModel set up and unregisters the receiver registered in onCreate.
        viewModel.releaseRepositories();
        unregisterReceiver(favoriteReceiver);

        specialStoreDialog.release();
        BaseDialogHolder subscription = this.subscription;
        if (subscription != null) {
            subscription.dismissDialog();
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

    /**
     * Must run before handleIntentExtras and setupListeners, because both call viewModel. setView
     * hands the view model this activity, which implements SearchCallback and KeywordListener.
     */
    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(StoreSearchViewModel.class);
        viewModel.initRepositories(this);
        viewModel.setView(this);
        specialStoreDialog = new PrivacyPresenter(this);
    }

    public final void setupSearchInput() {
        binding.queryInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                // Keystrokes reach the view model only while the input is focusable; a null
                // Editable is passed on as null.
                if (binding.queryInput.isFocusable()) {
                    viewModel.onKeywordChanged(s == null ? null : s.toString());
                }

                // searchIcon acts as the clear button, since its click empties the text, so it is
                // hidden while the box is empty. For example, typing "a" shows it and deleting
                // back to "" hides it.
                if (binding.queryInput.getText() != null) {
                    if (binding.queryInput.getText().toString().isEmpty()) {
                        binding.searchIcon.setVisibility(View.GONE);
                    } else {
                        binding.searchIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.queryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Any of these five IME actions counts as submit. Non-empty text is searched
                // through onKeywordClick, and true is returned even for empty text, so the action
                // is consumed without a search.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_PREVIOUS) {

                    if (binding.queryInput.getText() != null && !binding.queryInput.getText().toString().isEmpty()) {
                        onKeywordClick(binding.queryInput.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public final void observeData() {
        observeLoading();
        observeMessages();
        observeAddFavorite();
        observeRemoveFavorite();
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // true shows the progress dialog and false hides it.
                if (loading) {
                    showProgressDialog();
                } else {
                    hideProgressDialog();
                }
            }
        });
    }

    public final void observeMessages() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String st) {
                // Null or empty messages are ignored. Both alert callbacks are empty, so nothing
                // follows a dismiss or confirm.
                if (st != null && !st.isEmpty())
                    showAlertDialog(st, new DialogCallback() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
            }
        });
    }

    public final void observeAddFavorite() {
        viewModel.observeFavoriteResult(this, new Observer<Store>() {
            @Override
            public void onChanged(final Store s) {
                addFavorite(s);
            }
        });
    }

    public final void observeRemoveFavorite() {
        viewModel.observeUnfavoriteResult(this, new Observer<Store>() {
            @Override
            public void onChanged(final Store s) {
                removeFavorite(s);
            }
        });
    }

    /**
     * Removes the DB row and broadcasts the change. While this screen is resumed its own
     * favoriteReceiver ignores that broadcast because paused is false, and the adapter's click
     * handler has already switched the row icon.
     */
    private void removeFavorite(final Store store) {
        DBManager.getInstance().removeFromFavorite(store);
        BroadcastSender.sendFavoriteUpdate(mContext, store.getStoreId(), 0);
    }

    /**
     * Mirror of removeFavorite: stores the favorite in the DB, then broadcasts the same update.
     */
    private void addFavorite(final Store store) {
        DBManager.getInstance().addToFavorite(store);
        BroadcastSender.sendFavoriteUpdate(mContext, store.getStoreId(), 0);
    }

    public final void handleIntentExtras() {
        final Intent data = getIntent();
        if(data == null)
            return;

        final Bundle extras = data.getExtras();
        if(extras == null)
            return;

        // Missing extras default to area 0 and a null category id.
        final int areaId = extras.getInt("area_id", 0);
        final String categoryId = extras.getString("category_id", null);
        // Read on both paths but used only by applyCategories; the list was cached by
        // createCategoryIntent or createAreaIntent.
        final ArrayList<Category> categories = WeakCache.getInstance().getList(Category.class);
        // The presence of the key, not its value, chooses the branch.
        if (extras.containsKey("category_cursor_id")) {
            int sort_Id = extras.getInt("sort_id", 0);
            String cursor = extras.getString("category_cursor_id", "");
            int offerType = extras.getInt("offer_id", 0);
            String keyWordId = extras.getString("keyword_id", null);
            viewModel.applySearchOptions(areaId, sort_Id, cursor, offerType, keyWordId);
        } else {
            // Without preset options, the group type comes from the default store-search setting
            // in the user profile.
            final int groupType = StayFunApplication.getProfile().getGroupCustomizedSetting().getStoreSearchGroupTypeDefault();
            Logger.logVerboseWithTag(TAG, "category id = " + categoryId + "offerType=" + groupType);
            viewModel.applyCategories(categoryId, areaId, categories, groupType);
        }

    }

    public final void registerFavoriteReceiver() {
        // Listens for the favorite-state action; the receiver reads the store id from the
        // content.id extra.
        final IntentFilter intentFilter = new IntentFilter("action.favorite.state.update");
        mContext.registerReceiver(favoriteReceiver, intentFilter);
    }

    // Only refreshes the list for favorite changes made while this screen was in the background
    public final BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (!paused)
                return;

            // notifyStoreChanged rebinds the matching row, and the rebind re-reads favorite state
            // from DBManager. If no store matches, nothing changes.
            String storeId = intent.getStringExtra("content.id");
            if (storeAdapter != null) {
                storeAdapter.notifyStoreChanged(storeId);
            }
        }
    };

    public final void setupListeners() {
        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                binding.queryInput.showKeyboard();
                binding.queryInput.setText("");
            }
        });

        binding.backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // topList and resultList each get their own LayoutManager, because a RecyclerView
        // LayoutManager can serve only one list.
        binding.topList.setLayoutManager(new LinearLayoutManager(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // The same layoutManager is given to both the scroll listener and resultList, so the
        // listener tracks the list it is attached to. onLoadMore asks the view model for the next
        // page.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                viewModel.loadNextPage(StoreSearchActivity.this);
            }
        };

        binding.resultList.addOnScrollListener(scrollListener);
        binding.resultList.setLayoutManager(layoutManager);

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web page opens only after the privacy check reports acceptance.
                specialStoreDialog.checkPrivacy(new PrivacyPresenter.PrivacyListener() {
                    @Override
                    public void onAccepted() {
                        startActivity(WebViewActivity.createIntentWithScreenName(mContext,
                                WebUrl.RECOMMEND_SPECIAL_STORE.getUrl(), mContext.getString(R.string.title_login),
                                true, "\u901b\u7279\u7d04-\u63a8\u85a6\u7279\u7d04\u5546\u5bb6"));
                    }
                });
            }
        });

        binding.toolbarInclude.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Copies the categories into a fresh list for the filter screen. Request code 12
                // is matched in onActivityResult.
                final PointSpec point = viewModel.buildTrackingEvent();
                final ArrayList<Category> categories = new ArrayList<>();
                categories.clear();
                categories.addAll(viewModel.getCategories());
                startActivityForResult(FilterAndSortChooseActivity.createCategoryIntent(StoreSearchActivity.this, categories, point), 12);
            }
        });
    }

    /**
     * Sets the header to the no-result string and disables and hides titleText, which
     * showHistoryHeader uses as the clear-history action.
     */
    public final void showEmptyState() {
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(R.string.search_no_result);
        binding.titleText.setOnClickListener(null);
        binding.titleText.setVisibility(View.GONE);
    }

    public final void showHistoryHeader() {
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(R.string.recent_search_history);
        binding.titleText.setVisibility(View.VISIBLE);
        // Only here does titleText become clickable; tapping it clears the stored history.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.clearSearchHistory();
            }
        });
    }

    /**
     * Hides the result banner, the filter toolbar and the empty-result layout. The toolbar becomes
     * INVISIBLE rather than GONE, so it keeps its space.
     */
    public final void resetViews() {
        binding.rightLayout.setVisibility(View.GONE);
        binding.toolbarInclude.getRoot().setVisibility(View.INVISIBLE);
        binding.leftLayout.setVisibility(View.GONE);
    }

    public final void showErrorBanner(final String resultHtml, final String hint) {
        binding.rightLayout.setVisibility(View.VISIBLE);
        // resultHtml is rendered as HTML. A null hint hides the hint.
        binding.countText.setText(Html.fromHtml(resultHtml));
        binding.hintText.setVisibility(hint == null ? View.GONE : View.VISIBLE);
        binding.hintText.setText(hint);
        // Tapping the hint reruns the search with whatever text is currently in the input.
        binding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.searchByKeyword(StoreSearchActivity.this, binding.queryInput.getText().toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    // The filter screen returns its choice through WeakCache under
                    // StoreSearch.class, not in the result Intent. Only RESULT_OK starts a new
                    // search.
                    final StoreSearch storeSearch = WeakCache.getInstance().get(StoreSearch.class);
                    viewModel.searchWithStoreSearch(StoreSearchActivity.this, storeSearch);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onKeywordsLoaded(final List<Keyword> keywordList) {
        // Suggestions that arrive after the box was emptied are dropped.
        if (binding.queryInput.getText() == null || binding.queryInput.getText().toString().isEmpty())
            return;

        if (isFinishing() || isDestroyed())
            return;

        // The list area switches to suggestions only while no store results are shown. If
        // resultList is visible, topList stays hidden but still gets the adapter below.
        if (binding.resultList.getVisibility() == View.GONE) {
            resetViews();
            showEmptyState();
            binding.topList.setVisibility(View.VISIBLE);
            binding.resultList.setVisibility(View.GONE);
        }

        // The adapter is created once and reused. topList is reassigned each time because it may
        // currently hold the history adapter.
        if (keywordAdapter == null) {
            keywordAdapter = new KeywordAdapter(keywordList);
            keywordAdapter.setListener(StoreSearchActivity.this);
        } else {
            keywordAdapter.updateKeywords(keywordList);
        }

        binding.topList.setAdapter(keywordAdapter);
    }

    @Override
    public void onStoresLoaded(final List<Store> stores) {
        if (isFinishing() || isDestroyed())
            return;

        binding.topList.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.VISIBLE);

        // The adapter is attached once; later calls only replace its contents.
        if (storeAdapter == null) {
            storeAdapter = new StoreSearchAdapter(this, new StoreSearchAdapter.OnFavoriteClickListener() {
                @Override
                public void onFavoriteClick(final String storeId,
                                            final int orderId,
                                            final String couponId,
                                            final Store store,
                                            boolean unFavorite) {
                    if (unFavorite) {
                        viewModel.unfavoriteStore(storeId, couponId, store);
                    } else {
                        viewModel.favoriteStore(storeId, couponId, orderId, store);
                    }
                }
            });
            binding.resultList.setAdapter(storeAdapter);
        }
        storeAdapter.updateStores(stores);
        binding.toolbarInclude.getRoot().setVisibility(View.VISIBLE);

        // leftLayout is the empty-result view, shown when the list is null or empty.
        if (stores == null || stores.isEmpty()) {
            binding.leftLayout.setVisibility(View.VISIBLE);
        } else {
            binding.leftLayout.setVisibility(View.GONE);
        }

        if (scrollListener != null)
            scrollListener.reset();
    }

    @Override
    public void onKeywordClick(final String keywordStr) {
        // Setting the text programmatically must not trigger keyword suggestions
        binding.queryInput.hideKeyboard();
        binding.queryInput.setText(keywordStr);
        viewModel.searchWithMode(this, keywordStr);
    }

    @Override
    public void onHistoryUpdated(ArrayList<String> historyList) {
        // History takes over topList and hides results. Its adapter is reused and reassigned just
        // as in onKeywordsLoaded.
        resetViews();
        showHistoryHeader();
        binding.topList.setVisibility(View.VISIBLE);
        binding.resultList.setVisibility(View.GONE);
        if (stringAdapter == null) {
            stringAdapter = new HistoryAdapter(historyList);
            stringAdapter.setListener(StoreSearchActivity.this);
        } else {
            stringAdapter.updateHistory(historyList);
        }
        binding.topList.setAdapter(stringAdapter);
    }

    @Override
    public void onSearchSubmitted(String resultText1, String resultText2) {
        hideEmptyState();
        showErrorBanner(resultText1, resultText2);
    }

    @Override
    public void onSuggestionSelected(String keyword) {
        onKeywordClick(keyword);
    }

    public final void hideEmptyState() {
        binding.rootLayout.setVisibility(View.GONE);
    }

    /**
     * Empty before and on-change hooks, so the watcher in setupSearchInput implements only
     * afterTextChanged.
     */
    public abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, final int i, final int i1, final int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, final int i, final int i1, final int i2) {
        }
    }
}
