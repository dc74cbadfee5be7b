/*
 * Holds the state of a paged, filterable ticket list screen and drives its network calls through
 * four API objects that initApis creates. Search conditions (area id, sort order, category, point
 * model code) come from a StoreSearch or from changeSearchCondition and go into a search request.
 * Each successful page of 20 is appended to tickets, and the whole list is handed to the weakly
 * held CouponListView. Area, category and ticket callbacks share requestCount, so the progress
 * indicator is hidden once three of them have finished, whether they succeeded or failed. Banner,
 * setting and quantity results are published through LiveData, and every failure posts a display
 * message to the base class's error data.
 */
package com.syvaro.stayfun.main.coupon.present.viewmodel;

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
import com.syvaro.stayfun.option.data.StoreSearch;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.entity.StoreRequestSearchEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import app.points.model.PointSpec;
import app.sort.SearchCategory;
import app.sort.SortOrder;
import app.sort.SortType;

import couponlist.CouponListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import repository.CouponRepository;
import repository.FavoriteApiImpl;
import repository.AreaPresenter;
import repository.StoreRepository;

import app.repository.contracts.AreaApi;
import app.repository.contracts.MarketingApi;
import app.repository.contracts.StoreApi;
import app.repository.contracts.UserActionApi;

public class CouponListViewModel extends BaseViewModel {
    /**
     * Held weakly so the view model does not keep a destroyed screen alive; setCouponView must run
     * before any progress or ticket display.
     */
    public WeakReference<CouponListView> couponView;
    public UserActionApi userActionApi;
    public StoreApi storeApi;

    public AreaApi areaApi;
    public MarketingApi marketingApi;
    public StoreSearch storeSearch;
    /**
     * Area filter sent with each search; 0 is the id that withAllArea gives its leading entry.
     */
    public int areaId;

    public String selectedCategoryId;
    public String initialCategoryId;
    public List<Category> categories;

    public SortOrder sortOrder = SortOrder.NEAR_BY;
    public SearchCategory searchCategory = SearchCategory.ALL;

    /**
     * Offset of the next page; 0 means no page has loaded since the last reset, and
     * loadMoreTickets relies on that.
     */
    public int index;
    /**
     * Accumulates every page fetched since the last reset; the view always receives this whole
     * list, not only the newest page.
     */
    public List<Ticket> tickets = new ArrayList<>();
    public List<Area> areas;
    public int requestCount = 0;

    // Counts a finished request; true once all three initial requests are done.
    public final boolean countFinishedRequest() {
        // Nothing in this class resets the counter, so after the third finished request every
        // later call, such as each further ticket page, also returns true.
        requestCount++;
        return requestCount >= 3;
    }
    /**
     * Copied into every search request as is, including null.
     */
    public Integer pointModelCode = null;

    public CouponListViewModel(Application application) {
        super(application);
        categories = new ArrayList<>();
        quantityTicket = new MutableLiveData<>();
        settingTicket = new MutableLiveData<>();
    }

    /**
     * Each API is null-checked, so this can be called before initApis has run.
     */
    public void cancelRequests() {
        if (userActionApi != null) {
            userActionApi.cancel();
        }

        if (marketingApi != null) {
            marketingApi.cancel();
        }

        if (storeApi != null) {
            storeApi.cancel();
        }

        if (areaApi != null) {
            areaApi.cancel();
        }
    }

    /**
     * Only areas are requested here and the activity is unused; the other two counted requests
     * come from loadCategories and fetchTickets.
     */
    public void loadInitialData(BaseActivity baseActivity) {
        loadAreas();
    }

