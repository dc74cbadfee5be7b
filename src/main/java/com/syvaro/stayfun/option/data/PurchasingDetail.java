/*
 * Holds one purchase order as read-only data: order identity and dates, the split between point
 * and cash amounts, payment, card and invoice details, buyer and recipient contacts, refund
 * records and line items. Nothing in the class assigns its fields, so the getters expose whatever
 * an instance was filled with. Several fields have two getters with different capitalisation that
 * return the same field, so callers using either spelling see one value. Two getters derive their
 * results instead of returning a field as stored: the refund list getter substitutes an empty list
 * for null, and isPaymentByCreditCard tests the cash amount.
 */
package com.syvaro.stayfun.option.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchasingDetail {
    /**
     * Order serial, returned by both getSerialno and getSerialNo.
     */
    private String serialno;
    private Date   createdatetime;              //建立日期
    private String orderNo;                     //訂單編號
    private Date   orderdate;                   //訂單日期
    private String purchasingCode;              //訂單代碼
    private int    pointAmount;                 //點數交易金額
    private int    cashAmount;                  //交易金額(信用卡交易金額)
    /**
     * Read by getTotalAmount and also by getTotalCount.
     */
    private int    totalAmount;                 //交易總金額
    private Date   paymentdate;                 //付款日期時間
    private Date   paymentExpiryDate;           //付款到期日期時間
    private int    paytype;                     //付款類別
    private String cardNo;                      //信用卡號
    private int    cardType;                    //卡別
    private String invoiceNo;                   //發票號碼
    private int    invoiceType;                 //發票類型
    private InvoiceInfo invoiceInfo;            //發票資訊
    private int    purchasingStatus;            //訂單狀態
    private String checkoutUrl;                   //付款連結
    private String accountid;                    //消費者帳號
    private String recipientName;               //收件人姓名
    private String recipientMobile;             //收件人電話號碼
    private String recipientEmail;              //收件人E-mail
    private String recipientAddress;            //收件人地址
    private String purchaserName;               //購買人姓名
    private String purchaserMobile;             //購買人電話號碼
    private String purchaserEmail;              //購買人E-mail
    /**
     * May be null; callers reach it only through getPurchasingRefundInfo, which turns null into an
     * empty list, while toString prints the raw field.
     */
    private List<PurchasingRefundInfo> refundThirdPartyList;
    /**
     * Returned as stored by getItemList, so unlike the refund list it can come back null.
     */
    private List<PurchasingItemDesc>   itemList;



    public String getSerialno() {
        return serialno;
    }

    /**
     * Alias of getSerialno with different capitalisation; both read the same field, so removing
     * either one affects only callers that use that spelling.
     */
    public String getSerialNo() {
        return serialno;
    }

    public Date getCreatedatetime() {
        return createdatetime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Date getOrderdate() {
        return orderdate;
    }

    public String getPurchasingCode() {
        return purchasingCode;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public Date getPaymentdate() {
        return paymentdate;
    }

    public Date getPaymentExpiryDate() {
        return paymentExpiryDate;
    }

    public int getPaytype() {
        return paytype;
    }

    /**
     * Same field as getPaytype.
     */
    public int getPayType() {
        return paytype;
    }

    /**
     * Same field as getPaymentdate.
     */
    public Date getPaymentDate() {
        return paymentdate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public InvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    public int getPurchasingStatus() {
        return purchasingStatus;
    }

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public String getAccountid() {
        return accountid;
    }

    /**
     * Same field as getAccountid.
     */
    public String getAccountId() {
        return accountid;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public String getPurchaserMobile() {
        return purchaserMobile;
    }

    public String getPurchaserEmail() {
        return purchaserEmail;
    }

    /**
     * Returns a new empty ArrayList when the field is null, so callers can iterate without a null
     * check. Items added to that substitute are not kept, because a fresh list is built on each
     * such call. When the field is set, the stored list itself is returned and changes to it
     * persist.
     */
    public List<PurchasingRefundInfo> getPurchasingRefundInfo() {
        if (refundThirdPartyList == null) {
            return new ArrayList<>();
        }
        return refundThirdPartyList;
    }

    public List<PurchasingItemDesc> getItemList() {
        return itemList;
    }

    /**
     * Returns the orders field declared further down; nothing in this class assigns it.
     */
    public FunActivityOrderPaymentInvoiceInfo getOrders() {
        return orders;
    }

    /**
     * Same field as getCheckoutUrl.
     */
    public String getCheckOutUrl() {
        return checkoutUrl;
    }

    /**
     * Same field as getCreatedatetime.
     */
    public Date getCreateTime() {
        return createdatetime;
    }

    private FunActivityOrderPaymentInvoiceInfo orders;

    /**
     * Returns totalAmount, so it always equals getTotalAmount.
     */
    public int getTotalCount() {
        return totalAmount;
    }

    /**
     * True only when the cash part is positive. With pointAmount 300 and cashAmount 0 it gives
     * false, while any cashAmount of 1 or more gives true whatever the point part is. A zero or
     * negative cash amount counts as not paid by card.
     */
    public boolean isPaymentByCreditCard() {
        return getCashAmount() > 0;
    }

    /**
     * Describes one line item of the order with its price, quantity, refund figures, tax mark and
     * audit fields. As a non-static inner class, it can only be constructed with an enclosing
     * PurchasingDetail instance.
     */
    public class PurchasingItemDesc{
        private String orderSerialno;
        private String itemNo;
        private String name;
        private int    price;
        private int    count;
        private int    refundStatus;
        private int    refundCount;
        private int    refundAmount;
        private int    refundTotalCount;
        private int    refundTotalAmount;
        private String taxMark;
        private String serialno;
        private String creator;
        private Date   createdatetime;
        private String latestupdater;
        private Date   latestupdatedatetime;

        public String getOrderSerialno() {
            return orderSerialno;
        }

        public String getItemNo() {
            return itemNo;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public int getRefundCount() {
            return refundCount;
        }

        public int getRefundAmount() {
            return refundAmount;
        }

        public int getRefundTotalCount() {
            return refundTotalCount;
        }

        public int getRefundTotalAmount() {
            return refundTotalAmount;
        }

        public String getTaxMark() {
            return taxMark;
        }

        public String getSerialno() {
            return serialno;
        }

        public String getCreator() {
            return creator;
        }

        public Date getCreatedatetime() {
            return createdatetime;
        }

        public String getLatestupdater() {
            return latestupdater;
        }

        public Date getLatestupdatedatetime() {
            return latestupdatedatetime;
        }

        @Override
        public String toString() {
            return "PurchasingItemDesc{" +
                    "orderSerialno='" + orderSerialno + '\'' +
                    ", itemNo='" + itemNo + '\'' +
                    ", currencyName='" + name + '\'' +
                    ", price=" + price +
                    ", count=" + count +
                    ", refundStatus=" + refundStatus +
                    ", refundCount=" + refundCount +
                    ", refundAmount=" + refundAmount +
                    ", refundTotalCount=" + refundTotalCount +
                    ", refundTotalAmount=" + refundTotalAmount +
                    ", taxMark='" + taxMark + '\'' +
                    ", serialno='" + serialno + '\'' +
                    ", creator='" + creator + '\'' +
                    ", createdatetime=" + createdatetime +
                    ", latestupdater='" + latestupdater + '\'' +
                    ", latestupdatedatetime=" + latestupdatedatetime +
                    '}';
        }
    }


    @Override
    public String toString() {
        // Prints every field, including the card number and contact details. It nests the toString
        // output of invoiceInfo, the refund list, the item list and orders, so a null refund or
        // item list prints as null rather than as empty.
        return "PurchasingDetail{" +
                "serialno='" + serialno + '\'' +
                ", createdatetime=" + createdatetime +
                ", orderNo='" + orderNo + '\'' +
                ", orderdate=" + orderdate +
                ", purchasingCode='" + purchasingCode + '\'' +
                ", pointAmount=" + pointAmount +
                ", cashAmount=" + cashAmount +
                ", totalAmount=" + totalAmount +
                ", paymentdate=" + paymentdate +
                ", paymentExpiryDate=" + paymentExpiryDate +
                ", paytype=" + paytype +
                ", cardNo='" + cardNo + '\'' +
                ", cardType='" + cardType + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", invoiceType=" + invoiceType +
                ", invoiceInfo=" + invoiceInfo +
                ", purchasingStatus=" + purchasingStatus +
                ", checkoutUrl='" + checkoutUrl + '\'' +
                ", accountid='" + accountid + '\'' +
                ", recipientName='" + recipientName + '\'' +
                ", recipientMobile='" + recipientMobile + '\'' +
                ", recipientEmail='" + recipientEmail + '\'' +
                ", recipientAddress='" + recipientAddress + '\'' +
                ", purchaserName='" + purchaserName + '\'' +
                ", purchaserMobile='" + purchaserMobile + '\'' +
                ", purchaserEmail='" + purchaserEmail + '\'' +
                ", refundThirdPartyList=" + refundThirdPartyList +
                ", ItemList=" + itemList +
                ", orders=" + orders +
                '}';
    }
}
