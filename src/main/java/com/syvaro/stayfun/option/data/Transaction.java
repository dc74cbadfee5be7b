/*
 * Holds an order's number, serial number, payment URL and point and cash amounts, read only
 * through getters; no setter or constructor assigns them.
 */
package com.syvaro.stayfun.option.data;

public class Transaction {
    private String orderNo;
    private String orderSerialNo;
    private String paymentUrl;
    private int pointAmount;
    private int cashAmount;

    public int getCashAmount() {
        return cashAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSerialNo() {
        return orderSerialNo;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public int getPointAmount() {
        return pointAmount;
    }
}
