/*
 * Drives the coupon ticket search screen. It turns a keyword, area, category and sort order into
 * ticket requests of 20 items through the store repository, appends each page to tickets, and
 * pushes the whole list and a highlighted filter title to a weakly held TicketView. Areas and
 * categories are fetched into lists that are refilled in place, and a pending category id or a
 * StoreSearch decides the category of the next request. Search keywords are kept in a preferences
 * list and shown back as history. setView and initRepositories must run first, because the search,
 * load and update methods dereference viewRef and the API fields.
 */
package com.syvaro.stayfun.main.coupon.search.viewmodel;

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
import com.syvaro.stayfun_dev.entity.StoreRequestSearchEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import app.points.model.PointSpec;
import app.sort.SearchCategory;
import app.sort.SortOrder;
import app.sort.SortType;

import ticket.TicketView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.PrefsListStore;

import repository.StoreRepository;
import repository.FavoriteApiImpl;
import repository.AreaPresenter;

import app.repository.contracts.StoreApi;
import app.repository.contracts.AreaApi;
import app.repository.contracts.UserActionApi;

import app.logging.Logger;

public class TicketSearchViewModel extends BaseViewModel {

    /**
     * 優惠卷
     */
    public UserActionApi ticketApi;
    /**
     * Serves both the category lookup and the paged ticket search.
     */
    public StoreApi ticketSearchApi;
    public AreaApi areaApi;

    /**
     * 是否有下一頁
     */
    public boolean hasMore;
    /**
     * 分頁
     */
    public int pageIndex;
    /**
     * Weak, so the view model does not keep the view alive; each view call below checks get() for
     * null first.
     */
    public WeakReference<TicketView> viewRef;
    /**
     * 排序
     */
    public SortOrder sortType;

    /**
     * Changed only by applyStoreSearch, by a consumed pendingCategoryId in fetchTickets and by
     * resetSearchState; buildTrackingEvent reports its ordinal.
     */
    public SearchCategory categorySortType;

    /**
     * Accumulates every loaded page; each new search clears it, and after each page it is handed
     * whole to the view.
     */
    public List<Ticket> tickets;

    /**
     * 區域
     */
    public ArrayList<Area> areas;

    /**
     * Area chosen by the caller; 0 means no area filter, the same id given to the all-areas entry
     * that withAllAreaOption adds.
     */
    public int areaId;

    /**
     * Area id actually sent in the last fetchTickets call; loadNextPage reuses it, and search uses
     * it to choose between all areas and areaId.
     */
    public int searchAreaId;
    /**
     * 類別
     */

    public List<Category> categories;

    /**
     * Set to true by updateHasKeyword once a non-empty keyword arrives; nothing here sets it back
     * to false.
     */
    public boolean hasKeyword;

    public String keyword;


    /**
     * While non-null, its category id takes precedence over pendingCategoryId in every request,
     * until resetSearchState clears it.
     */
    public StoreSearch storeSearch;


    /**
     * Receives the ticket passed to removeTicket once the server accepts the change.
     */
    public MutableLiveData<Ticket> ticketUpdateLiveData;

    /**
     * Receives the ticket passed to submitTicket once the quantity update succeeds.
     */
    public MutableLiveData<Ticket> ticketListLiveData;

    /**
     * Category id waiting for the next fetchTickets, which consumes it once and sets it back to
     * null; while it is non-null, applyAreasAndCategories keeps the search state.
     */
    public String pendingCategoryId;

    /**
     * Sent as is with each ticket search; null until setPointModelCode is called.
     */
    public Integer pointModelCode;

    public TicketSearchViewModel(Application application) {
        super(application);
        this.pageIndex = 0;
        this.sortType = SortOrder.NEAR_BY;
        categorySortType = SearchCategory.ALL;
        tickets = new ArrayList<>();
        areas = new ArrayList<>();
        categories = new ArrayList<>();
        hasKeyword = false;
        keyword = "";
        hasMore = true;
        ticketListLiveData = new MutableLiveData<>();
        ticketUpdateLiveData = new MutableLiveData<>();
        pointModelCode = null;
    }

    /**
     * Restores the defaults: no StoreSearch, no area, nearby sort, all categories; keyword, paging
     * state and pendingCategoryId are left as they are.
     */
    public final void resetSearchState() {
        this.storeSearch = null;
        this.areaId = 0;
        this.sortType = SortOrder.NEAR_BY;
        this.categorySortType = SearchCategory.ALL;
    }

