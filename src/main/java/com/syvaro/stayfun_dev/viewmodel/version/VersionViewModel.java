/*
 * Drives the version check and account-related requests: initRepositories builds the four
 * repositories, each fetch or sign-in method starts one request, and its callback posts the result
 * into a LiveData exposed through a getter. checkVersion sends a request only with a network
 * connection and hands the server's VersionEntity to handleVersion, which chooses between a
 * mandatory-update message, a once-a-day optional reminder and a no-update status. Most failures
 * go to the inherited getErrorData channel, while errorMessage carries only the mandatory-update
 * text. releaseRepositories cancels whichever repositories exist.
 */
package com.syvaro.stayfun_dev.viewmodel.version;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun.option.data.Questionnaire;
import com.syvaro.stayfun.option.data.RefreshTokenData;
import com.syvaro.stayfun.option.data.SignInByTokenCallbackData;
import com.syvaro.stayfun_dev.entity.ModuleEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.entity.VersionEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.callback.Callback;

import app.util.NetworkUtils;

import app.logging.Logger;

import utils.KeyboardUtils;

import repository.QuestionnaireRepository;
import repository.SplaRepository;
import repository.AuthRepository;
import repository.VersionRepository;

import app.repository.contracts.AccountApi;
import app.repository.contracts.QuestionnaireApi;
import app.repository.contracts.SessionTokenApi;
import app.repository.contracts.VersionApi;

public class VersionViewModel extends BaseViewModel {

    /**
     * statusMessage gets the informational texts from handleVersion, latestVersion the version
     * number to offer, and errorMessage the mandatory-update text.
     */
    public MutableLiveData<String> statusMessage = new MutableLiveData<>();
    public MutableLiveData<String> latestVersion = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<ProfileInfoEntity> profileInfo = new MutableLiveData<>();
    public MutableLiveData<RefreshTokenData> refreshTokenResult = new MutableLiveData<>();
    public MutableLiveData<SignInByTokenCallbackData> signInResult = new MutableLiveData<>();
    public MutableLiveData<List<Module>> modules = new MutableLiveData<>();
    public MutableLiveData<Boolean> moduleSaved = new MutableLiveData<>();
    public MutableLiveData<Boolean> signInFailed = new MutableLiveData<>();
    public MutableLiveData<List<Questionnaire>> questionnaires = new MutableLiveData<>();
    public MutableLiveData<Boolean> questionnaireFailed = new MutableLiveData<>();
    /**
     * These stay null until initRepositories runs; every request method dereferences them
     * directly, so initRepositories must come first.
     */
    public VersionApi versionRepository;
    public SessionTokenApi profileRepository;
    public AccountApi moduleRepository;
    public QuestionnaireApi questionnaireRepository;

    public VersionViewModel(Application application) {
        super(application);
    }

    public LiveData<String> getStatusMessage() {
        return statusMessage;
    }

    public LiveData<ProfileInfoEntity> getProfileInfo() {
        return profileInfo;
    }

    public LiveData<List<Questionnaire>> getQuestionnaires() {
        return questionnaires;
    }

    public LiveData<SignInByTokenCallbackData> getSignInResult() {
        return signInResult;
    }

    public LiveData<RefreshTokenData> getRefreshTokenResult() {
        return refreshTokenResult;
    }

    public LiveData<Boolean> getModuleSaved() {
        return moduleSaved;
    }

    public LiveData<Boolean> getQuestionnaireFailed() {
        return questionnaireFailed;
    }

    public LiveData<Boolean> getSignInFailed() {
        return signInFailed;
    }

    /**
     * Converts the modules through ModuleEntity.copyAndTransferOldScheme before saving;
     * moduleSaved is only ever posted true, from onResult.
     */
    public void saveModules(ArrayList<Module> modules) {
        List<ModuleEntity> entities = ModuleEntity.copyAndTransferOldScheme(modules);
        moduleRepository.saveModules(entities, new Callback<Object>() {
            @Override
            public void onResult(Object result) {
                Logger.logDebug("====== Module List 儲存成功");
                moduleSaved.postValue(true);
            }

            @Override
            public void onComplete() {
                Logger.logVerbose("====== Module List 儲存失敗");
            }
        });
    }

