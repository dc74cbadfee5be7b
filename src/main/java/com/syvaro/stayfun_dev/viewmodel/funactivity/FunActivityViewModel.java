/*
 * Drives the fun-activity screens: it loads point calculations, the areas of the country and the
 * towns of an area, sends sign-up updates, and submits an order built from the entered user info.
 * Each public load or submit method forwards to a repository call. The callback of that call turns
 * the reply into a LiveData post, and observers registered through the observe methods receive it.
 * initRepositories must run before any load or submit, because the repository fields are null
 * until then. Every failure goes to the base class error data, as either the ApiException display
 * message or a localized try-again string.
 */
package com.syvaro.stayfun_dev.viewmodel.funactivity;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.FunActivityUserInfo;
import com.syvaro.stayfun.option.data.OrderData;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.PointCalculateEntity;
import com.syvaro.stayfun_dev.entity.ToCreateFunActivityUserInfoDetailEntity;
import com.syvaro.stayfun_dev.entity.ToCreateFunActivityUserInfoEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import repository.AreaPresenter;
import repository.FunActivityPresenter;
import repository.PointRepository;

import app.repository.contracts.AreaApi;
import app.repository.contracts.FunActivityApi;
import app.repository.contracts.PointApi;

import app.logging.Logger;

public class FunActivityViewModel extends BaseViewModel {

    /**
     * These three fields are null until initRepositories assigns them, and each fetch or send
     * method calls them without a null check.
     */
    public PointApi pointRepository;
    public AreaApi areaRepository;
    public FunActivityApi orderRepository;

    /**
     * The point, town and area callbacks always post a freshly built list, which is empty when the
     * reply is null or empty, so these callbacks never post null.
     */
    public MutableLiveData<List<PointCalculateEntity>> pointsLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<TownEntity>> townsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AreaEntity>> areasLiveData = new MutableLiveData<>();
    /**
     * This is separate from the base class loading data. In this class it is only ever set to
     * true, and only when an order is created, so observers of observeOrderCreated receive it as a
     * success signal rather than as a progress state.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();


    public void observeAreas(LifecycleOwner owner, Observer<List<AreaEntity>> observer) {
        areasLiveData.observe(owner, observer);
    }

    public FunActivityViewModel(Application application) {
        super(application);
        new MutableLiveData<Boolean>();
    }

    public void observeOrderCreated(LifecycleOwner owner, Observer<Boolean> observer) {
        loading.observe(owner, observer);
    }

    public void observePointCalculations(LifecycleOwner owner,
                                         Observer<List<PointCalculateEntity>> observer) {
        pointsLiveData.observe(owner, observer);
    }

    /**
     * Each field is checked for null first, so this can run even if initRepositories was never
     * called or only some repositories exist.
     */
    public void disposeRepositories() {
        if (pointRepository != null) {
            pointRepository.cancel();
        }
        if (areaRepository != null) {
            areaRepository.cancel();
        }
        if (orderRepository != null) {
            orderRepository.cancel();
        }
    }

    /**
     * This method takes the year before the month, but fetchPointCalculation expects the month
     * first, so the order is switched on the way through and the quantity is fixed at 0. For
     * example, year Y and month 5 become fetchPointCalculation(5, Y, 0).
     */
    public void loadPointCalculation(int year, int month) {
        fetchPointCalculation(month, year, 0);
    }

    public void initRepositories(Context context) {
        pointRepository = new PointRepository(context);
        areaRepository = new AreaPresenter(context);
        orderRepository = new FunActivityPresenter(context);
    }

