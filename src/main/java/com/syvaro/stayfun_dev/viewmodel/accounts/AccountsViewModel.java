/*
 * Backs a member profile form. It loads city (area) and district (town) lists for spinners, holds
 * the gender options and sends profile updates. init must run with a Context before any fetch or
 * save, because it creates the two services those methods call, and it seeds each list with a
 * placeholder entry. Each list is a plain field that is cleared, reseeded and then appended to by
 * the fetch callbacks, and that same list object is posted to its LiveData after both success and
 * error. Profile saves post the returned entity, or an empty ProfileInfoEntity when none comes
 * back, while failures post a display message to the base error LiveData.
 */
package com.syvaro.stayfun_dev.viewmodel.accounts;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.UpdateMemberData;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.GenderEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import spinner.SpinnerHelper;

import repository.AreaPresenter;
import repository.AccountRepositoryImpl;

import app.repository.contracts.AreaApi;
import app.repository.contracts.ProfileApi;

import app.logging.DateFormatter;

import utils.KeyboardUtils;

public class AccountsViewModel extends BaseViewModel {

    public MutableLiveData<ProfileInfoEntity> profileLiveData = new MutableLiveData<>();
    public MutableLiveData<List<TownEntity>> townsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AreaEntity>> areasLiveData = new MutableLiveData<>();
    /**
     * These lists are the objects posted to the LiveData fields, so a later clear or add also
     * changes a list an observer has already received.
     */
    public List<AreaEntity> areas = new ArrayList<>();
    public List<TownEntity> towns = new ArrayList<>();

    public List<GenderEntity> genders = new ArrayList<>();
    public SpinnerHelper selection = new SpinnerHelper();

    /**
     * Latch for findTownIndex, set on its first call; nothing shown here clears it.
     */
    public boolean townInitialized = false;

    public AreaApi areaService;

    public ProfileApi profileService;

    public DateFormatter dateFormatter = new DateFormatter("yyyy-MM-dd", "yyyy/MM/dd", Locale.getDefault());

    public AccountsViewModel(Application app) {
        super(app);
    }

    /**
     * Must run before any save or fetch call: both services stay null until then, and those
     * methods call them without a check.
     */
    public void init(Context context) {
        profileService = new AccountRepositoryImpl(context);
        areaService = new AreaPresenter(context);
        initDefaults();
    }

    /**
     * Either service may still be null if init was never called, hence the checks.
     */
    public void cancelRequests() {
        if (profileService != null) {
            profileService.cancel();
        }
        if (areaService != null)
            areaService.cancel();
    }

    /**
     * Each reset clears its list and adds the placeholder at index 0, so spinners have one entry
     * before any request returns.
     */
    public void initDefaults() {
        resetAreas();
        resetTowns();
        resetGenders();
    }

    public DateFormatter getDateFormatter() {
        return dateFormatter;
    }

    /**
     * Posts loading true on start and false on complete. A success with null data posts a fresh
     * empty ProfileInfoEntity so observers still receive a value. On error it shows a toast and
     * posts a message: the exception's display message for an ApiException, or a generic retry
     * string otherwise.
     */
    public final void saveMemberDetails(UpdateMemberData data) {
        profileService.updateMemberDetail(data, new IApiCallback<ProfileInfoEntity>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(ProfileInfoEntity data) {
                if (data != null) {
                    profileLiveData.postValue(data);
                } else {
                    profileLiveData.postValue(new ProfileInfoEntity());
                }
            }

            @Override
            public void onError(Throwable e) {
                KeyboardUtils.showToast(getAppContext().getApplicationContext(), getAppContext().getApplicationContext().getString(R.string.data_load_failed));
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    getErrorData().postValue(apiException.getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }
        });
    }

    /**
     * Same handling as saveMemberDetails, but sends through updateMemberData.
     */
    public final void saveProfile(UpdateMemberData profile) {
        profileService.updateMemberData(profile, new IApiCallback<ProfileInfoEntity>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(ProfileInfoEntity data) {
                getLoadingData().postValue(false);
                if (data != null) {
                    profileLiveData.postValue(data);
                } else {
                    profileLiveData.postValue(new ProfileInfoEntity());
                }
            }

            @Override
            public void onError(Throwable e) {
                getLoadingData().postValue(false);
                KeyboardUtils.showToast(getAppContext().getApplicationContext(), getAppContext().getApplicationContext().getString(R.string.data_load_failed));
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    getErrorData().postValue(apiException.getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }
        });
    }

    public void updateProfile(UpdateMemberData data) {
        saveProfile(data);
    }

    public void updateMemberDetails(UpdateMemberData data) {
        saveMemberDetails(data);
    }

    /**
     * The reset runs first so the placeholder stays at index 0 with loaded areas after it; without
     * it, each repeated load would append the same areas again.
     */
    public void loadAreas() {
        resetAreas();
        fetchAreas();
    }


    /**
     * Same pattern as loadAreas: the placeholder first, then the towns of the given area id
     * appended by fetchTowns.
     */
    public void loadTowns(String areaid) {
        resetTowns();
        fetchTowns(areaid);
    }

    public void observeAreas(LifecycleOwner owner, Observer<List<AreaEntity>> observer) {
        areasLiveData.observe(owner, observer);
    }

    public void observeTowns(LifecycleOwner owner, Observer<List<TownEntity>> observer) {
        townsLiveData.observe(owner, observer);
    }

    public void observeProfile(LifecycleOwner owner, Observer<ProfileInfoEntity> observer) {
        profileLiveData.observe(owner, observer);
    }

