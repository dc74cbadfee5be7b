/*
 * Carries the identifiers for an activity sign-in: activity, payment, sign-in form, coupon and
 * order numbers, plus a modify status. It has no logic. Each field has a plain getter and setter,
 * and nothing checks the values, so any field may stay null, or 0 for modifyStatus, until it is
 * set.
 */
package com.syvaro.stayfun_dev.entity;

public class FunActivitySignInEntity {

    private String funActivitySerialno;
    private String paymentSerialno;
    private String signinFormSerialno;
    private String couponSerialno;
    private String orderNumber;
    /**
     * This is an int, so it reads 0 until set or parsed; the code gives no meaning to its values.
     */
    private int modifyStatus;

    public String getCouponSerialno() {
        return couponSerialno;
    }

    public String getFunActivitySerialno() {
        return funActivitySerialno;
    }

    public int getModifyStatus() {
        return modifyStatus;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPaymentSerialno() {
        return paymentSerialno;
    }

    public String getSigninFormSerialno() {
        return signinFormSerialno;
    }

    public void setCouponSerialno(String couponSerialno) {
        this.couponSerialno = couponSerialno;
    }

    public void setFunActivitySerialno(String funActivitySerialno) {
        this.funActivitySerialno = funActivitySerialno;
    }

    public void setModifyStatus(int modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPaymentSerialno(String paymentSerialno) {
        this.paymentSerialno = paymentSerialno;
    }

    public void setSigninFormSerialno(String signinFormSerialno) {
        this.signinFormSerialno = signinFormSerialno;
    }
}
