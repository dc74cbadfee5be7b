/*
 * Holds the order screen's town list, point-calculation results, transaction and message LiveData.
 * Three repositories fill these, and initServices must create them before any request method runs.
 * The public load, verify, calculate and place methods only delegate to the matching request
 * methods. Failures go to the inherited error channel, except that one warning code during order
 * creation goes to messageData. Each callback posts only to its own data channel plus the shared
 * ones.
 */
package com.syvaro.stayfun_dev.viewmodel.coupon;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Transaction;
import com.syvaro.stayfun_dev.entity.OrderRequestEntity;
import com.syvaro.stayfun_dev.entity.PointCalculateEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import repository.OrderRepositoryImpl;
import repository.PointRepository;
import repository.AreaPresenter;

import app.repository.contracts.AreaApi;
import app.repository.contracts.TransactionApi;
import app.repository.contracts.PointApi;

/**
 * Order screen state: towns, point calculation, order creation and coupon submission. Only the
 * coupon and order calls toggle loading, which is true while running and false when done
 * (OrderRepositoryImpl calls onStart before the request and onComplete after it).
 */
public class CouponOrderViewModel extends BaseViewModel {

    /**
     * Set by createOrder's success; a null response becomes an empty Transaction.
     */
    public MutableLiveData<Transaction> transactionData;
    public MutableLiveData<List<PointCalculateEntity>> pointsData;
    /**
     * Receives only the err_order_over_1000 text, when order creation fails with warning code
     * 60007. It is separate from errorData, so observers of one do not see the other.
     */
    public MutableLiveData<String> messageData;
    public MutableLiveData<List<TownEntity>> townData;

    public TransactionApi orderService;
    public PointApi pointService;
    public AreaApi townService;

    public CouponOrderViewModel(@NonNull Application application) {
        super(application);

        /**
         * 可觀察資料 (LiveData)
         */
        pointsData = new MutableLiveData<>();
        transactionData = new MutableLiveData<>();
        messageData = new MutableLiveData<>();
        townData = new MutableLiveData<>();
    }

    /**
     * 觀察者 (Observers)
     */

    public void observeTowns(LifecycleOwner owner, Observer<List<TownEntity>> observer) {
        townData.observe(owner, observer);
    }

    public void observeMessage(LifecycleOwner owner, Observer<String> observer) {
        messageData.observe(owner, observer);
    }

    public void observePoints(LifecycleOwner owner, Observer<List<PointCalculateEntity>> observer) {
        pointsData.observe(owner, observer);
    }

    public void observeTransaction(LifecycleOwner owner, Observer<Transaction> observer) {
        transactionData.observe(owner, observer);
    }

    /**
     * Service
     */

    public void initServices(Context context) {

        // Each repository gets the same Context. Calling this again replaces all three without
        // cancelling work the old instances started.
        pointService = new PointRepository(context);
        orderService = new OrderRepositoryImpl(context);
        townService = new AreaPresenter(context);
    }

    public void cancelRequests() {

        // Only pointService and orderService are cancelled here, each only if it has been created.
        if (pointService != null) {
            pointService.cancel();
        }

        if (orderService != null) {
            orderService.cancel();
        }

    }

    /**
     * API
     */

    public void loadTowns(String area) {
        requestTowns(area);
    }

    public void verifyCoupon(String code_id) {
        submitCoupon(code_id);
    }

    public void calculatePoints(int countryIdx, int townIdx, int siteIdx) {
        requestPointCalculate(countryIdx, townIdx, siteIdx);
    }

    public void placeOrder(OrderRequestEntity requestEntity) {
        createOrder(requestEntity);
    }


    /**
     * 內部運作
     */

    public void requestTowns(String area) {

        // Every callback except onSuccess is empty. A failed town request therefore posts nothing
        // to any channel, and the loading channel is left unchanged. A null list is posted as it
        // is.
        townService.getTowns(area, new IApiCallback<List<TownEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(List<TownEntity> townEntities) {
                getTownData().postValue(townEntities);
            }
        });

    }

    public void submitCoupon(String code_id) {
        // The coupon code is passed to the order service's cancelTransaction. Success posts
        // nothing, so observers see only the loading toggle and any error.
        orderService.cancelTransaction(code_id, new IApiCallback<Object>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.err_unknown));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    public final void requestPointCalculate(int countryIdx, int townIdx, int siteIdx) {

        pointService.calculate(countryIdx, townIdx, siteIdx, new IApiCallback<List<PointCalculateEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {

                // Errors are reported, but onStart and onComplete are empty, so point calculation
                // never shows loading.
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.err_unknown));
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(List<PointCalculateEntity> pointCalculateEntities) {

                // Always posts a non-null list: empty when the response is null or empty,
                // otherwise a copy of the response. Observers therefore never receive null here.
                List<PointCalculateEntity> entities = new ArrayList<>();

                if (pointCalculateEntities != null && pointCalculateEntities.size() > 0) {
                    entities.addAll(pointCalculateEntities);
                }

                getPointsData().postValue(entities);
            }
        });
    }

    public void createOrder(OrderRequestEntity requestEntity) {

        orderService.createTransaction(requestEntity, new IApiCallback<Transaction>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();

                // ApiException is tested before ApiWarningException, so an exception of both types
                // takes the first branch and shows its display message.
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else if (e instanceof ApiWarningException) {
                    ApiWarningException exception = (ApiWarningException) e;

                    // Warning code 60007 shows the fixed err_order_over_1000 text on messageData.
                    // Any other warning code sends the server's sysMsg to errorData instead.
                    if (exception.getCode() == 60007) {
                        getMessageData().postValue(StayFunApplication.getAppContext().getString(R.string.err_order_over_1000));
                    } else {
                        getErrorData().postValue(((ApiWarningException) e).getSysMsg());
                    }
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.err_unknown));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onSuccess(Transaction transaction) {
                if (null != transaction) {
                    getTransactionData().postValue(transaction);
                } else {

                    // A null body still emits an empty Transaction, so each success produces one
                    // emission on transactionData.
                    Transaction empy = new Transaction();
                    getTransactionData().postValue(empy);
                }
            }
        });
    }

    /**
     * 功能方法 (getter)
     */

    private MutableLiveData<List<TownEntity>> getTownData() {
        return townData;
    }

    private MutableLiveData<String> getMessageData() {
        return messageData;
    }

    private MutableLiveData<List<PointCalculateEntity>> getPointsData() {
        return pointsData;
    }

    private MutableLiveData<Transaction> getTransactionData() {
        return transactionData;
    }

}