    public List<AreaEntity> getAreaList() {
        return areas;
    }

    /**
     * Labels stay aligned index-for-index with the entities: a null city is replaced by a fixed
     * fallback label instead of being dropped, so name i always belongs to entity i.
     */
    public List<String> getCityNames(List<AreaEntity> areas) {
        List<String> names = new ArrayList<>();
        for (AreaEntity area : areas) {
            if (area.getCity() == null) {
                names.add("資料讀取錯誤");
            } else {
                names.add(area.getCity());
            }
        }
        return names;
    }

    public List<TownEntity> getTownList() {
        return towns;
    }

    /**
     * Same alignment rule as getCityNames, using each town's area label.
     */
    public List<String> getTownNames(List<TownEntity> towns) {
        List<String> names = new ArrayList<>();
        for (TownEntity town : towns) {
            if (town.getArea() == null) {
                names.add("資料讀取錯誤");
            } else {
                names.add(town.getArea());
            }
        }
        return names;
    }

    public List<GenderEntity> getGenderList() {
        return genders;
    }

    /**
     * Same alignment rule, using each gender's value.
     */
    public List<String> getGenderNames(List<GenderEntity> genders) {
        List<String> names = new ArrayList<>();
        for (GenderEntity gender : genders) {
            if (gender.getValue() == null) {
                names.add("資料讀取錯誤");
            } else {
                names.add(gender.getValue());
            }
        }
        return names;
    }


    public SpinnerHelper getSelection() {
        return selection;
    }

    /**
     * Linear search by id. It returns 0 both for a match at position 0 and for no match, which
     * selects the placeholder when the list came from resetAreas. For example, with [placeholder
     * -1, id 5, id 7], an areaid of 7 gives 2 and an areaid of 9 gives 0.
     */
    public int findAreaIndex(List<AreaEntity> list, int areaid) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAreaid() == areaid) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * With the list built by resetGenders, key 2 gives index 2 and an unknown key such as 0 gives
     * the placeholder at 0.
     */
    public int findGenderIndex(List<GenderEntity> list, int key) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getKey() == key) {
                    return i;
                }
            }
        }
        return 0;
    }

    // Only the first call searches for the zip code; later calls return 0.
    public int findTownIndex(List<TownEntity> list, String zipCode) {
        int selectedIndex = 0;
        if (!townInitialized) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Entries with an empty zip code are skipped; the first equal match wins, and
                    // no match leaves the index at 0.
                    if (!TextUtils.isEmpty(list.get(i).getCustomZipCode())) {
                        if (list.get(i).getCustomZipCode().equals(zipCode)) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }
            }
            // Set even when the list was empty or nothing matched, so a call made before the towns
            // arrive uses up the only search.
            townInitialized = true;
        }
        return selectedIndex;
    }

    /**
     * Any exception, such as a null view or null text, returns null instead of propagating;
     * readTextView behaves the same way.
     */
    public String readEditText(EditText editText) {
        try {
            return editText.getText().toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String readTextView(TextView view) {
        try {
            return view.getText().toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Towns are appended to the shared list, so it should be reset first, as loadTowns does. The
     * list is posted after both success and error, so on failure observers still get at least the
     * placeholder.
     */
    public final void fetchTowns(String areaid) {
        getLoadingData().postValue(true);
        areaService.getTowns(areaid, new IApiCallback<List<TownEntity>>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(List<TownEntity> data) {
                // Null or empty data leaves the list unchanged, but it is still posted.
                if (data != null && data.size() > 0) {
                    towns.addAll(data);
                }
                townsLiveData.postValue(towns);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    getErrorData().postValue(apiException.getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
                townsLiveData.postValue(towns);
            }
        });
    }

    /**
     * Same flow as fetchTowns for areas; callers reset the list first, as loadAreas does.
     */
    public final void fetchAreas() {
        areaService.getAreasByCountry(new IApiCallback<List<AreaEntity>>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(List<AreaEntity> data) {
                if (data != null && data.size() > 0) {
                    areas.addAll(data);
                }
                areasLiveData.postValue(areas);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    getErrorData().postValue(apiException.getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
                areasLiveData.postValue(areas);
            }
        });
    }

    /**
     * The placeholder town uses the id "-1" and the district-prompt resource label.
     */
    public final void resetTowns() {
        TownEntity defaultTown = new TownEntity("-1", getAppContext().getApplicationContext().getString(R.string.select_district));
        towns.clear();
        towns.add(defaultTown);
    }

    /**
     * Posts the placeholder-only list without making a request.
     */
    public void refreshTowns() {
        resetTowns();
        townsLiveData.postValue(towns);
    }

    public final void resetAreas() {
        // The placeholder area uses id -1, the city-prompt label and null for its third field.
        AreaEntity defaultArea = new AreaEntity(-1, getAppContext().getApplicationContext().getString(R.string.select_city), null);
        areas.clear();
        areas.add(defaultArea);
    }

    /**
     * After this call the list holds four entries: the placeholder key -1 followed by keys 1, 2
     * and 3 with resource labels, so findGenderIndex maps those keys to positions 0 through 3.
     */
    public final void resetGenders() {
        genders.clear();
        genders.add(new GenderEntity(-1, getAppContext().getApplicationContext().getString(R.string.select_gender)));
        genders.add(new GenderEntity(1, getAppContext().getApplicationContext().getString(R.string.gender_male)));
        genders.add(new GenderEntity(2, getAppContext().getApplicationContext().getString(R.string.gender_female)));
        genders.add(new GenderEntity(3, getAppContext().getApplicationContext().getString(R.string.gender_not_specified)));
    }

}