    /**
     * The null checks let this run even when initRepositories was never called.
     */
    public void cancelRequests() {
        if (ticketApi != null)
            ticketApi.cancel();
        if (ticketSearchApi != null)
            ticketSearchApi.cancel();
        if (areaApi != null)
            areaApi.cancel();
    }

    public void initRepositories(Context context) {
        this.ticketApi = new FavoriteApiImpl(context);
        this.ticketSearchApi = new StoreRepository(context);
        this.areaApi = new AreaPresenter(context);
    }

    public final void refreshAreas() {
        loadAreas();
    }

    /**
     * 接收數據
     *
     * @param areaId
     * @param areas
     * @param categories
     */
    public void applyAreasAndCategories(int areaId, ArrayList<Area> areas, List<Category> categories) {
        // A pending category means a filtered search is about to run, so the earlier state is
        // kept; areaId is assigned right after in either case.
        if (pendingCategoryId == null) {
            resetSearchState();
        }
        this.areaId = areaId;
        refreshAreas();
        // Replaces the list reference, so later in-place refills by loadCategories go into the
        // caller's list.
        this.categories = categories;
        showSearchHistory();
    }

    public void applyKeyword(String mKeyWord) {

        updateHasKeyword(mKeyWord);
    }

    /**
     * 載入下一頁
     *
     * @param activity
     */
    public void loadNextPage(BaseActivity activity) {
        if (hasMore) {
            // Clearing hasMore before the request means repeated scroll triggers send only one
            // page request. onSuccess, a failed request or a new search sets it back.
            hasMore = false;
            // Reuses the area, keyword and sort of the last request so the next page continues the
            // same query; pageIndex already holds the item offset.
            fetchTickets(activity, searchAreaId, keyword, sortType.getType());
        }
    }


    public void setSearchFilters(BaseActivity activity, int areaId, String categoryId, int sortType, String keyword) {
        // A null category means a plain filter change, so any earlier StoreSearch and category
        // selection are dropped before the new values are set.
        if (categoryId == null) {
            resetSearchState();
        }
        this.areaId = areaId;
        pendingCategoryId = categoryId;
        this.sortType = SortOrder.getESortFromType(sortType);
        this.keyword = keyword;
        refreshAreas();
        // With no categories yet they are loaded first, and their callback then shows the title or
        // the history; otherwise the history is shown at once.
        if (categories.isEmpty()) {
            loadCategories(activity);
        } else {
            showSearchHistory();
        }

    }

    /**
     * 搜索，加载數據
     *
     * @param activity
     * @param mKeyWord
     */
    public void search(BaseActivity activity, String mKeyWord) {
        // Each search path resets paging and the list, opens the loading dialog and blanks the
        // view before requesting offset 0.
        saveSearchHistory(mKeyWord);
        this.pageIndex = 0;
        tickets.clear();
        this.hasMore = true;
        activity.startDialogLoading();
        showTickets(new ArrayList<>());
        // Alternates the area: if the last request was limited to an area, this one searches all
        // areas (0); otherwise it uses areaId. Example: with areaId 3 and searchAreaId 3 it sends
        // 0, which sets searchAreaId to 0, so the next search sends 3 again.
        if (searchAreaId != 0) {
            fetchTickets(activity, 0, mKeyWord, sortType.getType());
        } else {
            fetchTickets(activity, areaId, mKeyWord, sortType.getType());
        }
    }


    /**
     * Search area part
     *
     * @param activity
     * @param mKeyWord
     */
    public void searchInArea(BaseActivity activity, String mKeyWord) {
        Logger.logDebug("areaID" + areaId);
        saveSearchHistory(mKeyWord);
        this.pageIndex = 0;
        tickets.clear();
        this.hasMore = true;
        activity.startDialogLoading();
        showTickets(new ArrayList<>());
        //傳入符合地區
        fetchTickets(activity, areaId, mKeyWord, sortType.getType());
    }

    public void searchWithStoreSearch(BaseActivity activity, StoreSearch storeSearch) {
        this.storeSearch = storeSearch;
        // Sort, category type and area come from the StoreSearch, while the keyword stays the one
        // from the last search.
        applyStoreSearch(storeSearch);

        this.pageIndex = 0;
        tickets.clear();
        this.hasMore = true;
        activity.startDialogLoading();
        showTickets(new ArrayList<>());
        fetchTickets(activity, areaId, keyword, sortType.getType());
    }

