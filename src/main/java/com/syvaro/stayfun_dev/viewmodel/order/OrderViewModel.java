/*
 * Fetches the user's orders and splits them into one LiveData list per order type plus a main
 * list, for screens to observe. loadOrders asks the repository for the full list, and on success
 * dispatchOrders routes each order. Each order is tested once against the main list's status
 * filter and once against the bucket for its type. Filtering uses OrderStatus codes for most
 * buckets and OrderTicketStatus codes for type 0. An optional second ticket pass can be applied to
 * the main list and the type 2 list. initRepository must run before loadOrders, because the
 * repository field starts null.
 */
package com.syvaro.stayfun_dev.viewmodel.order;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.OrderEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import repository.OrderRepository;

import app.repository.contracts.OrderApi;

import app.logging.Logger;

public class OrderViewModel extends BaseViewModel {

    /**
     * Stays null until initRepository runs. cancelRequest checks for null, but loadOrders does
     * not.
     */
    public OrderApi orderRepository;

    /**
     * Holds orders that pass the overall order status filter, and the ticket filter too when one
     * is given. Orders of every type are included.
     */
    public MutableLiveData<List<OrderEntity>> mainOrders = new MutableLiveData<>();
    public MutableLiveData<List<OrderEntity>> orderType3Orders = new MutableLiveData<>();
    public MutableLiveData<List<OrderEntity>> orderType0Orders = new MutableLiveData<>();
    public MutableLiveData<List<OrderEntity>> orderType2Orders = new MutableLiveData<>();
    /**
     * Also receives orders of type 1006, which share this bucket with type 1003.
     */
    public MutableLiveData<List<OrderEntity>> orderType1003Orders = new MutableLiveData<>();
    public MutableLiveData<List<OrderEntity>> orderType1002Orders = new MutableLiveData<>();
    public MutableLiveData<List<OrderEntity>> orderType1005Orders = new MutableLiveData<>();

    public OrderViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeMainOrders(@NonNull LifecycleOwner owner, @NonNull Observer<List<OrderEntity>> observer) {
        this.mainOrders.observe(owner, observer);
    }

    public void observeOrderType1002Orders(@NonNull LifecycleOwner owner, @NonNull Observer<List<OrderEntity>> observer) {
        this.orderType1002Orders.observe(owner, observer);
    }

    public void observeOrderType0Orders(@NonNull LifecycleOwner owner, @NonNull Observer<List<OrderEntity>> observer) {
        this.orderType0Orders.observe(owner, observer);
    }

    public void observeOrderType2Orders(@NonNull LifecycleOwner owner, @NonNull Observer<List<OrderEntity>> observer) {
        this.orderType2Orders.observe(owner, observer);
    }

    public void observeOrderType1005Orders(LifecycleOwner owner, Observer<List<OrderEntity>> observer) {
        this.orderType1005Orders.observe(owner, observer);
    }

    public void observeOrderType1003Orders(LifecycleOwner owner, Observer<List<OrderEntity>> observer) {
        this.orderType1003Orders.observe(owner, observer);
    }

    public void observeOrderType3Orders(@NonNull LifecycleOwner owner, @NonNull Observer<List<OrderEntity>> observer) {
        this.orderType3Orders.observe(owner, observer);
    }

    public void cancelRequest() {
        if (orderRepository != null) {
            orderRepository.cancel();
        }
    }

    public void initRepository(Context context) {
        orderRepository = new OrderRepository(context);
    }

    /**
     * Appends sourceData to targetList and returns that same list. For codes 1 to 6 the order must
     * have tickets and filterTicketStatus must accept the code. Any other code, such as ALL's 99
     * or a negative value, only requires that the order has tickets. For example, status 2 keeps
     * an order only if it has tickets and passes filterTicketStatus(2).
     */
    public final List<OrderEntity> filterTicketsByStatus(List<OrderEntity> targetList, OrderEntity sourceData, int status) {
        if (status == OrderTicketStatus.UNUSED.getStatus()) {
            if (sourceData.isHaveTickets() && sourceData.filterTicketStatus(OrderTicketStatus.UNUSED.getStatus())) {
                targetList.add(sourceData);
            }
        } else if (status == OrderTicketStatus.USED.getStatus()) {
            if (sourceData.isHaveTickets() && sourceData.filterTicketStatus(OrderTicketStatus.USED.getStatus())) {
                targetList.add(sourceData);
            }
        } else if (status == OrderTicketStatus.REFUNDING.getStatus()) {
            if (sourceData.isHaveTickets() && sourceData.filterTicketStatus(OrderTicketStatus.REFUNDING.getStatus())) {
                targetList.add(sourceData);
            }
        } else if (status == OrderTicketStatus.REFUND.getStatus()) {
            if (sourceData.isHaveTickets() && sourceData.filterTicketStatus(OrderTicketStatus.REFUND.getStatus())) {
                targetList.add(sourceData);
            }
        } else if (status == OrderTicketStatus.INVALID.getStatus()) {
            if (sourceData.isHaveTickets() && sourceData.filterTicketStatus(OrderTicketStatus.INVALID.getStatus())) {
                targetList.add(sourceData);
            }
        } else if (status == OrderTicketStatus.EXPIRED.getStatus()) {
            if (sourceData.isHaveTickets() && sourceData.filterTicketStatus(OrderTicketStatus.EXPIRED.getStatus())) {
                targetList.add(sourceData);
            }
        } else {
            if (sourceData.isHaveTickets()){
                targetList.add(sourceData);
            }
        }
        return targetList;
    }

