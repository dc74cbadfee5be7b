/*
 * Holds the figures for a refund calculation (order, counts, prices, club usage, fee and totals),
 * most of them returned as strings for display. There are no setters, so the values are only read
 * here. The fee rate is turned into a percentage label through a decimal shift, and subZeroAndDot
 * then trims the number's trailing zeros.
 */
package com.syvaro.stayfun_dev.entity;

import java.math.BigDecimal;

public class RefundCalculateEntity {
    private String OrderNo;
    private String RefundSet;
    private int ApplyTotalAmount;
    private int OrderType;
    private int Count;
    private int Price;
    private String JoinClubCouponCount;
    private int JoinClubOrderAmount;
    private double FeeRate;
    private String JoinClubPrice;
    private int JoinClubUsedValue;
    private int OrderSet;
    private int Fee;
    private int FinalTotalAmount;
    private int OriginalTotalAmount;

    /**
     * A zero or negative rate gives an empty string. For example, 0.5 is scaled by 100 in decimal
     * to 50 and shown as "(50%)".
     */
    public String getFeeRate() {
        // Goes through String.valueOf into BigDecimal so the double's printed digits are shifted,
        // not its binary value; for example 0.125 gives "12.5" and the label "(12.5%)".
        return (FeeRate > 0) ? ("(" + subZeroAndDot(new BigDecimal(String.valueOf(FeeRate)).movePointRight(2).toPlainString()) + "%)") : "";
    }

    /**
     * This and the following String getters convert ints with String.valueOf, so an unset value
     * shows as "0".
     */
    public String getFee() {
        return String.valueOf(Fee);
    }

    public String getRefundSet() {
        return RefundSet;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public int getFinalTotalAmount() {
        return FinalTotalAmount;
    }

    public String getOriginalTotalAmount() {
        return String.valueOf(OriginalTotalAmount);
    }

    public String getApplyTotalAmount() {
        return String.valueOf(ApplyTotalAmount);
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getCount() {
        return String.valueOf(Count);
    }

    public String getPrice() {
        return String.valueOf(Price);
    }

    public String getJoinClubCouponCount() {
        return JoinClubCouponCount;
    }

    public String getJoinClubOrderAmount() {
        return String.valueOf(JoinClubOrderAmount);
    }

    public String getJoinClubPrice() {
        return JoinClubPrice;
    }

    public String getJoinClubUsedValue() {
        return String.valueOf(JoinClubUsedValue);
    }

    public String getOrderSet() {
        return String.valueOf(OrderSet);
    }

    /**
     * Text form of the same total that getFinalTotalAmount returns as an int.
     */
    public String getFinalTotalAmountString() {
        return String.valueOf(FinalTotalAmount);
    }

    /**
     * Trims only strings that contain a dot after the first character: "12.50" becomes "12.5",
     * "3.00" becomes "3." and then "3", and "100" or ".50" stay unchanged.
     */
    public static String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最後一位是.則去掉
        }
        return s;
    }
}
