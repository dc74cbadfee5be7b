/*
 * Holds only a refund number, read through getRefundNo.
 */
package com.syvaro.stayfun.option.data;

public class RefundData {
    private  String refundNo;

    public String getRefundNo() {
        return refundNo;
    }
}
