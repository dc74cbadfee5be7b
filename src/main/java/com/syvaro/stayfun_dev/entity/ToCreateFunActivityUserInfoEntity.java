/*
 * Wraps an OrderData together with a list of ToCreateFunActivityUserInfoDetailEntity objects, each
 * carrying coupon and payment serial numbers with column entries. Both fields are set and read
 * through plain accessors, and toString prints both.
 */
package com.syvaro.stayfun_dev.entity;

import com.syvaro.stayfun.option.data.OrderData;

import java.util.List;

public class ToCreateFunActivityUserInfoEntity {
    private OrderData orderData;
    private List<ToCreateFunActivityUserInfoDetailEntity> getUserInfoList;

    public List<ToCreateFunActivityUserInfoDetailEntity> getGetUserInfoList() {
        return getUserInfoList;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setGetUserInfoList(List<ToCreateFunActivityUserInfoDetailEntity> getUserInfoList) {
        this.getUserInfoList = getUserInfoList;
    }

    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
    }

    @Override
    public String toString() {
        return "ToCreateFunActivityUserInfoEntity{" +
                "orderData=" + orderData +
                ", getUserInfoList=" + getUserInfoList +
                '}';
    }
}
