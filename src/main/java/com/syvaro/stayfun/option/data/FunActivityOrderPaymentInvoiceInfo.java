/*
 * Holds one order's payment and invoice details as a read-only record that can cross Android
 * component boundaries as a Parcelable. Within this class, fields are assigned only in the Parcel
 * constructor. The no-argument constructor leaves strings null and ints zero, and there are
 * getters but no setters. writeToParcel and the Parcel constructor must walk the same 27 fields in
 * the same order, with matching writeString/readString and writeInt/readInt calls, because a
 * Parcel carries no field names. CREATOR is the entry point the platform uses to rebuild
 * instances.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FunActivityOrderPaymentInvoiceInfo implements Parcelable {

    private String orderNumber;
    /**
     * serialno, accountSerialno and funactivityserialno follow orderNumber as the first four
     * strings in the Parcel layout.
     */
    private String serialno;
    private String accountSerialno;
    private String funactivityserialno;
    /**
     * pointAmount, cashAmount and totalAmount are parcelled one after another, and only cashAmount
     * feeds isPaymentByCreditCard.
     */
    private int pointAmount;
    private int cashAmount;
    private int totalAmount;
    /**
     * lockstatus, orderType, useStatus, payType, invoiceType, carrierType and cardType are plain
     * ints whose values are not interpreted anywhere in this class.
     */
    private int lockstatus;
    private String orderPs;
    private int orderType;
    private int useStatus;
    private int payType;
    private String payInfo;
    private String paymentDate;
    private int invoiceType;
    private int carrierType;
    private String carrierId;
    private String buyerName;
    private String buyerId;
    private String buyerEmail;
    private String buyerAddress;
    private String invoiceNo;
    private String invoiceDate;
    private String invoiceDateString;
    private String paymentDateString;
    private int cardType;
    private String cardNo;

    /**
     * Leaves every field at its default, and nothing in this class sets them afterwards.
     */
    public FunActivityOrderPaymentInvoiceInfo() {
    }

    public String getAccountSerialno() {
        return accountSerialno;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    /**
     * The method name is capitalised differently from the buyerId field it returns.
     */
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

    public int getCarrierType() {
        return carrierType;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    public String getFunactivityserialno() {
        return funactivityserialno;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceDateString() {
        return invoiceDateString;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public int getLockstatus() {
        return lockstatus;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderPs() {
        return orderPs;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public int getPayType() {
        return payType;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentDateString() {
        return paymentDateString;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public String getSerialno() {
        return serialno;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getUseStatus() {
        return useStatus;
    }

    /**
     * Decides by cash alone, so any positive cashAmount gives true whatever pointAmount or payType
     * hold. For example, cashAmount 300 with pointAmount 200 gives true, while cashAmount 0 with
     * pointAmount 500 gives false, and a negative cashAmount also gives false.
     */
    public boolean isPaymentByCreditCard(){
        return getCashAmount() > 0;
    }

    @Override
    public String toString() {
        return "FunActivityOrderPaymentInvoiceInfo{" +
                "orderNumber='" + orderNumber + '\'' +
                ", serialno='" + serialno + '\'' +
                ", accountSerialno='" + accountSerialno + '\'' +
                ", funactivityserialno='" + funactivityserialno + '\'' +
                ", pointAmount=" + pointAmount +
                ", cashAmount=" + cashAmount +
                ", totalAmount=" + totalAmount +
                ", lockstatus=" + lockstatus +
                ", orderPs='" + orderPs + '\'' +
                ", orderType=" + orderType +
                ", useStatus=" + useStatus +
                ", payType=" + payType +
                ", payInfo='" + payInfo + '\'' +
                ", paymentDate='" + paymentDate + '\'' +
                ", invoiceType=" + invoiceType +
                ", carrierType=" + carrierType +
                ", carrierId='" + carrierId + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", buyerId='" + buyerId + '\'' +
                ", buyerEmail='" + buyerEmail + '\'' +
                ", buyerAddress='" + buyerAddress + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", invoiceDate='" + invoiceDate + '\'' +
                ", invoiceDateString='" + invoiceDateString + '\'' +
                ", paymentDateString='" + paymentDateString + '\'' +
                ", cardType=" + cardType +
                ", cardNo='" + cardNo + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serialises the fields in a fixed order of strings and ints, and the Parcel constructor reads
     * them back by position. Inserting, removing or reordering a write here without the same
     * change there shifts every later field. flags is not used, and a null string is written as
     * null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNumber);
        dest.writeString(serialno);
        dest.writeString(accountSerialno);
        dest.writeString(funactivityserialno);
        dest.writeInt(pointAmount);
        dest.writeInt(cashAmount);
        dest.writeInt(totalAmount);
        dest.writeInt(lockstatus);
        dest.writeString(orderPs);
        dest.writeInt(orderType);
        dest.writeInt(useStatus);
        dest.writeInt(payType);
        dest.writeString(payInfo);
        dest.writeString(paymentDate);
        dest.writeInt(invoiceType);
        dest.writeInt(carrierType);
        dest.writeString(carrierId);
        dest.writeString(buyerName);
        dest.writeString(buyerId);
        dest.writeString(buyerEmail);
        dest.writeString(buyerAddress);
        dest.writeString(invoiceNo);
        dest.writeString(invoiceDate);
        dest.writeString(invoiceDateString);
        dest.writeString(paymentDateString);
        dest.writeInt(cardType);
        dest.writeString(cardNo);
    }

    /**
     * This must be a public static field named CREATOR, which the platform looks up by reflection
     * to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<FunActivityOrderPaymentInvoiceInfo> CREATOR = new Parcelable.Creator<FunActivityOrderPaymentInvoiceInfo>(){
        @Override
        public FunActivityOrderPaymentInvoiceInfo createFromParcel(Parcel source) {
            return new FunActivityOrderPaymentInvoiceInfo(source);
        }

        @Override
        public FunActivityOrderPaymentInvoiceInfo[] newArray(int size) {
            return new FunActivityOrderPaymentInvoiceInfo[size];
        }
    };

    /**
     * Mirrors writeToParcel step for step, and each readString or readInt consumes the next value,
     * so this order is the wire format.
     */
    public FunActivityOrderPaymentInvoiceInfo(Parcel src){
        orderNumber = src.readString();
        serialno = src.readString();
        accountSerialno = src.readString();
        funactivityserialno = src.readString();
        pointAmount = src.readInt();
        cashAmount = src.readInt();
        totalAmount = src.readInt();
        lockstatus = src.readInt();
        orderPs = src.readString();
        orderType = src.readInt();
        useStatus = src.readInt();
        payType = src.readInt();
        payInfo = src.readString();
        paymentDate = src.readString();
        invoiceType = src.readInt();
        carrierType = src.readInt();
        carrierId = src.readString();
        buyerName = src.readString();
        buyerId = src.readString();
        buyerEmail = src.readString();
        buyerAddress = src.readString();
        invoiceNo = src.readString();
        invoiceDate = src.readString();
        invoiceDateString = src.readString();
        paymentDateString = src.readString();
        cardType = src.readInt();
        cardNo = src.readString();
    }
}
