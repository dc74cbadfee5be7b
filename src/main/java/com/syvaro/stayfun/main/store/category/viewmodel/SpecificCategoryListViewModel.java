/*
 * Holds the state behind a category or search store list and pages stores from StoreApi twenty at
 * a time. initDataSources must run before any request, and attachView before results arrive,
 * because both are used without checks. A screen first sets the scope with setCategory,
 * applySearchFilter or search, then calls refresh for the first page and loadMore for later ones.
 * Each success appends to stores and passes the whole list to the attached StoreListCallback.
 * Favorite and quantity updates go through UserActionApi and report the store through
 * favoriteLiveData or storeLiveData, and every failure posts a message to the base class's error
 * data.
 */
package com.syvaro.stayfun.main.store.category.viewmodel;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.StoreSearch;
import com.syvaro.stayfun_dev.entity.StoreRequestSearchEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import app.repository.contracts.StoreApi;
import app.repository.contracts.UserActionApi;
import repository.FavoriteApiImpl;
import repository.StoreRepository;
import app.sort.OfferType;
import app.sort.SearchCategory;
import app.sort.SortOrder;
import app.sort.SortType;
import app.points.model.PointSpec;
import ui.store.StoreListCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SpecificCategoryListViewModel extends BaseViewModel {
    /**
     * Set by initDataSources; both sources are null until then.
     */
    public StoreApi dataSource;
    public UserActionApi favoriteDataSource;
    /**
     * Offset of the next page, which moves forward by 20 only when a page returned stores.
     */
    public int index = 0;
    public SortOrder sortType = SortOrder.NEAR_BY;
    public SearchCategory categoryFilter = SearchCategory.ALL;
    public OfferType offerType = OfferType.COMPANY_AND_STAYFUN;
    /**
     * Fixed category for a category screen; when it is set, buildSearchParams, updateEmptyState
     * and showStores take the category branch instead of the search one.
     */
    public String categoryId;
    /**
     * Category id from applySearchFilter. loadCategories turns it into a 1-based position for
     * categoryFilter, and loadStores sends it unless its first branch already took the search
     * filter's id.
     */
    public String pendingCategoryId;
    public List<Store> stores = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    /**
     * Held weakly so the view model does not keep the screen alive; a cleared reference makes
     * updateEmptyState and showStores return without doing anything.
     */
    public WeakReference<StoreListCallback> viewRef;
    /**
     * Cleared when a page holds any count other than 20, which stops loadMore until refresh sets
     * it again.
     */
    public boolean hasMore = true;
    public MutableLiveData<Store> storeLiveData = new MutableLiveData<>();
    public MutableLiveData<Store> favoriteLiveData = new MutableLiveData<>();
    public StoreSearch searchFilter;
    public int areaId;

    public SpecificCategoryListViewModel(Application application) {
        super(application);
    }

    /**
     * Builds the spec from enum ordinals: two values, sort and offer type, for a category screen,
     * or three, with the search category between them, otherwise.
     */
    public PointSpec buildSearchParams() {
        if (categoryId != null) {
            return new PointSpec(SortType.TYPE_STORE_CATEGORY,
                    new int[]{sortType.ordinal(), offerType.ordinal()});
        } else {
            return new PointSpec(SortType.TYPE_STORE_SEARCH,
                    new int[]{sortType.ordinal(), categoryFilter.ordinal(), offerType.ordinal()});
        }
    }

    public void initDataSources(Context context) {
        favoriteDataSource = new FavoriteApiImpl(context);
        dataSource = new StoreRepository(context);
    }

    /**
     * categoryFilter is only updated once the category request succeeds, so a load started before
     * then still uses the previous filter.
     */
    public void applySearchFilter(int areaId, int sort, String categoryIndex, int offerKind) {
        this.areaId = areaId;
        sortType = SortOrder.getESortFromType(sort);
        pendingCategoryId = categoryIndex;
        offerType = OfferType.getESortOfferTypeFromType(offerKind);
        loadCategories();
    }

    /**
     * Copies the given list into this.categories; a null list leaves it empty.
     */
    public void setCategory(String categoryId, int areaId, List<Category> categories, int groupType) {
        this.categoryId = categoryId;
        this.areaId = areaId;
        this.categories.clear();
        offerType = OfferType.getESortOfferTypeFromType(groupType);
        if (categories != null) this.categories.addAll(categories);
    }

    /**
     * Here categoryFilter comes straight from the search's index, whereas loadCategories derives
     * it from a category id.
     */
    public final void applyStoreSearch(StoreSearch con) {
        sortType = SortOrder.getESortFromType(con.getSort());
        categoryFilter = SearchCategory.getESortCategoryFromType(con.getCategoryIndex());
        offerType = OfferType.getESortOfferTypeFromType(con.getGroupType());
    }

    /**
     * On success the store goes to favoriteLiveData; on failure an ApiException's display message,
     * or else the generic error string, goes to the error data.
     */
    public void requestFavorite(String storeId, String optionId, Store store) {
        favoriteDataSource.updateOption(storeId, optionId, new IApiCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable ex) {
                if (ex instanceof ApiException) {
                    getErrorData().postValue(((ApiException) ex).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_msg));
                }
            }

            @Override
            public void onSuccess(Object result) {
                favoriteLiveData.postValue(store);
            }
        });
    }

    public final void loadCategories() {
        dataSource.getCategories(new IApiCallback<List<Category>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable ex) {
                if (ex instanceof ApiException) {
                    getErrorData().postValue(((ApiException) ex).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_msg));
                }
            }

            @Override
            public void onSuccess(List<Category> result) {
                // Replaces the cached categories, then resolves pendingCategoryId; a missing or
                // unknown id gives position 0.
                categories.clear();
                categories.addAll(result);
                int categoryPos = findCategoryIndex(categories, pendingCategoryId);
                categoryFilter = SearchCategory.getESortCategoryFromType(categoryPos);
            }
        });
    }

    public void loadMore(BaseActivity activity) {
        if (hasMore) loadStores(activity);
    }

    /**
     * Resets paging and drops the loaded stores so the next request starts at offset 0.
     */
    public void refresh(BaseActivity activity) {
        index = 0;
        hasMore = true;
        stores.clear();
        loadStores(activity);
    }

    /**
     * A null search continues with the current filter and only fetches the next page, while a new
     * search resets paging.
     */
    public void search(BaseActivity activity, StoreSearch con) {
        if (con == null) {
            loadMore(activity);
        } else {
            searchFilter = con;
            applyStoreSearch(con);
            refresh(activity);
        }
    }

    /**
     * The search screen (no categoryId) shows the loading indicator, and the category screen hides
     * it.
     */
    public void updateEmptyState() {
        if (viewRef.get() == null) return;
        if (categoryId == null) {
            viewRef.get().showLoading();
        } else {
            viewRef.get().hideLoading();
        }
    }

    /**
     * Passes the whole accumulated list, not just the newest page, to showStores for search
     * screens or to showNearbyStores for category screens.
     */
    public final void showStores(List<Store> data) {
        if (viewRef.get() == null) return;
        if (categoryId == null) {
            viewRef.get().showStores(data);
        } else {
            viewRef.get().showNearbyStores(data);
        }
    }

    public void attachView(StoreListCallback callback) {
        viewRef = new WeakReference<>(callback);
    }

    public void updateStoreFavorite(String storeId, String optionId, int quantity, Store store) {
        favoriteDataSource.updateOptionQuantity(storeId, optionId, quantity, new IApiCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable ex) {
                if (ex instanceof ApiException) {
                    getErrorData().postValue(((ApiException) ex).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_msg));
                }
            }

            @Override
            public void onSuccess(Object result) {
                storeLiveData.postValue(store);
            }
        });
    }

    public void observeFavoriteStore(LifecycleOwner owner, Observer<Store> observer) {
        favoriteLiveData.observe(owner, observer);
    }

    public void observeStore(LifecycleOwner owner, Observer<Store> observer) {
        storeLiveData.observe(owner, observer);
    }

    /**
     * The null checks let this run even when initDataSources never did.
     */
    public void cancelRequests() {
        if (favoriteDataSource != null) {
            favoriteDataSource.cancel();
        }
        if (dataSource != null) {
            dataSource.cancel();
        }
    }

    public final void loadStores(BaseActivity activity) {
        String catId = categoryId;
        // The category comes from the fixed categoryId first, or from the search filter when there
        // is none. When the filter did not fill it in, a pending id from applySearchFilter takes its place.
        if (catId == null && searchFilter != null) catId = searchFilter.getCategoryId();
        else if (pendingCategoryId != null) catId = pendingCategoryId;

        // Every request asks for 20 stores from offset index, with an empty keyword and zero
        // section fields, around the app's last known location.
        StoreRequestSearchEntity entity = new StoreRequestSearchEntity();
        Location location = StayFunApplication.getLastLocation();

        entity.setAreaId(areaId);
        entity.setCategoryId(catId);
        entity.setKeyWord("");
        entity.setIndex(index);
        entity.setSize(20);
        entity.setSectionType(0);
        entity.setSectionId(0);
        entity.setSort(sortType.getType());
        entity.setGroupType(offerType.getType());
        entity.setLat(location.getLatitude());
        entity.setLng(location.getLongitude());

        dataSource.searchStores(entity, new IApiCallback<List<Store>>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onError(Throwable ex) {
                ex.printStackTrace();
                if (ex instanceof ApiException) {
                    getErrorData().postValue(((ApiException) ex).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_msg));
                }
            }

            @Override
            public void onSuccess(List<Store> result) {
                // a full page means more stores may follow
                if (result.size() != 20) {
                    // With 45 matching stores, the pages return 20, 20 and 5 stores; index goes
                    // from 0 to 20, 40 and then 60, and hasMore turns false after the third page.
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                // An empty page leaves index and stores unchanged but still redraws the list.
                if (result.size() > 0) {
                    stores.addAll(result);
                    index += 20;
                }
                showStores(stores);
            }
        });
    }

    /**
     * Matches a category's display name exactly against each enum string; any other name falls
     * back to the scallop background.
     */
    public int getCategoryIcon(String name) {
        if (name.equals(Category.CategoryEnum.RELAX.getString())) {
            return R.drawable.search_icon_relax;
        } else if (name.equals(Category.CategoryEnum.FOOD.getString())) {
            return R.drawable.search_icon_food;
        } else if (name.equals(Category.CategoryEnum.FASHION.getString())) {
            return R.drawable.search_icon_beauty;
        } else if (name.equals(Category.CategoryEnum.HOTEL.getString())) {
            return R.drawable.search_icon_travel;
        } else if (name.equals(Category.CategoryEnum.LIFE.getString())) {
            return R.drawable.search_icon_stay;
        }
        return R.mipmap.background_scallop;
    }

    /**
     * Returns a 1-based position so that 0 can mean none. For categories with ids "a", "b" and "c"
     * and catId "B", the case-insensitive match at i = 1 returns 2, while null or empty input or
     * no match returns 0.
     */
    public final int findCategoryIndex(List<Category> categories, String catId) {
        if ((categories == null || categories.isEmpty())
                || catId == null) {
            return 0;
        }
        // finding index by category id, counted from 1
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getCategoryId().equalsIgnoreCase(catId)) {
                return ++i;
            }
        }

        return 0;
    }

    /**
     * Returns the live list, so later loadCategories or setCategory calls change what the caller
     * holds.
     */
    public List<Category> getCategories() {
        return categories;
    }
}