    /**
     * Get Area Data
     *
     * @return
     */
    public ArrayList<Area> getAreaListCopy() {
        // Returns a new list, so callers can change it without touching areas.
        ArrayList<Area> areaArrayList = new ArrayList<>();
        areaArrayList.addAll(getAreas());
        return areaArrayList;
    }

    public List<Area> getAreas() {
        return areas;
    }

    /**
     * Find the 1-based position of a category, 0 if not found
     *
     * @param pCategories
     * @param pCategoryId
     * @return
     */
    public final int findCategoryIndex(List<Category> pCategories, String pCategoryId) {
        // The result is 1-based so that 0 can mean not found or null or empty input. Example: ids
        // A, B, C with "b" give 2, since the comparison ignores case.
        if (pCategories != null && !pCategories.isEmpty() && pCategoryId != null) {
            for (int i = 0; i < pCategories.size(); ++i) {
                if (pCategories.get(i).getCategoryId().equalsIgnoreCase(pCategoryId)) {
                    return i + 1;
                }
            }
        }

        return 0;
    }

    public List<Category> getCategories() {
        return categories;
    }


    /**
     * Get AreaName By AreaId
     *
     * @param pAreaId
     * @return
     */
    public final String getCityName(int pAreaId) {
        // Returns the text "Error" when the id is not in areas, which includes any call before
        // loadAreas has succeeded.
        if (areas.size() > 0) {
            for (Area area : areas) {
                if (area.getAreaid() == pAreaId)
                    return area.getCity();
            }
        }
        return "Error";
    }


    /**
     * Current sort, category and area selection
     *
     * @return
     */
    public PointSpec buildTrackingEvent() {
        // Packs the sort ordinal, the category ordinal and areaId, in that order, under the
        // tickets type.
        return new PointSpec(SortType.TYPE_TICKETS,
                new int[]{sortType.ordinal(), categorySortType.ordinal(), areaId});
    }

    /**
     * 顯示訊息
     */
    public final void updateFilterTitles() {
        String titleMessage = null;
        String subTitleMessage = null;
        if(viewRef.get()==null){
            return;
        }
        // Three cases. An area is chosen and the last request was limited to it: shows the city
        // name. An area is chosen but the last request covered all areas: shows the all-city
        // label. No area is chosen: shows the all-area title with no subtitle.
        if (areaId != 0) {
            if (searchAreaId != 0) {
                String city = getCityName(searchAreaId);
                titleMessage = StayFunApplication.getAppContext().getString(R.string.data_mode_area, city);
                // The label wording depends on the language, so the code checks which wording the
                // string holds before choosing the marker to wrap; the font tags give that part
                // the highlight color.
                if (titleMessage.contains("地區")) {
                    titleMessage = titleMessage.replace("地區「", "<font color=#fabf13>地區「").replace("」", "」</font>");
                } else {
                    titleMessage = titleMessage.replace("「", "<font color=#fabf13>「").replace("」", "」</font>");
                }
                subTitleMessage = StayFunApplication.getAppContext().getString(R.string.top_movie_ticket_label_area);
            } else {
                titleMessage = StayFunApplication.getAppContext().getString(R.string.top_movie_ticket_label_all_city);
                if (titleMessage.contains("全區")) {
                    titleMessage = titleMessage.replace("全區", "<font color=#fabf13>全區</font>");

                } else {
                    titleMessage = titleMessage.replace("All city", "<font color=#fabf13>All city</font>");
                }
                subTitleMessage = StayFunApplication.getAppContext().getString(R.string.search_coupon_by_all_city);
            }
        } else {
            titleMessage = StayFunApplication.getAppContext().getString(R.string.data_mode_all_area);
            if (titleMessage.contains("全區")) {
                titleMessage = titleMessage.replace("全區", "<font color=#fabf13>全區</font>");
            } else {
                titleMessage = titleMessage.replace("All city", "<font color=#fabf13>All city</font>");
            }
        }
        viewRef.get().showMessage(titleMessage, subTitleMessage);
    }

    /**
     * Load SearchHistory
     *
     * @return
     */
    public final ArrayList<String> loadSearchHistory() {
        ArrayList<String> history = PrefsListStore.getList(StayFunApplication.getAppContext(), "SEARCH_COUPON", "search_key_coupon");
        // A null or empty stored list is replaced by a new empty list.
        if (history == null || history.size() <= 0) {
            history = new ArrayList<>();
        }
        // Reverses the stored order before returning, so the entries stored last are listed first.
        Collections.reverse(history);
        return history;
    }

