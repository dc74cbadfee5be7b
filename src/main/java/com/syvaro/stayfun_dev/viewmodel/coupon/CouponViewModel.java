/*
 * Holds ticket, rating and ticket-update state for the coupon screen. initServices must run before
 * any request: couponService serves ticket and rating reads, and ticketService serves quantity and
 * setting updates. The two update methods post back the Ticket the caller passed in, not server
 * data. requestTicket splits failures by exception type and code across errorData, ticketErrorData
 * and errorFlagData. The read requests post false to loading in onStart and true in onComplete;
 * the updates never touch loading.
 */
package com.syvaro.stayfun_dev.viewmodel.coupon;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Rating;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import repository.CouponRepository;
import repository.FavoriteApiImpl;

import app.repository.contracts.MarketingApi;
import app.repository.contracts.UserActionApi;

public class CouponViewModel extends BaseViewModel {

    /**
     * Set only from requestRating when the response is non-null.
     */
    public MutableLiveData<Rating> ratingData;
    /**
     * Receives two kinds of Ticket: those returned by a successful requestTicket, and those
     * carried by warning codes 2041 or 2042, with the server's sysMsg set as their error message.
     */
    public MutableLiveData<Ticket> ticketErrorData;
    /**
     * Receives true when a warning from requestTicket cannot be turned into a ticket error.
     */
    public MutableLiveData<Boolean> errorFlagData;
    /**
     * Set by applyTicket's success to the Ticket argument it was given.
     */
    public MutableLiveData<Ticket> updatedTicketData;
    /**
     * Set by submitTicket's success to the updateData argument it was given.
     */
    public MutableLiveData<Ticket> ticketSubmitData;

    public MarketingApi couponService;
    public UserActionApi ticketService;

    public CouponViewModel(@NonNull Application application) {
        super(application);

        /**
         * 可觀察資料 (LiveData)
         */

        // 建立後即丟棄，未保留
        new MutableLiveData<>();
        ticketErrorData = new MutableLiveData<>();
        errorFlagData = new MutableLiveData<>();
        ratingData = new MutableLiveData<>();
        updatedTicketData = new MutableLiveData<>();
        ticketSubmitData = new MutableLiveData<>();
    }

    /**
     * 觀察者 (Observers)
     */

    public void observeTicketError(LifecycleOwner owner, Observer<Ticket> observer) {
        ticketErrorData.observe(owner, observer);
    }

    public void observeErrorFlag(LifecycleOwner owner, Observer<Boolean> observer) {
        errorFlagData.observe(owner, observer);
    }

    public void observeUpdatedTicket(LifecycleOwner owner, Observer<Ticket> observer) {
        updatedTicketData.observe(owner, observer);
    }

    public void observeTicketSubmit(LifecycleOwner owner, Observer<Ticket> observer) {
        ticketSubmitData.observe(owner, observer);
    }

    public void observeRating(LifecycleOwner owner, Observer<Rating> observer) {
        ratingData.observe(owner, observer);
    }

    /**
     * Service
     */

    public void initServices(Context context) {

        // Each repository gets the same Context. Calling this again replaces both without
        // cancelling the old instances.
        couponService = new CouponRepository(context);
        ticketService = new FavoriteApiImpl(context);
    }

    public void cancelRequests() {

        // The null checks let this run before initServices without throwing.
        if (couponService != null) {
            couponService.cancel();
        }

        if (ticketService != null) {
            ticketService.cancel();
        }

    }

    /**
     * API
     */

    public void loadRating(String ticketID, String code, int point) {
        requestRating(ticketID, code, point);
    }

    public void loadTicket(String ticketID) {
        requestTicket(ticketID);
    }

    /**
     * ticketID, ticketNumber and quantity go to the service; the ticket argument does not. On
     * success that argument is posted unchanged, so the quantity is not written into it here.
     */
    public void applyTicket(String ticketID, String ticketNumber, int quantity, Ticket ticket) {

        ticketService.updateQuantity(ticketID, ticketNumber, quantity, new IApiCallback<Object>() {
            @Override
            public void onStart() {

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

            }

            @Override
            public void onSuccess(Object o) {
                getUpdatedTicketData().postValue(ticket);
            }
        });
    }

    /**
     * Only num_id and ticketID are sent to updateSetting. updateData is held by the callback and
     * posted to ticketSubmitData on success.
     */
    public void submitTicket(String num_id, String ticketID, Ticket updateData) {

        ticketService.updateSetting(num_id, ticketID, new IApiCallback<Object>() {
            @Override
            public void onStart() {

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

            }

            @Override
            public void onSuccess(Object o) {
                getSubmitTicketData().postValue(updateData);
            }
        });

    }

    /**
     * 內部運作
     */

    public void requestTicket(String ticketID) {

        couponService.getTicket(ticketID, new IApiCallback<Ticket>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();

                // ApiWarningException is checked before ApiException, the opposite order from
                // createOrder, so an exception of both types takes the warning branch.
                if (e instanceof ApiWarningException) {

                    ApiWarningException exception = (ApiWarningException) e;

                    Ticket exceptionTicket = exception.getData(Ticket.class);
                    // A warning becomes a ticket error only when its payload parses into a Ticket,
                    // that ticket's toString is non-empty, and the code is 2041 or 2042. For
                    // example, code 2041 with no parsable payload, or code 2043 with a valid
                    // ticket, posts true to errorFlagData instead.
                    if (exceptionTicket != null && !TextUtils.isEmpty(exceptionTicket.toString()) && (exception.getCode() == 2041 || exception.getCode() == 2042)) {
                        exceptionTicket.setErrorMsg(exception.getSysMsg());
                        getTicketErrorData().postValue(exceptionTicket);
                    } else {
                        getErrorFlagData().postValue(true);
                    }

                } else if (e instanceof ApiException) {

                    ApiException exception = (ApiException) e;

                    // Code 2040 replaces the server message with the fixed err_order_over_1000
                    // text; other codes use the exception's display message.
                    if (exception.getCode() == 2040) {
                        getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.err_order_over_1000));
                    } else {
                        getErrorData().postValue(((ApiException) e).getDisplayMessage());
                    }
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.err_unknown));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(Ticket ticket) {

                // A null ticket posts nothing, so observers keep the previous value; the loading
                // toggles still fire.
                if (null != ticket) {
                    getTicketErrorData().postValue(ticket);
                }

            }
        });
    }

    public void requestRating(String ticketID, String code, int point) {

        couponService.getRating(ticketID, code, point, new IApiCallback<Rating>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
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
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(Rating rating) {

                // A null rating posts nothing, and ratingData keeps whatever it held before.
                if (null != rating) {
                    getRatingData().postValue(rating);
                }

            }
        });

    }

    /**
     * 功能方法 (getter)
     */

    private MutableLiveData<Rating> getRatingData() {
        return ratingData;
    }

    private MutableLiveData<Ticket> getSubmitTicketData() {
        return ticketSubmitData;
    }

    private MutableLiveData<Ticket> getUpdatedTicketData() {
        return updatedTicketData;
    }

    private MutableLiveData<Boolean> getErrorFlagData() {
        return errorFlagData;
    }

    private MutableLiveData<Ticket> getTicketErrorData() {
        return ticketErrorData;
    }

}
