/*
 * Read-only record of an ordered coupon, filled without any constructor arguments or setters. The
 * counts are strings and the dates are Date objects.
 */
package com.syvaro.stayfun.option.data;

import java.util.Date;

public class OrderCoupon {
    /**
     * Kept as a String, unlike the int counts in MoneyTransaction, so callers must parse it for
     * arithmetic.
     */
    private String availableCount;
    private String couponName;
    private String description;
    private Date expiryDate;
    private String imageUrl;
    private Date orderDate;
    private String orderId;
    private String orderNo;
    private int status;
    private String storeName;
    private String ticketId;
    private String totalCount;


    public String getAvailableCount() {
        return availableCount;
    }

    public String getCouponName() {
        return couponName;
    }

    public Date getExpiryDate() {
        // Returns the stored mutable Date itself, so a caller who changes it changes this coupon.
        return expiryDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
