/*
 * Read-only summary of one order for display. Only the point amount is converted, from int to
 * String.
 */
package com.syvaro.stayfun.option.data;

import java.util.Date;

public class OrderSummary {
    private int cashAmount;
    private String hotline;
    private Date orderDate;
    private String orderId;
    private String orderNo;
    private String orderStatusName;
    private int orderType;
    private int pointAmount;
    private String url;

    public int getCashAmount() {
        return cashAmount;
    }

    public String getHotLine() {
        // Getter is spelled getHotLine while the field is hotline.
        return hotline;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPointAmount() {
        // Decimal string of the int, e.g. 150 gives "150"; cashAmount stays an int.
        return pointAmount + "";
    }

    public String getUrl() {
        return url;
    }
}