    public void loadCategories(BaseActivity baseActivity) {

        // storeApi is set by initApis, which must have run first.
        // StoreRepository calls onComplete before the request and onStart after the answer.
        storeApi.getCategories(new IApiCallback<List<Category>>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(List<Category> results) {
                categories = results;
                // Maps the current choice to its 1-based position: with category ids a, b, c and
                // selectedCategoryId "B", the result is 2 because matching ignores case; no match
                // or no choice gives 0.
                int categoryIndex = findCategoryIndex(results, selectedCategoryId);
                searchCategory = SearchCategory.getESortCategoryFromType(categoryIndex);
                if(countFinishedRequest()){
                    showProgress(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Counted on error too, so a failed request still lets the progress indicator
                // close.
                if (countFinishedRequest()) {
                    showProgress(false);
                }

                // Server errors carry their own display text; anything else falls back to the
                // generic error string.
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_unknown));
                }
            }
        });
    }

    public final void fetchTickets(BaseActivity baseActivity) {
        String categoryId;
        // While initialCategoryId is null, a stored StoreSearch decides the category even if a
        // selection exists: with a search holding "5" and a selection "7", the request uses "5",
        // and without a StoreSearch it uses "7".
        if (initialCategoryId == null && (storeSearch != null)) {
            categoryId = storeSearch.getCategoryId();
        } else if (selectedCategoryId != null) {
            categoryId = selectedCategoryId;
        } else {
            categoryId = initialCategoryId;
        }
        // Shown before every page and hidden only through countFinishedRequest.
        showProgress(true);

        StoreRequestSearchEntity storeRequestSearchEntity = new StoreRequestSearchEntity();
        Location location = StayFunApplication.getLastLocation();
        storeRequestSearchEntity.setAreaId(areaId);
        storeRequestSearchEntity.setCategoryId(categoryId);
        storeRequestSearchEntity.setKeyWord("");
        storeRequestSearchEntity.setIndex(index);
        // Page size; it must match the step added to index on success.
        storeRequestSearchEntity.setSize(20);
        storeRequestSearchEntity.setSectionType(1);
        storeRequestSearchEntity.setSectionId(0);
        storeRequestSearchEntity.setSort(sortOrder.getType());
        storeRequestSearchEntity.setGroupType(0);
        storeRequestSearchEntity.setLat(location.getLatitude());
        storeRequestSearchEntity.setLng(location.getLongitude());
        storeRequestSearchEntity.setPointModelCode(pointModelCode);

        storeApi.searchTickets(storeRequestSearchEntity, new IApiCallback<List<Ticket>>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(List<Ticket> results) {
                // Appends rather than replaces, so callers clear the list first for a new search.
                // The index moves on, for example from 0 to 20, only on success, so a failed page
                // is asked for again at the same offset.
                tickets.addAll(results);
                index += 20;
                showTickets(tickets);
                if (countFinishedRequest()) {
                    showProgress(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (countFinishedRequest()) {
                    showProgress(false);
                }

                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_unknown));
                }
            }
        });
    }

    public int getAreaId() {
        return areaId;
    }

    /**
     * Returns a fresh list that is empty while areas is null, so callers can edit it without
     * touching the stored list; the Area objects themselves are shared.
     */
    public ArrayList<Area> copyAreas() {
        ArrayList<Area> areas = new ArrayList<>();

        if (getAreas() != null) {
            areas.addAll(getAreas());
        }

        return areas;
    }

    public List<Area> getAreas() {
        return areas;
    }

    /**
     * カテゴリIDから1始まりのインデックスを取得します。
     *
     * @param titles     カテゴリ一覧
     * @param searchWord カテゴリID
     * @return 一致したカテゴリの位置+1（一致しない場合は0）
     */
    public final int findCategoryIndex(List<Category> titles, String searchWord) {
        if (titles == null || titles.isEmpty() || searchWord == null) {
            return 0;
        }

        int index = 0;

        for (int i = 0; i < titles.size(); i++) {
            // Stops at the first case-insensitive hit; the +1 keeps 0 free to mean no match.
            if (titles.get(i).getCategoryId().equalsIgnoreCase(searchWord)) {
                index = i + 1;
                break;
            }
        }

        return index;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public PointSpec getPointSpec() {

        // Carries enum ordinals, so reordering SortOrder or SearchCategory constants changes the
        // values in the spec.
        return new PointSpec(SortType.TYPE_TICKETS, new int[]{sortOrder.ordinal(), searchCategory.ordinal(), areaId});
    }


    /**
     * Must run before loadCategories, fetchTickets, loadAreas, updateSetting and updateQuantity,
     * which use these fields without a null check.
     */
    public void initApis(Context context) {
        userActionApi = new FavoriteApiImpl(context);
        marketingApi = new CouponRepository(context);
        storeApi = new StoreRepository(context);
        areaApi = new AreaPresenter(context);
    }

    /**
     * The category index goes straight to SearchCategory, unlike the id lookup in
     * changeSearchCondition; paging and the ticket list are left for the caller to reset.
     */
    public final void applyStoreSearch(StoreSearch storeSearch) {
        sortOrder = SortOrder.getESortFromType(storeSearch.getSort());
        searchCategory = SearchCategory.getESortCategoryFromType(storeSearch.getCategoryIndex());
        areaId = storeSearch.getAreaId();
    }

    public void updateSetting(String key, String op, Ticket quantitySetting) {
        // The server response is ignored: on success the caller's Ticket is republished unchanged
        // to settingTicket observers, with no progress display or request counting.
        userActionApi.updateSetting(key, op, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Object results) {
                settingTicket.postValue(quantitySetting);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_unknown));
                }
            }
        });

    }

    public void loadAreas() {
        areaApi.getAreaList(new IApiCallback<List<Area>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(List<Area> results) {
                // A null or empty answer yields an empty list with no leading all-area entry.
                areas = withAllArea(results);
                if (countFinishedRequest()) {
                    showProgress(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (countFinishedRequest()) {
                    showProgress(false);
                }

                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_unknown));
                }

            }
        });
    }

    public void loadBanners() {
        // Before initApis this returns silently, without posting an error.
        if (marketingApi == null) {
            return;
        }

        marketingApi.getBanners(new IApiCallback<List<BannerEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(List<BannerEntity> results) {
                // A null list is dropped, so observers keep the previous banners.
                if (results != null) {
                    banners.postValue(results);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();

                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_unknown));
                }
            }
        });
    }


    /**
     * indexを０にして 即座にデータを取得します。
     *
     * @param baseActivity base
     */
    public void refreshTickets(BaseActivity baseActivity) {
        // Both resets come before the fetch, so the new first page replaces the old results
        // instead of extending them.
        index = 0;
        tickets.clear();
        fetchTickets(baseActivity);
    }

    public void changeSearchCondition(BaseActivity baseActivity, int areaId, String category, int sortType) {
        this.areaId = areaId;

        this.sortOrder = SortOrder.getESortFromType(sortType);

        this.selectedCategoryId = category;
        // Before categories load, searchCategory keeps its old value while selectedCategoryId
        // already holds the new id; loadCategories maps that id once the list arrives.
        if (!categories.isEmpty()) {
            int categoryIndex = findCategoryIndex(categories, category);
            this.searchCategory = SearchCategory.getESortCategoryFromType(categoryIndex);
        }
        index = 0;
        tickets.clear();

        fetchTickets(baseActivity);
    }

    /**
     * チケット一覧情報を取得します。
     *
     * @param baseActivity base
     * @param storeSearch  search
     */
    public void loadTickets(BaseActivity baseActivity, StoreSearch storeSearch) {

        // A null search pages on under the current conditions; a new search replaces the
        // conditions and restarts from the first page.
        if (storeSearch == null) {
            loadMoreTickets(baseActivity);
        } else {
            this.storeSearch = storeSearch;
            applyStoreSearch(storeSearch);
            refreshTickets(baseActivity);
        }
    }

    public void loadMoreTickets(BaseActivity baseActivity) {
        // With index 0 nothing is requested; with index 40 the page starting at 40 is fetched.
        if (0 != index) {
            fetchTickets(baseActivity);
        }
    }

    public void setPointModelCode(Integer code) {
        this.pointModelCode = code;
    }

    /**
     * Copies the list and puts an id-0 entry in front, so areas 3 and 5 become 0, 3, 5; a null or
     * empty list gives an empty result.
     */
    public final ArrayList<Area> withAllArea(List<Area> list) {
        ArrayList<Area> areas = new ArrayList<>();

        if ((list == null) || list.isEmpty()) {
            return areas;
        }
        areas.addAll(list);
        areas.add(0, new Area(0, "全部"));

        return areas;

    }

    //--------------------------
    // View or Lifecycle Proxy.
    //--------------------------
    public final void showProgress(boolean isProgress) {
        // get() returns null once the view has been collected, and then nothing is shown.
        if (couponView.get() == null) {
            return;
        }
        couponView.get().showProgress(isProgress);
    }

    public final void showTickets(List<Ticket> list) {
        if (couponView.get() == null) {
            return;
        }

        if (initialCategoryId != null) {
            couponView.get().showTickets(list);
        } else {
            couponView.get().showTickets(list);
        }
    }

    public void setCouponView(CouponListView couponView) {
        this.couponView = new WeakReference<>(couponView);
    }


    //--------------------------
    // quantity update
    //--------------------------
    public MutableLiveData<Ticket> quantityTicket;

    /**
     * Like updateSetting, publishes the caller's qtySetting, not the server result, once the
     * change is accepted.
     */
    public void updateQuantity(String storeId, String productId, int quantity, Ticket qtySetting) {
        userActionApi.updateQuantity(storeId, productId, quantity, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Object results) {
                quantityTicket.postValue(qtySetting);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_unknown));
                }

            }
        });
    }

    //--------------------------
    // setting update
    //--------------------------
    public MutableLiveData<Ticket> settingTicket;

    //--------------------------
    // banner
    //--------------------------
    public MutableLiveData<List<BannerEntity>> banners = new MutableLiveData<>();

    /**
     * LiveData delivers to the observer only while the owner is at least started, and removes it
     * when the owner is destroyed.
     */
    public void observeBanners(LifecycleOwner lifecycleOwner, Observer<List<BannerEntity>> observer){
        banners.observe(lifecycleOwner, observer);
    }

    public void observeSettingUpdated(LifecycleOwner lifecycleOwner, Observer<Ticket> observer) {
        settingTicket.observe(lifecycleOwner, observer);
    }

    public void observeQuantityUpdated(LifecycleOwner lifecycleOwner, Observer<Ticket> observer) {
        quantityTicket.observe(lifecycleOwner, observer);
    }
}
