/*
 * Backs a store search screen: it keeps the query (area, keyword, sort, offer type, category) and
 * the paging state, sends paged store searches through StoreApi, and pushes results, suggestions,
 * history and labels to a weakly held SearchCallback. setView and initRepositories must run first,
 * because most methods call viewReference.get() or a repository without a null check.
 * applySearchOptions or applyCategories then load areas and categories, the search* methods reset
 * paging and call requestStores, and loadNextPage continues the same query. Favorite changes go
 * through UserActionApi and are published on LiveData, while errors and the loading flag go
 * through BaseViewModel's LiveData.
 */
package com.syvaro.stayfun.main.store.search.viewmodel;

import app.search.SearchCallback;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Area;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.Keyword;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.StoreSearch;
import com.syvaro.stayfun_dev.entity.StoreRequestSearchEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import app.points.model.PointSpec;
import app.sort.OfferType;
import app.sort.SearchCategory;
import app.sort.SortOrder;
import app.sort.SortType;

import app.repository.contracts.AreaApi;
import app.repository.contracts.StoreApi;
import app.repository.contracts.UserActionApi;

import app.util.PrefsListStore;

import repository.AreaPresenter;
import repository.FavoriteApiImpl;
import repository.StoreRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreSearchViewModel extends BaseViewModel {
    /**
     * Created by initRepositories and cancelled by releaseRepositories; the load, search and
     * favorite methods use these fields directly.
     */
    public AreaApi areaRepository;
    public UserActionApi favoriteRepository;
    public StoreApi searchRepository;
    /**
     * Set by setView; each view-facing method checks get() for null, so a collected view just
     * drops updates.
     */
    public WeakReference<SearchCallback> viewReference;
    /**
     * An item offset, not a page number: each response adds its size. For example, two full pages
     * of 20 give 40, and the next request asks for index 40.
     */
    public int pageIndex = 0;
    /**
     * Holds the results of all pages; showStores always receives the whole list, not only the
     * newest page.
     */
    public List<Store> stores = new ArrayList<>();
    /**
     * Filled by loadAreaList through buildAreaList, so a non-empty list starts with the id 0
     * entry.
     */
    public ArrayList<Area> areas = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    /**
     * While true, new keywords are dropped rather than queued; either suggestion callback clears
     * it.
     */
    public boolean keywordLoading = false;
    public String keyword = "";
    /**
     * True after a fresh search or a failed request; loadNextPage clears it and only a full
     * follow-up page sets it again.
     */
    public boolean hasMore = true;
    public MutableLiveData<Store> favoriteResult = new MutableLiveData<>();
    public MutableLiveData<Store> unfavoriteResult = new MutableLiveData<>();
    /**
     * Supplies the category id in requestStores when no fixed categoryId is set.
     */
    public StoreSearch storeSearch;
    public String categoryId;
    /**
     * Copied from categoryId by both setup methods and consumed by the first requestStores, which
     * also derives categoryFilter from it.
     */
    public String pendingCategoryId;
    public SortOrder sortType = SortOrder.NEAR_BY;
    public SearchCategory categoryFilter = SearchCategory.ALL;
    public OfferType offerType = OfferType.COMPANY_AND_STAYFUN;
    /**
     * Last area sent by requestStores; it decides the area argument of searchByKeyword and the
     * label chosen in updateSearchLabels.
     */
    public int areaId;
    public int searchMode;

    public StoreSearchViewModel(Application application) {
        super(application);
    }

    public void observeUnfavoriteResult(LifecycleOwner owner, Observer<Store> observer) {
        unfavoriteResult.observe(owner, observer);
    }

    public void observeFavoriteResult(LifecycleOwner owner, Observer<Store> observer) {
        favoriteResult.observe(owner, observer);
    }

    /**
     * Clears the whole "SEARCH_STORE" preference file, then pushes the now empty history to the
     * view.
     */
    public void clearSearchHistory() {
        Context appContext = StayFunApplication.getAppContext();
        PrefsListStore.clearPreferences(appContext, "SEARCH_STORE");
        showSearchHistory();
    }

    /**
     * The null checks let this run even when initRepositories was never called.
     */
    public void releaseRepositories() {
        if (areaRepository != null) {
            areaRepository.cancel();
        }
        if (favoriteRepository != null) {
            favoriteRepository.cancel();
        }
        if (searchRepository != null) {
            searchRepository.cancel();
        }
    }

    public final void loadAreas() {
        loadAreaList();
    }

    public void onKeywordChanged(String keyword) {
        loadKeywordSuggestions(keyword);
    }

    /**
     * Repeats the last query through the stored areaId, keyword, sortType and offerType, so only
     * pageIndex moves on.
     */
    public void loadNextPage(BaseActivity context) {
        if (hasMore) {
            // Clearing the flag before the request stops repeated scroll events from sending the
            // same page twice; a follow-up response of 20 or more items or a failed request sets it back to true.
            hasMore = false;
            requestStores(context, areaId, keyword, sortType.getType(), offerType.getType());
        }
    }

    /**
     * An empty or null keyword shows the history instead. While a suggestion request is running, a
     * new keyword is ignored, so the view shows results for the earlier text.
     */
    public final void loadKeywordSuggestions(String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            showSearchHistory();
        } else if (!keywordLoading) {
            keywordLoading = true;
            fetchKeywordSuggestions(keyword);
        }
    }

    /**
     * Stores areaId and keyword in fields first, so loadNextPage can repeat this request. Each
     * response appends to stores at offset pageIndex.
     */
    public final void requestStores(BaseActivity context, int areaId, String keyword, int orderType, int offerType) {
        this.areaId = areaId;
        this.keyword = keyword;
        String categoryId = this.categoryId;
        // Without a fixed category the stored search decides; otherwise a pending category is applied once
        if (this.categoryId == null && storeSearch != null) {
            categoryId = storeSearch.getCategoryId();
        } else if (pendingCategoryId != null) {
            categoryFilter = SearchCategory.getESortCategoryFromType(findCategoryIndex(categories, pendingCategoryId));
            categoryId = pendingCategoryId;
            pendingCategoryId = null;
        }
        StoreRequestSearchEntity searchEntity = new StoreRequestSearchEntity();
        // Coordinates come from the app's last known location and are read when the request is
        // built.
        Location location = StayFunApplication.getLastLocation();
        searchEntity.setAreaId(areaId);
        searchEntity.setCategoryId(categoryId);
        searchEntity.setKeyWord(keyword);
        searchEntity.setIndex(pageIndex);
        // The page size of 20 matches the threshold in onSuccess that turns hasMore back on.
        searchEntity.setSize(20);
        searchEntity.setSectionType(0);
        searchEntity.setSectionId(0);
        searchEntity.setSort(orderType);
        searchEntity.setGroupType(offerType);
        searchEntity.setLat(location.getLatitude());
        searchEntity.setLng(location.getLongitude());

        searchRepository.searchStores(searchEntity, new IApiCallback<List<Store>>() {
            @Override
            public void onStart() {
                // The loading flag is posted false at start and true in onComplete, so observers
                // see true once the request has finished.
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(List<Store> data) {

                // On a follow-up page, a full page means more results may follow
                if (!hasMore) {
                    // An empty follow-up page returns early with hasMore still false, which ends
                    // paging without redrawing the list. A first page always falls through, even
                    // with fewer than 20 items. Example: 12 items set pageIndex to 12 and keep
                    // hasMore true; the next scroll asks for index 12.
                    if (data.size() == 0) {
                        return;
                    }
                    if (data.size() >= 20) {
                        hasMore = true;
                    }
                }

                stores.addAll(data);
                pageIndex = pageIndex + data.size();
                // Labels are refreshed after each successful page because they depend on the
                // areaId and searchMode of this request.
                updateSearchLabels();
                showStores(stores);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // pageIndex is unchanged on error, so re-enabling hasMore lets the next scroll
                // retry the same offset.
                hasMore = true;
                // Prefers the server's display message and otherwise shows the generic network
                // error string; the other callbacks handle errors the same way.
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    /**
     * Saves the keyword, resets paging and clears the shown list before searching. Example: with
     * areaId 5 the request goes out with area 0, which also sets areaId to 0, so the next call
     * sends searchMode as the area.
     */
    public void searchByKeyword(BaseActivity context, String keyword) {
        saveSearchHistory(keyword);
        pageIndex = 0;
        stores.clear();
        hasMore = true;
        // An empty list is shown at once, so old results disappear while the request runs.
        showStores(new ArrayList<Store>());
        if (areaId != 0) {
            requestStores(context, 0, keyword, sortType.getType(), offerType.getType());
        } else {
            requestStores(context, searchMode, keyword, sortType.getType(), offerType.getType());
        }
    }

    /**
     * Same reset as searchByKeyword, but the area is always searchMode.
     */
    public void searchWithMode(BaseActivity context, String keyword) {
        saveSearchHistory(keyword);
        pageIndex = 0;
        stores.clear();
        hasMore = true;
        showStores(new ArrayList<Store>());
        requestStores(context, searchMode, keyword, sortType.getType(), offerType.getType());
    }

    /**
     * Keeps the StoreSearch so requestStores can take its category id, and copies its sort,
     * category filter and offer type before the reset.
     */
    public void searchWithStoreSearch(BaseActivity context, StoreSearch storeSearch) {
        this.storeSearch = storeSearch;
        applyStoreSearch(storeSearch);
        pageIndex = 0;
        stores.clear();
        hasMore = true;
        showStores(new ArrayList<Store>());
        requestStores(context, searchMode, keyword, sortType.getType(), offerType.getType());
    }

    // Returns the 1-based position of the category, or 0 when not found
    public final int findCategoryIndex(List<Category> categories, String categoryId) {
        int index = 0;
        if (categories != null && !categories.isEmpty() && categoryId != null) {
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                if (category.getCategoryId().equalsIgnoreCase(categoryId)) {
                    index = i + 1;
                    break;
                }
            }
        }
        return index;
    }

    public List<Category> getCategories() {
        return this.categories;
    }

    /**
     * Linear scan of the loaded areas. When nothing matches, the literal "Error" is returned, and
     * updateSearchLabels then formats it into the region label.
     */
    public String getCityById(int areaId) {
        if (areas.size() > 0) {
            for (Area area : areas) {
                if (area.getAreaid() == areaId) {
                    return area.getCity();
                }
            }
        }
        return "Error";
    }

    /**
     * The event stores enum ordinals: with a fixed category it holds two values (sort, offer),
     * otherwise three (sort, category filter, offer).
     */
    public PointSpec buildTrackingEvent() {
        if (categoryId != null) {
            return new PointSpec(SortType.TYPE_STORE_CATEGORY,
                    new int[]{sortType.ordinal(), offerType.ordinal()});
        } else {
            return new PointSpec(SortType.TYPE_STORE_SEARCH,
                    new int[]{sortType.ordinal(), categoryFilter.ordinal(), offerType.ordinal()});
        }
    }

    /**
     * Must run before any load, search or favorite call, since those use these fields without null
     * checks.
     */
    public void initRepositories(Context context) {
        this.areaRepository = new AreaPresenter(context);
        this.favoriteRepository = new FavoriteApiImpl(context);
        this.searchRepository = new StoreRepository(context);
    }

    /**
     * Both categoryId and pendingCategoryId take the given id. When categories are not yet loaded,
     * loadCategories does the next step in its onSuccess; otherwise it is done here. So the view
     * gets either the keyword as a selected suggestion or the history.
     */
    public void applySearchOptions(int searchMode, int searchOrderType, String categoryId, int offerType, String keyword) {
        this.searchMode = searchMode;
        sortType = SortOrder.getESortFromType(searchOrderType);
        this.categoryId = categoryId;
        pendingCategoryId = categoryId;
        this.offerType = OfferType.getESortOfferTypeFromType(offerType);
        this.keyword = keyword;
        if (areas.isEmpty()) {
            loadAreas();
        }

        if (categories.size() <= 0) {
            loadCategories();
        } else {
            if (this.keyword != null && !this.keyword.isEmpty()) {
                if (viewReference.get() != null) {
                    viewReference.get().onSuggestionSelected(keyword);
                }
            } else {
                showSearchHistory();
            }
        }

    }

    /**
     * Copies the given list instead of keeping it. A null list starts loadCategories, whose
     * success handles the keyword. A non-null list, even an empty one, only shows history, and the
     * keyword is not used.
     */
    public void applyCategories(String categoryId, int searchMode, List<Category> categories, int groupType) {
        this.categoryId = categoryId;
        pendingCategoryId = categoryId;
        this.searchMode = searchMode;
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
        this.offerType = OfferType.getESortOfferTypeFromType(groupType);
        if (areas.isEmpty()) {
            loadAreas();
        }
        if (categories == null) {
            loadCategories();
        } else {
            showSearchHistory();
        }
    }

    // Stored history, newest first
    public final ArrayList<String> getSearchHistory() {
        Context context = StayFunApplication.getAppContext();
        ArrayList<String> prefs = PrefsListStore.getList(context, "SEARCH_STORE", "search_key_store");
        if (prefs == null || prefs.size() <= 0) {
            prefs = new ArrayList<>();
        }
        Collections.reverse(prefs);
        return prefs;
    }

    /**
     * Maps the raw ints of the StoreSearch to the three enums; the keyword, area and category id
     * are left as they are.
     */
    public final void applyStoreSearch(StoreSearch storeSearch) {
        this.sortType = SortOrder.getESortFromType(storeSearch.getSort());
        this.categoryFilter = SearchCategory.getESortCategoryFromType(storeSearch.getCategoryIndex());
        this.offerType = OfferType.getESortOfferTypeFromType(storeSearch.getGroupType());
    }

    /**
     * Sends the change through updateOption and, on success, posts removedStore to
     * unfavoriteResult. The loading flag is not touched.
     */
    public void unfavoriteStore(String userToken, String storeId, Store removedStore) {
        favoriteRepository.updateOption(userToken, storeId, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                unfavoriteResult.postValue(removedStore);
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof ApiException) {
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * On success the list is replaced by buildAreaList's output. An empty response leaves areas
     * empty, so the next setup call asks again.
     */
    public void loadAreaList() {
        areaRepository.getAreaList(new IApiCallback<List<Area>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<Area> data) {
                areas.clear();
                areas.addAll(buildAreaList(data));
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof ApiException) {
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Besides replacing the category list, onSuccess does the step that applySearchOptions leaves
     * to it: a non-empty keyword goes to the view as a selected suggestion, otherwise the history
     * is shown.
     */
    public final void loadCategories() {
        searchRepository.getCategories(new IApiCallback<List<Category>>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(List<Category> data) {
                categories.clear();
                categories.addAll(data);

                if (keyword != null && !keyword.isEmpty()) {
                    if (viewReference.get() != null) {
                        viewReference.get().onSuggestionSelected(keyword);
                    }
                } else {
                    showSearchHistory();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof ApiException) {
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    /**
     * Appends the keyword to the same preference list that getSearchHistory reads and
     * clearSearchHistory clears.
     */
    public final void saveSearchHistory(String keyword) {
        Context context = StayFunApplication.getAppContext();
        PrefsListStore.addToList(context, "SEARCH_STORE", "search_key_store", keyword);
    }

    // Prepends an "all areas" entry with id 0
    public final ArrayList<Area> buildAreaList(List<Area> areas) {
        // An empty or null response yields an empty list without the leading entry.
        if (areas == null || areas.isEmpty()) {
            return new ArrayList<>();
        }
        // Works on a copy, so the caller's list is left unchanged. Example: areas 3 and 7 become
        // [0, 3, 7].
        ArrayList<Area> result = new ArrayList<>(areas);
        result.add(0, new Area(0, StayFunApplication.getAppContext().getString(R.string.txt_alliance)));
        return result;
    }

    public final void showKeywordSuggestions(List<Keyword> keywords) {
        if (viewReference.get() != null) {
            viewReference.get().onKeywordsLoaded(keywords);
        }
    }

    public final void showSearchHistory() {
        if (viewReference.get() != null) {
            viewReference.get().onHistoryUpdated(getSearchHistory());
        }
    }

    // Builds the highlighted HTML label for the current area scope
    public final void updateSearchLabels() {
        // Three cases: searchMode 0 uses the near_all_place text with no filter label. Otherwise a
        // non-zero areaId uses the region text with the city name, and areaId 0 uses the nearby
        // text.
        if (viewReference.get() == null) return;
        String searchLabel;
        String filterLabel = null;
        if (searchMode != 0) {
            if (areaId != 0) {
                String cityName = getCityById(areaId);
                String regionFormat = StayFunApplication.getAppContext().getString(R.string.region_format, cityName);
                // The contains checks choose between the Chinese and English forms of the resource
                // text. In both, the span from the opening bracket to the closing "」" is wrapped
                // in the highlight font tag.
                if (regionFormat.contains("地區")) {
                    searchLabel = regionFormat.replace("地區「", "<font color=#fabf13>地區「").replace("」", "」</font>");
                } else {
                    searchLabel = regionFormat.replace("「", "<font color=#fabf13>「").replace("」", "」</font>");
                }
                filterLabel = StayFunApplication.getAppContext().getString(R.string.search_city);
            } else {
                String nearBy = StayFunApplication.getAppContext().getString(R.string.nearby);
                // Only the exact matched word gets the highlight tag; if neither form appears,
                // replace leaves the text unchanged.
                if (nearBy.contains("全區")) {
                    searchLabel = nearBy.replace("全區", "<font color=#fabf13>全區</font>");
                } else {
                    searchLabel = nearBy.replace("All city", "<font color=#fabf13>All city</font>");
                }
                filterLabel = StayFunApplication.getAppContext().getString(R.string.txt_store_search_here);
            }
        } else {
            String nearAll = StayFunApplication.getAppContext().getString(R.string.near_all_place);
            if (nearAll.contains("全區")) {
                searchLabel = nearAll.replace("全區", "<font color=#fabf13>全區</font>");
            } else {
                searchLabel = nearAll.replace("All city", "<font color=#fabf13>All city</font>");
            }
        }
        viewReference.get().onSearchSubmitted(searchLabel, filterLabel);
    }

    public final void showStores(List<Store> stores) {
        if (viewReference.get() != null) {
            viewReference.get().onStoresLoaded(stores);
        }
    }

    /**
     * The flag is cleared on success and on error, so a later keyword can start a new request. An
     * empty result leaves the suggestions already shown.
     */
    public final void fetchKeywordSuggestions(String keyword) {
        searchRepository.getKeywords(keyword, new IApiCallback<List<Keyword>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<Keyword> data) {
                keywordLoading = false;
                if (data == null || data.isEmpty()) return;
                showKeywordSuggestions(data);
            }

            @Override
            public void onError(Throwable t) {
                keywordLoading = false;
                if (t instanceof ApiException) {
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A weak reference, so this view model does not keep the view alive.
     */
    public void setView(SearchCallback view) {
        this.viewReference = new WeakReference<>(view);
    }

    /**
     * Sends the quantity through updateOptionQuantity and, on success, posts the given store to
     * favoriteResult for observers.
     */
    public void favoriteStore(String userToken, String storeId, int quantity, Store store) {
        favoriteRepository.updateOptionQuantity(userToken, storeId, quantity, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                favoriteResult.postValue(store);
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof ApiException) {
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.network_error));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
