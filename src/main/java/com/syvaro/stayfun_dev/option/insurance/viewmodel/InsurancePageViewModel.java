/*
 * Holds the data for the insurance page: the serial number set by the activity and the last page
 * entity fetched for it. loadInsurancePage hands the serial number to the repository and maps its
 * callbacks onto the page LiveData and onto the error and loading LiveData inherited from
 * BaseViewModel. initRepository must run first, since the repository field starts null and
 * loadInsurancePage uses it without a check.
 */
package com.syvaro.stayfun_dev.option.insurance.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.insurance.InsuranceDetailRepository;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.InsurancePageEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import insurance.InsurancePageApi;

public class InsurancePageViewModel extends BaseViewModel {

    /**
     * Declared as the InsurancePageApi type but filled by initRepository with an
     * InsuranceDetailRepository.
     */
    public InsurancePageApi repository;

    public MutableLiveData<InsurancePageEntity> insurancePage = new MutableLiveData<>();

    /**
     * Starts empty, so getSerialNo never returns null even when no serial number was passed in.
     */
    public String serialNo = "";

    public InsurancePageViewModel(Application application) {
        super(application);
    }

    //--ObserverMethod--
    public void observeInsurancePage(LifecycleOwner lifecycleOwner, Observer<InsurancePageEntity> observer){
        insurancePage.observe(lifecycleOwner, observer);
    }

    //--LoadMethod--
    public void loadInsurancePage(String serialNo){
        repository.loadInsurancePage(serialNo, new IApiCallback<InsurancePageEntity>() {
            @Override
            public void onError(Throwable e) {
                // An ApiException supplies its own display text; any other Throwable gets the
                // shared default_error_message string from the application context.
                if (e instanceof ApiException){
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                }else{
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.default_error_message));
                }
            }

            @Override
            public void onStart() {
                // The repository calls onComplete before the request and onStart after the answer,
                // so onComplete posts false for a request in flight and onStart true to end it,
                // which the activity reads as completed.
                getLoadingData().postValue(true);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(InsurancePageEntity result) {
                // postValue hands the entity to the main thread, where the activity's observer
                // updates its grid, title and icon.
                insurancePage.postValue(result);
            }
        });
    }

    //--Repository init--
    public void initRepository(Context context){
        repository = new InsuranceDetailRepository(context);
    }

    //--requestCancel--
    public void cancelRequests(){
        // Lets the activity cancel in onDestroy without knowing whether initRepository ran.
        if (repository != null){
            repository.cancelRequests();
        }
    }

    //--Getter--
    public String getSerialNo(){
        return serialNo;
    }

    //--Setter--
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
