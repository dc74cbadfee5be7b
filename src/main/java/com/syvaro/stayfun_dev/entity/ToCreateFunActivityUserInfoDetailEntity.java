/*
 * Holds a coupon serial number, a payment serial number and a list of nested column entries, where
 * each entry pairs an int column name with a string value. The list is read and written through
 * accessors named getGetUserInfoList and setGetUserInfoList, although the field is keyValueList,
 * and toString labels it getUserInfoList.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.List;

public class ToCreateFunActivityUserInfoDetailEntity {
    private String couponSerialno;
    private String paymentSerialno;
    private List<keyvaluelist> keyValueList;

    public String getCouponSerialno() {
        return couponSerialno;
    }

    public List<keyvaluelist> getGetUserInfoList() {
        return keyValueList;
    }

    public String getPaymentSerialno() {
        return paymentSerialno;
    }

    public void setCouponSerialno(String couponSerialno) {
        this.couponSerialno = couponSerialno;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object.
     */
    public void setGetUserInfoList(List<keyvaluelist> getUserInfoList) {
        this.keyValueList = getUserInfoList;
    }

    public void setPaymentSerialno(String paymentSerialno) {
        this.paymentSerialno = paymentSerialno;
    }

    @Override
    public String toString() {
        return "ToCreateFunActivityUserInfoDetailEntity{" +
                "couponSerialno='" + couponSerialno + '\'' +
                ", paymentSerialno='" + paymentSerialno + '\'' +
                ", getUserInfoList=" + keyValueList +
                '}';
    }

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class keyvaluelist {
        private String columnValue;
        private int columnName;

        public int getColumnName() {
            return columnName;
        }

        public String getColumnValue() {
            return columnValue;
        }

        public void setColumnName(int columnName) {
            this.columnName = columnName;
        }

        public void setColumnValue(String columnValue) {
            this.columnValue = columnValue;
        }

        @Override
        public String toString() {
            return "keyvaluelist{" +
                    "columnValue='" + columnValue + '\'' +
                    ", columnName='" + columnName + '\'' +
                    '}';
        }
    }
}
