/*
 * Read-only result with point and cash amounts, an order number, an order serial number and a
 * payment URL. No setter or constructor assigns them, so the ints stay 0 and the strings null
 * unless filled by other means.
 */
package com.syvaro.stayfun_dev.entity;

public class TransactionEntity {
    private int pointAmount;
    private int cashAmount;
    private String orderNo;
    private String orderSerialNo;
    private String paymentUrl;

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