    /**
     * Codes 0 to 3 add the order only when its getOrderStatus equals the code. Any other code,
     * such as ALL's -1, adds it unconditionally. For example, orderStatus 2 skips an order whose
     * status is 1, while -1 keeps it.
     */
    public final List<OrderEntity> filterByOrderStatus(List<OrderEntity> targetList, OrderEntity sourceData, int orderStatus) {
        if (orderStatus == OrderStatus.FINISHED.getStatus()) {
            if (sourceData.getOrderStatus() == OrderStatus.FINISHED.getStatus()) {
                targetList.add(sourceData);
            }
        } else if (orderStatus == OrderStatus.CANCEL.getStatus()) {
            if (sourceData.getOrderStatus() == OrderStatus.CANCEL.getStatus()) {
                targetList.add(sourceData);
            }
        } else if (orderStatus == OrderStatus.PROCESS.getStatus()) {
            if (sourceData.getOrderStatus() == OrderStatus.PROCESS.getStatus()) {
                targetList.add(sourceData);
            }
        } else if (orderStatus == OrderStatus.REFUND.getStatus()) {
            if (sourceData.getOrderStatus() == OrderStatus.REFUND.getStatus()) {
                targetList.add(sourceData);
            }
        } else {
            targetList.add(sourceData);
        }
        return targetList;
    }

    /**
     * Each status argument is kept by the callback and forwarded unchanged to dispatchOrders. A
     * null response posts nothing, so observers keep their previous lists.
     */
    public void loadOrders(int allOrderStatus, int allOrderTicketStatus, int orderType3Status, int orderType0Status, int orderType2Status, int orderType1003Status, int orderType1002Status, int orderType1005Status, int orderType2TicketStatus) {
        orderRepository.getOrders(new IApiCallback<List<OrderEntity>>() {
            @Override
            public void onStart() {
                // Loading data is false while the request runs and becomes true when it completes.
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(List<OrderEntity> data) {
                Logger.logErrorWithTag("OrderViewModel", "request orders list: " + data);
                if (data != null) {
                    // 0->处理中 1->完成 2->取消 3->退款中
                    dispatchOrders(data, allOrderStatus, allOrderTicketStatus, orderType3Status, orderType0Status, orderType2Status, orderType1003Status, orderType1002Status, orderType1005Status, orderType2TicketStatus);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof ApiException) {
                    getErrorData().postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }
        });
    }

    /**
     * Builds fresh lists on every call, so each post replaces the previous contents rather than
     * appending to them. postValue lets this run off the main thread.
     */
    public final void dispatchOrders(List<OrderEntity> data, int allOrderStatus, int allOrderTicketStatus, int orderType3Status, int orderType0Status, int orderType2Status, int orderType1003Status, int orderType1002Status, int orderType1005Status, int orderType2TicketStatus) {
        List<OrderEntity> mainOrders = new ArrayList<>();

        List<OrderEntity> orderType3Orders = new ArrayList<>();

        List<OrderEntity> orderType0Orders = new ArrayList<>();

        List<OrderEntity> orderType2Orders = new ArrayList<>();

        List<OrderEntity> orderType1003Orders = new ArrayList<>();

        List<OrderEntity> orderType1002Orders = new ArrayList<>();

        List<OrderEntity> orderType1005Orders = new ArrayList<>();

        for (OrderEntity orderEntity : data) {
            // main orders
            filterByOrderStatus(mainOrders, orderEntity, allOrderStatus);
            // Type 0 is filtered by ticket status instead of order status. Types not listed here
            // appear only in the main list.
            switch (orderEntity.getOrderType()) {
                case 1005:
                    filterByOrderStatus(orderType1005Orders, orderEntity, orderType1005Status);
                    break;

                case 1003:
                case 1006:
                    filterByOrderStatus(orderType1003Orders, orderEntity, orderType1003Status);
                    break;

                case 1002:
                    filterByOrderStatus(orderType1002Orders, orderEntity, orderType1002Status);
                    break;

                case 0:
                    filterTicketsByStatus(orderType0Orders, orderEntity, orderType0Status);
                    break;

                case 2:
                    filterByOrderStatus(orderType2Orders, orderEntity, orderType2Status);
                    break;

                case 3:
                    filterByOrderStatus(orderType3Orders, orderEntity, orderType3Status);
                    break;
            }
        }

        // A non-negative ticket status runs a second pass over the status-filtered main list. For
        // example, allOrderStatus -1 with allOrderTicketStatus 1 yields every order that has
        // unused tickets. A negative value skips the pass. Even ALL's 99 still drops orders
        // without tickets.
        if (allOrderTicketStatus >= 0) {
            final List<OrderEntity> allMainOrderTickets = new ArrayList<>();
            for (OrderEntity collector : mainOrders) {
                filterTicketsByStatus(allMainOrderTickets, collector, allOrderTicketStatus);
            }
            this.mainOrders.postValue(allMainOrderTickets);
        } else {
            this.mainOrders.postValue(mainOrders);
        }

        // This is the same optional second ticket pass, applied to the type 2 bucket with its own
        // ticket status.
        if (orderType2TicketStatus >= 0) {
            final List<OrderEntity> allMainOrderTickets = new ArrayList<>();
            for (OrderEntity collector : orderType2Orders) {
                filterTicketsByStatus(allMainOrderTickets, collector, orderType2TicketStatus);
            }
            this.orderType2Orders.postValue(allMainOrderTickets);
        } else {
            this.orderType2Orders.postValue(orderType2Orders);
        }

        // The remaining buckets were already filtered in the loop and are posted as built.
        this.orderType0Orders.postValue(orderType0Orders);
        this.orderType3Orders.postValue(orderType3Orders);
        this.orderType1003Orders.postValue(orderType1003Orders);
        this.orderType1002Orders.postValue(orderType1002Orders);
        this.orderType1005Orders.postValue(orderType1005Orders);
    }

}
