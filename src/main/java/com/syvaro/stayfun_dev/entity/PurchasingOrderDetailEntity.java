/*
 * Holds the details of a purchase order: buyer and recipient, payment, amounts, items, refunds,
 * invoice and status history, with a few rules built on them. Amounts are ints, and the reported
 * total adds back the absolute discount. The order date is rewritten through one static formatter
 * shared by all instances. Status and invoice checks compare raw codes. The nested item and refund
 * classes mostly store fields, and only the item class exposes name, price and count.
 */
package com.syvaro.stayfun_dev.entity;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import app.logging.DateFormatter;

public class PurchasingOrderDetailEntity {
    private String orderNo;
    private String purchasingCode;
    private String recipientName;
    private String recipientAddress;
    private String recipientMobile;
    private String orderdate;
    private String purchaserName;
    private String purchaserEmail;
    private String purchaserMobile;
    private int totalAmount;
    private int totalDiscount;
    private int orderType;
    private int orderStatus;
    private String bankShortName;
    private String cardNo;
    private int cardType;
    private int paytype;
    private String accountid;
    private String serialno;
    private int instmtTimes;
    private int pointAmount;
    private String paymentdate;
    private int cashAmount;
    private List<PurchasingItemDesc> itemList;
    private List<PurchasingRefundInfo> refundThirdPartyList;
    private String createdatetime;
    private int purchasingStatus;
    private String itemDesc;
    private String payTypeName;
    private InvoiceInfoEntity invoiceInfo;

    /**
     * Created once when the class loads, using the device's default locale at that moment, and
     * shared by every order's getOrderdate.
     */
    private static DateFormatter timeConverterGMT = new DateFormatter("yyyy/MM/dd HH:mm:ss 'GMT'", "yyyy/MM/dd", Locale.getDefault() );

    private String checkoutUrl;
    private String paymentExpiryDate;
    private List<OrderHistoryEntity> histories;
    private String invoiceNo;
    private int invoiceType;


    /**
     * Has no methods, so its fields can only be seen through reflection.
     */
    public class PurchasingRefundInfo {
        private String orderserialno;
        private String refundNo;
        private String allowanceNo;
        private String allowancemail;
        private String statusMessage;
        private int status;
        private int amount;
        private String refundReason;
        private String pointRefundDatetimeGMT;
        private String cashRefundDatetimeGMT;
        private String creditRefundserialno;
        private String pointRefundDatetime;
        private int allowancetype;
        private int pointAmount;
        private int cashAmount;
    }

    /**
     * Only name, price and count can be read; the refund and audit fields are stored but have no
     * getters.
     */
    public class PurchasingItemDesc {
        private String name;
        private int count;
        private int price;


        private String serialno;
        private int refundStatus;
        private String itemNo;
        private String orderSerialno;
        private int refundTotalCount;
        private int refundCount;
        private int refundTotalAmount;
        private int refundAmount;
        private String taxMark;
        private String creator;
        private String createdatetime;
        private String latestupdater;
        private String latestupdatedatetime;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }
    }


    public String getOrderdate() {

        // Returns the stored date rewritten by the shared formatter, never the raw string.
        return timeConverterGMT.reformat(orderdate);
    }



    /**
     * Adds the discount's size back onto the stored total; for example totalAmount 900 with
     * totalDiscount -100 gives 900 + 100 = 1000.
     */
    public int getTotalAmount() {
        return totalAmount + getTotalDiscount();
    }

    /**
     * Taking the absolute value makes a discount sent as -100 or as 100 both come out as 100.
     */
    public int getTotalDiscount() {
        return Math.abs(totalDiscount);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public List<PurchasingItemDesc> getItemList() {
        return itemList;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public InvoiceInfoEntity getInvoiceInfo() {
        return invoiceInfo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public int getInstmtTimes() {
        return instmtTimes;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    /**
     * Compares the raw stored total, not getTotalAmount, with the point amount; for example total
     * 500 and points 500 gives true even when a discount exists.
     */
    public boolean isFullPaymentByPoint() {
        return (totalAmount == pointAmount);
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }


    public int getInvoiceType() {
        return invoiceType;
    }

    /**
     * Shows an invoice for any type code up to and including 5, so 0 and negative codes also pass.
     */
    public boolean shouldShowInvoice() {
        return (invoiceType <= 5);
    }

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public List<OrderHistoryEntity> getHistories() {
        return histories;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    /**
     * Requires a non-empty checkout link and order status 0; if either condition fails the result
     * is false.
     */
    public boolean canCheckout() {

        if (checkoutUrl == null || TextUtils.isEmpty(checkoutUrl)) {
            return false;
        } else {
            return (getOrderStatus() == 0);
        }

    }

}
