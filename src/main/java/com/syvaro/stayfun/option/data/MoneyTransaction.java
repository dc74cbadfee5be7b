/*
 * Holds one transaction record for points and cash. Most getters return raw fields. getOrderDate
 * reformats the stored timestamp through a shared DateFormatter, and the two status getters turn
 * pointStatus into string resource ids for display.
 */
package com.syvaro.stayfun.option.data;

import com.syvaro.stayfun.R;

import app.logging.DateFormatter;

public class MoneyTransaction {
    private int availableCount;
    private int cashAmount;
    private int contentType;
    private String couponName;
    private String description;
    private String expiryDate;
    private String imageUrl;
    private String orderDate;
    private String orderId;
    private String orderNo;
    private String orderTypeName;
    private int pointAmount;
    private int pointStatus;
    private int status;
    private String storeName;
    private String ticketId;
    private int totalAmount;
    private int totalCount;

    /**
     * Static, so one formatter is shared by every instance; getTimeConverter creates it on first
     * use.
     */
    private static DateFormatter timeConverter;

    private DateFormatter getTimeConverter() {
        if (timeConverter == null) {
            // Input pattern with literal 'T' and 'Z', an output pattern that ends in a space, and
            // the UTC zone.
            timeConverter = new DateFormatter(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "yyyy/MM/dd ",
                    "UTC");
        }
        return timeConverter;
    }

    public int getAvailableCount() {
        return availableCount;

    }

    public int getCashAmount() {
        return cashAmount;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOrderDate() {
        // Returns the reformatted string, not the raw field; the result depends on
        // DateFormatter.reformat.
        return getTimeConverter().reformat(orderDate);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public int getPointStatus() {
        // 1 maps to purchase, 2 to refund, and any other value, including 0, falls through to
        // "use".
        switch (pointStatus) {
            case 1:
                return R.string.current_money_purchase;
            case 2:
                return R.string.transaction_refund;
            default:
                return R.string.current_money_use;
        }
    }

    public int getSaleStatus() {
        // Reads the same pointStatus field as getPointStatus, mapping 1 to "off shelves" and
        // anything else to "on shelves".
        return pointStatus == 1
                ? R.string.exchange_tickets_off_shelves
                : R.string.exchange_tickets_on_shelves;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTicketId() {
        return ticketId;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    private final int TRANSACTION_COMPLETE = 1;
    private final int TRANSACTION_CANCEL = 2;

}
