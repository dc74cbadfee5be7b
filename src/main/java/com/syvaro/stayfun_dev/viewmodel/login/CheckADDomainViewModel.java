/*
 * Checks a directory domain and signs the user in through the injected AccountApi, publishing
 * results as LiveData. isValidDomain is a local pattern check. validateDomain asks the server and
 * posts either the ValidDomainEntity or an error message. signIn sends the caller's payload and,
 * on success, replaces stored user data with the new session before posting the profile. Both
 * requests set loading to false on start and true on completion. Both map an ApiException to its
 * display message and any other error to a generic string resource. setApi must be called before
 * either request.
 */
package com.syvaro.stayfun_dev.viewmodel.login;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.entity.SignInEntity;
import com.syvaro.stayfun_dev.entity.ValidDomainEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import app.analytics.FirebaseEventLogger;
import app.logging.Logger;
import app.notification.RegistrationScheduler;
import app.repository.contracts.AccountApi;

import java.util.Calendar;
import java.util.HashMap;

import utils.KeyboardUtils;

public class CheckADDomainViewModel extends ViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<ValidDomainEntity> validDomain = new MutableLiveData<>();
    public MutableLiveData<ProfileInfoEntity> profileInfo = new MutableLiveData<>();
    public AccountApi api;


    // Static accessors used from the API callbacks.
    public static MutableLiveData errorMessageOf(CheckADDomainViewModel checkADDomainViewModel) {
        return checkADDomainViewModel.errorMessage;

    }


    public static MutableLiveData loadingOf(CheckADDomainViewModel checkADDomainViewModel) {
        return checkADDomainViewModel.loading;

    }


    public static MutableLiveData profileInfoOf(CheckADDomainViewModel checkADDomainViewModel) {
        return checkADDomainViewModel.profileInfo;

    }


    public static MutableLiveData validDomainOf(CheckADDomainViewModel checkADDomainViewModel) {
        return checkADDomainViewModel.validDomain;

    }


    public static void callClearUserData(CheckADDomainViewModel checkADDomainViewModel) {
        checkADDomainViewModel.clearUserData();

    }

    public static void callSetAnalyticsGroup(CheckADDomainViewModel checkADDomainViewModel, ProfileInfoEntity profileInfoEntity) {
        checkADDomainViewModel.setAnalyticsGroup(profileInfoEntity);

    }

    public void setApi(AccountApi api) {
        this.api = api;
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loading.observe(owner, observer);
    }

    public void observeErrorMessage(LifecycleOwner owner, Observer<String> observer) {
        errorMessage.observe(owner, observer);
    }

    public void observeValidDomain(LifecycleOwner owner, Observer<ValidDomainEntity> observer) {
        validDomain.observe(owner, observer);
    }

    public void observeProfileInfo(LifecycleOwner owner, Observer<ProfileInfoEntity> observer) {
        profileInfo.observe(owner, observer);
    }

    public boolean isValidDomain(String domain) {
        // Accepts word labels joined by one or more dots, ending in a last part of at least 2
        // word characters. For example "corp.com", "corp..net", "corp.co.uk" and "corp.museum"
        // pass. Null yields false.
        return domain != null && domain.matches("^[\\w]+(\\.+[\\w]+)*\\.+[\\w]{2,}$");
    }

    /**
     * Does not call isValidDomain; the domain string is sent to the server as given.
     */
    public void validateDomain(String domain) {
        api.getValidDomain(domain, new IApiCallback<ValidDomainEntity>() {


            @Override
            public void onStart() {
                // setValue, unlike postValue, must run on the main thread, so these start and
                // complete callbacks are expected there. The result and error callbacks use
                // postValue instead.
                CheckADDomainViewModel.loadingOf(CheckADDomainViewModel.this).setValue(false);
            }


            @Override
            public void onComplete() {
                CheckADDomainViewModel.loadingOf(CheckADDomainViewModel.this).setValue(true);
            }


            @Override
            public void onSuccess(ValidDomainEntity obj) {
                // A null body posts nothing, so validDomain keeps its previous value and no error
                // message is shown.
                if (obj != null) {
                    CheckADDomainViewModel.validDomainOf(CheckADDomainViewModel.this).postValue(obj);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // An ApiException carries a message meant for display; any other error falls back
                // to the generic retry string.
                if (e instanceof ApiException) {
                    CheckADDomainViewModel.errorMessageOf(CheckADDomainViewModel.this).postValue(((ApiException) e).getDisplayMessage());
                } else {
                    CheckADDomainViewModel.errorMessageOf(CheckADDomainViewModel.this).postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }
        });

    }

    public void signIn(HashMap<String, Object> payload) {
        // The caller's map is changed in place, and this put overwrites any isCheckPrivacy value
        // it already held.
        payload.put("isCheckPrivacy", false);
        api.signIn(payload, new IApiCallback<SignInEntity>() {


            @Override
            public void onStart() {
                CheckADDomainViewModel.loadingOf(CheckADDomainViewModel.this).setValue(false);
            }

            @Override
            public void onComplete() {
                CheckADDomainViewModel.loadingOf(CheckADDomainViewModel.this).setValue(true);
            }


            @Override
            public void onSuccess(SignInEntity obj) {
                // Both the response and its profile must be present; otherwise control falls
                // through to the onError call below.
                if (obj != null && obj.getProfileInfoEntity() != null) {
                    // Old database and module data are cleared before the new session is stored,
                    // so data from an earlier account is not kept alongside the new token.
                    CheckADDomainViewModel.callClearUserData(CheckADDomainViewModel.this);
                    String newTocken = obj.getAccessToken();
                    ProfileInfoEntity ent = obj.getProfileInfoEntity();
                    // The token goes to the ApiUrl singleton for later requests and to preferences
                    // so that it persists. The refresh-time preference records the current time,
                    // formatted by ApiUrl.formatDay.
                    ApiUrl.getInstance().setAccessToken(newTocken);

                    KeyboardUtils.savePreference("pref_access_token", newTocken, StayFunApplication.getAppContext());
                    KeyboardUtils.savePreference("pref_last_refreshToken_time", ApiUrl.formatDay(Calendar.getInstance().getTime()), StayFunApplication.getAppContext());
                    KeyboardUtils.savePreference("pref_account", ent.getAccountid(), StayFunApplication.getAppContext());
                    KeyboardUtils.saveProfile(StayFunApplication.getAppContext(), obj.getProfileInfoEntity());
                    StayFunApplication.setProfile(obj.getProfileInfoEntity());
                    // Analytics properties are set from the new profile before the scheduler is
                    // re-registered.
                    CheckADDomainViewModel.callSetAnalyticsGroup(CheckADDomainViewModel.this, obj.getProfileInfoEntity());
                    // unregister runs before register, so the scheduler registers again only after
                    // the new token and profile have been stored.
                    RegistrationScheduler.getInstance().unregister();
                    RegistrationScheduler.getInstance().register();
                    // The profile is posted last, after every step above has been called, so
                    // observers react once the session has been set up.
                    CheckADDomainViewModel.profileInfoOf(CheckADDomainViewModel.this).postValue(obj.getProfileInfoEntity());
                    return;
                }
                // A missing response or profile is reported as a NullPointerException. That is not
                // an ApiException, so the generic retry message is posted.
                onError(new NullPointerException(StayFunApplication.getAppContext().getString(R.string.error_try_again_later)));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof ApiException) {
                    CheckADDomainViewModel.errorMessageOf(CheckADDomainViewModel.this).postValue(((ApiException) e).getDisplayMessage());
                } else {
                    CheckADDomainViewModel.errorMessageOf(CheckADDomainViewModel.this).postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }
        });
    }

    /**
     * Removes stored user data from the database and clears the module list data; signIn calls
     * this before saving a new session.
     */
    public final void clearUserData() {
        DBManager.getInstance().cleanUserData();
        com.syvaro.stayfun.option.data.Module.clearModuleListData(StayFunApplication.getAppContext());
    }


    public final void setAnalyticsGroup(ProfileInfoEntity profile) {
        try {
            // A missing main group or group is replaced by a fixed label. Any exception, such as
            // one from a null profile, is logged, and both properties are then set to that same
            // label.
            FirebaseEventLogger.getInstance().setUserProperty((profile.getMainGroup() != null ? profile.getMainGroup() : "未登入"), (profile.getGroup() != null ? profile.getGroup().getGroupname() : "未登入"));
        } catch (Exception e) {
            Logger.logDebugWithTag(getClass().getName(), "設定Firebase analysis 群組錯誤: " + e.getMessage());
            FirebaseEventLogger.getInstance().setUserProperty("未登入", "未登入");
        }
    }
}
