/*
 * Shared base for the AndroidViewModel screens. It creates one loading and one error LiveData,
 * which subclasses post to through the public getters and screens watch through observeLoading and
 * observeError. It also keeps the Application given to its constructor.
 */
package com.syvaro.stayfun_dev.viewmodel.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class BaseViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> loadingData;
    public MutableLiveData<String> errorData;

    /**
     * Holds the same Application passed to the AndroidViewModel superclass; it is set once in the
     * constructor.
     */
    public Application appContext;

    public BaseViewModel(@NonNull Application application) {
        super(application);

        // Both channels exist before any subclass constructor body runs, so subclass callbacks can
        // post to them at any time.
        loadingData = new MutableLiveData<>();
        errorData = new MutableLiveData<>();

        setAppContext(application);
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loadingData.observe(owner, observer);
    }

    public void observeError(LifecycleOwner owner, Observer<String> observer) {
        errorData.observe(owner, observer);
    }

    /**
     * 功能方法 (getter & setter)
     */

    public MutableLiveData<String> getErrorData() {
        return errorData;
    }

    public MutableLiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    public Application getAppContext() {
        return appContext;
    }

    public void setAppContext(Application application) {
        this.appContext = application;
    }
}
