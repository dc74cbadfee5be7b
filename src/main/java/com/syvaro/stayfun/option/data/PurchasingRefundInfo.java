/*
 * Holds one refund record of an order: its number, status, allowance details, the total and its
 * split into point and cash parts, and refund times. Getters return fields as stored, with two
 * exceptions. The two GMT time getters return text produced by ApiUrl.formatNullableMinute instead
 * of the stored Date. The two isRefund checks derive flags from the point and cash parts.
 */
package com.syvaro.stayfun.option.data;

import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.util.Date;

public class PurchasingRefundInfo {
    private String refundNo;
    private int status;
    private String statusMessage;
    private String allowanceNo;
    private String creditRefundserialno;
    private int amount;
    private int pointAmount;
    private int cashAmount;
    private int allowancetype;
    private String orderserialno;
    private Date pointRefundDatetime;
    private String allowancemail;
    private String refundReason;
    private Date cashRefundDatetimeGMT;
    private Date pointRefundDatetimeGMT;


    public String getRefundNo() {
        return refundNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getAllowanceNo() {
        return allowanceNo;
    }

    public String getCreditRefundserialno() {
        return creditRefundserialno;
    }

    public int getAmount() {
        return amount;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    public int getAllowancetype() {
        return allowancetype;
    }

    public String getOrderserialno() {
        return orderserialno;
    }

    public Date getPointRefundDatetime() {
        return pointRefundDatetime;
    }

    public String getAllowancemail() {
        return allowancemail;
    }

    public String getRefundReason() {
        return refundReason;
    }

    /**
     * Return type is String, not Date: the stored cash refund time is formatted by
     * ApiUrl.formatNullableMinute on every call.
     */
    public String getCashRefundDatetimeGMT() {
        return ApiUrl.formatNullableMinute(cashRefundDatetimeGMT);
    }

    /**
     * Applies the same formatting to pointRefundDatetimeGMT, while getPointRefundDatetime still
     * returns its raw Date.
     */
    public String getPointRefundDatetimeGMT() {
        return ApiUrl.formatNullableMinute(pointRefundDatetimeGMT);
    }

    /**
     * The two flags are independent. A refund with pointAmount 100 and cashAmount 200 makes both
     * isRefundPoint and isRefundCash true, and zero in both parts makes both false whatever amount
     * holds.
     */
    public boolean isRefundPoint() {
        return pointAmount > 0;
    }

    public boolean isRefundCash() {
        return cashAmount > 0;
    }

    @Override
    public String toString() {
        return "PurchasingRefundInfo{" +
                "refundNo='" + refundNo + '\'' +
                ", status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                ", allowanceNo='" + allowanceNo + '\'' +
                ", creditRefundserialno='" + creditRefundserialno + '\'' +
                ", amount=" + amount +
                ", pointAmount=" + pointAmount +
                ", cashAmount=" + cashAmount +
                ", allowancetype=" + allowancetype +
                ", orderserialno='" + orderserialno + '\'' +
                ", pointRefundDatetime=" + pointRefundDatetime +
                ", allowancemail='" + allowancemail + '\'' +
                ", refundReason='" + refundReason + '\'' +
                ", cashRefundDatetimeGMT=" + cashRefundDatetimeGMT +
                ", pointRefundDatetimeGMT=" + pointRefundDatetimeGMT +
                '}';
    }
}
