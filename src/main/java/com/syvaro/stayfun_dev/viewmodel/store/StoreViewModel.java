/*
 * Backs a store-browsing screen: it fetches banners, categories, stores and areas through the
 * injected repositories and publishes each result into a LiveData that views subscribe to through
 * the observe helpers or getAreas. Each request passes an anonymous IApiCallback whose onSuccess
 * posts the list (an empty list when null arrives) and whose onError posts a display message into
 * one of three error channels. init must run before any request method, since the repository
 * fields stay null until then. Area choice combines the loaded areaList, the selectedArea field
 * and an integer read and written through KeyboardUtils under pref_selected_area, read with a
 * default of 4.
 */
package com.syvaro.stayfun_dev.viewmodel.store;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.entity.StoreRequestSearchEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;

import app.repository.contracts.AreaApi;
import app.repository.contracts.StoreApi;
import app.repository.contracts.UserActionApi;

import utils.KeyboardUtils;

public class StoreViewModel extends ViewModel {

    /**
     * Receives false when a store search starts, and true from onComplete of loadCategories, and
     * of loadStores only when isScrollDown is set.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Error channel for loadBanners and submitStoreFeedback; categoryErrorMessage serves
     * loadCategories, and storeErrorMessage serves loadStores, setStoreFavorite and
     * submitStoreRecord.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<String> categoryErrorMessage = new MutableLiveData<>();
    public MutableLiveData<String> storeErrorMessage = new MutableLiveData<>();
    public MutableLiveData<List<BannerEntity>> bannerList = new MutableLiveData<>();
    public MutableLiveData<List<Category>> categoryList = new MutableLiveData<>();
    public MutableLiveData<List<Store>> storeList = new MutableLiveData<>();
    public MutableLiveData<List<AreaEntity>> areaList = new MutableLiveData<>();
    /**
     * selectedStore is fed by submitStoreRecord and updatedStore by setStoreFavorite, each with
     * the Store object the caller passed in, once the request succeeds.
     */
    public MutableLiveData<Store> selectedStore = new MutableLiveData<>();
    public MutableLiveData<Store> updatedStore = new MutableLiveData<>();

    public StoreApi storeRepository;
    public AreaApi areaRepository;
    public UserActionApi favoriteRepository;

    /**
     * Set by selectArea; it is null when selectArea ran before areas loaded or with an empty city,
     * and getSelectedArea then falls back to the default area.
     */
    public AreaEntity selectedArea;

    public StoreViewModel() {
    }

    /**
     * Must be called before any load, submit or favorite method, because those dereference these
     * fields without a null check.
     */
    public void init(StoreApi storeRepository,
                     AreaApi areaRepository,
                     UserActionApi favoriteRepository) {
        this.storeRepository = storeRepository;
        this.areaRepository = areaRepository;
        this.favoriteRepository = favoriteRepository;
    }