    /**
     * Update Hashkeyword
     *
     * @param pNewKeyWord
     */
    public final void updateHasKeyword(String pNewKeyWord) {

        // A null or empty keyword brings back the history list; hasKeyword is not cleared.
        if (pNewKeyWord != null && !pNewKeyWord.isEmpty()) {
            if (!hasKeyword) {
                hasKeyword = true;
            }
        } else {
            showSearchHistory();
        }
    }

    public final void applyStoreSearch(StoreSearch search) {
        // The StoreSearch's sort and category index are mapped to enum values through the enums'
        // type lookups.
        this.sortType = SortOrder.getESortFromType(search.getSort());
        this.categorySortType = SearchCategory.getESortCategoryFromType(search.getCategoryIndex());
        this.areaId = search.getAreaId();
    }

    /**
     * remove 所選項目
     *
     * @param apiId
     * @param storeIds
     * @param ticket
     */
    public void removeTicket(String apiId, String storeIds, Ticket ticket) {
        // The ticket itself is not sent; it is posted only on success, so observers learn which
        // entry changed. postValue may be called from any thread.
        ticketApi.updateSetting(apiId, storeIds, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                // An ApiException supplies its own display message; any other error shows the
                // generic error text, and the other callbacks here do the same.
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.common_error_text));
                }
            }

            @Override
            public void onSuccess(Object o) {
                ticketUpdateLiveData.postValue(ticket);
            }
        });
    }

    /**
     * 加载區域
     */
    public void loadAreas() {
        areaApi.getAreaList(new IApiCallback<List<Area>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.common_error_text));
                }
            }

            @Override
            public void onSuccess(List<Area> list) {
                // Clears and refills in place, so anyone holding the areas reference sees the new
                // data.
                areas.clear();
                areas.addAll(withAllAreaOption(list));
            }
        });
    }

    public final ArrayList<Area> withAllAreaOption(List<Area> list) {
        // A null or empty result yields an empty list with no all-areas entry. Otherwise the
        // result is a copy with an all-areas area of id 0 in front, so [A(1), B(5)] becomes
        // [all(0), A(1), B(5)].
        if (list != null && !list.isEmpty()) {
            ArrayList<Area> result = new ArrayList<>(list);
            result.add(0, new Area(0, StayFunApplication.getAppContext().getString(R.string.all_area)));
            return result;
        }
        return new ArrayList<>();
    }

    /**
     * 加载類別
     *
     * @param activity
     */
    public final void loadCategories(BaseActivity activity) {
        ticketSearchApi.getCategories(new IApiCallback<List<Category>>() {
            @Override
            public void onStart() {
                // The loading flag gets false when the request starts and true when it completes,
                // the same as in fetchTickets.
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.common_error_text));
                }
            }

            @Override
            public void onSuccess(List<Category> list) {
                categories.clear();
                categories.addAll(list);
                // If a keyword is already set, the view shows it as the title; otherwise it shows
                // the search history list.
                if (keyword != null && !keyword.isEmpty()) {
                    if(viewRef.get()!=null){
                        viewRef.get().showTitle(keyword);
                    }
                } else {
                    showSearchHistory();
                }
            }
        });

    }


    /**
     * 查詢票券
     */
    public final void fetchTickets(BaseActivity activity, int areaId, String keyWord, int sortType) {
        // Records the area and keyword actually used, which loadNextPage and search read later.
        this.searchAreaId = areaId;
        this.keyword = keyWord;
        String categoryId = "";
        // Category priority: the StoreSearch's id first, then a pending id, else the empty string.
        // A pending id is consumed once and also sets categorySortType from its 1-based index.
        if (storeSearch != null) {
            categoryId = storeSearch.getCategoryId();
        } else if (pendingCategoryId != null) {
            categorySortType = SearchCategory.getESortCategoryFromType(findCategoryIndex(categories, pendingCategoryId));
            categoryId = pendingCategoryId;
            pendingCategoryId = null;
        }

        StoreRequestSearchEntity storeRequestSearchEntity = new StoreRequestSearchEntity();
        // Needs a last known location, because its latitude and longitude are read without a null
        // check.
        Location location = StayFunApplication.getLastLocation();
        storeRequestSearchEntity.setAreaId(areaId);
        storeRequestSearchEntity.setCategoryId(categoryId);
        storeRequestSearchEntity.setKeyWord(keyWord);
        // The index is an item offset, not a page number: pageIndex grows by the number of items
        // received, so after two pages of 20 it is 40.
        storeRequestSearchEntity.setIndex(pageIndex);
        // Requests 20 items at a time; onSuccess compares against the same 20 to decide whether
        // another page may exist.
        storeRequestSearchEntity.setSize(20);
        storeRequestSearchEntity.setSectionType(1);
        storeRequestSearchEntity.setSectionId(0);
        storeRequestSearchEntity.setSort(sortType);
        storeRequestSearchEntity.setGroupType(0);
        storeRequestSearchEntity.setLat(location.getLatitude());
        storeRequestSearchEntity.setLng(location.getLongitude());
        storeRequestSearchEntity.setPointModelCode(pointModelCode);

        ticketSearchApi.searchTickets(storeRequestSearchEntity, new IApiCallback<List<Ticket>>() {

            /**
             * 提交error
             * @param throwable
             */
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Restores hasMore so that a later scroll can retry the page that failed.
                hasMore = true;
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.common_error_text));
                }
            }

            /**
             * 提交開始
             */
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            /**
             * 提交結束
             */
            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            /**
             * 提交確認
             * @param t
             */
            @Override
            public void onSuccess(List<Ticket> t) {

                // hasMore is false here when the request came from loadNextPage. An empty page
                // ends paging and changes nothing; a full page turns paging back on; a short page,
                // say 7 items, is appended and moves pageIndex by 7, but paging stays off. A first
                // page from a search keeps hasMore true whatever its size, so one more request is
                // made, and an empty reply to it ends paging.
                if (!hasMore) {
                    if (t.size() == 0) {
                        return;
                    }
                    if (t.size() >= 20) {
                        hasMore = true;
                    }
                }

                /**
                 * 修改Dataset
                 */
                tickets.addAll(t);

                pageIndex += t.size();
                // The title is refreshed after each page because this request may have changed
                // searchAreaId.
                updateFilterTitles();
                showTickets(tickets);

            }
        });

    }

    /**
     * Passing a new empty list blanks the screen while a new search loads.
     */
    public final void showTickets(List<Ticket> pTickets) {
        if(viewRef.get()!=null){
            viewRef.get().showTickets(pTickets);
        }
    }

    public final void showSearchHistory(){
        if(viewRef.get()!=null){
            viewRef.get().showItems(loadSearchHistory());
        }
    }

    public final void saveSearchHistory(String mKeyWord) {
        PrefsListStore.addToList(StayFunApplication.getAppContext(), "SEARCH_COUPON", "search_key_coupon", mKeyWord);
    }

    /**
     * 清除搜尋紀錄
     */
    public void clearSearchHistory() {
        // Clears the whole SEARCH_COUPON preferences group, then refreshes the view so that the
        // history list empties.
        PrefsListStore.clearPreferences(StayFunApplication.getAppContext(), "SEARCH_COUPON");
        showSearchHistory();
    }
    /**
     * @param settingKey
     * @param settingValue
     * @param ticketCount
     * @param ticket
     */
    public void submitTicket(String settingKey, String settingValue, int ticketCount, Ticket ticket) {
        // As in removeTicket, the ticket is sent to ticketListLiveData only on success; failures
        // go to the shared error LiveData.
        ticketApi.updateQuantity(settingKey, settingValue, ticketCount, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.common_error_text));
                }
            }

            @Override
            public void onSuccess(Object o) {
                ticketListLiveData.postValue(ticket);
            }
        });
    }

    public void observeTicketUpdates(LifecycleOwner lifecycleOwner, Observer<Ticket> observer) {
        // The observer is tied to the owner's lifecycle and receives updates only while that owner
        // is active.
        this.ticketUpdateLiveData.observe(lifecycleOwner, observer);
    }

    public void observeTicketList(LifecycleOwner lifecycleOwner, Observer<Ticket> observer) {
        this.ticketListLiveData.observe(lifecycleOwner, observer);

    }

    public void setView(TicketView view) {
        // A new view replaces the reference, so the earlier view is no longer called.
        this.viewRef = new WeakReference<>(view);
    }

    public void setPointModelCode(Integer pointModelCode) {
        this.pointModelCode = pointModelCode;
    }
}
