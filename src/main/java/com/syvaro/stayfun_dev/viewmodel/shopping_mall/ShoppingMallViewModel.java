/*
 * Loads a mall entity and a list of modules through APIs injected by setters, and exposes the
 * results together with loading, refresh-prompt and error state as its own LiveData, since it
 * extends the plain ViewModel. loadMall clears the refresh prompt first and then requests the
 * mall; a failure posts a display message and asks for a refresh only when no mall is held yet.
 * setModuleApi must be called before loadModules, which dereferences its api without a null check,
 * while loadMall simply returns when no mall api is set.
 */
package com.syvaro.stayfun_dev.viewmodel.shopping_mall;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.MallEntity;
import com.syvaro.stayfun_dev.entity.ModuleEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import java.util.List;

import app.callback.Callback;

import app.repository.contracts.AccountApi;
import app.repository.contracts.MallApi;

public class ShoppingMallViewModel extends ViewModel {

    /**
     * Gets false when the mall request starts and true when it completes.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Reset to false at the start of every loadMall call, and set to true only by a mall failure
     * while no mall is held.
     */
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Keeps the last non-null mall received, because null responses are skipped.
     */
    public MutableLiveData<MallEntity> mall = new MutableLiveData<>();
    public MutableLiveData<List<ModuleEntity>> modules = new MutableLiveData<>();

    public MallApi mallApi;
    public AccountApi moduleApi;

    public void observeErrorMessage(LifecycleOwner owner, Observer<String> observer) {
        errorMessage.observe(owner, observer);
    }

    public void observeRefreshing(LifecycleOwner owner, Observer<Boolean> observer) {
        refreshing.observe(owner, observer);
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loading.observe(owner, observer);
    }

    public void observeMall(LifecycleOwner owner, Observer<MallEntity> observer) {
        mall.observe(owner, observer);
    }

    public void observeModules(LifecycleOwner owner, Observer<List<ModuleEntity>> observer) {
        modules.observe(owner, observer);
    }

    public void setMallApi(MallApi mallApi) {
        this.mallApi = mallApi;
    }

    public void setModuleApi(AccountApi api) {
        this.moduleApi = api;
    }

    public void submitMall(String identifier) {
        mallApi.getMallItem(identifier, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the module list through as received, null included; the completion callback takes no
     * action.
     */
    public void loadModules() {
        moduleApi.getModules(new Callback<List<ModuleEntity>>() {
            @Override
            public void onResult(List<ModuleEntity> entities) {
                modules.postValue(entities);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadMall() {

        // Posted before the api check, so even a call without an api clears an earlier refresh
        // prompt.
        refreshing.postValue(false);

        // Without a mall api nothing else is posted: no loading change and no error.
        if (mallApi == null) {
            return;
        }

        mallApi.getMall(new IApiCallback<MallEntity>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onSuccess(MallEntity mallEntity) {
                if (mallEntity != null) {
                    mall.postValue(mallEntity);
                }
            }

            // getValue returns only values already dispatched, so a mall posted moments before by
            // postValue may still read as null here.
            @Override
            public void onError(Throwable throwable) {
                // only ask for a refresh when nothing has been loaded yet
                if (mall.getValue() == null) {
                    refreshing.postValue(true);
                }
                // The stack trace is printed before the error text is chosen: an ApiException's
                // display message, or the generic try-again string otherwise.
                throwable.printStackTrace();
                if (throwable instanceof ApiException) {
                    errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }
        });
    }

}