    /**
     * A null entity is ignored. A forced update posts the mandatory message and leaves the stored
     * reminder time untouched, so it is posted again on every check.
     */
    public final void handleVersion(VersionEntity versionEntity) {
        if (versionEntity == null) {
            return;
        }

        if (versionEntity.isNeedToUpdate()) {
            if (versionEntity.isForceUpdate()) {
                this.errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.apk_update_message_mandatory));
            } else {
                long nowTimeInMillis = System.currentTimeMillis();
                // Defaults to 0, so the first optional update ever seen lies far outside the
                // one-day window and is offered at once.
                long lastTimeInMillis = KeyboardUtils.getLong("pref_last_remind_update_time_in_millis", 0L, StayFunApplication.getAppContext());
                // remind about an optional update at most once a day
                if (nowTimeInMillis - lastTimeInMillis <= 24 * 60 * 60 * 1000) {
                    // The window is 86,400,000 ms, which fits in int arithmetic. Example: a
                    // reminder 3 hours ago lands here and only posts a status; one 25 hours ago
                    // takes the else branch, stores the new time and posts the latest version.
                    this.statusMessage.postValue("已經提示過更新了");
                } else {
                    // The time is stored before the version is posted, so a second check within a
                    // day falls into the branch above even if no observer showed the reminder.
                    KeyboardUtils.putLong("pref_last_remind_update_time_in_millis", nowTimeInMillis, StayFunApplication.getAppContext());
                    this.latestVersion.postValue(versionEntity.getLatestVersionNumber());
                }
            }

        } else {
            this.statusMessage.postValue("不需更新");
        }
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Failures post the ApiException display message or the generic other_exception text into
     * getErrorData, not errorMessage; fetchModules and refreshToken use the same pattern.
     */
    public void fetchProfile(Context context) {
        profileRepository.getProfileInfo(new IApiCallback<ProfileInfoEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ProfileInfoEntity data) {
                // Posts the data as received, null included.
                profileInfo.postValue(data);
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof ApiException) {
                    String msg = ((ApiException) error).getDisplayMessage();
                    VersionViewModel.this.getErrorData().postValue(msg);
                } else {
                    VersionViewModel.this.getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.other_exception));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void fetchModules(Context context) {
        profileRepository.getModuleList(new IApiCallback<List<Module>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<Module> data) {
                modules.postValue(data);
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof ApiException) {
                    String msg = ((ApiException) error).getDisplayMessage();
                    VersionViewModel.this.getErrorData().postValue(msg);
                } else {
                    VersionViewModel.this.getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.other_exception));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A failure only posts true to questionnaireFailed; no message text is posted, so observers
     * supply their own.
     */
    public void fetchQuestionnaires(String memberId) {
        questionnaireRepository.getQuestionnaires(memberId, new IApiCallback<List<Questionnaire>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<Questionnaire> data) {
                questionnaires.postValue(data);
            }

            @Override
            public void onError(Throwable error) {
                questionnaireFailed.postValue(true);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void refreshToken(String uuId, String pushToken, Context context) {
        profileRepository.refreshToken(uuId, pushToken, new IApiCallback<RefreshTokenData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RefreshTokenData data) {
                refreshTokenResult.postValue(data);
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof ApiException) {
                    String msg = ((ApiException) error).getDisplayMessage();
                    VersionViewModel.this.getErrorData().postValue(msg);
                } else {
                    VersionViewModel.this.getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.other_exception));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A non-null result goes to signInResult; on error the generic text is posted whatever the
     * throwable's type, since ApiException is not checked here.
     */
    public void signInByToken(String entityUrl, String pushToken, Context context) {
        profileRepository.signInByToken(entityUrl, pushToken, new IApiCallback<SignInByTokenCallbackData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SignInByTokenCallbackData data) {
                if (data != null) {
                    signInResult.postValue(data);
                } else {
                    signInFailed.postValue(false);
                }
            }

            @Override
            public void onError(Throwable error) {
                VersionViewModel.this.getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.other_exception));
                signInFailed.postValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Without a network connection no request is made, and the generic other_exception text goes
     * to getErrorData instead.
     */
    public void checkVersion(Context context) {
        if (NetworkUtils.isNetworkConnected(context)) {
            versionRepository.getVersion(new IApiCallback<VersionEntity>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(VersionEntity data) {
                    String nowTime = ApiUrl.formatMinute(Calendar.getInstance().getTime()).replace(" ", ",");
                    handleVersion(data);
                }

                @Override
                public void onError(Throwable error) {
                    String nowTime = ApiUrl.formatMinute(Calendar.getInstance().getTime()).replace(" ", ",");
                    // Posts the throwable's own message rather than the ApiException display text
                    // used by the other callbacks.
                    VersionViewModel.this.getErrorData().postValue(error.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            getErrorData().postValue(context.getString(R.string.other_exception));
        }
    }

    /**
     * The null checks let this run even when initRepositories never did; the fields keep their
     * references after cancel.
     */
    public void releaseRepositories() {
        if (versionRepository != null) {
            versionRepository.cancel();
        }
        if (profileRepository != null) {
            profileRepository.cancel();
        }
        if (moduleRepository != null) {
            moduleRepository.cancel();
        }
        if (questionnaireRepository != null) {
            questionnaireRepository.cancel();
        }
    }

    /**
     * Creates new repository instances on each call, replacing earlier ones without cancelling
     * them.
     */
    public void initRepositories(Context context) {
        versionRepository = new VersionRepository(context);
        profileRepository = new SplaRepository(context);
        moduleRepository = new AuthRepository(context);
        questionnaireRepository = new QuestionnaireRepository(context);
    }

    public LiveData<List<Module>> getModules() {
        return modules;
    }

    public LiveData<String> getLatestVersion() {
        return latestVersion;
    }

}