    public void loadBanners() {
        storeRepository.getBanners(new IApiCallback<List<BannerEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<BannerEntity> banners) {
                // A null payload becomes an empty list, so observers can iterate the posted value
                // without a null check.
                if (banners != null) {
                    bannerList.postValue(banners);
                } else {
                    bannerList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                // An ApiException carries a message meant for display; any other throwable shows
                // the generic other_exception string instead.
                if (error instanceof ApiException) {
                    String msg = ((ApiException) error).getDisplayMessage();
                    errorMessage.postValue(msg);
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.other_exception));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadCategories() {
        Logger.logDebugWithTag("Robin_Logger", "requestCategoryData");
        storeRepository.getCategories(new IApiCallback<List<Category>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<Category> categories) {
                if (categories != null) {
                    categoryList.postValue(categories);
                } else {
                    categoryList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                if (error instanceof ApiException) {
                    String message = ((ApiException) error).getDisplayMessage();
                    categoryErrorMessage.postValue(message);
                    Logger.logDebug(message);
                } else {
                    categoryErrorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.other_exception));
                    Logger.logDebug(StayFunApplication.getAppContext().getString(R.string.other_exception));
                }
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }
        });
    }

    /**
     * Copies every argument one-to-one into a StoreRequestSearchEntity and sends it; index and
     * size pass through unchanged, so paging arithmetic belongs to the caller.
     */
    public void loadStores(boolean isScrollDown,
                           int areaId,
                           String categoryId,
                           String keyword,
                           int index,
                           int size,
                           int sectionType,
                           int sectionId,
                           int sort,
                           int groupType,
                           double lat,
                           double lng) {
        Logger.logDebug("requestStoreData");
        StoreRequestSearchEntity entity = new StoreRequestSearchEntity();
        entity.setAreaId(areaId);
        entity.setCategoryId(categoryId);
        entity.setKeyWord(keyword);
        entity.setIndex(index);
        entity.setSize(size);
        entity.setSectionType(sectionType);
        entity.setSectionId(sectionId);
        entity.setSort(sort);
        entity.setGroupType(groupType);
        entity.setLat(lat);
        entity.setLng(lng);

        storeRepository.searchStores(entity, new IApiCallback<List<Store>>() {
            @Override
            public void onStart() {
                // A search sets loading to false as it begins; only a scroll-down search sets it
                // back to true in onComplete, so a non-scroll search leaves it false unless
                // loadCategories completes later.
                loading.postValue(false);
            }

            @Override
            public void onSuccess(List<Store> data) {
                if (data != null) {
                    storeList.postValue(data);
                } else {
                    storeList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                if (error instanceof ApiException) {
                    String message = ((ApiException) error).getDisplayMessage();
                    storeErrorMessage.postValue(message);
                    Logger.logDebug(message);
                } else {
                    storeErrorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.other_exception));
                    Logger.logDebug(StayFunApplication.getAppContext().getString(R.string.other_exception));
                }
            }

            @Override
            public void onComplete() {
                if (isScrollDown) {
                    loading.postValue(true);
                }
            }
        });
    }

    /**
     * Needs loadAreas to have filled areaList first; otherwise, or with a null or empty city, the
     * selection is cleared. A city that matches nothing still yields AreaEntity.getDefaultArea()
     * rather than null.
     */
    public void selectArea(String areaCity) {
        if (areaList.getValue() != null && !TextUtils.isEmpty(areaCity)) {
            selectedArea = findAreaByCity(areaList.getValue(), areaCity);
        } else {
            selectedArea = null;
        }
    }

    public void loadAreas() {
        areaRepository.getAreas(new IApiCallback<List<AreaEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<AreaEntity> areas) {
                if (areas != null) {
                    // Prepends the id-0 entry, so index 0 of areaList holds it after a successful
                    // load, unless the server returned an empty list, which stays empty.
                    ArrayList<AreaEntity> entities = withAllAreaOption(areas);
                    areaList.postValue(entities);
                } else {
                    areaList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable error) {
                // Failures are only printed; areaList keeps whatever value it had and observers
                // get no update.
                error.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void submitStoreFeedback(String storeUuid) {
        // The success payload is ignored; only failures reach the UI, through errorMessage.
        storeRepository.getStoreReportStatus(storeUuid, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                if (error instanceof ApiException) {
                    String msg = ((ApiException) error).getDisplayMessage();
                    errorMessage.postValue(msg);
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.other_exception));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns true only when areas are loaded, a selection exists, the stored id is not -1, and
     * the area matching currentCity has a different id. Example: with nothing stored the default 4
     * is used, so a city matching an area with id 7 gives true.
     */
    public boolean isAreaChanged(String currentCity){
        boolean isAreaChange = false;
        try {
            if (areaList.getValue() != null && selectedArea != null) {
                // currentCity is matched on its own, independently of selectedArea; when it
                // matches nothing, the default area's id is what gets compared.
                AreaEntity area = findAreaByCity(areaList.getValue(), currentCity);
                int selectedAreaId = area.getAreaid();
                int beforeAreaId = KeyboardUtils.getInt("pref_selected_area", 4, StayFunApplication.getAppContext());

                if (beforeAreaId != -1 && selectedAreaId != beforeAreaId) {
                    isAreaChange = true;
                }
            }
        } catch (Exception e) {
            // any failure is treated as "not changed"
        }

        return isAreaChange;
    }

    public void setStoreFavorite(String optionId,
                                 String optionName,
                                 Store selectedStore) {
        this.favoriteRepository.updateOption(optionId, optionName, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {
                // Posts the Store exactly as the caller supplied it; nothing here changes its
                // fields.
                updatedStore.postValue(selectedStore);
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof ApiException) {
                    String msg = ((ApiException) error).getDisplayMessage();
                    storeErrorMessage.postValue(msg);
                } else {
                    storeErrorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.other_exception));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void submitStoreRecord(String optionId,
                                  String optionName,
                                  int quantity,
                                  Store selectedStore) {
        favoriteRepository.updateOptionQuantity(optionId, optionName, quantity, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {
                // The qualified StoreViewModel.this is needed because the parameter selectedStore
                // shadows the LiveData field; the bare name would refer to the Store argument.
                StoreViewModel.this.selectedStore.postValue(selectedStore);
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof ApiException) {
                    String msg = ((ApiException) error).getDisplayMessage();
                    storeErrorMessage.postValue(msg);
                } else {
                    storeErrorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.other_exception));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each observe helper attaches the observer for the owner's lifecycle; LiveData hands the
     * latest posted value to an observer as soon as it becomes active.
     */
    public void observeStoreError(LifecycleOwner owner, Observer<String> observer) {
        storeErrorMessage.observe(owner, observer);
    }

    public void observeBanners(LifecycleOwner owner, Observer<List<BannerEntity>> observer) {
        bannerList.observe(owner, observer);
    }

    public void observeCategories(LifecycleOwner owner, Observer<List<Category>> observer) {
        categoryList.observe(owner, observer);
    }

    public void observeUpdatedStore(LifecycleOwner owner, Observer<Store> observer) {
        updatedStore.observe(owner, observer);
    }

    public void observeStores(LifecycleOwner owner, Observer<List<Store>> observer) {
        storeList.observe(owner, observer);
    }

    public void observeSelectedStore(LifecycleOwner owner, Observer<Store> observer) {
        selectedStore.observe(owner, observer);
    }

    public void observeCategoryError(LifecycleOwner owner, Observer<String> observer) {
        categoryErrorMessage.observe(owner, observer);
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loading.observe(owner, observer);
    }

    public LiveData<List<AreaEntity>> getAreas() {
        return areaList;
    }

    /**
     * Returns the selection only while areaList is loaded; otherwise the default area, even if
     * selectedArea was set earlier.
     */
    public AreaEntity getSelectedArea() {
        if (selectedArea != null && areaList.getValue() != null) {
            return selectedArea;
        } else {
            return AreaEntity.getDefaultArea();
        }
    }

    /**
     * An empty areaList is treated like an unloaded one and gives the default area. After
     * loadAreas the first entry is the id-0 one. A stored id of -1 returns the selection or the first
     * entry. Any other id, or 4 when unset, goes through findAreaById.
     */
    public AreaEntity resolveSelectedArea() {
        if (areaList.getValue() == null || areaList.getValue().isEmpty()) {
            return AreaEntity.getDefaultArea();
        }

        int lastSelectedAreaId = KeyboardUtils.getInt("pref_selected_area", 4, StayFunApplication.getAppContext());
        AreaEntity defaultSelectedArea = areaList.getValue().get(0);

        if (selectedArea != null) {
            // Stores the first entry's id, read before defaultSelectedArea is reassigned; this
            // call still uses the id read above. After loadAreas that stored id is 0, so the next
            // call reads 0 and findAreaById returns the id-0 entry rather than the selection.
            KeyboardUtils.putInt("pref_selected_area", defaultSelectedArea.getAreaid(), StayFunApplication.getAppContext());
            defaultSelectedArea = selectedArea;
        }

        if (lastSelectedAreaId == -1) {
            return defaultSelectedArea;
        } else {
            return findAreaById(areaList.getValue(), lastSelectedAreaId);
        }
    }

    /**
     * Copies the input into a new list so the caller's list is left unchanged, then inserts the
     * id-0 entry at index 0. Example: areas with ids 3 and 5 become ids 0, 3, 5; null or empty
     * input gives an empty list without the extra entry.
     */
    public final ArrayList<AreaEntity> withAllAreaOption(List<AreaEntity> areas) {
        if (areas != null && !areas.isEmpty()) {
            ArrayList<AreaEntity> allAreas = new ArrayList<>(areas);
            allAreas.add(0, new AreaEntity(0, "全部"));
            return allAreas;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Linear scan returning the first entry with the id, so with duplicate ids the earliest one
     * wins.
     */
    public final AreaEntity findAreaById(List<AreaEntity> areas, int areaId) {
        if (areas == null || areas.isEmpty()) {
            return AreaEntity.getDefaultArea();
        }

        for (AreaEntity area : areas) {
            if (area.getAreaid() == areaId) {
                return area;
            }
        }

        // no match: fall back to the fifth entry when present, otherwise the first
        if (areas.size() - 1 >= 4) {
            // Example: seven entries without the id give the entry at index 4; three entries give
            // index 0, because 3 - 1 = 2 is below 4.
            return areas.get(4);
        }

        return areas.get(0);
    }

    /**
     * Returns the first entry whose isSameCity accepts the city, so with duplicates the earliest
     * wins; no match, and a null or empty list, both give getDefaultArea.
     */
    public final AreaEntity findAreaByCity(List<AreaEntity> areas, String city) {
        if (areas == null || areas.isEmpty()) {
            return AreaEntity.getDefaultArea();
        }

        for (AreaEntity area : areas) {
            if (area.isSameCity(city)) {
                return area;
            }
        }

        return AreaEntity.getDefaultArea();
    }
}