    /**
     * The base loading data gets false when the request starts and true when it completes, so true
     * there marks the end of a request. The result list goes to pointsLiveData.
     */
    public final void fetchPointCalculation(int month, int year, int quantity) {
        pointRepository.calculate(month, year, quantity, new IApiCallback<List<PointCalculateEntity>>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(List<PointCalculateEntity> data) {
                // The reply is copied into a new list, so a null reply is posted as an empty list
                // rather than as null.
                List<PointCalculateEntity> list = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    list.addAll(data);
                }
                pointsLiveData.postValue(list);
            }

            @Override
            public void onError(Throwable throwable) {
                // An ApiException carries its own display message. Any other throwable falls back
                // to the generic string resource, which is read through the application context.
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    /**
     * Towns are published as an ArrayList rather than a List, so observers must accept that
     * concrete type.
     */
    public void observeTowns(LifecycleOwner owner, Observer<ArrayList<TownEntity>> observer) {
        townsLiveData.observe(owner, observer);
    }

    public void loadTowns(String areaId) {
        fetchTowns(areaId);
    }

    /**
     * Unlike the point and area requests, this one never touches the loading data, because its
     * onStart and onComplete are empty. The serial number it receives is the area id handed over
     * by loadTowns.
     */
    public final void fetchTowns(String serialNo) {
        areaRepository.getTowns(serialNo, new IApiCallback<List<TownEntity>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<TownEntity> data) {
                // A null or empty reply still posts an empty ArrayList, so town observers always
                // receive a list.
                ArrayList<TownEntity> list = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    list.clear();
                    list.addAll(data);
                }
                townsLiveData.postValue(list);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void loadAreas() {
        fetchAreas();
    }

    /**
     * This request takes no argument and fetches the areas of the country, flipping the base
     * loading data false and then true around the request.
     */
    public final void fetchAreas() {
        areaRepository.getAreasByCountry(new IApiCallback<List<AreaEntity>>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(List<AreaEntity> data) {
                List<AreaEntity> list = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    list.clear();
                    list.addAll(data);
                }
                areasLiveData.postValue(list);

            }

            @Override
            public void onError(Throwable throwable) {
                if(throwable instanceof ApiException){
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                }else{
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }

    /**
     * The sign-up serial, the payment serial and the integer request type are passed unchanged to
     * the order repository.
     */
    public void submitSerial(String signUpSerialNo, String paymentSerialNo, int updateSignUpPersonRequestEnum) {
        sendSerialRequest(signUpSerialNo, paymentSerialNo, updateSignUpPersonRequestEnum);
    }

    /**
     * No LiveData is updated when this request succeeds; errors are posted to the error data.
     */
    public final void sendSerialRequest(String signUpSerialNo, String paymentSerialNo, int updateSignUpPersonRequestEnum) {
        orderRepository.updateSignUpPerson(signUpSerialNo, paymentSerialNo, updateSignUpPersonRequestEnum, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Converts the screen's user info into the request entity. Each user becomes one detail
     * carrying the coupon serial, the payment serial and that user's column name and value pairs.
     * For example, two users, the first with three pairs and the second with none, give two
     * details whose pair lists hold three and zero items. An empty user list sends an order with
     * an empty detail list, but the list itself must not be null, because size is called on it.
     */
    public void submitOrder(OrderData orderData, List<FunActivityUserInfo> getUserInfoLists) {

        ToCreateFunActivityUserInfoEntity toCreateFunActivityUserInfoEntity = new ToCreateFunActivityUserInfoEntity();
        toCreateFunActivityUserInfoEntity.setOrderData(orderData);


        List<ToCreateFunActivityUserInfoDetailEntity> listDetail = new ArrayList<>();
        if (getUserInfoLists.size() > 0) {
            for (int i = 0; i < getUserInfoLists.size(); i++) {

                ToCreateFunActivityUserInfoDetailEntity decModel =
                        new ToCreateFunActivityUserInfoDetailEntity();

                decModel.setCouponSerialno(getUserInfoLists.get(i).getCouponSerialno());
                decModel.setPaymentSerialno(getUserInfoLists.get(i).getPaymentSerialno());

                // Each user gets a fresh pair list, so pairs from different users never end up in
                // the same detail.
                List<ToCreateFunActivityUserInfoDetailEntity.keyvaluelist> list =
                        new ArrayList<>();

                if (getUserInfoLists.get(i).getKeyValueList().size() > 0) {
                    for (int j = 0; j < getUserInfoLists.get(i).getKeyValueList().size(); j++) {
                        ToCreateFunActivityUserInfoDetailEntity.keyvaluelist decMode =
                                new ToCreateFunActivityUserInfoDetailEntity.keyvaluelist();

                        decMode.setColumnName(getUserInfoLists.get(i).getKeyValueList().get(j).getColumnName());
                        // String.valueOf turns each column value into a string, whatever type the
                        // user info holds it as.
                        decMode.setColumnValue(String.valueOf(getUserInfoLists.get(i).getKeyValueList().get(j).getColumnValue()));
                        list.add(decMode);
                    }
                }
                decModel.setGetUserInfoList(list);
                listDetail.add(decModel);
            }
        }

        toCreateFunActivityUserInfoEntity.setGetUserInfoList(listDetail);
        // The whole request entity is written to the debug log through its toString before it is
        // sent.
        Logger.logDebug("Cehck:" + toCreateFunActivityUserInfoEntity.toString());
        submitFunActivity(toCreateFunActivityUserInfoEntity);

    }

    /**
     * The base loading data flips false at start and true at completion, like the other requests.
     * Success additionally posts true to this class's own loading field.
     */
    public final void submitFunActivity(ToCreateFunActivityUserInfoEntity orderInfo) {
        orderRepository.createFunActivityUser(orderInfo, new IApiCallback<Object>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(Object data) {
                loading.postValue(true);
            }

            @Override
            public void onError(Throwable throwable) {
                if(throwable instanceof ApiException){
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                }else{
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }
        });
    }


}
