/*
 * Holds the detail of one activity order as parsed from a response: the order header, its detail
 * lines, ticket information, history entries and the activity itself. The inner classes Order,
 * OrderDetail and FunActivityInfo carry the nested records. Several getters turn stored date
 * strings into display text through four static DateFormatter instances shared by all objects. The
 * converters differ in their pattern strings and in whether they take a time zone name or the
 * default locale, and each date getter is tied to one of them.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.List;
import java.util.Locale;

import app.logging.DateFormatter;

public class FunActivityOrderDetailEntity {

    /**
     * The order header; getOrderInfo returns it as is, so it stays null when the data had none.
     */
    private Order orders;

    private List<OrderDetail> ordersDetailList;
    private List<FunActivityTicketInfoEntity> ticketInfoList;
    private List<OrderHistoryEntity> histories;
    private int orderStatus;
    /**
     * These two share the first pattern and differ in the second one: date with time, or date
     * only.
     */
    private static DateFormatter timeConverter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    private static DateFormatter timeConverterOnlyDate = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","yyyy/MM/dd", Locale.getDefault());
    /**
     * These two take a first pattern with a literal GMT suffix. The first one also names the GMT
     * zone, while the date-only one uses the default locale.
     */
    private static DateFormatter timeConverterGMT = new DateFormatter("yyyy/MM/dd HH:mm:ss 'GMT'", "yyyy/MM/dd HH:mm:ss", "GMT");
    private static DateFormatter timeConverterGMTOnlyDate = new DateFormatter("yyyy/MM/dd HH:mm:ss 'GMT'", "yyyy/MM/dd", Locale.getDefault());

    private List<FunActivityInfo> funActivityInfoList;

    /**
     * Only the first entry of funActivityInfoList is exposed. A null or empty list returns null,
     * so callers must check the result.
     */
    public FunActivityInfo getFunActivityInfo() {

        if (funActivityInfoList != null && !funActivityInfoList.isEmpty()) {
            return funActivityInfoList.get(0);
        }
        else {
            return null;
        }
    }

    public List<OrderHistoryEntity> getHistories() {
        return histories;
    }

    public Order getOrderInfo() {
        return orders;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public List<OrderDetail> getOrdersDetailList() {
        return ordersDetailList;
    }

    public List<FunActivityTicketInfoEntity> getTicketInfoList() {
        return ticketInfoList;
    }

    /**
     * Returns an empty string when there is no history list, and also when the list is empty,
     * because the loop then never runs.
     */
    public String getUpdateTime() {


        if (getHistories() == null) {
            return "";
        }

        String updateTime = "";

        // only the first history entry is used
        for (OrderHistoryEntity history : getHistories()) {

            // The history's update time string goes through the GMT date-only converter, so the
            // result carries no time of day.
            updateTime = timeConverterGMTOnlyDate.reformat(history.getUpdateTimeString());

            break;
        }

        return updateTime;
    }

    /**
     * Order header fields filled from the response. Only some of them have getters, and only
     * pointPayTypeName can be changed after parsing.
     */
    public class Order {

        private String orderNumber;

        private String buyerId;

        private String buyerName;

        private String buyerEmail;

        private String buyerAddress;

        private String carrierId;

        private int totalAmount;

        private int cashAmount;

        private int pointAmount;

        private String payInfo;

        private int payType;

        private int instmtTimes;

        private int cardType;

        private String bankShortName;

        private String cardNo;

        private String paymentDateString;

        private String paymentDate;

        private String accountSerialno;

        private int invoiceType;

        private String invoiceDateString;

        private String invoiceDate;

        private String invoiceNo;

        private int orderType;

        private String orderPs;

        private String serialno;

        private int useStatus;

        private int carrierType;

        private int lockstatus;

        private String pointPayTypeName;

        private String payTypeName;

        private String funactivityserialno;


        public String getBankShortName() {
            return bankShortName;
        }

        public String getBuyerAddress() {

            return buyerAddress;
        }

        public String getBuyerID() {
            return buyerId;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getCardType() {
            return cardType;
        }

        public String getCarrierId() {
            return carrierId;
        }

        public int getCashAmount() {
            return cashAmount;
        }

        public int getInstmtTimes() {
            return instmtTimes;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public int getPointAmount() {
            return pointAmount;
        }

        public String getPointPayTypeName() {
            return pointPayTypeName;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        /**
         * True only when no cash was paid and the points cover the whole total. For example, cash
         * 0, total 500 and points 500 gives true, while cash 0, total 500 and points 300 gives
         * false.
         */
        public boolean isFullPaymentByPoint() {

            boolean full = false;

            if (getCashAmount() == 0 && getTotalAmount() == getPointAmount()) {
                full = true;
            }

            return full;
        }

        public void setPointPayTypeName(String pointPayTypeName) {
            this.pointPayTypeName = pointPayTypeName;
        }

    }

    /**
     * One detail line of the order; only the coupon name, the price and the total count are
     * exposed.
     */
    public class OrderDetail {

        private String orderNumber;

        private String couponSerialno;

        private String couponName;

        private int couponPrice;

        private int totalCount;

        private int cutCount;

        private int effectiveCount;

        private int totalPrice;

        public String getCouponName() {
            return couponName;
        }

        public int getCouponPrice() {
            return couponPrice;
        }

        public int getTotalCount() {
            return totalCount;
        }

    }

    public class FunActivityInfo {

        /**
         * The activityPayType value that marks payment as handled by the organizer.
         */
        private static final int ORGANIZER_PAYMENT_TYPE = 1;
        private String serialno;

        private String activeCompanyID;

        private String activeName;

        private String activeDescription;

        private String activeShortDescription;

        private String activeCoOrganized;

        private String activePlace;

        private String activeAddr;

        private String activeHost;

        private String activePS;

        private String activeFlag;

        private int ativeMemberType;

        private String activeBegindatestring;

        private String activeBegindate;

        private String activeEnddatestring;

        private String activeEnddate;

        private String updateActiveFlagTime;

        private String updateActiveFlagTimeString;

        private int sumCount;

        private int cutCount;

        private int signupCount;

        private int couponOrderCount;

        private int activityPayType;

        private String creator;

        private String createDatetime;

        private String latestUpdater;

        private String latestUpdateDatetime;

        public String getActiveAddr() {
            return activeAddr;
        }

        /**
         * Passes the raw string straight to the GMT converter with no empty check, unlike
         * getCreateDatetime.
         */
        public String getActiveBegindateString() {
            return timeConverterGMT.reformat(activeBegindatestring);
        }

        public String getActiveEnddateString() {
            return timeConverterGMT.reformat(activeEnddatestring);
        }

        public String getActiveName() {
            return activeName;
        }

        public String getActivePlace() {
            return activePlace;
        }

        public String getCreateDatetime() {

            // Null or empty creation times return an empty string without reaching the converter.
            if (createDatetime == null || createDatetime.isEmpty()) {
                return "";
            }

            return timeConverterOnlyDate.reformat(createDatetime);
        }

        public String getSerialno() {
            return serialno;
        }

        /**
         * True only when activityPayType equals ORGANIZER_PAYMENT_TYPE, so the default value 0
         * gives false.
         */
        public boolean isPaymentHandledByOrganizer() {

            return activityPayType == ORGANIZER_PAYMENT_TYPE;

        }

    }

}
